/*
 * Static helpers that detach ad views from their parents and accept null views or views without a
 * parent. They also read the current orientation and screen-size class from the resources'
 * configuration.
 */
package app.cache.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

/** Takes ad views out of their parents when an ad closes, and answers screen-shape questions. */
public class AdReleaser {

    /** Detaches the view from its parent. */
    public static void removeView(View view) {
        if (view == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    public static void releaseView(View view) {
        removeView(view);
    }

    /** Empties the layout and detaches it. */
    public static void releaseLayout(ViewGroup layout) {
        if (layout == null) {
            return;
        }
        // The children are removed before the layout leaves its parent, so the children and the
        // container are all detached.
        layout.removeAllViews();
        removeView(layout);
    }

    public static void release(View view) {
        removeView(view);
    }

    public static boolean isLandscape(Activity activity) {
        // A null activity counts as neither landscape nor portrait, and an undefined orientation
        // makes both checks return false.
        return activity != null && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait(Activity activity) {
        return activity != null && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isTablet(Context context) {
        // Masks the size bits out of screenLayout; large and extra-large screens both pass, while
        // normal and small screens do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
