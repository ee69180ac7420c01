package com.bytedance.sdk.openadsdk.core.ugeno;

import android.content.Context;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import org.json.JSONObject;

public class UgenoAdHelper {
    private static JSONObject extraJson;

    public static String buildDialogContent(Context p0, String p1, AdInfo4 p2, String p3) {
        return null;
    }

    public static boolean canOpenApp(Context p0, AdInfo4 p1, String p2) {
        return false;
    }

    public static int getAnchor(AdInfo4 p0) {
        return 0;
    }

    public static JSONObject getCachedTemplate(String p0, String p1) {
        return null;
    }

    public static int getClickAction(Context p0, AdInfo4 p1, String p2) {
        return 0;
    }

    public static JSONObject getExtraJson() {
        return extraJson;
    }

    public static boolean isAutoScrollEnabled(AdInfo4 p0) {
        return false;
    }

    /** The ad's ugeno template turns off the report of the first click in its view. */
    public static boolean isClickReportDisabled(AdInfo4 p0) {
        return isUgenoAd(p0) && p0.getUgenoInfo().optBoolean("click_report_disabled");
    }

    public static boolean isCountdownStyle(Object p0) {
        return false;
    }

    /** The ad's landing page is drawn natively from its ugeno template (not loaded as a web page). */
    public static boolean isNativeLandingPage(AdInfo4 p0) {
        return isUgenoTemplate(p0);
    }

    public static boolean isOverlayStyle(Object p0) {
        return false;
    }

    public static boolean isRewardStyle(AdInfo4 p0) {
        return false;
    }

    /** An ad is drawn by the dynamic renderer when its data carries a ugeno template. */
    public static boolean isUgenoAd(AdInfo4 p0) {
        return p0 != null && p0.getUgenoInfo() != null;
    }

    public static boolean isUgenoAd(AdModel p0) {
        return false;
    }

    public static boolean isUgenoDialog(AdInfo4 p0) {
        return false;
    }

    public static void isUgenoPage(AdInfo4 p0) {
    }

    /** The ad's ugeno template carries a template config of its own (its page is drawn from it). */
    public static boolean isUgenoTemplate(AdInfo4 p0) {
        return p0 != null && p0.getUgenoTemplate() != null && p0.getUgenoTemplate().getConfig() != null;
    }

    public static boolean isUgenoTemplate(AdModel p0) {
        return false;
    }

    public static void loadTemplate(String p0, String p1, StringCallback p2) {
    }

    public static void setConfig(String p0, String p1) {
    }
}
