package com.bytedance.sdk.openadsdk.core.component.reward.layout;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.component.reward.draw.DrawPageAdapter;
import com.bytedance.sdk.openadsdk.core.component.reward.draw.DrawPageView;
import com.bytedance.sdk.openadsdk.core.component.reward.draw.PageObserver;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

/** The draw-video reward page's layout (for the ad, portrait or not): the pager of the ads' videos, and the end button once the page may end. */
public class RewardLayout2 extends PageLayout {
    private final DrawPageAdapter adapter = new DrawPageAdapter();
    private final PageObserver pageObserver = new PageObserver();
    private final DrawPageView pageView;
    private int pagesShown;
    private float[] size;

    public RewardLayout2(Context context, AdInfo4 adInfo, boolean portrait) {
        this.pageView = new DrawPageView(context, adapter, pageObserver);
    }

    public DrawPageAdapter getAdapter() {
        return adapter;
    }

    public PageObserver getPageObserver() {
        return pageObserver;
    }

    public DrawPageView getPageView() {
        return pageView;
    }

    /** A page shows: once the user is past the first one, the end button shows. */
    public void onPageChanged() {
        pagesShown++;
        if (pagesShown > 1) {
            showEndButton();
        }
    }

    public void setContentShown(boolean p0) {
        pageView.setVisibility(p0 ? View.VISIBLE : View.GONE);
    }

    public void setScrollEnabled(boolean p0) {
        pageView.setScrollEnabled(p0);
    }

    /** The page's size in pixels (width, height). */
    public void setSize(float[] p0) {
        this.size = p0;
        if (p0 != null && p0.length >= 2) {
            pageView.setMinimumWidth((int) p0[0]);
            pageView.setMinimumHeight((int) p0[1]);
        }
    }

    /** The page has run long enough on its first video: the user may end it. */
    public void showEndButton() {
        setCloseVisibility(View.VISIBLE);
    }
}
