package com.bytedance.sdk.component.image;

public class ImageLoadCallback {
    public void onFailed(int p0, String p1, Throwable p2) {
    }

    public void onSuccess(ImageResponse p0) {
    }
}
