package com.bytedance.sdk.openadsdk.render.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.api.model.ad.AdItemInfo;
import com.bytedance.sdk.openadsdk.core.bridge.PlaybackController;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdMaterial;
import com.bytedance.sdk.openadsdk.core.model.JsonModel;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.interaction.api.nativead.bridge.VideoEventListener;
import com.bytedance.sdk.openadsdk.mediation.ad.api.nativead.bridge.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.manager.api.nativead.bridge.MediationNativeManager;
import com.bytedance.sdk.openadsdk.nativead.video.api.callback.PlayProgressCallback;
import com.bytedance.sdk.openadsdk.nativead.video.api.listener.CountdownListener;
import com.bytedance.sdk.openadsdk.nativead.video.api.listener.VideoStateListener;
import com.bytedance.sdk.openadsdk.render.base.preview.AdItemPreview;
import com.bytedance.sdk.openadsdk.render.receive.InteractionEventHandler;
import com.bytedance.sdk.openadsdk.render.send.InteractionEventSender;


import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The feed ad the media gets: its texts and images come from the material its controller holds; the views the
 * media registers report the ad's show and hand clicks to the controller. Renderers add the ad's own view.
 */
public abstract class BaseRenderer implements AdItemInfo, AdItemPreview {
    private final PlaybackController adController;
    private volatile TTAppDownloadListener downloadListener;
    private volatile VideoAdListener videoAdListener;
    private volatile boolean shown;
    private volatile boolean destroyed;

    public BaseRenderer(PlaybackController adController) {
        this.adController = adController;
    }

    public PlaybackController getAdController() {
        return adController;
    }

    @Override
    public AdInfo4 getMaterial() {
        return adController.getMaterial();
    }

    // ---- what the media lays out ----

    @Override
    public String getTitle() {
        return getMaterial().getTitle();
    }

    @Override
    public String getDescription() {
        return getMaterial().getDescription();
    }

    @Override
    public String getButtonText() {
        return getMaterial().getButtonText();
    }

    @Override
    public TTImage getIcon() {
        JsonModel.Part icon = getMaterial().getIcon();
        return icon != null ? new TTImage(icon.getWidth(), icon.getHeight(), icon.getUrl()) : null;
    }

    @Override
    public List<TTImage> getImageList() {
        List<TTImage> images = new ArrayList<>();
        for (AdMaterial m : getMaterial().getImageList()) {
            images.add(new TTImage(m.getWidth(), m.getHeight(), m.getUrl()));
        }
        return images;
    }

    /** The "ad" badge the SDK draws on its ads: none ships with this SDK, so the media uses its own. */
    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public int getImageMode() {
        return getMaterial().getImageMode();
    }

    @Override
    public int getInteractionType() {
        return adController.getInteractionType();
    }

    @Override
    public View getAdView() {
        return createAdView();
    }

    @Override
    public TTAdDislike getDislikeDialog(final Activity activity) {
        return new TTAdDislike() {
            private DislikeInteractionCallback callback;

            @Override
            public void showDislikeDialog() {
                final String[] reasons = {"Not interested", "Seen too often"};
                new AlertDialog.Builder(activity)
                        .setItems(reasons, (d, which) -> {
                            AdStatsReporter.reportDislikeName(getMaterial(), reasons[which]);
                            if (callback != null) {
                                callback.onSelected(which, reasons[which], false);
                            }
                        })
                        .setOnCancelListener(d -> {
                            if (callback != null) {
                                callback.onCancel();
                            }
                        })
                        .show();
                if (callback != null) {
                    callback.onShow();
                }
            }

            @Override
            public void setDislikeInteractionCallback(DislikeInteractionCallback callback) {
                this.callback = callback;
            }
        };
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public TTAppDownloadListener getDownloadListener() {
        return downloadListener;
    }

    @Override
    public void setVideoAdListener(final VideoAdListener listener) {
        this.videoAdListener = listener;
        final BaseRenderer ad = this;
        setListener(listener == null ? null : new VideoStateListener() {
            @Override
            public void onStarted(Object item) {
                listener.onVideoAdStartPlay(ad);
            }

            @Override
            public void onPaused(Object item) {
                listener.onVideoAdPaused(ad);
            }

            @Override
            public void onResumed(Object item) {
                listener.onVideoAdContinuePlay(ad);
            }

            @Override
            public void onEnded(Object item) {
                listener.onVideoAdComplete(ad);
            }

            @Override
            public void onStopped(Object item) {
            }

            @Override
            public void onBufferUpdated(int complete, int total) {
            }

            @Override
            public void onProgressUpdated(long current, long duration) {
                listener.onProgressUpdate(current, duration);
            }
        });
    }

    /** The video could not be played: the media's video listener hears the player's error. */
    public void onVideoError(int errorCode, int extraCode) {
        VideoAdListener listener = videoAdListener;
        if (listener != null) {
            listener.onVideoError(errorCode, extraCode);
        }
    }

    // ---- registering the media's views ----

    @Override
    public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
        List<View> views = new ArrayList<>();
        if (clickView != null) {
            views.add(clickView);
        }
        registerViewForInteraction(container, views, Collections.emptyList(), listener);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
            AdInteractionListener listener) {
        InteractionEventSender sender = new InteractionEventSender(new InteractionEventHandler(listener));
        registerViewForInteraction(container, null, clickViews, creativeViews, null, null, sender);
    }

