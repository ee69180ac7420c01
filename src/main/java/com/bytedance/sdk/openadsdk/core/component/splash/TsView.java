package com.bytedance.sdk.openadsdk.core.component.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.core.click.AdClickListener;
import com.bytedance.sdk.openadsdk.core.component.splash.countdown.qv;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;

/**
 * The splash's view: the ad's image over the screen, the countdown that is also the skip button (top end) and the
 * ad logo (bottom start).
 */
public class TsView extends FrameLayout {
    private final ImageView imageView;
    private final qv countDownView;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final TextView adLogo;
    private final ImageView voiceView;
    private vf windowListener;
    private boolean showSuccess;

    /** Told of the splash view's window: hidden or shown again, attached and detached. */
    public interface vf {
        void vf(boolean paused);

        void x();

        void uv();
    }

    public TsView(Context context, String slotId, AdInfo4 ad) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int pad = ScreenUtils2.dp2px(context, 8);
        countDownView = new qv(context);
        countDownView.getView().setPadding(pad, pad / 2, pad, pad / 2);
        LayoutParams skipLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        skipLp.setMargins(pad, pad * 3, pad, pad);
        addView(countDownView.getView(), skipLp);
        voiceView = new ImageView(context);
        voiceView.setBackgroundColor(0x66000000);
        voiceView.setVisibility(GONE);
        addView(voiceView, new LayoutParams(pad * 4, pad * 4, Gravity.BOTTOM | Gravity.END));
        adLogo = new TextView(context);
        adLogo.setText("AD");
        adLogo.setTextColor(Color.WHITE);
        adLogo.setBackgroundColor(0x66000000);
        LayoutParams logoLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        logoLp.setMargins(pad, pad, pad, pad);
        addView(adLogo, logoLp);
    }

    /** Shows the ad: its first image, fetched off the main thread. */
    public void vf(AdInfo4 ad) {
        final String url = ad == null || ad.getImageList().isEmpty() ? null : ad.getImageList().get(0).getUrl();
        if (url == null) {
            return;
        }
        TaskExecutor.execute(() -> {
            final Bitmap bitmap = NetworkFactory.loadBitmap(url);
            if (bitmap != null) {
                main.post(() -> imageView.setImageBitmap(bitmap));
            }
        });
    }

    public qv getCountDownView() {
        return countDownView;
    }

    public void setCountDownTime(int seconds) {
        countDownView.setCountDownTime(seconds);
    }

    public void setSkipListener(View.OnClickListener listener) {
        countDownView.getView().setOnClickListener(listener);
    }

    public void setAttachedToWindowListener(vf listener) {
        this.windowListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (windowListener != null) {
            windowListener.x();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (windowListener != null) {
            windowListener.uv();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (windowListener != null && showSuccess) {
            windowListener.vf(!hasWindowFocus);
        }
    }

    /** Once shown, the splash's countdown pauses and resumes with the window's focus. */
    public void setIsShowSuccess(boolean showSuccess) {
        this.showSuccess = showSuccess;
    }

    /** The skip mark is the countdown. */
    public void setSkipIconVisibility(int visibility) {
        countDownView.getView().setVisibility(visibility);
    }

    public void setSlideUpTouchListener(View.OnTouchListener listener) {
        setOnTouchListener(listener);
    }

    /** The ad logo also takes the dislike's click. */
    public View getDislikeView() {
        return adLogo;
    }

    public void setAdlogoViewVisibility(int visibility) {
        adLogo.setVisibility(visibility);
    }

    /** The countdown keeps its place at the top end: the ad names no other. */
    public void setCountDownViewPosition(AdInfo4 ad) {
    }

    /** The video's voice button. */
    public void setVideoViewVisibility(int visibility) {
        voiceView.setVisibility(visibility);
    }

    public void setVoiceViewListener(View.OnClickListener listener) {
        voiceView.setOnClickListener(listener);
    }

    public void setVoiceViewImageDrawable(Drawable drawable) {
        voiceView.setImageDrawable(drawable);
    }

    /** Adds the click bar with the ad's button text; a click on it goes to the ad's click listener. */
    public void vf(String buttonText, final AdClickListener clickListener) {
        SplashClickBarBtn bar = new SplashClickBarBtn(getContext(), buttonText);
        int pad = ScreenUtils2.dp2px(getContext(), 8);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, pad * 6, Gravity.BOTTOM);
        lp.setMargins(pad * 4, pad, pad * 4, pad * 10);
        addView(bar, lp);
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v, null);
                }
            }
        });
    }
}
