/*
 * Wraps one video player for a reward-video activity. initPlayer or setPlaybackComponents installs
 * the player, loadVideoPlayer builds or reuses a play request and starts it, and most other
 * methods forward pause, resume, seek and state queries, returning neutral defaults when no player
 * exists. Elapsed time across loops is tracked in playedOffset and maxPlayPosition, and the reward
 * countdown is derived from the ad's video length, capped at 60 seconds for ad type 2. The stats
 * methods fill AdStatsReporter builders from progress, total time and position, using status flags
 * on the controller. setAdInfo and setAdConfig must be called before initPlayer, because the
 * player is built from those fields.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.playback;

import android.widget.FrameLayout;

import com.obfuscator.runtime.strings.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.controller2.RewardCountdownController;
import com.bytedance.sdk.openadsdk.core.component.reward.player.CustomRewardVideoPlayer;
import com.bytedance.sdk.openadsdk.core.component.reward.player.RewardVideoPlayer;
import com.bytedance.sdk.openadsdk.core.config.AdConfig;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.video.player.VideoController;
import com.bytedance.sdk.openadsdk.core.video.player.VideoPlayerController;
import com.bytedance.sdk.openadsdk.core.video.playback.BaseVideoController;
import com.bytedance.sdk.openadsdk.playback.AdCacheChecker;
import com.bytedance.sdk.openadsdk.playback.MediaCacheDirs;
import com.bytedance.sdk.openadsdk.report.counter.VideoReportUtils;
import com.bytedance.sdk.openadsdk.report.payload.AdStatsReporter;

import java.io.File;
import java.util.Map;

import obfuscator.strings.runtime.secondary.SecondaryStringDecoder;

public class RewardVideoController2 {

    private final int thresholdMs = 210;
    /**
     * Set to true by loadVideoPlayer when a non-empty temp cache file exists for the video;
     * nothing in this class sets it back to false.
     */
    public boolean isCached = false;
    /**
     * When non-null, loadVideoPlayer plays this request as-is, so its playAt and isSaneSeek
     * arguments have no effect.
     */
    private com.bykv.vk.openvk.component.video.api.model.VideoPlayRequest playParams;
    private AdInfo4 adInfo;
    /**
     * Casts the player, so a player that is not a VideoPlayerController throws ClassCastException;
     * a null player yields null.
     */
    public VideoPlayerController getVideoPlayer() {
        com.bykv.vk.openvk.component.video.api.player.VideoPlayer m = getPlayer();
        return (VideoPlayerController) m;
    }

    private TTBaseVideoActivity activity;
    public com.bykv.vk.openvk.component.video.api.player.VideoPlayer player;

    private String pageTag;
    private FrameLayout container;
    public boolean useCustomPlayer;

    /**
     * Set by pauseIfPlaying after it stops and releases the player, and cleared by
     * tryPausePlayback when it resumes a player that has no media player.
     */
    public boolean pausedForAd = false;
    /**
     * Saved position in ms, captured by pauseIfPlaying or setPlayPosition; getPlayPosition falls
     * back to it once the player is gone.
     */
    public long playPosition;
    /**
     * Remaining reward seconds; initPlayer sets it to the full reward duration and setPlayedOffset
     * recomputes it.
     */
    public int countdownSeconds;
    public long playedOffset;
    /**
     * Highest loop-aware time returned by getCurrentPlayTime, which returns at least this value.
     */
    private long maxPlayPosition;
    /**
     * Once set by setOnLooperFinished, seekVideo and updatePlayerParams do nothing; this class
     * never clears it.
     */
    public boolean isEnded = false;
    private boolean isInitialized = false;

    public void resumePlayer() {
        if (this.player == null) {
            return;
        }
        this.player.resume();
    }

    /**
     * tryPausePlayback actually issues a resume; the activity is told about the saved position
     * only when that resume happened.
     */
    public void resumeActivityPlayback(TTBaseVideoActivity act) {
        if (tryPausePlayback() && act != null) {
            act.onVideoResumed(getSavedPosition(), true);
        }
    }

    /**
     * Switches to playing only while the media player reports idle, as tested by isAdPlayable.
     */
    public void resumeIfPausedForAd() {
        if (this.player == null) {
            return;
        }
        if (isAdPlayable()) {
            this.player.setPlaying(true);
        }
    }

    /**
     * Acts only for an open-screen resume that is not in the background and not interrupted. A
     * started player is either paused and resumed (when muted) or seeked to the controller's
     * position; any other state goes through pause and resume.
     */
    public void handlePageResume(boolean isBackground, TTBaseVideoActivity act, boolean isOpenScreen) {
        if (isOpenScreen && !isBackground && !activity.isPlayInterrupted()) {
            if (isAdPlaybackActive()) {
                // getPlayController must be non-null here. If it has no video controller, the
                // defaults give seekVideo(0, false), which restarts the video from the beginning.
                VideoController controller = activity.getPlayController().getVideoController();
                long position = 0L;
                boolean muted = false;
                boolean shouldPause = false;
                if (controller != null) {
                    muted = controller.isMuted();
                    position = controller.getPosition();
                    shouldPause = controller.shouldPause();
                }

                if (muted) {
                    pauseIfPlaying();
                    resumeActivityPlayback(act);
                } else {
                    seekVideo(position, shouldPause);
                }

                Logger2.debug(SecondaryStringDecoder.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 134));
                return;

            } else {
                pauseIfPlaying();
                resumeActivityPlayback(act);
                Logger2.debug(StringDecoder.decode(new byte[]{}, 206), StringDecoder.decode(new byte[]{}, 108));
            }
        }
    }

    public long getSavedPosition() {
        return this.playPosition;
    }

    /**
     * Always records the current position first. A prepared, error-free media player is left
     * untouched; otherwise the player is stopped and released and pausedForAd is set so
     * tryPausePlayback can resume it later.
     */
    private void pauseIfPlaying() {
        if (this.player == null || this.player.getMediaPlayer() == null) {
            return;
        }
        this.playPosition = this.player.getCurrentPosition();
        if (!this.player.getMediaPlayer().isError() && this.player.getMediaPlayer().isPrepared()) {
            return;
        }
        this.player.stop();
        this.player.release();
        this.pausedForAd = true;
    }

    public void pausePlayer() {
        if (this.player == null) {
            return;
        }
        this.player.pause();
    }

    /**
     * Returns true only when it issued a resume. With a media player, it resumes only if started
     * or paused. Without one, it resumes only if pausedForAd was set, clearing the flag first.
     * Both paths cast the player to VideoPlayerController.
     */
    public boolean tryPausePlayback() {
        if (this.player == null) {
            return false;
        }
        if (this.player.getMediaPlayer() != null) {
            com.bykv.vk.openvk.component.video.api.VideoMediaPlayer state = this.player.getMediaPlayer();
            if (!state.isStarted() && !state.isPaused()) {
                return false;
            }
            ((VideoPlayerController) this.player).resume();
            return true;
        }
        if (isPaused()) {
            this.setPaused(false);
            ((VideoPlayerController) this.player).resume();
            return true;
        }
        return false;
    }

    public boolean isPaused() {
        return this.pausedForAd;
    }

    public void setPaused(boolean paused) {
        this.pausedForAd = paused;
    }

    public RewardVideoController2(TTBaseVideoActivity activity) {
        this.activity = activity;
    }

    public void setPlayPosition(long pos) {
        this.playPosition = pos;
    }

    public int getCountdownSeconds() {
        return this.countdownSeconds;
    }

    public com.bykv.vk.openvk.component.video.api.player.VideoPlayer getPlayer() {
        return this.player;
    }

    public void setPlayerState(int state) {
        if (this.player == null) {
            return;
        }
        this.player.setState(state);
    }

    public int getPlayerState() {
        if (this.player == null) {
            return 0;
        }
        return this.player.getState();
    }

    /**
     * Returns the player's duration, the same value as getVideoDuration.
     */
    public long getPlaybackPosition() {
        if (this.player == null) {
            return 0L;
        }
        return this.player.getDuration();
    }

    public com.bykv.vk.openvk.component.video.api.player.VideoPlayInfo getPlayerStatus() {
        if (this.player == null) {
            return null;
        }
        return this.player.getPlayInfo();
    }

    /**
     * Position 0 calls restart instead of seeking, and isPlaying is then not applied; after
     * isEnded the call is ignored.
     */
    public void seekVideo(long pos, boolean isPlaying) {
        if (this.player == null) {
            return;
        }
        if (this.isEnded) {
            return;
        }
        if (pos == 0L) {
            this.player.restart();
            return;
        }
        this.player.seekTo(pos);
        this.player.setPlaying(isPlaying);
    }

    public void updatePlayerParams(Map<String, Object> map) {
        if (this.player == null) {
            return;
        }
        if (this.isEnded) {
            return;
        }
        this.player.updateParams(map);
    }

    public void setPlayerExtras(Map<String, Object> map) {
        if (this.player == null) {
            return;
        }
        this.player.setExtras(map);
    }

    /**
     * Picks one of three countdown sources, each clamped at zero. While loaded and not completed,
     * it uses offset plus one video length. Otherwise, with a controller and an activity play
     * controller that is not a RewardCountdownController, it uses the controller's last progress
     * time. Failing both, it uses the offset alone.
     */
    public void setPlayedOffset(long offset) {
        this.playedOffset = offset;
        VideoPlayerController controller = getVideoPlayer();
        if (!isVideoEnded() && isVideoLoaded()) {
            // One video length in ms; unlike getCurrentPlayTime, this is not multiplied by the
            // play count.
            double loopTime = VideoInfoHolder.getVideoSettings(adInfo).getLength() * 1000.0;
            // Example: reward 30 s, length 15 s, offset 5000 ms gives (5000 + 15000) / 1000 = 20,
            // so round(30 - 20) = 10 seconds left.
            this.countdownSeconds = (int) Math.max(0L, Math.round(getRewardDurationSeconds() - (this.playedOffset + loopTime) / 1000.0));
            return;
        }
        if (controller != null && !(activity.getPlayController() instanceof RewardCountdownController)) {
            long played = controller.getLastProgressTime();
            // Integer division drops the fraction: reward 30 s and 12500 ms played give 30 - 12 =
            // 18.
            this.countdownSeconds = Math.max(0, (int) (getRewardDurationSeconds() - played / 1000L));
            return;
        }
        this.countdownSeconds = Math.max(0, (int) (getRewardDurationSeconds() - this.playedOffset / 1000L));
    }

    public boolean isPlaying() {
        if (this.player == null) {
            return false;
        }
        return this.player.isPlaying();
    }

    public boolean isPlayerInfoMissing() {
        return this.player != null && this.player.getMediaPlayer() == null;
    }

    public boolean hasPlayer() {
        return this.player != null;
    }

    public boolean isPreparing() {
        return this.player != null && this.player.isPreparing();
    }

    public boolean isAdPlayable() {
        return this.player != null && this.player.getMediaPlayer() != null && this.player.getMediaPlayer().isIdle();
    }

    public boolean isAdPlaybackActive() {
        return this.player != null && this.player.getMediaPlayer() != null && this.player.getMediaPlayer().isStarted();
    }

    public boolean isPlaybackFinished() {
        return this.player != null && this.player.getMediaPlayer() != null && this.player.getMediaPlayer().isCompleted();
    }

    public void setVolume(float level) {
        if (this.player.getMediaPlayer() == null) {
            return;
        }
        this.player.getMediaPlayer().setVolume(level);
    }

    /**
     * Starts from the loop-aware getCurrentPlayTime. When the controller knows its duration, the
     * result is replaced by calcPlayPosition(playedOffset, duration), but getCurrentPlayTime has
     * still updated maxPlayPosition.
     */
    public long getPlayTimeWithOffset() {
        long time = getCurrentPlayTime();
        BaseVideoController controller = getVideoPlayer();
        if (controller != null && controller.hasVideoDuration()) {
            long duration = getVideoDuration();
            time = controller.calcPlayPosition(this.playedOffset, duration);
        }
        return time;
    }

    /**
     * Returns 0 when the ad has no primary video model. A 90-second video gives 60 for ad type 2
     * and 90 for any other type.
     */
    public double getRewardDurationSeconds() {
        double duration = 0.0;
        if (VideoInfoHolder.getPrimaryVideoModel(adInfo) != null) {
            duration = VideoInfoHolder.getVideoLength(adInfo);
            // Ads of type 2 count down at most 60 seconds
            if (adInfo.getAdType() == 2 && duration > 60.0) {
                duration = 60.0;
            }
        }
        return duration;
    }

    public boolean isFinished() {
        return this.isEnded;
    }

    /**
     * Example: 15 s length, play count 2 and 5000 ms offset give 30000 ms of loops. That is more
     * than 210 ms past the offset, so 35000 is stored and returned. Otherwise the larger of offset
     * and the stored maximum is returned.
     */
    public long getCurrentPlayTime() {
        if (this.isVideoLoaded()) {
            // isVideoLoaded has already checked that the player is non-null, but getVideoPlayer
            // still casts it.
            double loopTime = VideoInfoHolder.getVideoSettings(adInfo).getLength() * 1000.0 * this.getVideoPlayer().getPlayCount();
            if (loopTime - this.playedOffset > 210.0) {
                this.maxPlayPosition = (long) (this.playedOffset + loopTime);
                return this.maxPlayPosition;
            }
        }

        return Math.max(this.playedOffset, this.maxPlayPosition);
    }

    public boolean isVideoLoaded() {
        if (this.player == null) {
            return false;
        }
        return this.player.isLoaded();
    }

    public boolean isVideoEnded() {
        if (this.player == null) {
            return false;
        }
        return this.player.isCompleted();
    }

    public long getVideoDuration() {
        if (this.player == null) {
            return 0L;
        }
        return this.player.getDuration();
    }

    public void onVideoFinish() {
        if (this.player == null) {
            return;
        }
        if (this.player.getMediaPlayer() == null) {
            return;
        }
        this.player.getMediaPlayer().notifyCompleted();
    }

    public boolean isMuted() {
        if (this.player == null) {
            return false;
        }
        return this.player.isMuted();
    }

    public long getPlayerProgress() {
        if (this.player == null) {
            return 0L;
        }
        return this.player.getProgress();
    }

    /**
     * Reads the live position while a player exists; after releasePlayer it returns the last saved
     * playPosition.
     */
    public long getPlayPosition() {
        if (this.player == null) {
            return playPosition;
        }
        return this.player.getCurrentPosition();
    }

    /**
     * Total reported time is the player's duration plus its progress; reportPlayStateChange and
     * reportPlayStatistics both use it.
     */
    public long getTotalTime() {
        if (this.player == null) {
            return 0L;
        }
        return this.player.getDuration() + this.player.getProgress();
    }

    /**
     * Delegates to the controller's isInPlayState; returns false without a controller.
     */
    public boolean isPlayerCompleted() {
        VideoPlayerController controller = this.getVideoPlayer();
        if (controller == null) {
            return false;
        } else {
            return controller.isInPlayState();
        }
    }

    public void releasePlayerOnExit() {
        releasePlayer();
    }

    /**
     * Nulling the field makes later calls no-ops. initPlayer will not rebuild the player because
     * isInitialized stays true; only setPlaybackComponents can install another one.
     */
    public void releasePlayer() {
        if (this.player == null) {
            return;
        }
        this.player.release();
        this.player = null;
    }

    /**
     * Only refreshes the video size on a VideoPlayerController; any Throwable is swallowed, so
     * nothing propagates to the caller.
     */
    public void pausePlayerView() {
        try {
            if (this.player instanceof VideoPlayerController) {
                VideoPlayerController ctrller = (VideoPlayerController) this.player;
                ctrller.refreshVideoSize();
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Players that are not VideoPlayerController instances silently get no listener.
     */
    public void setPlayerEventListener(VideoPlayerController.PlayStateListener playStateListener) {
        if (this.player instanceof VideoPlayerController) {
            VideoPlayerController controller = (VideoPlayerController) this.player;
            controller.setPlayStateListener(playStateListener);
        }
    }

    public void setOnLooperFinished() {
        this.isEnded = true;
    }

    /**
     * Passes the flag to setPlaying, the same call seekVideo uses to set the play state.
     */
    public void setSoundEnabled(boolean isPlaying) {
        if (this.player == null) {
            return;
        }
        this.player.setPlaying(isPlaying);
    }

    /**
     * State type mapping: with z true, finished gives 2 and unfinished gives 4; with z false,
     * finished gives 0 and unfinished gives 1. Flag 128 on the controller marks the end report as
     * sent.
     */
    public void reportPlayStateChange(boolean z) {
        if (this.player == null) {
            return;
        }
        int type;
        if (z) {
            type = this.isPlaybackFinished() ? 2 : 4;
        } else {
            type = this.isPlaybackFinished() ? 0 : 1;
        }

        AdStatsReporter.Builder di = new AdStatsReporter.Builder();
        di.setProgress(this.getPlayerProgress());
        long total = this.getTotalTime();
        di.setTotalTime(total);

        long pos = this.getPlayPosition();

        if (this.getVideoPlayer() != null) {
            // Current time is only set when the player is a VideoPlayerController; otherwise the
            // builder keeps its own default.
            di.setCurrentTime(this.getVideoPlayer().calcPlayPosition(pos, total));
        }
        di.setUnfinished(this.isPlaybackFinished() ? 0 : 1);
        di.setStateType(type);

        // The end event is reported only once per player
        if (this.player instanceof VideoPlayerController && !((VideoPlayerController) this.player).statusFlags.hasFlag(128)) {
            ((VideoPlayerController) this.player).statusFlags.addFlag(128);
            // Reports with the player's play info and the builder filled above.
            VideoReportUtils.reportEnd(this.player.getPlayInfo(), di);
        }

    }

    /**
     * Forwards a play event with argument 1 to the activity; any Throwable is logged with its
     * message instead of propagated.
     */
    public void dispatchActivityEventP() {
        try {
            this.activity.dispatchPlayEvent(1);
        } catch (Throwable throwable) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 224),
                    new StringBuilder(SecondaryStringDecoder.decode(new byte[]{}, 86)).append(throwable.getMessage()).toString());
        }
    }

    /**
     * Same as dispatchActivityEventP, but for the pause event.
     */
    public void dispatchActivityEventG() {
        try {
            this.activity.dispatchPauseEvent(1);
        } catch (Throwable throwable) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 22),
                    new StringBuilder(SecondaryStringDecoder.decode(new byte[]{}, 197)).append(throwable.getMessage()).toString());
        }
    }



    /**
     * Builds a scene-3 report. For a VideoPlayerController, flag 32 is added and flag 2 is then
     * read. The last argument is 0 when flag 2 is set and 1 otherwise, so other player types
     * always pass 1.
     */
    public void reportPlayStatistics() {
        AdStatsReporter.Builder ie = new AdStatsReporter.Builder();

        long total = getTotalTime();
        long pos = getPlayPosition();

        if (getVideoPlayer() != null) {
            ie.setCurrentTime(getVideoPlayer().calcPlayPosition(pos, total));
        }
        ie.setTotalTime(total);
        ie.setProgress(getPlayerProgress());
        ie.setScene(3);
        ie.setVideoStyle(getVideoStyle());

        boolean endFlagSet = false;

        if (player instanceof VideoPlayerController) {
            ((VideoPlayerController) player).statusFlags.addFlag(32);
            endFlagSet = ((VideoPlayerController) player).statusFlags.hasFlag(2);
        }

        VideoReportUtils.reportCustom(getPlayerStatus(), ie, activity.getReportSource(), endFlagSet ? 0 : 1);
    }

    public int getVideoStyle() {
        if (this.player == null) {
            return 0;
        }
        return this.player.getVideoStyle();
    }

    /**
     * Runs once per instance; later calls return at once, even after releasePlayer. The countdown
     * is truncated, so a 29.7-second reward starts at 29.
     */
    public void initPlayer(FrameLayout container, String pageTag, boolean useCustom) {
        if (isInitialized) {
            return;
        }
        isInitialized = true;

        this.container = container;
        this.pageTag = pageTag;
        this.useCustomPlayer = useCustom;
        if (useCustom) {
            this.player = new CustomRewardVideoPlayer(this.activity, this.container, this.adInfo, this.adConfig);
        } else {
            this.player = new RewardVideoPlayer(this.activity, this.container, this.adInfo, this.adConfig);
        }

        this.countdownSeconds = (int) getRewardDurationSeconds();
    }

    public boolean isPlayerReady() {
        return this.player != null && this.player.getMediaPlayer() != null && this.player.getMediaPlayer().isPrepared();
    }

    /**
     * Returns false without a player or primary video model, and otherwise the result of play. A
     * request is built from adInfo only when no request was supplied through
     * setPlaybackComponents.
     */
    public boolean loadVideoPlayer(long playAt, boolean isSaneSeek, int reason) {
        if (this.player == null) {
            return false;
        }

        if (VideoInfoHolder.getPrimaryVideoModel(adInfo) == null) {
            return false;
        }

        // Request parameters are built per call unless set through setPlaybackComponents
        com.bykv.vk.openvk.component.video.api.model.VideoPlayRequest params = this.playParams;
        if (params == null) {
            String cacheKey = adInfo.getCacheKey();
            File file = new File(MediaCacheDirs.getApi(adInfo.getVideoMode()).getTempDir(), VideoInfoHolder.getVideoFileName(adInfo));
            // The cache file path is built from the video mode's temp directory and the video file
            // name; an empty file does not count as cached.
            if (file.exists() && file.length() > 0L) {
                this.isCached = true;
            }

            params = VideoInfoHolder.buildVideoRequest(1, adInfo);
            params.setShowSource(adInfo.getShowSource());

            // Without a container, the request falls back to 100 by 100.
            params.setWidth(container == null ? 100 : container.getWidth());
            params.setHeight(container != null ? container.getHeight() : 100);

            params.setRequestId(adInfo.getRequestId());

            params.setStartPosition(playAt);
            params.setSeekEnabled(isSaneSeek);

            // Cache use is only switched on here, never off, so the request's own default applies
            // otherwise.
            if (AdCacheChecker.isCacheEnabled(adInfo)) {
                params.setUseCache(true);
            }
        }

        return this.player.play(params);
    }

    public void setAdInfo(AdInfo4 adModel) {
        this.adInfo = adModel;
    }

    private AdConfig adConfig;
    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    /**
     * Replaces the ad, player and request together but does not set isInitialized, so a later
     * initPlayer call would still build a new player over this one.
     */
    public void setPlaybackComponents(AdInfo4 adModel, com.bykv.vk.openvk.component.video.api.player.VideoPlayer playerInstance, com.bykv.vk.openvk.component.video.api.model.VideoPlayRequest params) {
        this.adInfo = adModel;
        this.player = playerInstance;
        this.playParams = params;
    }
}
