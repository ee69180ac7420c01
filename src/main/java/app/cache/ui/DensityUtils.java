/*
 * Converts between dp, px and sp with the display metrics of the context's resources, rounding
 * half up by adding 0.5 before the int cast.
 */
package app.cache.ui;

import android.content.Context;
import android.util.DisplayMetrics;

/** dp, px and sp conversions with the given context's display metrics. */
public class DensityUtils {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dpToPx(Context context, float dp) {
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5, so 28 px.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        // Same result as px2dp.
        return px2dp(context, px);
    }

    public static int px2sp(Context context, float px) {
        return (int) (px / metrics(context).scaledDensity + 0.5f);
    }
}
