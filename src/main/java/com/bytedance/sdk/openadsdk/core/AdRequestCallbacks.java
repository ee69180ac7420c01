package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.core.model.AdEventInfo;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;
import com.bytedance.sdk.openadsdk.core.model.EventLogEntry;

/** Sends the SDK's ad requests; the callback gets the server's ads or the error. */
public interface AdRequestCallbacks {
    /** Asks the ad server for ads of the given type for a slot. */
    void requestAd(AdSlot2 slot, EventLogEntry log, int adType, Callback callback);

    /** Checks that the material an ad needs can be fetched (its url answers with content). */
    default void checkMaterial(String url, String fallbackUrl, MaterialCheckCallback callback) {
        com.bytedance.sdk.openadsdk.core.network.NetworkFactory.getInstance().checkMaterial(url, fallbackUrl, callback);
    }

    /**
     * Told the outcome of a request. The callers name the outcomes differently; each default passes on to the
     * next, so a callback overrides the one it uses.
     */
    interface Callback<T> {
        default void onAdLoaded(AdResponse response, AdEventInfo info) {
            onSuccess(response, info);
        }

        default void onSuccess(AdResponse response, AdEventInfo info) {
        }

        default void onSuccess(T value) {
        }

        default void onSuccess(AdResponse.Data data) {
        }

        default void onError(int code, String message, AdEventInfo info) {
            onError(code, message);
        }

        default void onError(int code, String message) {
            onFailure(code, message);
        }

        default void onFailure(int code, String message) {
        }
    }

    /** Told whether a material answered, with the HTTP code and its length. */
    interface MaterialCheckCallback {
        void onResult(boolean success, long code, long length);
    }
}
