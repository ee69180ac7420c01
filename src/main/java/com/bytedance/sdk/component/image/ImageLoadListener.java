package com.bytedance.sdk.component.image;

public class ImageLoadListener {
    public void onFailed(int p0, String p1, Throwable p2) {
    }

    public void onSuccess(ImageResult p0) {
    }
}
