/*
 * Handles a click on a rendered native ad, with extra rules for video ads. renderAd applies the
 * render config, runs the base pre-click hook and posts the page's ad handler to TaskExecutor. It
 * then builds a parameter map of the ad, view, callbacks and click state, configures a
 * PageLauncher and sends everything through ConfigLoader.sendRequest before the after-click hook.
 * The private checks decide whether the click counts as a video click from the interaction type,
 * the traffic-control policy and player state. They depend on videoPlayer and videoClickDisabled,
 * which renderAd sets partway through, so those checks only see current values after the
 * assignments.
 */
package com.bytedance.sdk.openadsdk.core.videoad.render;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.app.text.crypto.StringDecoder;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.core.AdServiceLocator;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.click.AdClickListener;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.launch.PageLauncher;
import com.bytedance.sdk.openadsdk.core.config.cache.loader.ConfigLoader;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.render.callback.AdActionCallback;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.VideoPlayer;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;
import stringcodec.runtime.support.decode.secondary.SecondaryStringDecoder;

import java.util.HashMap;
import java.util.Map;

public class NativeVideoRenderer extends BaseRenderer {
    private boolean videoClickDisabled;
    private int interactionType;
    private VideoPlayer videoPlayer;

    private boolean isVideoClickDisabled() {
        return this.videoClickDisabled;
    }

    /**
     * True only for an allowed video interaction whose content view contains a video view and
     * whose page has not already handled the click.
     */
    private boolean isVideoClickTarget() {
        if (!isVideoInteraction()) {
            return false;
        }
        if (!containsVideoView(this.contentView)) {
            return false;
        }
        return !this.pageQuery.isClickHandled();
    }

    private boolean isPlayModeVideo() {
        AdInfo4 adInfo4 = this.adInfo;
        return adInfo4 != null && adInfo4.getPlayMode() == 1 && AdInfo4.isVideoAd(this.adInfo);
    }

