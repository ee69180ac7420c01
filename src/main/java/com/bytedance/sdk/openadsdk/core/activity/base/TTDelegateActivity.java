/*
 * An activity whose static openWebPage and requestPermission accept their arguments and return
 * without acting.
 */
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;
import android.content.Context;

public class TTDelegateActivity extends Activity {
    private static Object activityCallback;

    public static void openWebPage(Context p0, String p1, String p2) {
    }

    public static void requestPermission(String p0, String[] p1) {
    }

    /**
     * Each call replaces the one static callback, null included.
     */
    public static void setActivityCallback(Object p0) {
        activityCallback = p0;
    }
}
