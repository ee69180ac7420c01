/*
 * Every method returns at once without logging or opening anything, whatever ad, text, url or
 * context it is given.
 */
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class AdLogHelper {
    public static void log(AdInfo4 p0, String p1) {
    }

    public static void logBlocked(AdInfo4 p0, String p1) {
    }

    public static void openUrl(String p0, AdInfo4 p1, String p2) {
    }

    public static void openWebPage(Context p0, String p1, AdInfo4 p2, String p3) {
    }
}
