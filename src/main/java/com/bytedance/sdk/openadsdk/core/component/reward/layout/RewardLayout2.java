/*
 * Keeps a reward layout's content-shown and scroll-enabled flags and a size array. Accessor-named
 * methods return void, and further calls cover page change and showing the end button.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.layout;

public class RewardLayout2 {
    private boolean contentShown;
    private boolean scrollEnabled;
    private float[] size;

    public RewardLayout2(Object p0, Object p1, boolean p2) {
    }

    public RewardLayout2() {
    }

    public void getAdapter() {
    }

    public void getPageObserver() {
    }

    public void getPageView() {
    }

    public void onPageChanged() {
    }

    public void setContentShown(boolean p0) {
        this.contentShown = p0;
    }

    public void setScrollEnabled(boolean p0) {
        this.scrollEnabled = p0;
    }

    /**
     * Stores the caller's array itself; later writes to it change this layout's size.
     */
    public void setSize(float[] p0) {
        this.size = p0;
    }

    public void showEndButton() {
    }
}
