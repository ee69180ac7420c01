package com.kwad.components.core.lifecycle.callback;

import com.kwad.components.core.proxy.ActivityProxy;

/** Follows an SDK page as its activity resumes and pauses. */
public interface LifecycleListener {
    void onResume(ActivityProxy activityProxy);

    void onPause(ActivityProxy activityProxy);
}
