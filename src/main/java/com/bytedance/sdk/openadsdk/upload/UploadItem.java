package com.bytedance.sdk.openadsdk.upload;

/** A material to fetch: its URL and the extra the ad server gave with it. */
public class UploadItem {
    private final String url;
    private final String extra;

    public UploadItem(String url, String extra) {
        this.url = url;
        this.extra = extra;
    }

    public UploadItem() {
        this(null, null);
    }

    public String getUrl() {
        return url;
    }

    public String getExtra() {
        return extra;
    }
}
