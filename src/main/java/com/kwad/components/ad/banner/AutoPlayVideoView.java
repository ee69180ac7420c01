/*
 * Plays a banner ad video only while its view is on screen. Attaching to the window, or ending a
 * temporary detach, starts a handler loop that checks visibility every 500 ms. The loop starts or
 * resumes the video when the view is visible and pauses it when it is not. Detaching, or starting
 * a temporary detach, removes the pending messages and then releases or pauses the player. An
 * atomic flag makes each start and stop act only on a real transition. Whether a fresh video
 * starts by itself depends on the play config, the ad's own settings and the network type.
 */
package com.kwad.components.ad.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.text.crypto.codec.impl.TextDecoder;
import com.obfuscator.strings.codec.StringDecoder;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.components.core.video.BaseAdVideoView;
import com.kwad.components.core.video.listener.VideoPlayCallback;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.video.videoview.VideoPlayerController;
import com.kwad.sdk.utils.CallbackHandler;
import com.kwad.sdk.utils.NetworkUtils;
import com.kwad.sdk.utils.ViewVisibilityUtils;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint({"ViewConstructor"})
public final class AutoPlayVideoView extends BaseAdVideoView implements CallbackHandler.Callback {
    // Checked first by shouldAutoPlay; only a KSAdVideoPlayConfigImpl instance is read, and any
    // other config falls through to the ad's own settings.
    private final KsAdVideoPlayConfig mVideoPlayConfig;
    // When true, the visibility loop keeps running but no longer calls startVideo while the view
    // is visible.
    private boolean mAutoStartBlocked = false;
    private final CallbackHandler mHandler = new CallbackHandler(this);
    // Starts as true so the first attach begins polling; getAndSet lets start and stop each act
    // once per transition.
    private final AtomicBoolean mIsPaused = new AtomicBoolean(true);
    // Read by stopPlayCheck to choose between releasing the player and only pausing it.
    private boolean mIsPlaying = true;
    // The view whose visibility the loop checks; it defaults to this view itself.
    private View mTarget = this;

    public AutoPlayVideoView(Context context, AdTemplate adTemplate, @NonNull VideoPlayerController videoPlayerController, KsAdVideoPlayConfig ksAdVideoPlayConfig) {
        super(context, adTemplate, videoPlayerController);
        this.mVideoPlayConfig = ksAdVideoPlayConfig;
    }

    // The play config passed in takes precedence over the ad's own auto-play settings.
    private boolean shouldAutoPlay() {
        KsAdVideoPlayConfig ksAdVideoPlayConfig = this.mVideoPlayConfig;
        if (ksAdVideoPlayConfig instanceof KSAdVideoPlayConfigImpl) {
            KSAdVideoPlayConfigImpl kSAdVideoPlayConfigImpl = (KSAdVideoPlayConfigImpl) ksAdVideoPlayConfig;
            // Auto-play type 1 needs any network, 2 needs Wi-Fi and 3 turns auto-play off; any
            // other type goes on to the data-flow setting.
            if (kSAdVideoPlayConfigImpl.getVideoAutoPlayType() == 1) {
                return NetworkUtils.isNetworkConnected(this.mContext);
            }
            if (kSAdVideoPlayConfigImpl.getVideoAutoPlayType() == 2) {
                return NetworkUtils.isWifiConnected(this.mContext);
            }
            if (kSAdVideoPlayConfigImpl.getVideoAutoPlayType() == 3) {
                return false;
            }
            // A nonzero data-flow value decides on its own: for example, type 0 with value 1 and
            // isDataFlowAutoStart false gives the Wi-Fi check, and the ad's settings are never
            // read.
            if (kSAdVideoPlayConfigImpl.getDataFlowAutoStartValue() != 0) {
                if (kSAdVideoPlayConfigImpl.isDataFlowAutoStart()) {
                    return NetworkUtils.isNetworkConnected(this.mContext);
                }
                return NetworkUtils.isWifiConnected(this.mContext);
            }
        }
        // Without a deciding config, the ad's own banner flags choose any network first, then
        // Wi-Fi, and otherwise no auto-play.
        if (AdInfoHelper.isBannerAutoPlay(this.mAdInfo)) {
            return NetworkUtils.isNetworkConnected(this.mContext);
        }
        if (AdInfoHelper.isBannerAutoPlayWifi(this.mAdInfo)) {
            return NetworkUtils.isWifiConnected(this.mContext);
        }
        return false;
    }

