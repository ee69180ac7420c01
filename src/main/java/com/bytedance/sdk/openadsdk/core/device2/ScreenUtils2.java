package com.bytedance.sdk.openadsdk.core.device2;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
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
        return dpToPx(p0, (float) p1);
    }

    public static int dp2px(Context p0, float p1) {
        return dpToPx(p0, p1);
    }

    public static int dp2px(Context p0, int p1) {
        return dpToPx(p0, (float) p1);
    }

    public static int dp2px(TTBaseVideoActivity p0, int p1) {
        return dpToPx(p0, (float) p1);
    }

    public static int dpToPx(Context p0, float p1) {
        return (int) (p1 * getDensity(p0) + 0.5f);
    }

    public static int dpToPx(Context p0, int p1) {
        return dpToPx(p0, (float) p1);
    }

    public static int[] getBounds(View p0) {
        return p0 == null ? null : new int[]{p0.getLeft(), p0.getTop(), p0.getRight(), p0.getBottom()};
    }

    public static float getDensity(Context p0) {
        return metrics(p0).density;
    }

    public static float getDensity(Object p0) {
        return metrics(p0).density;
    }

    public static int getDensityDpi(Context p0) {
        return metrics(p0).densityDpi;
    }

    public static DisplayMetrics getDisplayInfo(Context p0) {
        return context(p0).getResources().getDisplayMetrics();
    }

    public static float getFontScale(Context p0) {
        return context(p0).getResources().getConfiguration().fontScale;
    }

    public static int[] getLocationOnScreen(View p0) {
        if (p0 == null) {
            return null;
        }
        int[] location = new int[2];
        p0.getLocationOnScreen(location);
        return location;
    }

    public static int getNavigationBarHeight(TTBaseVideoActivity p0) {
        return dimen(p0, "navigation_bar_height");
    }

    public static int[] getPadding(View p0) {
        return p0 == null ? null : new int[]{p0.getPaddingLeft(), p0.getPaddingTop(), p0.getPaddingRight(), p0.getPaddingBottom()};
    }

    public static int getRealScreenHeight(Context p0) {
        return getRealScreenSize(p0)[1];
    }

    public static int[] getRealScreenSize(Context p0) {
        android.util.DisplayMetrics real = new android.util.DisplayMetrics();
        android.view.WindowManager wm = (android.view.WindowManager) context(p0).getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return getScreenSize(p0);
        }
        wm.getDefaultDisplay().getRealMetrics(real);
        return new int[]{real.widthPixels, real.heightPixels};
    }

    public static int getRealScreenWidth(Context p0) {
        return getRealScreenSize(p0)[0];
    }

    public static float getScale(Object p0) {
        return metrics(p0).density;
    }

    public static float getScaledDensity(Context p0) {
        return metrics(p0).scaledDensity;
    }

    public static int getScreenDpi(Object p0) {
        return metrics(p0).densityDpi;
    }

    public static int getScreenHeight(Context p0) {
        return metrics(p0).heightPixels;
    }

    public static void getScreenHeight(Object p0) {
    }

    public static int[] getScreenSize(Context p0) {
        android.util.DisplayMetrics m = metrics(p0);
        return new int[]{m.widthPixels, m.heightPixels};
    }

    public static int getScreenWidth(Context p0) {
        return metrics(p0).widthPixels;
    }

    public static void getScreenWidth(Object p0) {
    }

    public static int getStatusBarHeight(Activity p0) {
        return dimen(p0, "status_bar_height");
    }

    public static int getStatusBarHeight(Context p0) {
        return dimen(p0, "status_bar_height");
    }

    public static int[] getViewSize(View p0) {
        return p0 == null ? null : new int[]{p0.getWidth(), p0.getHeight()};
    }

    public static int[] getVisibleLocationOnScreen(View p0) {
        if (p0 == null) {
            return null;
        }
        android.graphics.Rect visible = new android.graphics.Rect();
        if (!p0.getGlobalVisibleRect(visible)) {
            return null;
        }
        return new int[]{visible.left, visible.top};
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
        return pxToDp(p0, p1);
    }

    public static int pxToDp(Object p0, int p1) {
        return (int) (p1 / metrics(p0).density + 0.5f);
    }

    public static void removeFromParent(View p0) {
        if (p0 != null && p0.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) p0.getParent()).removeView(p0);
        }
    }

    public static void setImmersiveMode(Activity p0) {
        immersiveMode = p0;
    }

    public static void setViewAlpha(SSWebView p0, float p1) {
        if (p0 != null) {
            p0.setAlpha(p1);
        }
    }

    public static void setVisibilitySafely(SSWebView p0, int p1) {
        if (p0 != null && p0.getVisibility() != p1) {
            p0.setVisibility(p1);
        }
    }

    public static void setupWebView(WebViewWrapper p0) {
    }

    /** The given context (a context passed as an object), else the SDK's. */
    private static Context context(Object o) {
        return o instanceof Context ? (Context) o : com.bytedance.sdk.openadsdk.TTAppContextHolder.getContext();
    }

    private static android.util.DisplayMetrics metrics(Object o) {
        return context(o).getResources().getDisplayMetrics();
    }

    /** A dimension of the system's own resources (its bars), 0 when the system has none. */
    private static int dimen(Object o, String name) {
        android.content.res.Resources res = context(o).getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
