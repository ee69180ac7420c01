package com.bytedance.sdk.openadsdk.upload;

import com.bytedance.sdk.component.loader.LoadResponse;
import com.bytedance.sdk.openadsdk.core.network.image.ImageResult;

public class UploadItem {
    public UploadItem(String p0, String p1) {
    }

    public UploadItem() {
    }

    public void onFailure() {
    }

    public void onSuccess(ImageResult p0, LoadResponse p1) {
    }
}
