/*
 * Unit conversion and small view helpers: dp to px through the display metrics, px back to whole
 * dp, a three-pass box blur on a bitmap copy, and running work on the main thread.
 */
package com.bytedance.adsdk.ugeno.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

/**
 * Template sizes are given in dp; views take px.
 */
public class DensityUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float toPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** A template dimension: its leading number, in dp. */
    public static float toPx(Context context, String value) {
        // Only the leading number is read, so "12dp" and "12.5px" are both taken as dp, giving 12
        // and 12.5 dp.
        return dpToPx(context, ParseUtil.parseFloat(leadingNumber(value), 0.0F));
    }

    public static int toDp(Context context, float px) {
        // Truncates toward zero: at density 2.0, 30 px is 15 dp and 31 px is also 15.
        return (int) (px / context.getResources().getDisplayMetrics().density);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getResources().getDrawable(resId, context.getTheme());
    }

    /** A box blur of the bitmap, three passes; null when there is nothing to blur. */
    public static Bitmap blur(Context context, Bitmap source, int radius) {
        if (source == null || radius <= 0) {
            return null;
        }
        // The blur works on a mutable ARGB_8888 copy, and that copy is what is returned.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // Each pass blurs rows into tmp and then columns back into pixels, so after every pass the
        // result is in pixels. Repeating a box blur three times approximates a Gaussian blur.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, tmp, w, h, radius, true);
            boxBlur(tmp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so border pixels average fewer neighbours:
                // with r = 2, pixel 0 averages pixels 0 to 2, giving n = 3.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    // The unsigned shift keeps alpha in 0..255 for pixels whose top bit is set.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs at once, synchronously; on any other thread it is
        // queued on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    private static String leadingNumber(String value) {
        if (value == null) {
            return null;
        }
        String s = value.trim();
        int end = 0;
        // A minus sign counts only as the first character, and dots are not limited, so "-1.2.3"
        // is passed on whole.
        while (end < s.length() && (Character.isDigit(s.charAt(end)) || s.charAt(end) == '.' || (end == 0 && s.charAt(end) == '-'))) {
            end++;
        }
        return s.substring(0, end);
    }
}
