/*
 * Runs a reward ad whose content is a live stream. showLiveReward works out a watch duration from
 * the model and asks LiveManager to start a live session, and the outcome returns through
 * onActivityResult. When the returned long extra is zero or less and the end state is not the case
 * allowed by the live flag, the layout is switched to its playing state and the activity closes
 * two seconds later. In every other case the activity finishes at once. closeOnce is reached from
 * that delayed task and from onWindowFocus stage 0, and the finished flag makes its
 * stop-and-finish steps run a single time.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.controller2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.LiveRewardLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.PageLayout;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.live.config.LiveConfig;
import com.bytedance.sdk.openadsdk.core.model.AdInfo2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdSettings;
import com.bytedance.sdk.openadsdk.core.model.AdSettings3;
import com.bytedance.sdk.openadsdk.core.model.PlaybackConfig;
import com.bytedance.sdk.openadsdk.core.model.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;
import com.strguard.text.util.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import shield.runtime.text.cipher.core.TextCipher;

/**
 * 直播激励广告控制器
 */
public class LiveRewardPresenter extends RewardBaseController {
    /**
     * Set by the first closeOnce call; later calls see true and return early, so stopping the
     * layout and finishing the activity happen at most once along that path.
     */
    public boolean finished = false;
    /**
     * True only when the model's live reward flag equals 1; fixed at construction and read only in
     * onActivityResult to pick between an immediate finish and a delayed close.
     */
    private boolean liveEnabled = false;

    public LiveRewardPresenter(TTBaseVideoActivity activity, AdInfo4 model) {
        super(activity, model);
        liveEnabled = LiveConfig.getRewardFlag(model) == 1;
    }

