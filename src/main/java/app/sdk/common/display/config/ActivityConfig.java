package app.sdk.common.display.config;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * How the app's own pop-up activities are shown: in the app's portrait orientation, and closed only through
 * their own button (not by a touch outside them).
 */
public final class ActivityConfig {
    private static final ActivityConfig INSTANCE = new ActivityConfig();

    private ActivityConfig() {
    }

    public static ActivityConfig getInstance() {
        return INSTANCE;
    }

    public int getScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public void setupActivity(Activity activity) {
        activity.setFinishOnTouchOutside(false);
    }
}
