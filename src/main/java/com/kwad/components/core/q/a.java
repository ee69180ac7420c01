package com.kwad.components.core.q;

import android.app.Activity;

import com.kwad.sdk.core.lifecycle.ActivityLifecycleAdapter;
import com.kwad.sdk.core.lifecycle.AppStateHolder;

/**
 * The landing page's reward task (RewardTaskPresenter): the seconds still to stay, whether it is done, and whether
 * the host's page is in the background (the count holds then).
 */
public final class a {
    private static final a INSTANCE = new a();
    private volatile boolean paused;
    private volatile int remainingSeconds;
    private volatile boolean completed;

    private a() {
        AppStateHolder.registerListener(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityPaused(Activity activity) {
                paused = true;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                paused = false;
            }
        });
    }

    public static a rS() {
        return INSTANCE;
    }

    /** Whether the page is in the background. */
    public boolean rV() {
        return paused;
    }

    public void aF(int remainingSeconds) {
        this.remainingSeconds = remainingSeconds;
    }

    public int getRemainingSeconds() {
        return remainingSeconds;
    }

    public void aM(boolean completed) {
        this.completed = completed;
    }

    public boolean isCompleted() {
        return completed;
    }
}
