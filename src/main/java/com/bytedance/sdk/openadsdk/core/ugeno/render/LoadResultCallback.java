/*
 * onError and onSuccess hooks; onSuccess names the ugeno BaseView in full because the nested
 * BaseView shadows the short name.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.render;

import android.view.View;

public class LoadResultCallback {
    public void onError(int p0, String p1) {
    }

    public void onSuccess(com.bytedance.adsdk.ugeno.view.BaseView<View> p0) {
    }

    public static class BaseView {
    }
}
