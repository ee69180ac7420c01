package app.modules.ad.floating.util;

import android.view.View;

import ad.view.contract.FloatAdView;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** A click on the floating ad view folds its item list in or out. */
    public static void handleClick(View contentView) {
        if (contentView instanceof FloatAdView) {
            ((FloatAdView) contentView).toggleExpanded();
        }
    }
}
