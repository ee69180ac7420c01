/*
 * Places a full-size OverlayView over the content panel of the current activity, or of the window
 * stored by setWindow. It removes the view once that activity is destroyed or onDetach is called.
 * attach registers a lifecycle listener with AppStateHolder and reports onShown. release removes
 * the view, unregisters the listener and reports onDismissed, guarded so this happens only once.
 */
package com.kwad.components.core.overlay;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.text.crypto.strings.codec.StringCipher;
import com.app.text.crypto.StringDecoder;
import com.kwad.sdk.context.ContextUtils;
import com.kwad.sdk.core.lifecycle.ActivityLifecycleAdapter;
import com.kwad.sdk.core.lifecycle.AppStateHolder;
import com.kwad.sdk.core.lifecycle.LifecycleListener;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.lang.ref.WeakReference;

public final class ActivityOverlay implements Releasable {
    /**
     * Static, so one stored window applies to every instance until clearWindow runs; attach
     * prefers it over the current activity's own window.
     */
    private static WeakReference<Window> windowRef;
    private final LifecycleListener<Activity> activityListener = new ActivityLifecycleAdapter() {
        @Override
        public final void onDestroyed(Object o) {
            // Generic callback form: casts the object to Activity and forwards it.
            onActivityDestroyed((Activity) o);
        }

        @Override
        public final void onActivityDestroyed(Activity activity) {
            super.onActivityDestroyed(activity);
            AppStateHolder.getInstance();
            // Unregisters when any activity is destroyed, but releases only when it is the
            // activity recorded by attach.
            AppStateHolder.unregisterListener(this);
            if (activity.equals(activityRef.get())) {
                release();
            }
        }
    };
    private WeakReference<Activity> activityRef;
    private ViewGroup contentView;
    private boolean released;

    private OverlayListener listener;

    private OverlayView overlayView;

    public static void clearWindow() {
        if (windowRef == null) {
            return;
        }
        windowRef.clear();
        windowRef = null;
    }

    public static void setWindow(Window window) {
        windowRef = new WeakReference<>(window);
    }

    @Override
    public final void onDetach() {
        release();
    }

    public final boolean attach(AdTemplate adTemplate, OverlayListener listener) {
        try {
            this.listener = listener;
            AppStateHolder.getInstance();
            Activity currentActivity = AppStateHolder.getCurrentActivity();
            if (currentActivity != null && !currentActivity.isFinishing()) {
                // If a stored reference exists but its window has been collected, window is null
                // and the next line throws; the catch below turns that into false.
                Window window = windowRef != null ? windowRef.get() : currentActivity.getWindow();
                View contentPanel = window.getDecorView().findViewById(android.R.id.content);
                // Only a ViewGroup content panel can hold the overlay, so anything else fails
                // attach before any listener is registered.
                if (!(contentPanel instanceof ViewGroup)) {
                    return false;
                }
                this.activityRef = new WeakReference<>(currentActivity);
                Context ctx = ContextUtils.wrapContextIfNeed(currentActivity);
                overlayView = new OverlayView(ctx, adTemplate, this);
                AppStateHolder.getInstance();
                // Registered before the view is added; release undoes both.
                AppStateHolder.registerListener(activityListener);
                contentView = (ViewGroup) contentPanel;
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                contentView.addView(overlayView, layoutParams);
                listener.onShown();
                return true;
            } else {
                LogManager.debug(StringDecoder.decode(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 129) + currentActivity);
                return false;
            }
        } catch (Throwable e) {
            LogManager.debug(StringCipher.decode(new byte[]{}, 195), StringDecoder.decode(new byte[]{}, 42) + e);
            LogManager.printStackTrace(e);
            return false;
        }
    }

    private void release() {
        // The guard makes release idempotent, since both onDetach and the activity-destroyed
        // callback can call it, so onDismissed fires at most once.
        if (this.released) {
            return;
        }
        this.released = true;
        listener.onDismissed();
        if (contentView != null && overlayView != null) {
            contentView.removeView(overlayView);
        }
        AppStateHolder.getInstance();
        AppStateHolder.unregisterListener(activityListener);
    }

}
