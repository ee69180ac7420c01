package com.bytedance.sdk.component.bridge;

/** A listener the host hands to the builder; told nothing yet beyond being kept with the bridge. */
public interface ImageParser {
}
