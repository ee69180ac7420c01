/*
 * Runs a video ad player and reports on its playback. Start work is gated on readiness: either the
 * view is ready and a surface is available, or the media is cached or passes PlayReadyChecker.
 * Work that is not ready yet is queued and later run on the ThreadManager handler when a surface
 * callback or tryStartPlay dispatches it. Positions fed in by setters, together with a start
 * offset from calcVideoDuration, give the play time that every report carries. The statusFlags
 * bitmask records which start, end and complete reports were sent, and it shapes the summary that
 * reportPlaybackInfo builds.
 */
package com.bytedance.sdk.openadsdk.core.video.playback;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.bykv.vk.openvk.component.video.api.VideoPlayer;
import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bykv.vk.openvk.component.video.api.renderview.RenderView;
import com.bykv.vk.openvk.component.video.api.renderview.SSRenderTextureView;
import com.bykv.vk.openvk.component.video.api.surface.SurfaceCallback;
import com.bykv.vk.openvk.component.video.api.surface.VideoSurface;
import com.bykv.vk.openvk.component.video.api.view.VideoViewControl;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.MessageHandler;
import com.bytedance.sdk.component.utils.ThreadManager;
import com.bytedance.sdk.openadsdk.check.PlayReadyChecker;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.InteractConfig;
import com.bytedance.sdk.openadsdk.core.multipro.s.AdSettings;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoController;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoLayout;
import com.bytedance.sdk.openadsdk.playback.AdCacheChecker;
import com.bytedance.sdk.openadsdk.playback.MediaCacheDirs;
import com.bytedance.sdk.openadsdk.report.payload.AdStatsReporter;
import com.bytedance.sdk.openadsdk.upie.video.lottie.UpieVideoView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.text.crypto.codec.StringDecoder;
import com.text.cipher.util.TextCipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseVideoController implements SurfaceCallback, MessageHandler.Config, AdSettings.SettingsSource, NativeVideoController {
    /**
     * Bound to the main looper; postStartPlayback posts to the front of its queue so the player
     * start runs on the main thread ahead of other queued messages.
     */
    public final MessageHandler mainHandler = new MessageHandler(Looper.getMainLooper(), this);
    public ProgressListener progressListener;

    /**
     * Logs whether a surface is present, then hands off to postStartPlayback, which does the
     * actual start on the main thread.
     */
    public Runnable refreshTask = new Runnable() {
        @Override public void run() {
            Logger2.d(StringDecoder.decode(new byte[]{}, 15),
                    StringDecoder.decode(new byte[]{}, 166), Boolean.valueOf(surfaceAvailable));
            postStartPlayback();
        }
    };

    /**
     * Held weakly; hasContext needs both the reference and its referent, while
     * reportStatusWithArray only needs the reference to be non-null.
     */
    public WeakReference<Context> contextRef;

    public NativeVideoLayout videoView;
    public VideoAdContext mediaModel;
    public AdInfo4 materialMeta;

    /**
     * playPosition is the last value given to setPlayPosition and maxPosition is the highest seen:
     * setting 5000 then 3000 leaves 3000 and 5000.
     */
    public long playPosition = 0L;
    public long lastPosition;
    public long maxPosition = 0L;

    /**
     * Both getBufferTime and getBufferedPosition return this value.
     */
    public long bufferPosition = 0L;

    /**
     * Set true by onSurfaceCreated and onTextureAvailable and false by both destroy callbacks;
     * part of the readiness test in tryStartPlay and runWhenReady.
     */
    public boolean surfaceAvailable = false;
    public SurfaceHolder surfaceHolder;
    public SurfaceTexture surfaceTexture;

    public VideoPlayer videoPlayer;

    /**
     * Start offset in ms written only by calcVideoDuration when its checks pass; zero means no
     * offset, which hasVideoDuration, getCurrentMode and adjustedPosition test.
     */
    private long videoDuration;
    public boolean soundOn = true;

    /**
     * Read by calcPlayPosition in mode 2 to decide whether to reuse cachedPlayTime, which each
     * non-reused computation there overwrites.
     */
    public boolean hasCachedOffset = false;
    private long cachedPlayTime;

    public boolean playCompleted = false;

    public boolean muted = false;

    /**
     * Volatile because dispatchPendingTasks reads it while callers on other threads may set it; a
     * true value holds back queued tasks and tryStartPlay clears it.
     */
    public volatile boolean suspended = false;

    public boolean interrupted = false;

    /**
     * Created on the first addPendingTask, so it stays null until something is queued;
     * dispatchPendingTasks checks for that.
     */
    public List<Runnable> pendingTasks;

    public boolean trackingEnabled = false;

    /** A touch on the video pauses it. */
    public boolean touchPauseEnabled = false;

    /** A long video of mode 2 was reset once after its first minute. */
    public boolean playerReset = false;

    /**
     * Bits set in this class are 1 by startTracking, 4 by start stats, 2 by end stats, 8 by
     * complete stats and 256 by the first error report; 32, 64 and 128 are only read here.
     */
    public com.bytedance.sdk.openadsdk.report.counter.StatusFlags statusFlags = new com.bytedance.sdk.openadsdk.report.counter.StatusFlags();

    @Override
    public void handleMsg(Message msg) {
    }

    @Override
    public void setSoundOn(boolean mute) {
        soundOn = mute;
        NativeVideoLayout videoView = this.videoView;
        if (videoView != null) {
            videoView.updateSoundOn(mute);
        }
    }

    @Override
    public void setMuted(boolean mute) {
        // Also surfaces in getSettings as the closed field.
        muted = mute;
        VideoPlayer videoPlayer = this.videoPlayer;
        if (videoPlayer != null) {
            videoPlayer.setMute(mute);
        }
    }

    @Override
    public void setLastPosition(long position) {
        lastPosition = position;
    }

    @Override
    public void setInterrupted(boolean suspended) {
        interrupted = suspended;
    }

    @Override
    public void setBufferPosition(long position) {
        bufferPosition = position;
    }

    @Override
    public long getPlayPosition() {
        return playPosition;
    }

    @Override
    public long getPlayerPosition() {
        VideoPlayer videoPlayer = this.videoPlayer;
        return videoPlayer == null ? 0 : videoPlayer.getCurrentPosition();
    }

    @Override
    public long getPlayerDuration() {
        return getPlayer() == null ? 0 : getPlayer().getDuration();
    }

    @Override
    public void setPlayPosition(long position) {
        playPosition = position;
        // Keeps the high-water mark, so seeking back never lowers maxPosition.
        maxPosition = maxPosition > position ? maxPosition : position;
    }

    @Override
    public VideoPlayer getPlayer() {
        return videoPlayer;
    }

    @Override
    public VideoSurface getRenderSurface() {
        return getVideoView();
    }

    @Override
    public boolean isPlayCompleted() {
        return playCompleted;
    }

    @Override
    public boolean isInterrupted() {
        return interrupted;
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    public boolean isReusable() {
        return false;
    }

    @Override
    public AdSettings getSettings() {
        // Builds a fresh snapshot on each call: duration from playPosition, visible from
        // interrupted, closed from muted and skippable from isSkippable; getPlayerStatus
        // serializes it.
        AdSettings set = new AdSettings();
        set.duration = playPosition;
        set.visible = isInterrupted();
        set.closed = isMuted();
        set.skippable = isSkippable();
        return set;
    }

    @Override
    public boolean isLiveStream() {
        return false;
    }

    @Override
    public boolean isValid() {
        return false;
    }

    public boolean tryStartPlay() {
        // videoView is dereferenced first, so it must be set before this runs; only the cache and
        // PlayReadyChecker checks work without a view-ready surface.
        if ((videoView.isViewReady() && surfaceAvailable) || AdCacheChecker.isCached(materialMeta) || PlayReadyChecker.isReady(materialMeta)) {
            // Clearing suspended first is required, since dispatchPendingTasks does nothing while
            // it is true.
            setSuspended(false);
            dispatchPendingTasks();
            return true;
        } else {
            // The failed attempt is reported and nothing is queued; the caller decides whether to
            // retry.
            reportPlayEvent(TextCipher.decrypt(new byte[]{}, 75));
            return false;
        }
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public void postStartPlayback() {
        // videoPlayer is read when the runnable runs, not when it is posted, so a player removed
        // in between is skipped.
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override public void run() {
                if (videoPlayer != null) {
                    Logger2.d(StringDecoder.decode(new byte[]{}, 67),
                            StringDecoder.decode(new byte[]{}, 33), Boolean.valueOf(surfaceAvailable));
                    videoPlayer.start();
                }
            }
        });
    }

    public boolean isPlayable() {
        return true;
    }

    public Map<String, Object> getExtraParams() {
        return null;
    }

    public boolean hasContext() {
        return contextRef != null && contextRef.get() != null;
    }

    public void refreshSurface() {
        // Rebinds the stored surface only when it differs from the one the player already has,
        // avoiding a redundant set; the render view type chooses texture or holder.
        if (videoPlayer == null) return;
        if (isTextureView()) {
            if (surfaceTexture != null && surfaceTexture != videoPlayer.getSurfaceTexture()) {
                videoPlayer.setSurfaceTexture(surfaceTexture);
            }
        } else {
            if (surfaceHolder != null && surfaceHolder != videoPlayer.getSurfaceHolder()) {
                videoPlayer.setSurfaceHolder(surfaceHolder);
            }
        }
    }

    private boolean isTextureView() {
        if (videoView != null) {
            RenderView renderView = videoView.getRenderView();
            // Only these two render view types use a SurfaceTexture; without a view the holder
            // path is taken.
            return renderView instanceof SSRenderTextureView
                    || (renderView instanceof UpieVideoView);
        }
        return false;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public boolean hasVideoDuration() {
        return videoDuration > 0;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public void runWhenReady(Runnable task) {
        if (task == null) return;
        // A null task or missing ad info drops the request silently, with no queueing.
        if (materialMeta == null) return;

        // Same readiness test as tryStartPlay, but a ready task runs at once on the calling thread
        // and suspended is left as it is.
        if ((videoView.isViewReady() && surfaceAvailable) || AdCacheChecker.isCached(materialMeta) || PlayReadyChecker.isReady(materialMeta)) {
            task.run();
        } else {
            addPendingTask(task);
        }
    }

    public void addPendingTask(Runnable task) {
        if (pendingTasks == null) {
            pendingTasks = new ArrayList<>();
        }
        pendingTasks.add(task);
    }

    private void runPendingTasks() {
        // Iterates over a copy so a task that adds to pendingTasks does not disturb the loop; the
        // clear afterwards empties the whole list, including anything added during the loop.
        List<Runnable> tasks = new ArrayList<>(pendingTasks);
        for (Runnable task : tasks) {
            task.run();
        }
        pendingTasks.clear();
    }

    public void dispatchPendingTasks() {
        Logger2.d(TextCipher.decrypt(new byte[]{}, 98),
                TextCipher.decrypt(new byte[]{}, 202));
        // Queued tasks go to the ThreadManager handler, not the caller's thread; an empty list or
        // a suspended controller posts nothing and keeps the queue.
        if (pendingTasks != null && !pendingTasks.isEmpty() && !suspended) {
            Logger2.d(StringDecoder.decode(new byte[]{}, 207),
                    StringDecoder.decode(new byte[]{}, 110));
            ThreadManager.getHandler().post(new Runnable() {
                @Override public void run() {
                    runPendingTasks();
                }
            });
        }
    }

    public void reportPlayEvent(String event) {
        // A JSONException from putOpt is swallowed, so the report is still sent, possibly with an
        // empty object.
        JSONObject extra = new JSONObject();
        try {
            extra.putOpt(TextCipher.decrypt(new byte[]{}, 245), event);
        } catch (JSONException ignored) {
        }
        EventReporter.getInstance().reportErrorDetail(
                TextCipher.decrypt(new byte[]{}, 73), extra, null);
    }

    public int getCurrentMode() {
        // Returns 3 when either interaction is allowed or a start offset exists, else 0; with an
        // offset of 2500 ms and no interaction it is still 3.
        int mode = 0;
        if (InteractConfig.canInteract(materialMeta)) {
            mode = 3;
        }
        if (hasVideoDuration()) {
            mode = 3;
        }
        return mode;
    }

    /**
     * Returns the start offset in ms and stores it in videoDuration only when every check passes;
     * on any early return videoDuration keeps its earlier value.
     */
    public long calcVideoDuration(VideoAdContext media) {
        if (media == null) return 0;
        VideoInfo modelB = media.getVideoInfo();
        if (modelB == null) return 0;

        // materialMeta is dereferenced here, so it must be set before calling.
        int sgValueOut = materialMeta.getSgValueOut();

        AdInfo4 info = materialMeta;
        if (info != null) {
            int interactType = SystemUtils.getInteractionType(info);
            // Proceeds only for values 6, 8 or 9 and for interaction type 7 or 8 where canInteract
            // is false; every other combination yields 0.
            if (!isReadyState(sgValueOut)) return 0;
            if (interactType == 7 || interactType == 8) {
                boolean valid = InteractConfig.canInteract(materialMeta);
                if (valid) return 0;
            } else {
                return 0;
            }
        }

        double percent = modelB.getStartSeconds();
        // The start must lie in [0, total): a start of 15 with a total of 15 gives 0.
        if (percent < 0 || percent >= modelB.getTotalSeconds()) {
            return 0;
        }

        long cachedSize = MediaCacheDirs.getApi(media.getSourceType()).getCachedSize(media);
        int minPercent = modelB.getMinCacheSize();
        // A minimum of zero or less never passes, so caching must be configured and reached; a
        // minimum of 1000 with 2048 cached passes.
        boolean meetsMinPercent = minPercent > 0 && cachedSize >= minPercent;

        if (meetsMinPercent) {
            // Seconds to ms, truncated: a start of 2.5 gives 2500.
            videoDuration = (long) (percent * 1000);
            return videoDuration;
        }
        return 0;
    }

    /** A video that has played to its end may be left. */
    public boolean isSkippable() {
        return playCompleted;
    }

    public boolean isAutoReplay() {
        return false;
    }

    public boolean isLoopPlay() {
        return isAutoReplay();
    }

    public long getBufferTime() {
        return bufferPosition;
    }

    public long getBufferedPosition() {
        return bufferPosition;
    }

    /** The length of one play of the video (ms): a loop's position goes on by it each time the video restarts. */
    public long getTickInterval() {
        return getPlayerDuration();
    }

    /** Within the last second of the video, or past it. */
    public boolean isNearEnd() {
        long total = getPlayerDuration();
        // A player duration of 0 (or no player) is never near the end.
        return total > 0 && total - getPlayerPosition() <= 1000L;
    }

    /** The position was set by a restart ({@code restarted}) or by the video's end, which completes the play. */
    public void markPlayed(boolean restarted) {
        playCompleted = !restarted;
    }

    public void setPlaybackState(boolean completed) {
        // Unlike markPlayed, takes the completed state directly.
        playCompleted = completed;
    }

    public JSONObject getPlayerStatus() {
        return getSettings().toJson();
    }

    public boolean isReadyState(int sgValue) {
        // True only for 6, 8 and 9; calcVideoDuration uses it as its first gate.
        return sgValue == 6 || sgValue == 8 || sgValue == 9;
    }

    public NativeVideoLayout getVideoView() {
        return videoView;
    }

    public void startTracking() {
        // Without a media model nothing is marked or reported.
        if (mediaModel == null) {
            return;
        }

        statusFlags.add(1);
        // Base getExtraParams returns null, so subclasses supply the extras attached here.
        mediaModel.putExtra(TextCipher.decrypt(new byte[]{}, 252), getExtraParams());
        com.bytedance.sdk.openadsdk.report.counter.VideoReportUtils.startPlay(materialMeta, videoView, mediaModel, true);
    }

    public void reportPlaybackInfo(int duration) {
        // When the check passes, the value goes out unchanged with sound on and times ten with
        // sound off: 30 becomes 300.
        if (statusFlags.check(1)) {
            reportStatusWithArray(-900001, soundOn ? duration : duration * 10, TextCipher.decrypt(new byte[]{}, 198), null);
        }
        JSONArray arr = new JSONArray();
        // The summary is built only when bit 1 is absent; each entry comes from buildStatusJson
        // and null entries are left out, so the array holds up to six.
        if (!statusFlags.has(1)) {
            String adType = SystemUtils.getTypeName(materialMeta);
            JSONObject json;
            if ((json = buildStatusJson(4, adType)) != null) arr.put(json);
            if ((json = buildStatusJson(2, adType)) != null) arr.put(json);
            if ((json = buildStatusJson(8, adType)) != null) arr.put(json);
            if ((json = buildStatusJson(32, adType)) != null) arr.put(json);
            if ((json = buildStatusJson(64, adType)) != null) arr.put(json);
            if ((json = buildStatusJson(128, adType)) != null) arr.put(json);

            // reportStatusWithArray sends at most once, so if the call above already sent, this
            // summary is not delivered.
            reportStatusWithArray(-900002, -701, StringDecoder.decode(new byte[]{}, 219), arr);
        }
    }

    /**
     * The status text comes from a fixed priority 128, 8, 4, 2, 64, 32 over the current flags,
     * whatever flag is passed; flag only selects the count read via statusFlags.get, so every
     * entry shares one text.
     */
    private JSONObject buildStatusJson(int flag, String adType) {
        try {
            String statusText = null;
            if (statusFlags.has(128)) {
                statusText = StringDecoder.decode(new byte[]{}, 4);
            } else if (statusFlags.has(8)) {
                statusText = StringDecoder.decode(new byte[]{}, 58);
            } else if (statusFlags.has(4)) {
                statusText = StringDecoder.decode(new byte[]{}, 139);
            } else if (statusFlags.has(2)) {
                statusText = TextCipher.decrypt(new byte[]{}, 171);
            } else if (statusFlags.has(64)) {
                statusText = StringDecoder.decode(new byte[]{}, 12);
            } else if (statusFlags.has(32)) {
                statusText = StringDecoder.decode(new byte[]{}, 226);
            }
            // With none of those bits set the text stays null and no entry is made; exceptions
            // also yield null.
            if (!TextUtils.isEmpty(statusText)) {
                JSONObject json = new JSONObject();
                json.putOpt(TextCipher.decrypt(new byte[]{}, 121), adType);
                json.putOpt(StringDecoder.decode(new byte[]{}, 194), statusText);
                json.putOpt(TextCipher.decrypt(new byte[]{}, 155), statusFlags.get(flag));
                return json;
            }
        } catch (Exception e) {} // 忽略
        return null;
    }

    public void setTrackingEnabled(boolean enabled) {
        this.trackingEnabled = enabled;
    }

    public void reportStatusWithArray(int action, int duration, String playFailed, JSONArray errorLog) {
        // Without a context reference nothing is built or sent.
        if (contextRef == null) return;

        AdStatsReporter.Builder builder = new AdStatsReporter.Builder();
        builder.setTotalDuration(getPlayerDuration());
        long pos = getPlayerPosition();

        builder.setCurrentPosition(pos);
        // Play time goes through adjustedPosition, so it reflects playPosition and any start
        // offset rather than the raw player position.
        builder.setPlayTime(adjustedPosition(pos));
        builder.setErrorCode(action);
        builder.setExtraCode(duration);
        builder.setErrorLog(errorLog);

        // Bit 256 makes the error report go out once; later calls still build a builder but send
        // nothing.
        if (!statusFlags.has(256)) {
            statusFlags.add(256);
            // Counts as auto play (1) until end stats have set bit 2.
            int isAutoPlay = !statusFlags.has(2) ? 1 : 0;
            boolean skipped = statusFlags.has(128);
            com.bytedance.sdk.openadsdk.report.counter.VideoReportUtils.reportError(getVideoView(), builder, playFailed, isAutoPlay, skipped);
        }
    }

    public void sendStartStats(VideoViewControl video, AdStatsReporter.Builder builder) {
        // Sets bit 4 before reporting, so buildStatusJson can see it in later summaries.
        statusFlags.add(4);
        int autoPlay = !statusFlags.has(2) ? 1 : 0;
        com.bytedance.sdk.openadsdk.report.counter.VideoReportUtils.reportStart(videoView, builder, autoPlay);
    }

    public void sendEndStats(VideoViewControl video, AdStatsReporter.Builder builder) {
        // Setting bit 2 also turns the auto play value in later start and error reports to 0.
        statusFlags.add(2);
        com.bytedance.sdk.openadsdk.report.counter.VideoReportUtils.reportFinish(video, builder);
    }

    public void sendCompleteStats(VideoViewControl video, AdStatsReporter.Builder builder) {
        // Bit 8 ranks second in buildStatusJson's text priority.
        statusFlags.add(8);
        com.bytedance.sdk.openadsdk.report.counter.VideoReportUtils.reportWatch(getVideoView(), builder);
    }

    public void reportEnd(boolean fromUser) {
        // Marks the report as ended and records whether the user caused it; routed through
        // sendEndStats, which sets bit 2.
        AdStatsReporter.Builder builder = new AdStatsReporter.Builder();
        builder.setEnded(true);
        builder.setFromUser(fromUser);

        VideoAdContext adContext = com.bytedance.sdk.openadsdk.report.counter
                .VideoReportUtils.getVideoPlayer(videoView);
        if (adContext != null) {
            adContext.putExtra(
                    StringDecoder.decode(new byte[]{}, 72),
                    getExtraParams()
            );
        }

        sendEndStats(videoView, builder);
    }

    public void reportWithExtras(Map<String, Object> extras) {
        // Fills position fields, merges the caller's extras when given, then sends start stats,
        // which sets bit 4.
        AdStatsReporter.Builder builder = new AdStatsReporter.Builder();

        long pos = getPlayerPosition();
        builder.setPlayTime(adjustedPosition(pos));
        builder.setCurrentPosition(pos);
        builder.setTotalDuration(getPlayerDuration());

        VideoAdContext videoPlayer = com.bytedance.sdk.openadsdk.report.counter
                .VideoReportUtils.getVideoPlayer(videoView);
        if (videoPlayer != null) {
            videoPlayer.putExtra(
                    TextCipher.decrypt(new byte[]{}, 151),
                    getExtraParams()
            );
        }

        if (extras != null) {
            builder.setExtras(extras);
        }
        sendStartStats(videoView, builder);
    }

    public void reportVideoEvent() {
        // Same fields as the start report plus buffer time; it reports status without touching
        // statusFlags.
        AdStatsReporter.Builder builder = new AdStatsReporter.Builder();

        long pos = getPlayerPosition();
        builder.setPlayTime(adjustedPosition(pos));
        builder.setCurrentPosition(pos);
        builder.setTotalDuration(getPlayerDuration());
        builder.setBufferTime(getBufferTime());

        VideoAdContext videoPlayer = com.bytedance.sdk.openadsdk.report.counter
                .VideoReportUtils.getVideoPlayer(videoView);
        if (videoPlayer != null) {
            videoPlayer.putExtra(
                    StringDecoder.decode(new byte[]{}, 90),
                    getExtraParams()
            );
        }

        com.bytedance.sdk.openadsdk.report.counter.VideoReportUtils.reportPlayStatus(videoView, builder);
    }

    public void reportPlayProgress() {
        // Sends complete stats, which sets bit 8.
        AdStatsReporter.Builder builder = new AdStatsReporter.Builder();

        long pos = getPlayerPosition();
        builder.setPlayTime(adjustedPosition(pos));
        builder.setCurrentPosition(pos);
        builder.setTotalDuration(getPlayerDuration());

        VideoAdContext videoPlayer = com.bytedance.sdk.openadsdk.report.counter
                .VideoReportUtils.getVideoPlayer(videoView);
        if (videoPlayer != null) {
            videoPlayer.putExtra(
                    TextCipher.decrypt(new byte[]{}, 164),
                    getExtraParams()
            );
        }

        sendCompleteStats(getVideoView(), builder);
    }

    public void setPlayerMode(int mode) {
        // Without a player the mode is dropped, not kept for later.
        if (videoPlayer != null) {
            videoPlayer.setPlayMode(mode);
        }
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Uses playPosition; the player position is only passed on as calcPlayPosition's second
     * argument when an offset exists, otherwise playPosition is returned unchanged.
     */
    private long adjustedPosition(long currentPosition) {
        long realPosition = getPlayPosition();
        if (hasVideoDuration()) {
            return calcPlayPosition(realPosition, currentPosition);
        }
        return realPosition;
    }

    // Position relative to the skipped start; wraps by the duration (capped at 60 s in mode 2) when not past it.
    public long calcPlayPosition(long position, long duration) {
        long videoDuration = getVideoDuration();
        if (!isLoopPlay()) {
            if (position == videoDuration) {
                return 0;
            }
            if (position - videoDuration >= 0 && position != 0) {
            } else {
                return 0;
            }
        }

        AdInfo4 meta = materialMeta;
        if (meta == null) return position;
        int aValue = meta.getVideoMode();
        if (aValue != 2 || duration <= 60000) {
            long offset = position - videoDuration;
            cachedPlayTime = offset + duration * (offset > 0 ? 0 : 1);
            return cachedPlayTime;
        }

        // In mode 2 with a second argument over 60000, the stored value is reused while the gap
        // from it stays at least the argument minus 60000; otherwise a non-positive difference is
        // wrapped by 60000.
        if (hasCachedOffset && position - cachedPlayTime >= duration - 60000) {
            return cachedPlayTime;
        }

        long offset = position - videoDuration;
        cachedPlayTime = offset + 60000 * (offset > 0 ? 0 : 1);
        return cachedPlayTime;
    }

    @Override
    public void onSurfaceDestroyed(VideoSurface holder, SurfaceHolder surface) {
        this.surfaceAvailable = false;
        this.surfaceHolder = null;
        if (videoPlayer != null) {
            videoPlayer.setSurfaceValid(false);
        }
    }

    @Override
    public void onSurfaceCreated(VideoSurface source, SurfaceHolder surface) {
        surfaceAvailable = true;
        // The holder is saved before the player check so refreshSurface can bind it once a player
        // exists.
        surfaceHolder = surface;

        // With no player, pending tasks are not dispatched from this callback.
        if (videoPlayer == null) return;

        if (videoPlayer != null) {
            videoPlayer.setSurfaceHolder(surface);
        }

        Logger2.d(StringDecoder.decode(new byte[]{}, 22),
                TextCipher.decrypt(new byte[]{}, 95));

        dispatchPendingTasks();
    }

    @Override
    public void onTextureAvailable(VideoSurface source, android.graphics.SurfaceTexture surface) {
        // Unlike the holder path, pending tasks are dispatched even when no player is attached.
        surfaceAvailable = true;
        surfaceTexture = surface;

        if (videoPlayer != null) {
            videoPlayer.setSurfaceTexture(surface);
            videoPlayer.setSurfaceValid(surfaceAvailable);
        }

        Logger2.d(StringDecoder.decode(new byte[]{}, 19),
                StringDecoder.decode(new byte[]{}, 97));

        dispatchPendingTasks();
    }

    @Override
    public void onTextureDestroyed(VideoSurface holder, SurfaceTexture texture) {
        // Pending tasks are still dispatched after the texture is gone, so queued work runs then
        // unless suspended.
        surfaceAvailable = false;

        Logger2.d(TextCipher.decrypt(new byte[]{}, 209),
                TextCipher.decrypt(new byte[]{}, 22));

        if (videoPlayer != null) {
            videoPlayer.setSurfaceValid(false);
        }

        surfaceTexture = null;

        dispatchPendingTasks();
    }

    /**
     * Stored by setProgressListener with a position and a duration per call.
     */
    public interface ProgressListener {
        void onProgress(long position, long duration);
    }
}
