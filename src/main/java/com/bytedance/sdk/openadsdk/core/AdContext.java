package com.bytedance.sdk.openadsdk.core;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.listener.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.bridge.PlaybackController;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdResponse;
import com.bytedance.sdk.openadsdk.core.model.AdEventInfo;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractionComponent;
import com.bytedance.sdk.openadsdk.action.SkipListener;
import com.bytedance.sdk.openadsdk.core.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.webbridge.LoadCallback;
import com.bytedance.sdk.openadsdk.core.webbridge.SizeProvider;
import com.bytedance.sdk.openadsdk.core.webbridge.WebLifecycleListener;
import java.util.Map;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad as a web page (end card, landing page) sees it: what the page's bridge methods ask of the ad and of the
 * activity that shows it (close, reload, play or pause the video, the page count, layout hints), and the state
 * the page reports back (visibility, volume, the events it sends).
 */
public class AdContext {
    private final WeakReference<Activity> host;
    private AdInfo4 material;
    private SSWebView webView;
    private InteractionComponent interactionComponent;
    private LoadCallback loadCallback;
    private JSONObject extras = new JSONObject();
    private String tag;
    private String uText;
    private String shownUrl;
    private int count;
    private int scrollY;
    private int[] adLayout;
    private int[] adPosition;
    private float[] viewPosition;
    private boolean gestureTouch;
    private boolean viewVisible;
    private boolean paused;
    private float volume = 1f;
    private final List<com.bytedance.sdk.openadsdk.core.xg.cy> readyCallbacks = new java.util.ArrayList<>();

    public AdContext(TTBaseVideoActivity activity) {
        this.host = new WeakReference<>(activity);
    }

    public AdContext() {
        this.host = new WeakReference<>(null);
    }

