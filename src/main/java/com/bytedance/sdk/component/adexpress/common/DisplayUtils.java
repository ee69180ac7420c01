/*
 * Converts between dp and px, reads screen and display sizes, reports layout direction and a
 * mapped language code, and packs float color channels into an ARGB int. The size and conversion
 * methods replace a null context with the ad manager's context before reading metrics. The dp
 * conversions get their density from getDensity.
 */
package com.bytedance.sdk.component.adexpress.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Display;
import android.view.WindowManager;

import app.text.crypto.strings.decoder.StringDecoder;
import com.bytedance.sdk.component.adexpress.template.config.AdManagerHolder;
import com.bytedance.sdk.component.utils.AppContexts;
import com.text.codec.impl.TextDecoder;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * @see #dpToPx(Context, float)
 */
public class DisplayUtils {


    /**
     * Makes getDensity try the reflective dpi lookup first; when false, only display metrics are
     * used.
     */
    private static boolean useReflectDensity;


    private static float getDensity(Context context) {
        if (useReflectDensity) {
            try {
                // Loads a class and calls one of its declared no-argument methods, both named by
                // strings decoded at run time, and reads the Integer result as a dpi.
                Class<?> aClass =
                        context.getClassLoader().loadClass(StringDecoder.decode(new byte[]{}, 92));
                Method ddi = aClass.getDeclaredMethod(TextDecoder.decode(new byte[]{}, 114));
                ddi.setAccessible(true);
                int dpi = (Integer) ddi.invoke(aClass);
                // Dpi over the 160 baseline gives the scale, e.g. 480 dpi yields 3.0; any
                // exception, such as a missing class or method, falls through to the metrics
                // below.
                return dpi / 160f;
            } catch (Exception ignored) {
            }
        }
        Resources systemResource = context.getResources();
        DisplayMetrics metrics = systemResource.getDisplayMetrics();
        return metrics.density;
    }


    /**
     * dp转成 px
     */
    public static float dpToPx(Context context, float dp) {
        Context ctx = context == null ? AdManagerHolder.getInstance().getAdManager().getContext() : context;

        float density = getDensity(ctx);

        return dp * density;
    }


    /**
     * px转成 dp
     */
    public static int pxToDp(Context context, float px) {
        Context ctx = context == null ? AdManagerHolder.getInstance().getAdManager().getContext() : context;

        float density = getDensity(ctx);

        // Keeps a zero or negative density from dividing by zero or flipping the sign.
        if (density <= 0) {
            density = 1;
        }

        // Adding 0.5 before the cast rounds positive values to nearest, e.g. 75 px at density 2
        // gives 37.5 + 0.5 = 38 dp.
        return (int) (px / density + 0.5f);
    }

    /**
     * dp转成 px
     */
    public static float dpToPxFloat(Context context, float dp) {
        Context ctx = context == null ? AdManagerHolder.getInstance().getAdManager().getContext() : context;

        float density = getDensity(ctx);

        // The 0.5 is added but the result stays a float, so it is biased upward rather than
        // rounded, e.g. 10 dp at density 1.5 returns 15.5.
        return dp * density + 0.5f;
    }

    /**
     * @return 屏幕高度
     */
    public static int getScreenHeight(Context context1) {
        Context context = context1 == null ? AdManagerHolder.getInstance().getAdManager().getContext() : context1;

        WindowManager windowManager = (WindowManager) context.getSystemService(TextDecoder.decode(new byte[]{}, 184));
        Display defaultDisplay = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // From API 17 getRealMetrics gives the full display including system bars; older versions
        // use getMetrics, which can exclude them.
        if (Build.VERSION.SDK_INT >= 17) {
            defaultDisplay.getRealMetrics(outMetrics);
        } else {
            defaultDisplay.getMetrics(outMetrics);
        }
        return outMetrics.heightPixels;
    }

    /**
     * @return 屏幕高度
     */
    public static int getDisplayHeight(Context context1) {
        Context context = context1 == null ? AdManagerHolder.getInstance().getAdManager().getContext() : context1;
        // Reads the resources' metrics rather than the real display, so the value can be smaller
        // than getScreenHeight and follows the current orientation.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int heightPixels = displayMetrics.heightPixels;
        return heightPixels;
    }

    /**
     * @return 屏幕宽度
     */
    public static int getDisplayWidth(Context context1) {
        Context context = context1 == null ? AdManagerHolder.getInstance().getAdManager().getContext() : context1;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        return widthPixels;
    }

    /** The context lays out right to left (an RTL language). */
    public static boolean isRtl(Context context) {
        // A null context counts as left to right.
        return context != null && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public static String getLanguage(Context context) {
        String language = "";
        try {
            Locale locale;
            // From API 24 the first locale in the configuration's list is used; earlier versions
            // use the default locale.
            if (Build.VERSION.SDK_INT >= 24) {
                Configuration configuration = AppContexts.getResources(context)
                        .getConfiguration();
                locale = configuration.getLocales().get(0);
            } else {
                locale = Locale.getDefault();
            }

            language = locale.getLanguage();

            // A match on one decoded country replaces the language with another decoded value
            // before mapping.
            if (locale.getCountry().equals(TextDecoder.decode(new byte[]{}, 204))) {
                language = StringDecoder.decode(new byte[]{}, 11);
            }
        } catch (Throwable e) {
        }
        // After any failure above, the empty string still goes through the mapping.
        return mapLanguageCode(language);
    }

    /**
     * 语言适配
     */
    private static String mapLanguageCode(String language) {
        // Five decoded codes are checked in order and the first match is swapped for its
        // counterpart; anything else is returned unchanged.
        if (language.equals(StringDecoder.decode(new byte[]{}, 80))) {
            language = StringDecoder.decode(new byte[]{}, 215);
        } else if (language.equals(StringDecoder.decode(new byte[]{}, 208))) {
            language = TextDecoder.decode(new byte[]{}, 48);
        } else if (language.equals(StringDecoder.decode(new byte[]{}, 234))) {
            language = TextDecoder.decode(new byte[]{}, 239);
        } else if (language.equals(TextDecoder.decode(new byte[]{}, 5))) {
            language = TextDecoder.decode(new byte[]{}, 72);
        } else if (language.equals(TextDecoder.decode(new byte[]{}, 31))) {
            language = TextDecoder.decode(new byte[]{}, 190);
        }
        return language;
    }

    public static int toArgb(float alpha, float red, float green, float blue) {
        // Each channel, expected in 0 to 1, is scaled to 0 to 255, rounded and shifted into its
        // byte, e.g. (1, 0.5, 0, 0) gives 0xFF800000; values outside that range are not clamped
        // and spill into neighbouring bytes.
        return (int) (alpha * 255.0f + 0.5f) << 24 |
                (int) (red * 255.0f + 0.5f) << 16 |
                (int) (green * 255.0f + 0.5f) << 8 |
                (int) (blue * 255.0f + 0.5f);
    }
}
