/*
 * Static action and dialog helpers, all with empty bodies, plus DialogCallback, whose three no-op
 * hooks for yes, no and cancel a subclass can override.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdMeta;
import com.bytedance.sdk.openadsdk.core.ugeno.render.ActivityCallback;

public class AdActionHelper {
    public static void handleAction(Context p0, AdMeta p1) {
    }

    public static void openAdInfo(Object p0, AdInfo4 p1) {
    }

    public static void openHlText(Object p0, String p1) {
    }

    /**
     * The overloads differ in their tail: this one ends with an Object and an AdInfo4, the next
     * with three more Strings and an Object, so showDialog(ctx, "a", "b", "c", obj, info) binds
     * here.
     */
    public static void showDialog(Context p0, String p1, String p2, String p3, Object p4, AdInfo4 p5) {
    }

    public static void showDialog(Context p0, String p1, String p2, String p3, String p4, String p5, Object p6) {
    }

    public static void showUgenoDialog(Context p0, String p1, String p2, String p3, Object p4, ActivityCallback p5, AdInfo4 p6) {
    }

    public static class DialogCallback {
        public void onDialogBtnNo() {
        }

        public void onDialogBtnYes() {
        }

        public void onDialogCancel() {
        }
    }
}
