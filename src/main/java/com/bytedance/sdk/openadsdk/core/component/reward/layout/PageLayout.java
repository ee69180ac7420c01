package com.bytedance.sdk.openadsdk.core.component.reward.layout;

import com.bytedance.sdk.openadsdk.core.report.PlayReporter;
import java.util.concurrent.atomic.AtomicInteger;

public class PageLayout extends BaseLayout {
    private int bottomVisibility;
    private int closeVisibility;
    private boolean completed;
    private int countdownVisibility;
    private int headerVisibility;
    private boolean layoutEnabled;
    private boolean overlayShown;
    private AtomicInteger playTime;
    private boolean playableStarted;
    private int topVisibility;
    private boolean visible;

    public PageLayout(Object p0, Object p1, boolean p2, PlayReporter p3, Object p4) {
    }

    public PageLayout() {
    }

    public AtomicInteger getPlayTime() {
        return playTime;
    }

    public boolean handleClose() {
        return false;
    }

    public boolean isOverlayShown() {
        return overlayShown;
    }

    public boolean isPlayableStarted() {
        return playableStarted;
    }

    public void onCountdownFinished() {
    }

    public void onLayoutChanged() {
    }

    public void onPause() {
    }

    public void onVisibilityChanged(boolean p0) {
    }

    public void release() {
    }

    public void reset() {
    }

    public void setBottomVisibility(int p0) {
        this.bottomVisibility = p0;
    }

    public void setCloseVisibility(int p0) {
        this.closeVisibility = p0;
    }

    public void setCompleted(boolean p0) {
        this.completed = p0;
    }

    public void setCountdownVisibility(int p0) {
        this.countdownVisibility = p0;
    }

    public void setHeaderVisibility(int p0) {
        this.headerVisibility = p0;
    }

    public void setLayoutEnabled(boolean p0) {
        this.layoutEnabled = p0;
    }

    public void setOverlayShown(boolean p0) {
        this.overlayShown = p0;
    }

    public void setTopVisibility(int p0) {
        this.topVisibility = p0;
    }

    public void setVisible(boolean p0) {
        this.visible = p0;
    }

    public void updateCountdown(int p0) {
    }
}
