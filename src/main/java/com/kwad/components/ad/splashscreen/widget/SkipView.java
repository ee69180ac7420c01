package com.kwad.components.ad.splashscreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.kwad.components.ad.splashscreen.local.SplashSkipViewModel;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.display.DisplayUtils;
import com.kwad.sdk.utils.StringUtils;

/**
 * The splash's skip button: its word (the ad's skip tips, or the default) and, when the ad shows the
 * countdown, the seconds left. It counts a second a step while the ad plays; a tap skips the splash when
 * the ad allows skipping, and the end of the count ends it.
 */
public class SkipView extends TextView implements SplashSkipView {
    private OnViewListener listener;
    private String word;
    private boolean countdownShown;
    private int secondsLeft;
    private boolean counting;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            showText();
            if (listener != null) {
                listener.onTick(secondsLeft);
            }
            if (secondsLeft <= 0) {
                counting = false;
                if (listener != null) {
                    listener.onTimeOver();
                }
                return;
            }
            postDelayed(this, 1000);
        }
    };

    public SkipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(SplashSkipViewModel model, final AdInfo adInfo) {
        String tips = adInfo.adSplashInfo.skipTips;
        word = StringUtils.isNullString(tips) ? getContext().getString(R.string.ksad_splash_skip) : tips;
        countdownShown = AdInfoHelper.isCountdownShown(adInfo);
        secondsLeft = model.skipSecond;
        showText();
        setVisibility(View.VISIBLE);
        if (AdInfoHelper.isSplashSkipAllowed(adInfo)) {
            setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSkipClick();
                }
            });
        }
    }

    private void showText() {
        setText(countdownShown ? word + " " + secondsLeft : word);
    }

    @Override
    public void setOnViewListener(OnViewListener listener) {
        this.listener = listener;
    }

    @Override
    public int calculateWidth(int minWidthDp) {
        return Math.max(getWidth(), DisplayUtils.dip2px(getContext(), minWidthDp));
    }

    @Override
    public void onAdPlayStart(AdInfo adInfo) {
        if (!counting && secondsLeft > 0) {
            counting = true;
            postDelayed(tick, 1000);
        }
    }

    @Override
    public void onAdPlayStop(AdInfo adInfo) {
        counting = false;
        removeCallbacks(tick);
    }

    @Override
    public void release() {
        onAdPlayStop(null);
        listener = null;
    }

    public interface OnViewListener {
        void onTick(int secondsLeft);

        void onSkipClick();

        void onTimeOver();
    }
}
