/*
 * Returns the activity held by the AdManager singleton, or the ProxyActivity singleton when
 * AdManager has none.
 */
package ad.fullscreen2;

import android.app.Activity;

import ad.adapter.AdManager;
import app.proxy.activity.ProxyActivity;

/**
 * Activity获取器
 */
public class ActivityProvider {
    public static Activity getActivity() {
        Activity activity = AdManager.getInstance().getActivity();
        if (activity == null) {
            activity = ProxyActivity.getInstance();
        }
        return activity;
    }
}
