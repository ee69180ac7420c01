/*
 * Installs a one-shot delegate on the SDK's ActivityLifecycleTracker that turns the next activity
 * lifecycle event into a call on an EventListener2. Each callback except pause and save-state
 * first clears the delegate, then notifies, so at most one such event is reported per
 * registration. A pause only records the activity weakly, so a later stop can report whether the
 * stopped activity is the one last paused. Registering replaces whatever delegate the tracker
 * held.
 */
package com.bytedance.sdk.openadsdk.core.report;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.shield.text.codec.StringDecoder;
import com.bytedance.pangle.annotations.ForbidWrapParam;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;

import java.lang.ref.WeakReference;

import shield.runtime.text.codec.strings.TextDecoder;

public class LifecycleTracker {
    /**
     * Static entry point that the anonymous callbacks use to clear the delegate.
     */
    public static void unregisterCallbacks(LifecycleTracker tracker) {
        tracker.unregister();
    }

    /**
     * Does nothing when the SDK has no lifecycle tracker.
     */
    private void unregister() {
        ActivityLifecycleTracker tracker = AdSdkManager.getInstance().getLifecycleTracker();
        if (tracker == null) {
            return;
        }
        tracker.setLifecycleDelegate(null);
    }

    /**
     * A null listener or a missing tracker leaves nothing registered.
     */
    public void register(EventListener2 listener) {
        if (listener == null) {
            return;
        }
        ActivityLifecycleTracker tracker = AdSdkManager.getInstance().getLifecycleTracker();
        if (tracker == null) {
            return;
        }
        tracker.setLifecycleDelegate(new Application.ActivityLifecycleCallbacks() {
            // Held weakly so the recorded activity can still be garbage collected.
            private WeakReference<Object> pausedActivity;

            @Override
            public void onActivityCreated(@ForbidWrapParam Activity activity, Bundle bundle) {
                // The delegate is cleared before notifying, so the listener gets no further
                // lifecycle calls.
                unregisterCallbacks(LifecycleTracker.this);
                listener.onEvent(StringDecoder.decode(new byte[]{},
                        111));
            }

            @Override
            public void onActivityStarted(@ForbidWrapParam Activity activity) {
                unregisterCallbacks(LifecycleTracker.this);
                listener.onEvent(StringDecoder.decode(new byte[]{}, 54));
            }

            @Override
            public void onActivityResumed(@ForbidWrapParam Activity activity) {
                unregisterCallbacks(LifecycleTracker.this);

                listener.onEvent();
            }

            @Override
            public void onActivityPaused(@ForbidWrapParam Activity activity) {
                // Does not clear the delegate, so further events still arrive after a pause.
                pausedActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStopped(@ForbidWrapParam Activity activity) {
                unregisterCallbacks(LifecycleTracker.this);
                // Reports true only when this is the same instance that was last paused.
                listener.onEvent(isPausedActivity(activity));
            }

            @Override
            public void onActivitySaveInstanceState(@ForbidWrapParam Activity activity, Bundle bundle) { }

            @Override
            public void onActivityDestroyed(@ForbidWrapParam Activity activity) {
                unregisterCallbacks(LifecycleTracker.this);

                listener.onEvent(
                        TextDecoder.decode(new byte[]{}, 146));
            }

            // Compares by identity. It is false for a null activity, when no pause was seen, or
            // when the weak reference was cleared.
            private boolean isPausedActivity(@ForbidWrapParam Activity activity) {
                if (activity == null) {
                    return false;
                }
                if (pausedActivity == null) {
                    return  false;
                }
                return activity == pausedActivity.get();
            }

        });
    }

    public interface EventListener2 {
        void onEvent();
        void onEvent(String event);
        void onEvent(boolean e);
    }
}
