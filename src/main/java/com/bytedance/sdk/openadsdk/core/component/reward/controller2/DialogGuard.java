package com.bytedance.sdk.openadsdk.core.component.reward.controller2;

/** Keeps a reward page to one tip dialog: the first ask passes, each later one is blocked. */
public class DialogGuard {
    private boolean asked;

    public synchronized boolean isBlocked() {
        boolean blocked = asked;
        asked = true;
        return blocked;
    }
}
