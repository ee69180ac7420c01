package com.kwad.sdk.utils;

import android.graphics.Rect;
import android.view.View;

/** Whether enough of a view is on screen. */
public final class ViewVisibilityUtils {
    private ViewVisibilityUtils() {
    }

    /** True when the view is shown and at least {@code percent}% of its area is visible. */
    public static boolean isVisible(View view, int percent) {
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        long visible = (long) rect.width() * rect.height();
        long total = (long) view.getWidth() * view.getHeight();
        return visible * 100 >= total * percent;
    }
}
