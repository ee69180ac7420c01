package com.bytedance.sdk.openadsdk.core.device2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import com.bytedance.sdk.component.webview.WebViewWrapper;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import org.json.JSONObject;

public class ScreenUtils2 {
    private static Activity immersiveMode;
    private static boolean notchUncertain;

    public static void appendExtraInfo(JSONObject p0, String p1) {
    }

    public static void detectNotchAsync(Activity p0) {
    }

    public static int dp2px(Activity p0, int p1) {
        return 0;
    }

    public static float dp2px(Context p0, float p1) {
        return 0;
    }

    public static int dp2px(Context p0, int p1) {
        return 0;
    }

    public static int dp2px(TTBaseVideoActivity p0, int p1) {
        return 0;
    }

    public static int dpToPx(Context p0, float p1) {
        return 0;
    }

    public static int dpToPx(Context p0, int p1) {
        return 0;
    }

    public static int[] getBounds(View p0) {
        return null;
    }

    public static float getDensity(Context p0) {
        return 0;
    }

    public static float getDensity(Object p0) {
        return 0;
    }

    public static int getDensityDpi(Context p0) {
        return 0;
    }

    public static void getDisplayInfo(Context p0) {
    }

    public static float getFontScale(Context p0) {
        return 0;
    }

    public static int[] getLocationOnScreen(View p0) {
        return null;
    }

    public static int getNavigationBarHeight(TTBaseVideoActivity p0) {
        return 0;
    }

    public static int[] getPadding(View p0) {
        return null;
    }

    public static int getRealScreenHeight(Context p0) {
        return 0;
    }

    public static int[] getRealScreenSize(Context p0) {
        return null;
    }

    public static int getRealScreenWidth(Context p0) {
        return 0;
    }

    public static float getScale(Object p0) {
        return 0;
    }

    public static float getScaledDensity(Context p0) {
        return 0;
    }

    public static int getScreenDpi(Object p0) {
        return 0;
    }

    public static int getScreenHeight(Context p0) {
        return 0;
    }

    public static void getScreenHeight(Object p0) {
    }

    public static int[] getScreenSize(Context p0) {
        return null;
    }

    public static int getScreenWidth(Context p0) {
        return 0;
    }

    public static void getScreenWidth(Object p0) {
    }

    public static int getStatusBarHeight(Activity p0) {
        return 0;
    }

    public static int getStatusBarHeight(Context p0) {
        return 0;
    }

    public static int[] getViewSize(View p0) {
        return null;
    }

    public static int[] getVisibleLocationOnScreen(View p0) {
        return null;
    }

    public static boolean hasNotch(TTBaseVideoActivity p0) {
        return false;
    }

    /** Whether the screen is not behind the lock screen. */
    public static boolean isDeviceUnlocked() {
        Context context = com.bytedance.sdk.openadsdk.TTAppContextHolder.getContext();
        android.app.KeyguardManager keyguard = context == null ? null
                : (android.app.KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard == null || !keyguard.isKeyguardLocked();
    }

    public static boolean isNotchUncertain() {
        return notchUncertain;
    }

    public static int px2dpByDensity(Object p0, int p1) {
        return 0;
    }

    public static int pxToDp(Object p0, int p1) {
        return 0;
    }

    public static void removeFromParent(View p0) {
    }

    public static void setImmersiveMode(Activity p0) {
        immersiveMode = p0;
    }

    public static void setViewAlpha(SSWebView p0, float p1) {
    }

    public static void setVisibilitySafely(SSWebView p0, int p1) {
    }

    public static void setupWebView(WebViewWrapper p0) {
    }
}
