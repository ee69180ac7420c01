package app.logging.bus;

import android.content.Context;

/** dp conversions for the ad views; its nested names are the shared {@code app.cache.ui} helpers. */
public class DimensionUtils {

    public static int dp2px(Context context, float dp) {
        return app.cache.ui.DensityUtils.dpToPx(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return app.cache.ui.DensityUtils.dpToPx(context, dp);
    }

    public static class DensityUtils extends app.cache.ui.DensityUtils {
    }

    public static class AdReleaser extends app.cache.ui.AdReleaser {
    }
}
