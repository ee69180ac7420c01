package com.bytedance.sdk.openadsdk.upload;

public class ImageInfo {
    public Object key;
    public String source;
}
