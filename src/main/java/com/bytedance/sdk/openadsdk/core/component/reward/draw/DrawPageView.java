package com.bytedance.sdk.openadsdk.core.component.reward.draw;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

/** The draw-video pager: the ads' pages one above the other, swiped up to the next. */
public class DrawPageView extends FrameLayout {
    private final ViewPager2 pager;
    private final DrawPageAdapter adapter;

    public DrawPageView(Context context, DrawPageAdapter adapter, PageObserver observer) {
        super(context);
        this.adapter = adapter;
        pager = new ViewPager2(context);
        pager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        pager.setAdapter(adapter);
        pager.registerOnPageChangeCallback(observer);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The video controller of the page at this position (null: not bound yet). */
    public VideoController getPage(int position) {
        return adapter.getPage(position);
    }

    public void scrollToPage(int position) {
        if (position >= 0 && position < adapter.getItemCount()) {
            pager.setCurrentItem(position, true);
        }
    }

    public void setScrollEnabled(boolean enabled) {
        pager.setUserInputEnabled(enabled);
    }
}
