/*
 * onFailure and onSuccess both return at once unless a subclass overrides them.
 */
package com.bytedance.sdk.openadsdk.core.ugeno;

public class ResultCallback {
    public void onFailure(int p0, String p1) {
    }

    public void onSuccess() {
    }
}
