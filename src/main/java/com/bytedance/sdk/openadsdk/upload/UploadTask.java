package com.bytedance.sdk.openadsdk.upload;

/** A splash material to fetch (an UploadItem: its URL and the server's extra). */
public class UploadTask extends UploadItem {
    public UploadTask(String url, String extra) {
        super(url, extra);
    }
}
