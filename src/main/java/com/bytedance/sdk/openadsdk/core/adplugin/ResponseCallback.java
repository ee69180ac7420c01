/*
 * Receives a request's outcome, a string on success or a throwable on error; both handlers do
 * nothing.
 */
package com.bytedance.sdk.openadsdk.core.adplugin;

public class ResponseCallback {
    public void onError(Throwable p0) {
    }

    public void onSuccess(String p0) {
    }
}
