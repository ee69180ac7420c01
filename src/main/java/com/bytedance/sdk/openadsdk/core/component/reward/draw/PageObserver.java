package com.bytedance.sdk.openadsdk.core.component.reward.draw;

import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.openadsdk.core.component.reward.draw.listener.PageEventListener;

/** Tells the draw page which page the pager left and which it shows, and whether the user swiped to it. */
public class PageObserver extends ViewPager2.OnPageChangeCallback {
    private PageEventListener listener;
    private int current = -1;
    private boolean dragging;

    public void setListener(PageEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
            dragging = true;
        }
    }

    @Override
    public void onPageSelected(int position) {
        int last = current;
        current = position;
        boolean manual = dragging;
        dragging = false;
        if (listener == null) {
            return;
        }
        if (position == 0 && last > 0) {
            listener.onReset();
            return;
        }
        if (last >= 0 && last != position) {
            listener.onPageLeave(position > last, last);
        }
        listener.onPageSelected(position > last, position, manual);
    }
}
