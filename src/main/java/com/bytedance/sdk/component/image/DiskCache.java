package com.bytedance.sdk.component.image;

/** Fetches an image's bytes from where its URL points (the network); the loader's last step before decoding. */
public interface DiskCache {
    Response call(FetchRequest request);
}
