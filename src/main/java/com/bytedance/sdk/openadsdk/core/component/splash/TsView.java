/*
 * Contract for a splash view host. It has child management taking an EmptyView, a countdown view
 * and its time and position, and int visibility setters for the ad logo, skip icon and video view.
 * It also takes listeners for skip, slide-up touch, voice and window attach, the last one being a
 * SplashAdPresenter.
 */
package com.bytedance.sdk.openadsdk.core.component.splash;

import android.graphics.drawable.Drawable;
import android.view.View;
import com.bytedance.sdk.openadsdk.core.EmptyView;
import com.bytedance.sdk.openadsdk.core.component.splash.control.qv;
import com.bytedance.sdk.openadsdk.core.component.splash.presenter.SplashAdPresenter;
import com.bytedance.sdk.openadsdk.core.model.yr;

public interface TsView {
    void addView(EmptyView p0);

    View getChildAt(int p0);

    int getChildCount();

    qv getCountDownView();

    View getDislikeView();

    View getParent();

    void removeAllViews();

    void removeView(View p0);

    void setAdlogoViewVisibility(int p0);

    /**
     * The presenter passed here is told when the host attaches to a window.
     */
    void setAttachedToWindowListener(SplashAdPresenter p0);

    void setCountDownTime(int p0);

    void setCountDownViewPosition(yr p0);

    void setIsShowSuccess(boolean p0);

    void setSkipIconVisibility(int p0);

    void setSkipListener(Object p0);

    void setSlideUpTouchListener(Object p0);

    void setVideoViewVisibility(int p0);

    void setVoiceViewImageDrawable(Drawable p0);

    void setVoiceViewListener(Object p0);

    void vf(yr p0);

    void vf(Object p0, Object p1);

    public static class vf {
    }
}