    /** The device part of what a page is told of the ad: the SDK's common parameters. */
    public static void appendDeviceParams(JSONObject params) {
        if (params == null) {
            return;
        }
        JSONObject common = AdSdkManager.getInstance().getCommonParam();
        for (Iterator<String> it = common.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                params.put(key, common.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }

    /** The ad as a page sees it: its JSON, with the device's parameters when asked for. */
    public static JSONObject buildAdParams(AdInfo4 ad, Object withDevice) {
        JSONObject params = ad != null ? ad.toJson() : new JSONObject();
        if (Boolean.TRUE.equals(withDevice)) {
            appendDeviceParams(params);
        }
        return params;
    }

    public static JSONArray toJsonArray(List<AdInfo4> ads) {
        JSONArray array = new JSONArray();
        if (ads != null) {
            for (AdInfo4 ad : ads) {
                if (ad != null) {
                    array.put(ad.toJson());
                }
            }
        }
        return array;
    }

    /** The page asked to close the ad: the activity that shows it ends. */
    public void close() {
        if (skipListener != null) {
            skipListener.onSkip();
            return;
        }
        Activity activity = host.get();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void destroyRender() {
        if (webView != null) {
            webView.reset();
            webView = null;
        }
    }

    public void pauseRender() {
        if (webView != null) {
            webView.onPause();
        }
        if (lifecycleListener != null) {
            lifecycleListener.pauseWebTimers();
        }
    }

    public void resumeRender() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void dispatchScroll(int y) {
        this.scrollY = y;
    }

    /** A page is loaded in a web view, so events can be sent to it. */
    public boolean isReady() {
        return webView != null;
    }

    /** The page's activity (its window gives the page's safe insets). */
    public Activity getContext() {
        return host.get();
    }

    /** Runs the callback once a page is loaded: now when one is, else when the web view is set. */
    public void runWhenReady(com.bytedance.sdk.openadsdk.core.xg.cy callback) {
        if (isReady()) {
            callback.vf();
        } else {
            readyCallbacks.add(callback);
        }
    }

    /** A call of the page on one of the ad's functions (the bridge's name, the function's name, its arguments). */
    public static class CallParams {
        public String name;
        public String funcName;
        public JSONObject params;
    }

    /**
     * The page calls a function of the ad by name (type is the bridge's call type): the call is reported as the
     * ad's event under the function's name with its arguments; the answer tells whether there was an ad to call.
     */
    public JSONObject invoke(CallParams call, int type) throws JSONException {
        JSONObject result = new JSONObject();
        if (material == null || call == null || call.funcName == null) {
            result.put("code", -1);
            return result;
        }
        sendEvent(call.funcName, call.params != null ? call.params : new JSONObject());
        result.put("code", 0);
        return result;
    }

    public AdInfo4 getAdInfo() {
        return material;
    }

    public JSONObject getAdInfoJson() {
        return material != null ? material.toJson() : new JSONObject();
    }

    /** What the page is told of the ad: its JSON with the device's parameters. */
    public JSONObject getInfo() {
        return buildAdParams(material, Boolean.TRUE);
    }

    public JSONObject getExtras() {
        return extras;
    }

    public InteractionComponent getInteractionComponent() {
        return interactionComponent;
    }

    /** How many pages (ads) the page may show, as the ad's controls set it. */
    public int getPageCount() {
        return count;
    }

    /** The ad's event tag (where it shows: feed, landing page ...): what the page's reports carry. */
    public String getTag() {
        return tag;
    }

    public AdContext setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /** A message the page posts: its fields join the extras the page reads back. */
    public void handleMessage(JSONObject message) {
        if (message == null) {
            return;
        }
        for (Iterator<String> it = message.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                extras.put(key, message.opt(key));
            } catch (JSONException ignored) {
            }
        }
    }

    /** The page asks for more ads of the slot it shows; the listener is told on the main thread. */
    public void load(JSONObject params, final AdLoadListener listener) {
        if (material == null || material.getAdSlot() == null) {
            if (listener != null) {
                listener.onAdLoaded(false, null, false);
            }
            return;
        }
        AppContext.getRequestCallbacks().requestAd(material.getAdSlot(), null, material.getAdType(), new AdRequestCallbacks.Callback() {
            @Override
            public void onAdLoaded(AdResponse response, AdEventInfo info) {
                if (listener != null) {
                    listener.onAdLoaded(true, response.getAdInfos(), false);
                }
            }

            @Override
            public void onError(int code, String message, AdEventInfo info) {
                if (listener != null) {
                    listener.onAdLoaded(false, null, false);
                }
            }
        });
    }

    /** The page was shown at this url; a load callback learns the page is there. */
    public void notifyShow(String url, boolean replay) {
        this.shownUrl = url;
        this.viewVisible = true;
        if (loadCallback != null && !replay) {
            loadCallback.onLoadResult(true, 0, url);
        }
    }

    public void onAdInfoOpened() {
        Activity activity = host.get();
        if (material != null && activity != null) {
            PlaybackController.openAd(activity, material);
        }
    }

    /** The page opens another ad (a live room ...): its landing page opens from the host activity. */
    public void openAd(AdInfo4 ad, int closeShowTime) {
        Activity activity = host.get();
        if (ad != null && activity != null) {
            PlaybackController.openAd(activity, ad);
        }
    }

    public void pause() {
        Activity activity = host.get();
        paused = true;
        if (activity instanceof TTBaseVideoActivity) {
            TTBaseVideoActivity video = (TTBaseVideoActivity) activity;
            video.dispatchPauseEvent(video.getPlayedSeconds());
        }
    }

    public void play() {
        Activity activity = host.get();
        paused = false;
        if (activity instanceof TTBaseVideoActivity) {
            TTBaseVideoActivity video = (TTBaseVideoActivity) activity;
            video.dispatchPlayEvent(video.getPlayedSeconds());
        }
    }

    public void refresh() {
        reload();
    }

    public void reload() {
        if (webView != null) {
            webView.reloadPage();
        }
    }

    /** An event the page's controls raise (a click area, a slide ...): reported as the ad's event. */
    public void sendEvent(String name, Object data) {
        JSONObject extra = data instanceof JSONObject ? (JSONObject) data : new JSONObject();
        if (data != null && !(data instanceof JSONObject)) {
            try {
                extra.put("data", data);
            } catch (JSONException ignored) {
            }
        }
        sendEvent(name, extra);
    }

    public void sendEvent(String name, JSONObject data) {
        if (material != null) {
            AdStatsReporter.sendEventWithJson(material, SystemUtils.getTypeName(material), name, data);
        }
    }

    public void setAdLayout(int width, int height, int maxWidth, int maxHeight) {
        this.adLayout = new int[]{width, height, maxWidth, maxHeight};
    }

    public void setAdPosition(int horizontalPadding, int verticalPadding) {
        this.adPosition = new int[]{horizontalPadding, verticalPadding};
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGestureTouch(boolean gestureTouch) {
        this.gestureTouch = gestureTouch;
    }

    public void setLoadCallback(LoadCallback callback) {
        this.loadCallback = callback;
    }

    public AdContext setMaterial(AdInfo4 material) {
        this.material = material;
        return this;
    }

    public void setScrollListener(SSWebView.ScrollListener listener) {
        if (webView != null) {
            webView.setScrollListener(listener);
        }
    }

    public AdContext setUText(String uText) {
        this.uText = uText;
        return this;
    }

    // The page's host parts, as an end card hands them over: its size, root and close views, its events' reporter
    // and extras, and what pauses its timers or skips the ad (the page's skip and close go through them).
    private String adExtra;
    private int adType;
    private SizeProvider sizeProvider;
    private String packageUrl;
    private View rootView;
    private int interactionType;
    private AdEventReporter eventReporter;
    private Map<String, Object> extraMap;
    private WebLifecycleListener lifecycleListener;
    private View closeButton;
    private SkipListener skipListener;

    public AdContext setAdExtra(String adExtra) {
        this.adExtra = adExtra;
        return this;
    }

    public AdContext setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public AdContext setSizeProvider(SizeProvider sizeProvider) {
        this.sizeProvider = sizeProvider;
        return this;
    }

    public AdContext setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
        return this;
    }

    public AdContext setRootView(View rootView) {
        this.rootView = rootView;
        return this;
    }

    public AdContext setInteractionType(int interactionType) {
        this.interactionType = interactionType;
        return this;
    }

    public AdContext setEventReporter(AdEventReporter eventReporter) {
        this.eventReporter = eventReporter;
        return this;
    }

    public AdContext setExtraMap(Map<String, Object> extraMap) {
        this.extraMap = extraMap;
        return this;
    }

    public AdContext setLifecycleListener(WebLifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
        return this;
    }

    public AdContext setCloseButton(View closeButton) {
        this.closeButton = closeButton;
        return this;
    }

    public AdContext setSkipListener(SkipListener skipListener) {
        this.skipListener = skipListener;
        return this;
    }

    public void setViewVisible(boolean visible) {
        this.viewVisible = visible;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public AdContext setWebView(SSWebView webView) {
        this.webView = webView;
        if (webView != null) {
            List<com.bytedance.sdk.openadsdk.core.xg.cy> ready = new java.util.ArrayList<>(readyCallbacks);
            readyCallbacks.clear();
            for (com.bytedance.sdk.openadsdk.core.xg.cy callback : ready) {
                callback.vf();
            }
        }
        return this;
    }

    /** A page error ends the page when the page was not shown yet (nothing of it is on screen). */
    public boolean shouldConsumeOnError() {
        return !viewVisible;
    }

    public void updateViewPosition(float x, float y, float width, float height, int state) {
        this.viewPosition = new float[]{x, y, width, height, state};
    }
}
