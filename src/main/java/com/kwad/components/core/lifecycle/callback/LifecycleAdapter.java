package com.kwad.components.core.lifecycle.callback;

import com.kwad.components.core.proxy.ActivityProxy;

/** A {@link LifecycleListener} that does nothing; a listener overrides what it follows. */
public class LifecycleAdapter implements LifecycleListener {
    @Override
    public void onResume(ActivityProxy activityProxy) {
    }

    @Override
    public void onPause(ActivityProxy activityProxy) {
    }
}
