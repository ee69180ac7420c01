package com.kwad.components.ad.reward.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.kwad.components.ad.reward.RewardPageLauncher;
import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.core.video.VideoPlayStateListener;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The reward page's video playback. The SDK's video player is not in the tree, so this plays the
 * video's length on the main thread's clock, a second a step: it counts the page's play time, marks
 * the reward complete once the ad's reward time is played, tells its listeners the progress, and at
 * the video's end shows the play-end page. It decodes and draws no video.
 */
public class RewardPlayerController {
    private static final long STEP_MS = 1000L;
    private final RewardPresenter presenter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long durationMs;
    private final long rewardTimeMs;
    private final List<VideoPlayStateListener> listeners = new CopyOnWriteArrayList<>();
    private boolean playing;
    private boolean ended;
    private long nextTickAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            if (!presenter.isDialogCovering()) {
                presenter.playDuration += STEP_MS;
                presenter.totalPlayTime += STEP_MS;
                if (rewardTimeMs > 0 && presenter.totalPlayTime >= rewardTimeMs) {
                    presenter.rewardCompleted = true;
                }
                for (VideoPlayStateListener listener : listeners) {
                    listener.onMediaPlayProgress(durationMs, presenter.playDuration);
                }
            }
            if (presenter.playDuration >= durationMs) {
                playing = false;
                ended = true;
                presenter.onPlayCompleted();
                RewardPageLauncher.launch(presenter);
                return;
            }
            // the steps keep to the clock: work on the main thread between them does not shift the next
            nextTickAt += STEP_MS;
            handler.postAtTime(this, nextTickAt);
        }
    };

    public RewardPlayerController(RewardPresenter presenter) {
        this.presenter = presenter;
        AdInfo adInfo = AdTemplateHelper.getAdInfo(presenter.mAdTemplate);
        this.durationMs = AdInfoHelper.getVideoDurationMs(adInfo);
        this.rewardTimeMs = AdInfoHelper.getRewardTimeMs(adInfo);
    }

    public void addMediaPlayListener(VideoPlayStateListener listener) {
        listeners.add(listener);
    }

    public void removeMediaPlayListener(VideoPlayStateListener listener) {
        listeners.remove(listener);
    }

    /** Milliseconds of the video played. */
    public long getPlayDuration() {
        return presenter.playDuration;
    }

    public void start() {
        resume();
    }

    public void resume() {
        if (playing || ended) {
            return;
        }
        playing = true;
        nextTickAt = SystemClock.uptimeMillis() + STEP_MS;
        handler.postAtTime(tick, nextTickAt);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    /** The page's interaction task succeeded: that earns the reward as its play time would. */
    public void onInteractSuccess() {
        presenter.rewardCompleted = true;
    }

    /** Leaves the video for its end: it plays no further. */
    public void skipToEnd() {
        pause();
        ended = true;
    }

    public void release() {
        skipToEnd();
    }
}
