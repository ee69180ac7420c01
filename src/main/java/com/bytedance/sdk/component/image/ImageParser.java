package com.bytedance.sdk.component.image;

/** Told each stage of a load as it passes (fetched, decoding, decoded), with what the stage made. */
public interface ImageParser {
    void report(int stage, Object data);
}