    /**
     * Does nothing unless the current layout is a LiveRewardLayout. The task handed to
     * TaskExecutor reads pageLayout again when it runs, so a layout cleared to null in the
     * meantime is skipped.
     */
    private void setLayoutPlaying(final boolean playing) {
        if (!(this.pageLayout instanceof LiveRewardLayout)) {
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                PageLayout pageLayout = LiveRewardPresenter.this.pageLayout;
                if (pageLayout == null) {
                    return;
                }
                LiveRewardLayout layout = (LiveRewardLayout) pageLayout;
                if (playing) {
                    layout.startPlaying();
                } else {
                    layout.stopPlaying();
                }
            }
        });
    }

    private void closeOnce() {
        if (finished) {
            return;
        }
        finished = true;
        setLayoutPlaying(false);
        activity.finish();
    }

    /**
     * Static entry point used by the anonymous Runnable in onActivityResult to reach the private
     * closeOnce.
     */
    public static void finishBy(LiveRewardPresenter presenter) {
        presenter.closeOnce();
    }

    @Override
    public int getRewardType() {
        return getLiveRewardType(adInfo);
    }

    @Override
    public void startPlayback() {
        // Enables the layout, stops the timer view and hides the overlay before the result event
        // is reported.
        activity.setPlaybackState(true, true);
        pageLayout.setLayoutEnabled(true);
        timerView.setTimerRunning(false);
        playbackOverlay.setVisible(false);
        final int density = ScreenUtils2.getDensityDpi(AppContext.getContext());
        final float density2 = ScreenUtils2.getDensity(AppContext.getContext());
        final float scaledDensity = ScreenUtils2.getScaledDensity(AppContext.getContext());
        // Every touch coordinate, time, density and count slot is -1, meaning no real gesture. The
        // screen density dpi, density and scaled density go into the slide index, scale and offset
        // slots. The source is 2 when the SDK manager reports not enabled, otherwise 1.
        AdInfo2 adInfo2 = new AdInfo2.Builder().
            setUpY(-1.0f).
            setUpX(-1.0f).
            setDownY(-1.0f).
            setDownX(-1.0f).
            setEndTime(-1L).
            setStartTime(-1L).
            setDensity(-1).
            setCount(-1).
            setOffsetLimit(-1024).
            setSource(!AdSdkManager.getInstance().isEnabled() ?
                2 : 1).
            setSlideIndex(density).
            setScale(density2).
            setOffset(scaledDensity).
            build();
        AdStatsReporter.reportAdResult(TextCipher.decode(new byte[]{}, 96), adInfo, adInfo2, tag, true, activity.getExtraParams(), -1, false);
    }

    @Override
    public View createContentView() {
        FrameLayout layout = new FrameLayout(activity);
        // A fixed id lets this container be found by id. The -1, -1 layout params are MATCH_PARENT
        // in both directions.
        layout.setId(2114387959);
        layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return layout;
    }

    /**
     * Returns false without starting anything unless the model is a live playback ad. It returns
     * true only when LiveManager.startLive returns 0.
     */
    public static boolean showLiveReward(Context context, AdInfo4 model) {
        if (!AdSettings3.isLivePlayback(model)) {
            return false;
        }
        // Duration in milliseconds. It comes from the configured timeout in seconds when
        // PlaybackConfig is enabled, otherwise from the video length in seconds, and it stays 0
        // when there is no primary video model.
        long live = 0L;
        if (PlaybackConfig.isEnabled(model)) {
            live = PlaybackConfig.getTimeout(model) * 1000L;
        } else if (!(VideoInfoHolder.getPrimaryVideoModel(model) == null)) {
            live = (long) (VideoInfoHolder.getVideoLength(model) * 1000.0);
        }
        int percent = model.getRewardPercent();
        // Scales by the reward percent and caps at AdSettings.getTimeout(). For example, a 30 s
        // timeout with percent 50 gives 30000 × 0.5 = 15000 ms before the cap. A percent of 0
        // gives 0.
        live = Math.min(AdSettings.getTimeout(), (long) (live * (percent / 100.0f)));
        // Three entries go to startLive: the scaled duration, a fixed string value and the raw
        // live reward flag.
        Map<String, Object> map = new HashMap<String, Object>(3);
        map.put(StringDecoder.decode(new byte[]{}, 197), live);
        map.put(TextCipher.decode(new byte[]{}, 249), StringDecoder.decode(new byte[]{}, 217));
        int all = LiveConfig.getRewardFlag(model);
        map.put(TextCipher.decode(new byte[]{}, 134), all);
        return LiveManager.getInstance().startLive(context, model, map) == 0;
    }

    @Override
    public PageLayout createLayout(boolean flag) {
        PageLayout layout = new LiveRewardLayout(activity, adInfo, flag);
        pageLayout = layout;
        return pageLayout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any request code other than 1 finishes the activity at once, after the superclass has
        // handled the result.
        if (requestCode != 1) {
            activity.finish();
            return;
        }
        if (intent != null && !(intent.getExtras() == null)) {
            // A missing key reads as 0, so extras without that long also take this branch.
            if (intent.getExtras().getLong(StringDecoder.decode(new byte[]{}, 70)) <= 0) {
                int endState = intent.getExtras().getInt(StringDecoder.decode(new byte[]{}, 1), 0);
                // The delayed close runs unless both liveEnabled is set and endState is 1. When
                // both hold, the activity finishes immediately. A missing end state defaults to 0.
                if (!liveEnabled || !(endState == 1)) {
                    Logger2.d(StringDecoder.decode(new byte[]{}, 221), StringDecoder.decode(new byte[]{}, 122));
                    activity.setPlayState(0);
                    setLayoutPlaying(true);

                    // After 2000 ms, closeOnce stops the playing state started just above and
                    // finishes the activity.
                    activity.getContentView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LiveRewardPresenter.finishBy(LiveRewardPresenter.this);
                        }
                    }, 2000L);
                } else {
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        } else {
            activity.finish();
        }
    }

    @Override
    public void onWindowFocus(int stage) {
        super.onWindowFocus(stage);
        // Window focus stage 0 closes through closeOnce. If the delayed task fires afterwards, the
        // finished flag keeps it from finishing a second time.
        if (stage == 0) {
            closeOnce();
        }
    }

    /**
     * Always 9; the model argument is ignored.
     */
    public static int getLiveRewardType(AdInfo4 model) {
        return 9;
    }

    /**
     * Overrides the superclass method without calling it, so nothing runs here on destroy.
     */
    @Override
    public void onDestroy() {
    }

    /**
     * Skip, mute, close and end card are all reported as unavailable for this ad type.
     */
    @Override
    public boolean isSkipEnabled() {
        return false;
    }

    @Override
    public boolean isMuteEnabled() {
        return false;
    }

    @Override
    public boolean isCloseEnabled() {
        return false;
    }

    @Override
    public boolean isEndCardEnabled() {
        return false;
    }
}
