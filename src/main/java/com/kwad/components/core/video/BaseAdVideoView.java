package com.kwad.components.core.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kwad.components.core.video.listener.VideoPlayCallback;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.video.videoview.VideoPlayerController;

/**
 * An ad's video view: the player, a play button, an info line (no network, ...); its subclass decides
 * when the video starts ({@link #startVideo()}).
 */
public abstract class BaseAdVideoView extends RelativeLayout {
    protected final Context mContext;
    protected final AdTemplate mAdTemplate;
    protected final AdInfo mAdInfo;
    protected final VideoPlayerController mVideoPlayer;
    protected final TextView mInfoView;
    protected final ImageView mPlayButton;
    protected VideoPlayCallback mVideoPlayCallback;
    protected boolean mForcePlay;
    protected boolean mPlayRequested;

    protected BaseAdVideoView(Context context, AdTemplate adTemplate, VideoPlayerController videoPlayer) {
        super(context);
        mContext = context;
        mAdTemplate = adTemplate;
        mAdInfo = AdTemplateHelper.getAdInfo(adTemplate);
        mVideoPlayer = videoPlayer;
        mInfoView = new TextView(context);
        mInfoView.setVisibility(View.GONE);
        addView(mInfoView);
        mPlayButton = new ImageView(context);
        mPlayButton.setVisibility(View.GONE);
        mPlayButton.setOnClickListener(v -> {
            mPlayRequested = true;
            startVideo();
        });
        addView(mPlayButton);
    }

    public abstract void startVideo();

    public void setVideoPlayCallback(VideoPlayCallback callback) {
        mVideoPlayCallback = callback;
    }

    protected void prepareToPlay() {
        mPlayButton.setVisibility(View.GONE);
        mInfoView.setVisibility(View.GONE);
    }

    protected void showPlayButton() {
        mPlayButton.setVisibility(View.VISIBLE);
    }

    protected void showNoNetwork() {
        mInfoView.setText("No network");
        mInfoView.setVisibility(View.VISIBLE);
    }

    protected void hideNoNetwork() {
        mInfoView.setVisibility(View.GONE);
    }

    protected void pauseOnInvisible() {
        if (!mVideoPlayer.isIdle() && !mVideoPlayer.isPaused()) {
            mVideoPlayer.pause();
        }
    }

    protected void release() {
        mVideoPlayer.release();
    }
}
