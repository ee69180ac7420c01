package com.bytedance.sdk.component.image;

/** A fetcher that speaks HTTP itself (the loader's own, when the host hands in none). */
public interface HttpStack extends DiskCache {
}
