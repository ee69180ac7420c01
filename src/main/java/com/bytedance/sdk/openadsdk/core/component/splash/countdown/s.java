package com.bytedance.sdk.openadsdk.core.component.splash.countdown;

/** The splash's countdown once it has run a first time: it pauses, resumes and stops its view's countdown. */
public class s {
    private final qv view;
    private boolean stopped;

    public s(qv view) {
        this.view = view;
    }

    public void vf(boolean paused) {
        if (!stopped) {
            view.vf(paused);
        }
    }

    public void s() {
        vf(false);
    }

    public void vf() {
        view.vf(true);
        stopped = true;
    }
}
