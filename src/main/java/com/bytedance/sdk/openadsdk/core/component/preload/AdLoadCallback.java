package com.bytedance.sdk.openadsdk.core.component.preload;

import com.bytedance.sdk.openadsdk.core.AdRequestCallbacks;
import com.bytedance.sdk.openadsdk.core.model.AdEventInfo;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;

/** The answer to one of AdPreloader's requests (feed, feed list, template): hands the response on, or the error to the listener, and reports the error. */
public class AdLoadCallback implements AdRequestCallbacks.Callback<AdResponse> {
    /** What to do with a response that came. */
    public interface OnLoaded {
        void onLoaded(AdResponse response, AdEventInfo info);
    }

    /** Who is told the error. */
    public interface OnError {
        void onError(int code, String message);
    }

    private final OnLoaded onLoaded;
    private final OnError onError;

    public AdLoadCallback(OnLoaded onLoaded, OnError onError) {
        this.onLoaded = onLoaded;
        this.onError = onError;
    }

    @Override
    public void onAdLoaded(AdResponse response, AdEventInfo info) {
        onLoaded.onLoaded(response, info);
    }

    @Override
    public void onError(int code, String message, AdEventInfo info) {
        if (onError != null) {
            onError.onError(code, message);
        }
        if (info != null) {
            info.setCode(code);
            AdEventInfo.report(info);
        }
    }
}
