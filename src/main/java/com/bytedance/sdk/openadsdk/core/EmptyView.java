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
    private int minShowPercent;
    private com.bytedance.sdk.openadsdk.core.model.AdInfo4 ad;
    private String slotId;
    private int adType;
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (shown || !needCheckingShow) {
                return;
            }
            Rect visible = new Rect();
            if (container.isShown() && container.getGlobalVisibleRect(visible) && showsEnough(visible)) {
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

    /** Counts the container as shown only once this share (in percent) of it is on screen. */
    public EmptyView(Context context, View container, int minShowPercent) {
        this(context, container);
        this.minShowPercent = minShowPercent;
    }

    private boolean showsEnough(Rect visible) {
        long area = (long) container.getWidth() * container.getHeight();
        return minShowPercent <= 0 || area <= 0 || (long) visible.width() * visible.height() * 100 >= area * minShowPercent;
    }

    /** The ad watched and its slot. */
    public void vf(com.bytedance.sdk.openadsdk.core.model.AdInfo4 ad, String slotId) {
        this.ad = ad;
        this.slotId = slotId;
    }

    public void setAdType(int adType) {
        this.adType = adType;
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
