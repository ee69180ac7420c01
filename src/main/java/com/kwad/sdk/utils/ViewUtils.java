package com.kwad.sdk.utils;

import android.view.View;

/**
 * View helpers.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * 1 when the view is on screen (and, with {@code needFocus}, its window has the focus), else 0.
     */
    public static int getVisibleState(View view, boolean needFocus) {
        if (!ViewVisibilityUtils.isVisible(view, 1)) {
            return 0;
        }
        return !needFocus || view.hasWindowFocus() ? 1 : 0;
    }
}
