package com.kwad.sdk.core.lifecycle;

import android.app.Activity;
import android.os.Bundle;

/**
 * A {@link LifecycleListener} of activities: subclasses override the events they need.
 */
public class ActivityLifecycleAdapter implements LifecycleListener<Activity> {
    @Override
    public void onCreated(Object page, Bundle savedState) {
        onActivityCreated((Activity) page, savedState);
    }

    @Override
    public void onDestroyed(Object page) {
        onActivityDestroyed((Activity) page);
    }

    public void onActivityCreated(Activity activity, Bundle savedState) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onResumed(Object page) {
        onActivityResumed((Activity) page);
    }

    @Override
    public void onPaused(Object page) {
        onActivityPaused((Activity) page);
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }
}
