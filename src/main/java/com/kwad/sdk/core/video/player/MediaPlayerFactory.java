/*
 * Chooses and builds a video player for each request, either a cached player or the default one,
 * and records which kind it made in shared static state. The cached player is used only when
 * forced use, the caller's preference and playback readiness all hold; any failure while building
 * falls back to the default player. After each build, a flag set describing the inputs and outcome
 * is computed, logged and reported only when it differs from the previous call's value.
 */
package com.kwad.sdk.core.video.player;

import android.content.Context;

import androidx.annotation.NonNull;

import app.text.crypto.strings.cipher.StringCipher;
import com.app.text.codec.StringDecoder;
import com.kwad.framework.config.FrameworkConfig;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.report.ReportEvent;
import com.kwad.sdk.core.report.ReportSender;
import com.kwad.sdk.service.ExceptionReporter;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.services.ContextService;
import com.kwad.sdk.utils.VideoUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用来生成不同播放器的工厂
 */
public final class MediaPlayerFactory {
    private static final AtomicBoolean playerInitialized = new AtomicBoolean(false);
    private static AtomicBoolean playbackReady;
    /**
     * Stays 0 until createPlayer first runs; afterwards 2 means the cached player was built and 1
     * the default player.
     */
    private static int playerType = 0;
    private static final AtomicBoolean forceCustomPlayer = new AtomicBoolean(false);
    private static int lastNetworkState = -1;
    /**
     * Static, so only the first build failure in the process is sent to the exception reporter;
     * later failures are only logged.
     */
    private static boolean exceptionReported;

    public static boolean isForceEnabled() {
        return forceCustomPlayer.get() || FrameworkConfig.forceEnabled;
    }

    public static int getPlayerType() {
        return playerType;
    }

    /**
     * 这里直接采用了默认值
     */
    public static boolean isPlaybackReady() {
        if (playbackReady != null) {
            return playbackReady.get();
        }
        // The readiness flag is created lazily on first query and starts true, so this returns
        // true unless something later clears it.
        playbackReady = new AtomicBoolean(true);
        return playbackReady.get();
    }

    public static VideoPlayer createPlayer(@NonNull Context context, boolean enableAudioFocus, boolean preferCached, boolean useInnerPlayer, int scaleType) {
        boolean exceptionHappened = false;
        PlayerBase player;
        try {
            // All three must hold: for example, preferCached false yields the default player even
            // when forced use is on.
            if (isForceEnabled() && preferCached && isPlaybackReady()) {
                //若上述条件满足, 则使用新的播放方式 CachedPlayer
                LogManager.info(StringCipher.decode(new byte[]{}, 146), StringDecoder.decode(new byte[]{}, 95));
                CachedPlayer player2 = new CachedPlayer(scaleType);
                player = player2;
                playerType = 2;
                player2.setAudioFocusEnabled(enableAudioFocus);
            } else {
                //如果不满足条件, 则使系统自带的播放器
                LogManager.info(StringCipher.decode(new byte[]{}, 205), StringDecoder.decode(new byte[]{}, 49));
                player = new DefaultPlayer();
                playerType = 1;
            }
        } catch (Throwable throwable) {
            LogManager.errorWith(StringDecoder.decode(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 223), throwable);
            exceptionHappened = true;
            if (!exceptionReported) {
                exceptionReported = true;
                ExceptionReporter.gatherException(throwable);
            }
            player = new DefaultPlayer();
            playerType = 1;
        }

        // A missing ContextService counts as false rather than failing.
        boolean bluetoothEnabled = ServiceProvider.get(ContextService.class) != null
                && ServiceProvider.get(ContextService.class).isEnabled();
        int networkState = VideoUtils.computeFlags(isForceEnabled(), bluetoothEnabled, preferCached, isPlaybackReady(), exceptionHappened, useInnerPlayer, player.getMediaPlayerType());
        LogManager.verboseCaller(StringDecoder.decode(new byte[]{}, 223),
                new StringBuilder(StringCipher.decode(new byte[]{}, 77)).append(Integer.toBinaryString(networkState)).toString());
        // Starting from -1, the flag set is reported on the first call unless it equals -1, then
        // again only when it changes between calls.
        if (lastNetworkState != networkState) {
            lastNetworkState = networkState;
            reportNetworkState(networkState);
        }
        return player;
    }

    private static void reportNetworkState(int networkFlags) {
        // The flag set travels in the event's eventType field.
        ReportEvent event = new ReportEvent(10212L);
        event.eventType = networkFlags;
        ReportSender.send(event);
    }
}