    /**
     * Binds the views: clicks on the click views and creative views go to the controller's click handler, a
     * click on a dislike view removes the ad; the show is reported once the container is on screen.
     */
    public void registerViewForInteraction(final ViewGroup container, Object imageView, List<View> clickViews,
            List<View> creativeViews, List<View> dislikeViews, Object videoView, final InteractionEventSender sender) {
        adController.setInteractionEventSender(sender);
        final PlaybackController.ClickHandler handler = adController.getClickHandler();
        handler.bindAd(this);
        if (clickViews != null) {
            for (View v : clickViews) {
                if (v != null) {
                    v.setOnClickListener(view -> {
                        reportClick();
                        handler.onClick(view);
                    });
                }
            }
        }
        if (creativeViews != null) {
            for (View v : creativeViews) {
                if (v != null) {
                    v.setOnClickListener(view -> {
                        reportClick();
                        handler.onCreativeClick(view, 1);
                    });
                }
            }
        }
        if (dislikeViews != null) {
            for (View v : dislikeViews) {
                if (v != null) {
                    v.setOnClickListener(view -> {
                        AdStatsReporter.reportDislike(getMaterial(), tag(), "dislike");
                        destroy();
                    });
                }
            }
        }
        if (container != null) {
            container.post(() -> {
                if (!shown && container.isShown()) {
                    shown = true;
                    AdStatsReporter.reportAdShow(getMaterial(), tag(), getExtraInfo(), null);
                    if (sender != null) {
                        sender.sendShow(BaseRenderer.this);
                    }
                }
            });
        }
    }

    /** The tag the ad's events are reported under (its type's name). */
    protected String tag() {
        return SystemUtils.getEventTag(getMaterial());
    }

    protected void reportClick() {
        AdStatsReporter.reportAdResult("click", getMaterial(), null, tag(), false, getExtraInfo(), 0, false);
    }

    // ---- what the renderers give ----

    /** The ad's own view (its video or image); none by default. */
    public View createAdView() {
        return null;
    }

    public MediationNativeManager createMediationManager() {
        return null;
    }

    public Map<String, Object> getExtraInfo() {
        return adController.getReportExtraInfo();
    }

    public PlayProgressCallback getPlayProgressCallback() {
        return null;
    }

    /** In seconds. */
    public double getVideoDuration() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public boolean isValid() {
        return !destroyed;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void setListener(VideoStateListener listener) {
    }

    public void setCountdownListener(CountdownListener listener) {
    }

    public void setVideoModel(VideoEventListener listener) {
        adController.setVideoEventListener(listener);
    }

    public void registerViews(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews,
            List<View> dislikeViews, InteractionEventSender sender, MediationViewBinder binder) {
        registerViewForInteraction(container, null, clickViews, creativeViews, dislikeViews, null, sender);
    }

    public Context getContext() {
        return adController.getContext();
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    // ---- bidding ----

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return getMaterial().getMediaExt();
    }

    @Override
    public void win(Double auctionPrice) {
        AdStatsReporter.reportStringEvent(getMaterial(), tag(), "bid_win", String.valueOf(auctionPrice));
    }

    @Override
    public void loss(Double auctionPrice, String lossReason, String winBidder) {
        AdStatsReporter.reportStringEvent(getMaterial(), tag(), "bid_loss", lossReason);
    }
}
