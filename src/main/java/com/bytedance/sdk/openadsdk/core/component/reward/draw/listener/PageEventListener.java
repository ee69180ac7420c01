/*
 * Receives a page being left, a page being selected and a reset. All three bodies are empty, so a
 * subclass overrides only the events it handles.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.draw.listener;

public class PageEventListener {
    public void onPageLeave(boolean p0, int p1) {
    }

    public void onPageSelected(boolean p0, int p1, boolean p2) {
    }

    public void onReset() {
    }
}
