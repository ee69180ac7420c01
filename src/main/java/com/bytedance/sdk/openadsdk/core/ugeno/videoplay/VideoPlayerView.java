/*
 * Loads a list of video ads, renders them into a templated list, and runs an optional auto-scroll
 * cycle with toast hints. loadData gets ads from the preload cache or the network and retries
 * while retryCount allows. applyVideoList records the counts and loads a template, which
 * renderTemplate then draws. A handler on the main looper drives two messages: 10081 starts the
 * renderer after a delay, and 10082 repeats a hint while playing lasts. Visibility and
 * scroll-state changes start or stop that cycle, and resetState and reportPlayDuration cancel it.
 * The mute flag is kept in a field, so components bound later take it on.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.videoplay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.OooO.ooo.o.Oooo;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.component.utils.AppContexts;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.MessageHandler;
import com.bytedance.sdk.component.utils.ToastUtils;
import androidx.recyclerview.widget.RecyclerView;
import com.bytedance.sdk.openadsdk.core.AdParser;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.fetch.AdFetcher;
import com.bytedance.sdk.openadsdk.core.load.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.playable.PlayablePreloader;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.report.PlayReporter;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoAdHelper;
import com.bytedance.sdk.openadsdk.core.ugeno.callback.UgenoLoadCallback;
import com.bytedance.sdk.openadsdk.core.ugeno.component.recycler.ItemModel;
import com.bytedance.sdk.openadsdk.core.ugeno.component.video.VideoComponent;
import com.bytedance.sdk.openadsdk.core.ugeno.render.TemplateLoader;
import com.bytedance.sdk.openadsdk.core.ugeno.render.UgenoAdView;
import com.bytedance.sdk.openadsdk.event.callback.EventCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayerView extends UgenoAdView implements MessageHandler.Config, VideoPlayAdView {

    /**
     * The VideoComponent most recently found by bindVideoComponent; setMuted and onPlayModeChange
     * act only on it, and it stays null until a bind succeeds.
     */
    private VideoComponent videoComponent;
    private boolean muted = false;
    /**
     * Bound to the main looper with this class as its config, so handleMessage runs on the UI
     * thread; it carries only messages 10081 and 10082.
     */
    private final Handler handler = new MessageHandler(Looper.getMainLooper(), this);
    /**
     * Makes reportPlayDuration send its event once per instance.
     */
    private boolean firstReport = true;
    /**
     * Set when message 10081 starts the renderer, and cleared when onVisibilityChanged sees a
     * non-zero value; message 10082 keeps repeating only while this is true.
     */
    private AtomicBoolean playing = new AtomicBoolean();
    /**
     * Taken at construction, so the reported span runs from creating this view to the first
     * reportPlayDuration call.
     */
    private long startTime = System.currentTimeMillis();
    private AdLoadListener adLoadListener;

    public VideoPlayerView(Context context, ViewGroup viewGroup, PlayReporter eventTracker, AdInfo4 adModel, String slotId, int dataSource) {
        super(context, viewGroup, eventTracker, adModel, slotId, dataSource);
    }

    /**
     * Posts the delayed start only when auto-scroll is enabled for the ad; calling it twice queues
     * two 10081 messages, and each one restarts the renderer.
     */
    public void scheduleAutoPlayCheck() {
        if (UgenoAdHelper.isAutoScrollEnabled(adModel)) {
            handler.sendEmptyMessageDelayed(10081, 5000);
        }
    }

    /**
     * Builds a vertical column of two full-width images with 10dp top, left and right margins,
     * wraps it in a ScrollView, and adds it to container filling both dimensions; each image is
     * loaded by AppContexts.loadImage.
     */
    public void createHintView() {
        ScrollView scrollView = new ScrollView(context);
        LinearLayout root_ll = new LinearLayout(context);
        root_ll.setOrientation(LinearLayout.VERTICAL);
        ImageView hintView = new ImageView(context);
        AppContexts.loadImage(context, OooOOoo.OooOOoo(new byte[]{}, 74), hintView);
        hintView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams topLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        topLp.topMargin = ScreenUtils2.dp2px(context, 10);
        topLp.leftMargin = ScreenUtils2.dp2px(context, 10);
        topLp.rightMargin = ScreenUtils2.dp2px(context, 10);
        root_ll.addView(hintView, topLp);
        ImageView bottomHintView = new ImageView(context);
        bottomHintView.setScaleType(ImageView.ScaleType.FIT_XY);
        AppContexts.loadImage(context, Oooo.OooOOoo(new byte[]{}, 74), bottomHintView);
        LinearLayout.LayoutParams bottomLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomLp.topMargin = ScreenUtils2.dp2px(context, 10);
        bottomLp.leftMargin = ScreenUtils2.dp2px(context, 10);
        bottomLp.rightMargin = ScreenUtils2.dp2px(context, 10);
        root_ll.addView(bottomHintView, bottomLp);

        ViewGroup.LayoutParams rootLP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        scrollView.addView(root_ll, rootLP);
        ViewGroup.LayoutParams paramPar = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(scrollView, paramPar);
    }

    /**
     * Besides the base reset, drops the preloaded data held for this ad and removes both pending
     * messages, so no auto-start fires after a reset.
     */
    @Override
    public void resetState() {
        super.resetState();
        PlayablePreloader.getInstance().clear(adModel);
        cancelPendingMessages();
    }

    /**
     * Stops only the repeating hint; a pending 10081 start still fires and schedules 10082 again.
     */
    public void cancelScrollCheck() {
        handler.removeMessages(10082);
    }

    public void cancelPendingMessages() {
        if (handler != null) {
            handler.removeMessages(10081);
            handler.removeMessages(10082);
        }
    }

    /**
     * Always cancels the pending auto-play messages first. Only on the first call does it put the
     * start and current times into a JSON object, which the callback nests under one key of the
     * outgoing event; later calls only cancel messages.
     */
    public void reportPlayDuration() {
        cancelPendingMessages();
        if (firstReport) {
            firstReport = false;
            final JSONObject extra = new JSONObject();
            try {
                extra.put(Oooo.OooOOoo(new byte[]{}, 238), startTime);
                extra.put(OooOOoo.OooOOoo(new byte[]{}, 14), System.currentTimeMillis());
            } catch (JSONException e) {
                Logger2.logThrowable(e);
            }
            AdStatsReporter.sendEventWithCallback(adModel, Oooo.OooOOoo(new byte[]{}, 59), OooOOoo.OooOOoo(new byte[]{}, 206), new EventCallback() {
                @Override
                public void fill(JSONObject jsonObject) throws JSONException {
                    jsonObject.put(OooOOoo.OooOOoo(new byte[]{}, 3), extra);
                }
            });
        }
    }

    /**
     * Expects a non-empty list, because get(0) is read; the listener in loadData checks this
     * before calling. shownCount and totalCount both become the list size, and refreshPosition
     * comes from getRemainingCount, which onItemVisible uses to trigger refreshNextCard. A null
     * template reports -1 and fails the load callback with -1; otherwise the template renders the
     * components built here.
     */
    private void applyVideoList(@NonNull List<AdInfo4> videoList) {
        shownCount = videoList.size();
        totalCount = videoList.size();
        refreshPosition = getRemainingCount();
        AdInfo4 firstAdInfo = videoList.get(0);
        if (firstAdInfo != null) {
            configJson = firstAdInfo.getMbJson();
        }
        this.components = buildComponents(videoList);
        TemplateLoader.load(dataSource, new TemplateLoader.Callback() {
            @Override
            public void onLoaded(JSONObject mockJson) {
                if (mockJson == null) {
                    playReporter.reportError(-1, OooOOoo.OooOOoo(new byte[]{}, 236));
                    if (loadCallback != null) {
                        loadCallback.onFailed(-1);
                    }
                } else {
                    renderTemplate(mockJson, components);
                }
            }
        });
    }

    /**
     * Reads a numeric id from the item data and looks up the child whose id is a fixed prefix plus
     * that number. Only a VideoComponent becomes the current component; it gets the stored mute
     * flag and starts playing. Missing data or any other child type leaves the previous component
     * in place.
     */
    @Override
    public void bindVideoComponent(BaseView<View> dxView) {
        if (dxView == null) {
            return;
        }
        JSONObject videoDataJson = dxView.getData();
        if (videoDataJson == null) {
            return;
        }
        int id = videoDataJson.optInt(OooOOoo.OooOOoo(new byte[]{}, 44));
        BaseView<View> videoContainerComponent = dxView.findChildById(Oooo.OooOOoo(new byte[]{}, 159) + id);
        if (videoContainerComponent instanceof VideoComponent) {
            videoComponent = (VideoComponent) videoContainerComponent;
            videoComponent.setMute(muted);
            videoComponent.startPlay();
        }
    }

    /**
     * The flag is stored even when nothing is bound, so bindVideoComponent applies it to the next
     * component.
     */
    public void setMuted(boolean mute) {
        muted = mute;
        if (videoComponent != null) {
            videoComponent.setMute(mute);
        }
    }

    /**
     * When the item data has the template key, the ad is parsed from a nested object under another
     * key; otherwise the whole data object is parsed. A null parse result means no click is
     * handled.
     */
    @Override
    public void bindVideoData(BaseView dxView) {
        if (dxView == null) {
            return;
        }
        AdInfo4 adModel;
        String templateKey = OooOOoo.OooOOoo(new byte[]{}, 124);
        if (dxView.getData().has(templateKey)) {
            String key = OooOOoo.OooOOoo(new byte[]{}, 191);
            adModel = AdParser.parse(dxView.getData().optJSONObject(key));
        } else {
            adModel = AdParser.parse(dxView.getData());
        }
        if (adModel != null) {
            handleClick(adModel, dxView);
        }
    }

    /**
     * Replaces components with a single item: the ad's JSON plus extra JSON under one key, typed
     * by the hashCode of a fixed string.
     */
    @Override
    public List<ItemModel> createComponents() {
        components = new ArrayList<>();
        JSONObject originalJson = adModel.toJson();
        JSONObject mbJson = UgenoAdHelper.getExtraJson();
        try {
            originalJson.put(Oooo.OooOOoo(new byte[]{}, 155), mbJson);
        } catch (JSONException e) {
            Logger2.logThrowable(e);
        }
        components.add(new ItemModel(originalJson, OooOOoo.OooOOoo(new byte[]{}, 29).hashCode()));
        return components;
    }

    /**
     * Each call builds a new listener and then either reads the preload cache or fetches. A
     * success with ads goes to applyVideoList. An empty success or a failure retries while
     * retryCount is above zero, and each retry lowers it by one. When retries run out, an empty
     * result fails with -2, and a failure reports and fails with -3. Example: retryCount 2 and
     * three empty results give two retries, then onFailed(-2).
     */
    @Override
    public void loadData() {
        try {
            anchor = UgenoAdHelper.getAnchor(adModel);
            final JSONObject deliveryJson = adModel.getMbJson();
            adLoadListener = new AdLoadListener() {
                @Override
                public void onLoaded(boolean success, List<AdInfo4> adList, boolean isOld) {
                    if (success) {
                        if (adList != null && !adList.isEmpty()) {
                            applyVideoList(adList);
                        } else {
                            if (retryCount.get() > 0) {
                                int remainingCount = retryCount.get();
                                retryCount.decrementAndGet();
                                loadData();
                            } else {
                                if (loadCallback != null) {
                                    loadCallback.onFailed(-2);
                                }
                            }
                        }
                    } else {
                        // 本次刷新不成功
                        if (playingRetryAvailable()) {
                            int remaining = retryCount.get();
                            retryCount.decrementAndGet();
                            loadData();
                        } else {
                            // 剩余次数等于0时，广告刷新失败，上报errorCode
                            playReporter.reportError(-3, OooOOoo.OooOOoo(new byte[]{}, 185));
                            if (loadCallback != null) {
                                loadCallback.onFailed(-3);
                            }
                        }
                    }
                }

                private boolean playingRetryAvailable() {
                    return retryCount.get() > 0;
                }
            };
            // 先尝试预加载缓存，未命中则发起请求
            if ((adModel != null && adModel.getPreloadInfo() != null && adModel.getPreloadInfo().getConfigJson() != null
                    && adModel.getPreloadInfo().getConfigJson().optInt(Oooo.OooOOoo(new byte[]{}, 0), 0) != 1)
                    || !PlayablePreloader.getInstance().loadFromCache(adModel, adLoadListener)) {
                // The fetch runs when the preload config exists and its flag is not 1, in which
                // case the cache is not consulted at all because of the short-circuit, or when
                // loadFromCache returns false.
                AdFetcher.fetch(adModel, deliveryJson, adLoadListener, adModel.getRequestExtra());
            }
        } catch (Exception e) {
            // 还有剩余次数时重新加载
            if (retryCount.get() > 0) {
                // An exception thrown while starting the load uses the same retry budget; the
                // final failure reports the exception message with -3.
                int remainingCount = retryCount.get();
                retryCount.decrementAndGet();
                loadData();
            } else {
                playReporter.reportError(-3, e.getMessage());
                UgenoLoadCallback listener = loadCallback;
                if (listener != null) {
                    listener.onFailed(-3);
                }
            }
        }
    }

    /**
     * Uses the same prefix-plus-id lookup as bindVideoComponent, with different keys, and restarts
     * the child found without changing the videoComponent field.
     */
    @Override
    public void restartVideo(BaseView<View> dxView) {
        if (dxView == null) {
            return;
        }
        JSONObject videoDataJson = dxView.getData();
        if (videoDataJson == null) {
            return;
        }
        int id = videoDataJson.optInt(Oooo.OooOOoo(new byte[]{}, 130));
        BaseView<View> videoContainerComponent = dxView.findChildById(Oooo.OooOOoo(new byte[]{}, 239) + id);
        if (videoContainerComponent instanceof VideoComponent) {
            VideoComponent videoComponent = (VideoComponent) videoContainerComponent;
            videoComponent.restart();
        }
    }

    /**
     * Mode 2 pauses and mode 3 resumes; any other mode is ignored. With no bound component it only
     * logs.
     */
    @Override
    public void onPlayModeChange(int mode) {
        if (videoComponent == null) {
            Logger2.log(OooOOoo.OooOOoo(new byte[]{}, 182), OooOOoo.OooOOoo(new byte[]{}, 108));
            return;
        }
        if (mode == 2) {
            videoComponent.pause();
            return;
        }
        if (mode == 3) {
            videoComponent.resume();
        }
    }

    /**
     * These video callbacks have no handling here, and the getters below return 0 whatever the
     * playback state.
     */
    @Override
    public void onVideoStateChanged(int state) {
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoResume() {
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoStop() {
    }

    @Override
    public void onVideoReplay() {
    }

    /**
     * Any positive vertical offset sets clickCounter to 1, and that value gates the event sent in
     * onItemVisible.
     */
    @Override
    public void onScrollChanged(int l, int t) {
        if (t > 0) {
            clickCounter.set(1);
        }
    }

    /**
     * A value of 0 schedules the 5000 ms start unless already playing. Any other value stops the
     * renderer if it was playing, clears playing, and removes both messages. Because
     * onScrollStateChanged passes the RecyclerView scroll state here, idle (0) schedules a start,
     * while dragging (1) or settling (2) stops everything.
     */
    public void onVisibilityChanged(int visibility) {
        if (visibility == 0) {
            if (!playing.get()) {
                handler.sendEmptyMessageDelayed(10081, 5000);
            }
        } else {
            if (playing.get()) {
                if (renderer != null) {
                    renderer.stop();
                }
                playing.set(false);
            }
            handler.removeMessages(10081);
            handler.removeMessages(10082);
        }
    }

    /**
     * Scroll states feed the auto-play cycle only for ads with auto-scroll enabled; otherwise they
     * are ignored.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (UgenoAdHelper.isAutoScrollEnabled(adModel)) {
            onVisibilityChanged(newState);
        }
    }

    /**
     * Items are de-duplicated by the hashCode of their JSON in visibilityMap, so each item is
     * handled once. The first time, the data is passed to onDataReceived, and the next card is
     * refreshed when position equals refreshPosition. The item is then marked, and the event is
     * sent only if a scroll has set clickCounter to 1. An item seen before any scroll is still
     * marked, so it never sends the event later.
     */
    @Override
    public void onItemVisible(BaseView dxRecyclerView, int position, View view, ItemModel o) {
        if (o == null || o.getJson() == null) {
            return;
        }
        int mockHash = o.getJson().hashCode();
        if (visibilityMap.get(mockHash) != null && visibilityMap.containsKey(mockHash) && visibilityMap.get(mockHash)) {
            return;
        }
        onDataReceived(o.getJson());
        if (position == refreshPosition) {
            refreshNextCard(dxRecyclerView);
        }
        visibilityMap.put(mockHash, true);
        JSONObject extra = new JSONObject();
        try {
            extra.put(OooOOoo.OooOOoo(new byte[]{}, 190), System.currentTimeMillis());
            extra.put(Oooo.OooOOoo(new byte[]{}, 211), 1);
        } catch (JSONException e) {
            Logger2.logThrowable(e);
        }
        if (clickCounter.get() == 1) {
            AdStatsReporter.sendEventWithJson(adModel, slotId, OooOOoo.OooOOoo(new byte[]{}, 75), extra);
        }
    }

    /**
     * Message 10081 starts the renderer only when one exists, shows a hint, and schedules 10082
     * after 6000 ms. Message 10082 repeats its hint every 6000 ms while playing, and stops once
     * playing is false. Example: becoming visible at 0 s starts at 5 s, then shows hints at 11 s,
     * 17 s, and so on.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10081:
                if (renderer != null) {
                    renderer.start();
                    playing.set(true);
                    showToast(AppContexts.getString(context, Oooo.OooOOoo(new byte[]{}, 10)));
                    handler.sendEmptyMessageDelayed(10082, 6000);
                }
                break;
            case 10082:
                if (playing.get()) {
                    showToast(AppContexts.getString(context, Oooo.OooOOoo(new byte[]{}, 110)));
                    handler.sendEmptyMessageDelayed(10082, 6000);
                } else {
                    handler.removeMessages(10082);
                }
                break;
        }
    }

    /**
     * Shows a hint only while container exists and is shown on screen, so a hidden view gets no
     * toast even though the messages keep running.
     */
    public void showToast(String text) {
        if (container != null && container.isShown()) {
            ToastUtils.show(context, text, 0, 49, 0, 60);
        }
    }

    @Override
    public void onVideoError(int errorCode, String errorMsg) {
    }

    @Override
    public void onVideoLoad() {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoDetach() {
    }

    @Override
    public void onVideoLayoutChange(float x, float y, float w, float h, int orientation) {
    }

    /**
     * Returns 0 whatever the playback state, as the other getters below do.
     */
    @Override
    public int getCurrentPosition() {
        return 0;
    }

    @Override
    public long getPlayDuration() {
        return 0;
    }

    @Override
    public long getActualPlayDuration() {
        return 0;
    }

    @Override
    public int getVideoState() {
        return 0;
    }

    @Override
    public void setPauseFromExpressView(boolean pause) {
    }

    @Override
    public void bindTemplateView(BaseView<View> dxView) {
    }

    @Override
    public void onVolumeChange(float volumePercent) {
    }

    @Override
    public void onVideoFocusChange(boolean hasFocus) {
    }

}
