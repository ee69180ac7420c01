package com.kwad.sdk.core.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Follows the host's activities (registered on its Application at SDK init): the current one, and
 * the listeners that hear their creation and destruction.
 */
public final class AppStateHolder implements Application.ActivityLifecycleCallbacks {
    private static final AppStateHolder INSTANCE = new AppStateHolder();
    private static final List<LifecycleListener<Activity>> LISTENERS = new CopyOnWriteArrayList<>();
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private Application application;

    private AppStateHolder() {
    }

    public static AppStateHolder getInstance() {
        return INSTANCE;
    }

    /** Follows the activities of the context's application (once for each application). */
    public synchronized void init(Context context) {
        Context appContext = context == null ? null : context.getApplicationContext();
        if (!(appContext instanceof Application) || appContext == application) {
            return;
        }
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
        application = (Application) appContext;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return application;
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public static void registerListener(LifecycleListener<Activity> listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void unregisterListener(LifecycleListener<Activity> listener) {
        LISTENERS.remove(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = new WeakReference<>(activity);
        for (LifecycleListener<Activity> listener : LISTENERS) {
            listener.onCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        for (LifecycleListener<Activity> listener : LISTENERS) {
            listener.onResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (LifecycleListener<Activity> listener : LISTENERS) {
            listener.onPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity.get() == activity) {
            currentActivity.clear();
        }
        for (LifecycleListener<Activity> listener : LISTENERS) {
            listener.onDestroyed(activity);
        }
    }
}
