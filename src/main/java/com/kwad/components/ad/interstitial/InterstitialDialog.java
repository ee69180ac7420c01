package com.kwad.components.ad.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kwad.components.ad.interstitial.page.InterstitialPresenter;
import com.kwad.components.ad.interstitial.view.InterstitialContainerView;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.video.videoview.VideoPlayerView;
import com.kwad.sdk.utils.TimerHelper;
import com.kwad.sdk.widget.KSFrameLayout;

/**
 * The interstitial ad's dialog over the app's page, run by its page state {@link InterstitialPresenter}:
 * the ad's text (a tap on it is a direct click), its action button and a close button. A video ad plays
 * its length on the clock ({@link VideoPlayerView}: no video player is in the tree). Its clock counts the
 * time it shows.
 */
public class InterstitialDialog extends Dialog {
    private final TimerHelper timerHelper = new TimerHelper();
    private final InterstitialPresenter page;

    public InterstitialDialog(Activity activity, InterstitialPresenter page) {
        super(activity);
        this.page = page;
        page.interstitialDialog = this;
    }

    public TimerHelper getTimerHelper() {
        return timerHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context context = getContext();
        AdInfo adInfo = AdTemplateHelper.getAdInfo(page.mAdTemplate);
        page.rootLayout = new KSFrameLayout(context);
        page.containerLayout = new InterstitialContainerView(context);
        page.rootLayout.addView(page.containerLayout);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        page.containerLayout.addView(content);

        TextView close = new TextView(context);
        close.setText("\u00d7");
        close.setTextColor(Color.DKGRAY);
        close.setOnClickListener(v -> {
            page.reportPlayEnd(false, -1, page.videoPlayer);
            dismiss();
            page.notifyAdClosed();
        });
        content.addView(close);

        TextView text = new TextView(context);
        text.setText(AdInfoHelper.getAdDescription(adInfo));
        text.setTextColor(Color.BLACK);
        text.setOnClickListener(v -> page.handleClick(new InterstitialPresenter.ClickParams(context).setClickType(1)));
        content.addView(text);

        TextView action = new TextView(context);
        action.setText(AdInfoHelper.getActionDescription(adInfo));
        action.setTextColor(Color.WHITE);
        action.setBackgroundColor(Color.rgb(0xFF, 0x57, 0x22));
        action.setOnClickListener(v -> page.handleButtonClick(context, 2, 0, 0));
        content.addView(action);
        setContentView(page.rootLayout);

        long durationMs = AdInfoHelper.getVideoDurationMs(adInfo);
        if (durationMs > 0) {
            page.videoPlayer = new VideoPlayerView(durationMs);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        timerHelper.startTiming();
        if (page.videoPlayer != null) {
            page.videoPlayer.start();
        }
    }

    @Override
    protected void onStop() {
        timerHelper.stopTiming();
        if (page.videoPlayer != null) {
            page.videoPlayer.pause();
        }
        page.release();
        super.onStop();
    }
}
