package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import java.util.Collections;
import java.util.Map;

/**
 * An empty view put into an ad's container to see the ad shown: once attached it checks, each time the main thread
 * has drawn, whether the container shows on screen, and tells its callback the first time it does. It also passes on
 * attach, detach and window focus. A show can be made known before it is seen ({@link #showMessage}).
 */
public class EmptyView extends View {
    private final View container;
    private vf callback;
    private boolean needCheckingShow;
    private boolean shown;
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (shown || !needCheckingShow) {
                return;
            }
            if (container.isShown() && container.getGlobalVisibleRect(new Rect())) {
                onShow(null);
            } else {
                postDelayed(this, 100);
            }
        }
    };

    public EmptyView(Context context, View container) {
        super(context);
        this.container = container;
    }

    public void setCallback(vf callback) {
        this.callback = callback;
    }

    public void setNeedCheckingShow(boolean needCheckingShow) {
        this.needCheckingShow = needCheckingShow;
        if (needCheckingShow && isAttachedToWindow()) {
            post(check);
        }
    }

    /** Makes the show known now, the reason given as the show's data. */
    public void showMessage(String reason) {
        onShow(Collections.singletonMap(reason, true));
    }

    private void onShow(Map<String, Object> data) {
        if (shown) {
            return;
        }
        shown = true;
        if (callback != null) {
            callback.vf(container, data);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (callback != null) {
            callback.vf();
        }
        if (needCheckingShow) {
            post(check);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(check);
        if (callback != null) {
            callback.s();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (callback != null) {
            callback.vf(hasWindowFocus);
        }
    }

    /** What the view tells: attached ({@code vf()}), detached ({@code s()}), focus, and the show with its data. */
    public interface vf {
        void s();

        void vf();

        void vf(View view, Map<String, Object> data);

        void vf(boolean hasWindowFocus);
    }
}
