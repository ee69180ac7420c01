package com.bytedance.sdk.component.image;

/** Where a load ends: its result, or why it failed. */
public interface ImageCallback<T> {
    void onSuccess(ImageResult<T> result);

    void onFailure(int code, String message, Throwable error);
}
