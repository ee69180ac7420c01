package com.kwad.sdk.core.appstate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.kwad.sdk.service.ServiceProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether the app is in the foreground: it counts the app's started activities (from {@link #initialize()}
 * on) and tells its listeners when the count leaves or reaches zero.
 */
public final class AppStateHolder {
    private static final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();
    private static boolean initialized;
    private static int startedActivities;

    private AppStateHolder() {
    }

    public static synchronized void initialize() {
        Context context = ServiceProvider.getAppContext();
        if (initialized || !(context instanceof Application)) {
            return;
        }
        initialized = true;
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                if (startedActivities++ == 0) {
                    for (AppStateListener listener : listeners) {
                        listener.onBackToForeground();
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (startedActivities > 0 && --startedActivities == 0) {
                    for (AppStateListener listener : listeners) {
                        listener.onBackToBackground();
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void addListener(AppStateListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(AppStateListener listener) {
        listeners.remove(listener);
    }

    public static boolean isAppOnForeground() {
        return startedActivities > 0;
    }
}