    private void startPlayCheck() {
        // Posts message 1 only if the view was paused, so a second attach without a detach does
        // not start a second loop.
        if (this.mIsPaused.getAndSet(false)) {
            LogManager.i(TextDecoder.decode(new byte[]{}, 214), StringDecoder.decode(new byte[]{}, 127));
            this.mHandler.sendEmptyMessage(1);
        }
    }

    // Stops the visibility polling and then releases or pauses the player.
    private void stopPlayCheck() {
        if (!this.mIsPaused.getAndSet(true)) {
            LogManager.i(StringDecoder.decode(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 73));
            // Clearing the queue ends the loop, since handleMsg only keeps going by re-posting
            // message 1.
            this.mHandler.removeCallbacksAndMessages(null);
            if (this.mIsPlaying) {
                release();
            } else {
                this.mVideoPlayer.pause();
            }
        }
    }

    // Message 1 polls the view's visibility every 500 ms while attached.
    @Override
    public final void handleMsg(Message message) {
        // With mForcePlay set, the message is dropped without being re-posted, so the loop stops.
        if (!mForcePlay && message.what == 1) {
            if (ViewVisibilityUtils.isVisible(this.mTarget, 30)) {
                if (!this.mAutoStartBlocked) {
                    startVideo();
                }
            } else {
                pauseOnInvisible();
            }
            this.mHandler.sendEmptyMessageDelayed(1, 500);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogManager.i(StringDecoder.decode(new byte[]{}, 48), StringDecoder.decode(new byte[]{}, 142));
        startPlayCheck();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LogManager.i(StringDecoder.decode(new byte[]{}, 162), StringDecoder.decode(new byte[]{}, 194));
        stopPlayCheck();
    }

    @Override
    public final void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        LogManager.i(TextDecoder.decode(new byte[]{}, 19), StringDecoder.decode(new byte[]{}, 254));
        startPlayCheck();
    }

    @Override
    public final void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        LogManager.i(TextDecoder.decode(new byte[]{}, 188), StringDecoder.decode(new byte[]{}, 1));
        stopPlayCheck();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public final void startVideo() {
        // A fresh player runs the start checks, and a paused or completed one is restarted
        // directly; any other state is left alone.
        if (this.mVideoPlayer.isIdle()) {
            VideoPlayCallback videoPlayCallback = this.mVideoPlayCallback;
            if (videoPlayCallback != null) {
                // The callback fires before the network check, so it is called even when the
                // no-network view is shown next.
                videoPlayCallback.onStart();
            }
            if (!NetworkUtils.isNetworkConnected(this.mContext)) {
                showNoNetwork();
                return;
            }
            hideNoNetwork();
            // Play starts when forced, when auto-play allows it, or when play was requested,
            // checked in that order.
            if (mForcePlay) {
                prepareToPlay();
                this.mVideoPlayer.start();
            } else if (shouldAutoPlay()) {
                prepareToPlay();
                this.mVideoPlayer.start();
            } else if (mPlayRequested) {
                prepareToPlay();
                this.mVideoPlayer.start();
            } else {
                // Otherwise the info view is hidden (8 is View.GONE) and a 60 by 60 pixel play
                // button is centred in the parent (rule 13 is CENTER_IN_PARENT, -1 is TRUE).
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(60, 60);
                layoutParams.addRule(13, -1);
                this.mInfoView.setVisibility(8);
                this.mPlayButton.setLayoutParams(layoutParams);
                showPlayButton();
            }
        } else if (this.mVideoPlayer.isPaused() || this.mVideoPlayer.isCompleted()) {
            prepareToPlay();
            this.mVideoPlayer.restart();
        }
    }
}
