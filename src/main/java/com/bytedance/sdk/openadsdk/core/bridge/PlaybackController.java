package com.bytedance.sdk.openadsdk.core.bridge;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.click.handler.AdRequestHandler;
import com.bytedance.sdk.openadsdk.core.click.handler.OpenUrlHandler;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.launch.PageLauncher;
import com.bytedance.sdk.openadsdk.core.model.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.render.callback.AdActionCallback;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;
import com.bytedance.sdk.openadsdk.interaction.api.nativead.bridge.VideoEventListener;
import com.bytedance.sdk.openadsdk.render.base.preview.AdItemPreview;
import com.bytedance.sdk.openadsdk.render.send.InteractionEventSender;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Controls one native ad: its material, the scene it plays in, how its video plays and what a click does. The
 * renderers (feed, template) hand clicks to its click handler, which opens the ad's target and tells the media.
 */
public class PlaybackController {
    private final Context context;
    private final AdInfo4 material;
    private final int scene;
    private final AdSlot2 slot;
    private final boolean useSlotAutoPlay;
    private final ClickHandler clickHandler = new ClickHandler();
    private volatile InteractionEventSender sender;
    private volatile VideoEventListener videoEventListener;
    private volatile WeakReference<NativeVideoTsView> videoViewRef;
    private volatile boolean autoPlay = true;
    private volatile boolean dataSaverMode;

    public PlaybackController(Context context, AdInfo4 material, int scene, AdSlot2 slot, boolean useSlotAutoPlay) {
        this.context = context != null ? context : AppContext.getContext();
        this.material = material;
        this.scene = scene;
        this.slot = slot;
        this.useSlotAutoPlay = useSlotAutoPlay;
    }

    public Context getContext() {
        return context;
    }

    public AdInfo4 getMaterial() {
        return material;
    }

    public AdSlot2 getAdSlot() {
        return slot;
    }

    public int getScene() {
        return scene;
    }

    public int getInteractionType() {
        return material != null ? material.getInteractionType() : -1;
    }

    public ClickHandler getClickHandler() {
        return clickHandler;
    }

    public void setInteractionEventSender(InteractionEventSender sender) {
        this.sender = sender;
    }

    public InteractionEventSender getInteractionEventSender() {
        return sender;
    }

    public void setVideoEventListener(VideoEventListener listener) {
        this.videoEventListener = listener;
    }

    public VideoEventListener getVideoEventListener() {
        return videoEventListener;
    }

    public void setVideoViewRef(WeakReference<NativeVideoTsView> ref) {
        this.videoViewRef = ref;
    }

    /** Hands the video view this controller's material and play settings. */
    public void bindVideoView() {
        NativeVideoTsView view = videoViewRef != null ? videoViewRef.get() : null;
        if (view != null) {
            view.setIsAutoPlay(autoPlay && !dataSaverMode);
        }
    }

    public boolean useSlotAutoPlay() {
        return useSlotAutoPlay;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setDataSaverMode(boolean dataSaverMode) {
        this.dataSaverMode = dataSaverMode;
    }

    /** What the show and click reports carry about this ad. */
    public Map<String, Object> getReportExtraInfo() {
        Map<String, Object> extra = new HashMap<>();
        if (material != null) {
            extra.put("ad_id", material.getAdId());
            extra.put("request_id", material.getRequestId());
        }
        extra.put("scene", scene);
        return extra;
    }

    /**
     * What a click on the ad does: the SDK's click steps open its target ({@link #openAd}); the media's listener
     * is told through the interaction sender.
     */
    public class ClickHandler {
        private volatile AdItemPreview ad;
        private volatile AdActionCallback actionCallback;

        public void bindAd(AdItemPreview ad) {
            this.ad = ad;
        }

        public AdActionCallback getActionCallback() {
            return actionCallback;
        }

        public void setActionCallback(AdActionCallback callback) {
            this.actionCallback = callback;
        }

        public void onClick(View view) {
            open();
            InteractionEventSender s = sender;
            if (s != null) {
                s.sendClick(view, ad);
            }
        }

        public void onCreativeClick(View view, int clickType) {
            open();
            InteractionEventSender s = sender;
            if (s != null) {
                s.sendCreativeClick(view, ad);
            }
        }

        /** Opens the ad's target; false when nothing could be opened. */
        public boolean open() {
            return openAd(context, material);
        }
    }

    /**
     * Opens an ad's target through the SDK's click steps: a live ad's room ({@link AdRequestHandler}), the ad's
     * deep link ({@link OpenUrlHandler}), else its landing page ({@link PageLauncher}: the SDK's web page, or the
     * link itself for a link ad); false when nothing opened.
     */
    public static boolean openAd(Context context, AdInfo4 ad) {
        if (ad == null || context == null) {
            return false;
        }
        String tag = SystemUtils.getEventTag(ad);
        Map<String, Object> params = new HashMap<>();
        if (new AdRequestHandler(ad, context, ad.getRequestId(), tag).handle(params)) {
            return true;
        }
        AdConfigItem deepLink = new AdConfigItem();
        deepLink.setUrl(ad.getDeepLink());
        PageLauncher landing = new PageLauncher(ad, context, tag, SystemUtils.typeNameToCode(tag));
        landing.setReportEnabled(true);
        OpenUrlHandler links = new OpenUrlHandler(landing, ad, tag, deepLink, context);
        links.setUseFallback(true);
        return links.handle(params);
    }
}