    /**
     * Depth-first search that stops at the first match; a view with one of the listed ids matches
     * without its children being inspected.
     */
    private boolean containsVideoView(View view) {
        if (view == null) {
            return false;
        }
        if (view instanceof NativeVideoTsView) {
            return true;
        }
        // Views with these ids count as part of the video area
        if (view.getId() != 2114387961 && view.getId() != 2114387670 && view.getId() != 2114387957 && view.getId() != 2114387770 && view.getId() != 2114387692) {
            if (view.getId() == 2114387632) {
                return true;
            }
            boolean isGroup = view instanceof ViewGroup;
            if (isGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    if (containsVideoView(viewGroup.getChildAt(i))) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    private boolean isVideoInteraction() {
        if (this.adInfo == null) {
            return false;
        }
        if (isVideoClickDisabled()) {
            return false;
        }
        if (!AdInfo4.isVideoAd(this.adInfo)) {
            return false;
        }
        boolean allowed = true;
        // Zero means not yet resolved, so the type is fetched once and cached; if the lookup
        // itself returns 0 it is fetched again on the next call.
        if (this.interactionType == 0) {
            this.interactionType = SystemUtils.getInteractionType(this.adInfo);
        }
        isVideoReady();
        needsPermission();
        isVideoComplete();
        // Type 5 is blocked for a play-mode video ad when the policy allows playback but the
        // player is neither ready nor complete; e.g. type 5, play mode 1, policy 0, no player
        // gives allowed false, so the method returns false.
        if (this.interactionType == 5 && isPlayModeVideo() && needsPermission() && !isVideoReady() && !isVideoComplete()) {
            allowed = false;
        }
        int type = this.interactionType;
        // Only types 1, 2 and 5 can count as video interactions.
        return allowed & (type == 1 || type == 2 || type == 5);
    }

    public boolean isVideoReady() {
        VideoPlayer videoPlayer = this.videoPlayer;
        return videoPlayer != null && videoPlayer.isReady();
    }

    /**
     * Maps the traffic-control policy for the ad's status code to a boolean; a null ad or an
     * unknown policy yields true. E.g. policy 1 on mobile data without Wi-Fi yields false, and
     * policy 3 is always false.
     */
    public boolean needsPermission() {
        AdInfo4 adInfo4 = this.adInfo;
        if (adInfo4 == null) {
            return true;
        }
        int statusCode = SystemUtils.getStatusCode(adInfo4);
        int policy = AppContext.getSettings().getTrafficControl(statusCode);
        switch (policy) {
            case 0:
            case 4:
                return true;
            case 1:
                return DeviceUtils.isWifi(this.context);
            case 2:
                return DeviceUtils.isMobileNetwork(this.context) || DeviceUtils.isWifi(this.context) || DeviceUtils.isFastNetwork(this.context);
            case 3:
                return false;
            case 5:
                return DeviceUtils.isWifi(this.context) || DeviceUtils.isFastNetwork(this.context);
            default:
                return true;
        }
    }

    public boolean isVideoComplete() {
        VideoPlayer videoPlayer = this.videoPlayer;
        return videoPlayer != null && videoPlayer.isComplete();
    }

    /**
     * Static accessor used by the posted runnable to read the content view.
     */
    public static View getView(NativeVideoRenderer videoRenderer) {
        return videoRenderer.contentView;
    }

    @Override
    public int renderAd(Map<String, Object> map, AdClickListener checkContext) {
        // adInfo must be non-null here; it is dereferenced before any check.
        applyRenderConfig(this.adInfo.getRenderConfig());
        beforeClick();
        // The handler is captured now but runs later on the executor, reading the content view and
        // click info at that time.
        final AdHandler handler = this.pageQuery.getAdHandler();
        TaskExecutor.post(new Runnable() {
            @Override
            public void run() {
                AdHandler adHandler = handler;
                if (adHandler != null) {
                    adHandler.handle(NativeVideoRenderer.getView(NativeVideoRenderer.this), NativeVideoRenderer.this.pageQuery.getClickInfo());
                }
            }
        });
        Map<String, Object> eventParams = this.pageQuery.getEventParams();
        String label = this.sessionInfo.getClickLabel();
        if (TextUtils.isEmpty(label)) {
            label = SecondaryStringDecoder.decode(new byte[]{}, 221);
        }
        // An empty label ends the click here: beforeClick has run and the handler is already
        // posted, but no request is sent and afterClick is skipped.
        if (TextUtils.isEmpty(label)) {
            return 0;
        }
        eventParams.put(SecondaryStringDecoder.decode(new byte[]{}, 167), 1);
        eventParams.put(StringDecoder.decode(new byte[]{}, 79), label);
        SystemUtils.registerJsHandlers();
        HashMap hashMap = new HashMap();
        hashMap.put(StringDecoder.decode(new byte[]{}, 49), this.adInfo);
        hashMap.put(StringDecoder.decode(new byte[]{}, 144), checkContext);
        hashMap.put(SecondaryStringDecoder.decode(new byte[]{}, 217), this.sessionInfo.getTrackInfo());
        hashMap.put(StringDecoder.decode(new byte[]{}, 49), this.context);
        hashMap.put(StringDecoder.decode(new byte[]{}, 145), this.pageQuery.getTag());
        hashMap.put(SecondaryStringDecoder.decode(new byte[]{}, 85), this.pageQuery.getExtra());
        hashMap.put(SecondaryStringDecoder.decode(new byte[]{}, 107), this.contentView);
        boolean isButtonText = false;
        // Text views count as buttons when their text holds either decoded marker; a Button always
        // counts.
        if (this.contentView instanceof TextView) {
            CharSequence text = ((TextView) this.contentView).getText();
            isButtonText = text != null && (text.toString().contains(StringDecoder.decode(new byte[]{}, 44)) || text.toString().contains(SecondaryStringDecoder.decode(new byte[]{}, 78)));
            if (this.contentView instanceof Button) {
                isButtonText = true;
            }
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, 201), Boolean.valueOf(isButtonText || this.sessionInfo.isClickButton()));
        hashMap.put(SecondaryStringDecoder.decode(new byte[]{}, 149), map);
        AdActionCallback callback = this.pageQuery.getActionCallback();
        // Callback parameters are copied last in this block, so they can replace entries with the
        // same keys.
        if (callback != null) {
            hashMap.put(SecondaryStringDecoder.decode(new byte[]{}, 192), callback);
            hashMap.put(StringDecoder.decode(new byte[]{}, 31), callback.getActionType());
            hashMap.putAll(callback.getParams());
        }
        // Cached per-ad parameters; the result is used without a null check.
        Map<String, Object> cachedParams = com.bytedance.sdk.component.cache.click.ParamCache.getInstance().get(this.adInfo.hashCode() + this.adInfo.getAdId());
        // Must precede isVideoClickTarget, since the readiness and completion checks read this
        // player.
        this.videoPlayer = AdServiceLocator.get(this.adInfo.buildKey(), VideoPlayer.class);
        // remove consumes the cached disable flag so putAll below does not copy it; a non-Boolean
        // value leaves the flag from an earlier click in place.
        Object remove = cachedParams.remove(SecondaryStringDecoder.decode(new byte[]{}, 205));
        if (remove instanceof Boolean) {
            this.videoClickDisabled = ((Boolean) remove).booleanValue();
        }
        hashMap.put(StringDecoder.decode(new byte[]{}, 169), Boolean.valueOf(isVideoClickTarget()));
        // Cached parameters can override the entries above, while the three puts that follow
        // override any cached values under their keys.
        hashMap.putAll(cachedParams);
        hashMap.put(SecondaryStringDecoder.decode(new byte[]{}, 68), Boolean.FALSE);
        hashMap.put(StringDecoder.decode(new byte[]{}, 205), Boolean.valueOf(this.pageQuery.isClickHandled()));
        hashMap.put(StringDecoder.decode(new byte[]{}, 204), Boolean.valueOf(this.pageQuery.isAutoClick()));
        PageLauncher pageLauncher = new PageLauncher(this.adInfo, this.context, this.pageQuery.getTag(), this.pageQuery.getExtra());
        // Skipping is on only when the click is not a video target and jumping is enabled: false
        // target with jump enabled gives !(false || false), which is true.
        pageLauncher.setSkipNextCheck(!(isVideoClickTarget() || !this.pageQuery.isJumpEnabled()));
        pageLauncher.setAllowScroll(this.pageQuery.isScrollAllowed());
        hashMap.put(StringDecoder.decode(new byte[]{}, 230), false);
        pageLauncher.setExtraParams(hashMap);
        // Derived from the launcher's target activity, so it is added after the launcher is
        // configured.
        hashMap.put(StringDecoder.decode(new byte[]{}, 5), SystemUtils.getTypeForActivity(pageLauncher.getTargetActivity()));
        hashMap.put(StringDecoder.decode(new byte[]{}, 193), this.sessionInfo.isClickButton());
        HashMap hashMap2 = new HashMap();
        ConfigLoader.sendRequest(this.adInfo, eventParams, label, hashMap, this.pageQuery.getTag(), hashMap2);
        afterClick();
        // Always returns 0, whether or not the request was sent.
        return 0;
    }
}
