/*
 * Manages the playable components of a reward video screen. init stores the ad, slot and report
 * URL once and, for an ad whose type value is 4, creates a main component through
 * ComponentFactory; bindComponent creates or reuses extra components keyed by a target string in a
 * synchronized map. Pause and release fan out to the main component and every non-null map entry,
 * and onPause also queues a report event sent through a remote binder. Playback callbacks from the
 * main component are throttled per kind by timestamps and forwarded to a PlayReportListener, while
 * script and click events go to an AdInteractionListener.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.playback;

import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;

import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.MultiProcessInfo;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.ClickConfig;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.BinderPool;
import com.bytedance.sdk.openadsdk.core.multipro.s.AdSettings;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressView;
import com.bytedance.sdk.openadsdk.core.render.ComponentFactory;
import com.bytedance.sdk.openadsdk.core.render.callback.AdActionCallback;
import com.bytedance.sdk.openadsdk.core.render.callback.DownloadEventListener;
import com.bytedance.sdk.openadsdk.core.fc.click.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.interaction.click.AdUtils;
import com.bytedance.sdk.openadsdk.core.fc.click.BaseAdController;
import com.bytedance.sdk.openadsdk.core.render.plugin.event.ScriptEventListener;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.strings.codec.decode.StringDecoder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.text.crypto.core.codec.TextDecoder;

import org.json.JSONObject;

public class RewardVideoController {
    // Components keyed by their target
    public final Map<String, AdActionCallback> componentMap;

    /**
     * Main component, created by init or ensureComponent only when the ad's type value is 4 and
     * left null otherwise, so most methods here check it before use.
     */
    public AdActionCallback adComponent;
    /**
     * View passed to onViewClick when a matching script click arrives, then reset to null so each
     * stored view is reported once; this class never assigns it a non-null value itself.
     */
    public View clickedView = null;
    private final DownloadHandler downloadHandler;
    /**
     * Each timestamp throttles one callback in setPlayReportListener: lastProgressTime for
     * onPlayStart, lastPlayTime for onPlayResume, lastClickTime for onPlayFinish, lastPauseTime
     * for onPlayProgress, lastEndCardTime for onPlayError and lastErrorTime for onPlayEvent. All
     * start at 0, so the first event of each kind is measured against the epoch.
     */
    private long lastClickTime = 0L;
    private long lastPlayTime = 0L;
    private long lastPauseTime = 0L;
    private long lastProgressTime = 0L;
    private long lastEndCardTime = 0L;
    private long lastErrorTime = 0L;
    private AdInfo4 adInfo;
    private TTBaseVideoActivity activity;
    /**
     * Passed as the auto-download flag to every component set up by bindComponent; nothing in this
     * class changes it from true.
     */
    private boolean autoPlay = true;
    private String slotId;
    /**
     * Sent by the report event queued in onPause; null until init runs.
     */
    private String reportUrl;
    /**
     * Makes init one-shot: only the first call stores ad data and creates the main component.
     */
    private boolean initialized = false;

    /**
     * The synchronized wrapper locks single calls such as get and put, but iterating entrySet, as
     * release and onPause do, is not covered by that lock.
     */
    public RewardVideoController(TTBaseVideoActivity videoActivity) {
        componentMap = Collections.synchronizedMap(
            new HashMap<String, AdActionCallback>()
        );
        downloadHandler = new DownloadHandler();
        this.activity = videoActivity;
    }

    /**
     * Returns the one handler built in the constructor, so every caller shares it and its enabled
     * flag.
     */
    public DownloadHandler getDownloadHandler() {
        return downloadHandler;
    }

    public void refreshComponents() {
        for (Map.Entry<String, AdActionCallback> p : componentMap.entrySet()) {
            if (p.getValue() == null) {
                continue;
            }
            AdActionCallback element = p.getValue();
        }
    }

    @SuppressWarnings("unused")
    public boolean hasComponent() {
        return adComponent != null;
    }

    /**
     * Calls onDestroy and then destroy on the main component, then destroy on each non-null bound
     * component. Neither adComponent nor the map is cleared, so the destroyed instances stay
     * referenced afterwards.
     */
    public void release() {
        if (adComponent != null) {
            adComponent.onDestroy(activity);
            adComponent.destroy();
        }

        for (Map.Entry<String, AdActionCallback>
                 p : componentMap.entrySet()) {
            AdActionCallback
                element = p.getValue();
            if (element == null) {
                continue;
            }
            element.destroy();
        }

    }

    public AdActionCallback getComponent() {
        return adComponent;
    }

    /**
     * Later calls are ignored even with different data. adInfo and slotId must be set before
     * createComponent runs because it reads both; reportUrl is read only later by onPause.
     */
    public void init(AdInfo4 info, String slot, String url) {
        if (initialized) {
            return;
        }
        initialized = true;
        adInfo = info;
        slotId = slot;
        createComponent();
        this.reportUrl = url;

    }

    /**
     * With no ad, or a type value other than 4, no component is created and adComponent keeps its
     * current value.
     */
    private void createComponent() {
        if (adInfo == null || adInfo.getTypeValue() != 4) {
            return;
        }

        adComponent = ComponentFactory.create(activity, adInfo, slotId, false);
    }

    /**
     * Pauses the main component and each non-null bound component before queueing the report; a
     * Throwable from queueing is caught and logged so pausing itself does not fail.
     */
    public void onPause() {
        if (adComponent != null) {
            adComponent.pause();
        }
        for (Map.Entry<String, AdActionCallback> p :
            componentMap.entrySet()) {
            if (p.getValue() == null) {
                continue;
            }
            AdActionCallback element = p.getValue();
            element.pause();
        }
        try {
            reportEvent(reportUrl);
        } catch (Throwable tr) {
            Logger2.error(
                StringDecoder.decode(new byte[]{}, 51),
                StringDecoder.decode(new byte[]{}, 228),
                tr
            );
        }

    }

    /**
     * Same creation rule as createComponent, but an existing component is kept, so repeated calls
     * create at most one.
     */
    public void ensureComponent() {
        if (adComponent != null) {
            return;
        }
        if (adInfo == null || adInfo.getTypeValue() != 4) {
            return;
        }

        adComponent = ComponentFactory.create(activity, adInfo, slotId, false);
    }

    /**
     * Runs on a TaskExecutor worker rather than the caller's thread. The task fetches the
     * MultiProcessInfo for process code 3 and sends the URL with zero numbers and empty strings;
     * any Throwable inside, including a null interface, is caught and logged there.
     */
    private void reportEvent(final String url) {
        TaskExecutor.execute(
            new NamedRunnable(
                StringDecoder.decode(new byte[]{}, 230)) {
                @Override
                public void run() {
                    try {
                        getRemoteInfo(3).sendEvent(
                            url,
                            TextDecoder.decode(new byte[]{}, 245),
                            0L,
                            0L,
                            "",
                            ""
                        );
                    } catch (
                        Throwable tr) {
                        Logger2.error(
                            TextDecoder.decode(new byte[]{}, 181),
                            TextDecoder.decode(new byte[]{}, 150),
                            tr
                        );
                    }
                }
            },
            5
        );
    }

    /**
     * Wraps the binder the pool returns for the given code; under the standard AIDL
     * Stub.asInterface contract a null binder yields null, which callers must handle.
     */
    public MultiProcessInfo getRemoteInfo(int process) {
        return MultiProcessInfo.Stub.asInterface(BinderPool
                                                      .getInstance(AppContext.getContext())
                                                      .queryBinder(process));
    }

    /**
     * Returns without registering when no main component exists, so call it after init or
     * ensureComponent has created one. Every callback is forwarded; the first boolean only tells
     * the listener whether that event kind's interval has elapsed.
     */
    public void setPlayReportListener(final PlayReportListener listener) {
        if (adComponent == null) {
            return;
        }
        adComponent.setDownloadEventListener(
            new DownloadEventListener() {
                @Override
                public void onPlayStart(
                    long currentPosition, long videoDuration,
                    String duration, String vidFormat
                ) {
                    // The timestamp moves only when the check passes. Suppose EVENT_INTERVAL were
                    // 1000 ms and a start passed at time t: a start at t+600 yields false and
                    // keeps lastProgressTime at t, and one at t+1200 yields true and moves it to
                    // t+1200.
                    boolean reportInterval =
                        (System.currentTimeMillis() - lastProgressTime) >
                            NativeExpressView.EVENT_INTERVAL;
                    if (reportInterval) {
                        lastProgressTime = System.currentTimeMillis();
                    }
                    // listener may be null; the timestamp has already advanced, so throttling
                    // continues even with no listener.
                    if (listener != null) {
                        listener.onPlayStart(
                            reportInterval,
                            currentPosition,
                            videoDuration,
                            duration,
                            vidFormat
                        );
                    }
                }

                @Override
                public void onPlayResume(
                    long currentPosition, long videoDuration,
                    String duration, String vidFormat
                ) {
                    // Throttled on its own timestamp, so resume events never suppress or reset
                    // start or progress events.
                    boolean reportInterval =
                        (System.currentTimeMillis() - lastPlayTime) >
                            NativeExpressView.EVENT_INTERVAL;
                    if (reportInterval) {
                        lastPlayTime = System.currentTimeMillis();
                    }
                    if (listener != null) {
                        listener.onPlayResume(
                            reportInterval,
                            currentPosition,
                            videoDuration,
                            duration,
                            vidFormat
                        );
                    }
                }

                @Override
                public void onPlayFinish() {
                    // Finish has no position data; only the flag is forwarded.
                    boolean reportInterval =
                        (System.currentTimeMillis() - lastClickTime) >
                            NativeExpressView.EVENT_INTERVAL;
                    if (reportInterval) {
                        lastClickTime = System.currentTimeMillis();
                    }
                    if (listener != null) {
                        listener.onPlayFinish(reportInterval);
                    }
                }

                @Override
                public void onPlayProgress(
                    long currentPosition, long videoDuration,
                    String extra,
                    String vidFormat
                ) {
                    // Progress arrives often, so most calls here report false until the interval
                    // has passed since the last true one.
                    boolean reportInterval =
                        (System.currentTimeMillis() - lastPauseTime) >
                            NativeExpressView.EVENT_INTERVAL;
                    if (reportInterval) {
                        lastPauseTime = System.currentTimeMillis();
                    }

                    if (listener != null) {
                        listener.onPlayProgress(
                            reportInterval,
                            currentPosition,
                            videoDuration,
                            extra,
                            vidFormat
                        );
                    }
                }

                @Override
                public void onPlayError(
                    long currentPosition, String duration,
                    String vidFormat
                ) {
                    // Error carries a position but no duration, matching the listener's shorter
                    // signature.
                    boolean reportInterval =
                        (System.currentTimeMillis() - lastEndCardTime) >
                            NativeExpressView.EVENT_INTERVAL;
                    if (reportInterval) {
                        lastEndCardTime = System.currentTimeMillis();
                    }
                    if (listener != null) {
                        listener.onPlayError(
                            reportInterval,
                            currentPosition,
                            duration,
                            vidFormat
                        );
                    }
                }

                @Override
                public void onPlayEvent(String extra, String vidAdType) {
                    // Same throttling rule applied to generic play events, tracked separately from
                    // the five other kinds.
                    boolean reportInterval =
                        (System.currentTimeMillis() - lastErrorTime) >
                            NativeExpressView.EVENT_INTERVAL;
                    if (reportInterval) {
                        lastErrorTime = System.currentTimeMillis();
                    }
                    if (listener != null) {
                        listener.onPlayEvent(
                            reportInterval,
                            extra,
                            vidAdType
                        );
                    }
                }
            }
        );
    }

    /**
     * Reuses the component stored for target or creates and stores a new one; either way it sets
     * the interaction type when asked, passes autoPlay as the auto-download flag and loads the
     * ad's extra JSON. A key that is present but mapped to null returns without doing anything.
     */
    public void bindComponent(String target, boolean setInteractionType) {
        if (componentMap.containsKey(target)) {
            AdActionCallback component = componentMap.get(target);
            if (component == null) {
                return;
            }
            if (setInteractionType) {
                component.setInteractionType(
                    AdUtils.getInteractionType(adInfo));
            }
            // AdClickHandler is tested first, so a component of both types gets the flag through
            // its dispatcher only; a component of neither type gets no flag.
            if (component instanceof AdClickHandler) {
                ((AdClickHandler) component).getDispatcher()
                                    .setAutoDownload(autoPlay);
            } else if (component instanceof BaseAdController) {
                ((BaseAdController) component).getActionHandler()
                                      .setAutoDownload(autoPlay);
            }

            component.loadAd(SystemUtils.getExtraJson(adInfo), false);
        } else {
            AdActionCallback component =
                ComponentFactory.create(activity, target, adInfo, slotId);
            if (setInteractionType) {
                component.setInteractionType(
                    AdUtils.getInteractionType(adInfo));
            }
            if (component instanceof AdClickHandler) {
                ((AdClickHandler) component).getDispatcher()
                                    .setAutoDownload(autoPlay);
            } else if (component instanceof BaseAdController) {
                ((BaseAdController) component).getActionHandler()
                                      .setAutoDownload(autoPlay);
            }
            // Stored before loadAd, so a later call for the same target reuses this instance even
            // if loading throws.
            componentMap.put(target, component);
            component.loadAd(SystemUtils.getExtraJson(adInfo), false);
        }
    }

    /**
     * Registers a script listener under key 1 on the main component, which is used here without a
     * null check, so call this only after a component exists. The listener returns true for every
     * event and acts only on trigger 1.
     */
    public void setEventListener(final AdInteractionListener listener) {
        adComponent.addScriptListener(
            1, new ScriptEventListener() {
                @Override
                public boolean onScriptEvent(int trigger, String click, String method, String url, Object element) {
                    if (trigger != 1) {
                        return true;
                    }

                    // Any empty field stops handling; click is checked only for emptiness and
                    // never compared.
                    if (TextUtils.isEmpty(click) || TextUtils.isEmpty(method) || TextUtils.isEmpty(url)) {
                        return true;
                    }

                    // Either of two methods with one url sends clickedView and a new default
                    // ClickConfig to onViewClick.
                    if ((method.equals(TextDecoder.decode(new byte[]{}, 70)) || method.equals(StringDecoder.decode(new byte[]{}, 246)))
                            && url.equals(StringDecoder.decode(new byte[]{}, 149))) {
                        listener.onViewClick(clickedView, new ClickConfig());
                        clickedView = null;
                        return true;
                    }

                    // For a second pair of methods, each of two urls is reported through
                    // AdStatsReporter with the method and its own label; every other combination
                    // falls through to the final return with no effect.
                    if (method.equals(StringDecoder.decode(new byte[]{}, 128)) || method.equals(TextDecoder.decode(new byte[]{}, 150))) {
                        if (url.equals(TextDecoder.decode(new byte[]{}, 101))) {
                            AdStatsReporter.reportMap(adInfo,
                                    method,
                                    StringDecoder.decode(new byte[]{}, 122), null);
                            return true;
                        }
                        if (url.equals(StringDecoder.decode(new byte[]{}, 82))) {
                            AdStatsReporter.reportMap(adInfo,
                                    method,
                                    TextDecoder.decode(new byte[]{}, 165)
                                    , null);
                            return true;
                        }
                    }

                    return true;
                }
            }
        );

    }

    /**
     * Without a main component or a clicked view the click goes straight to onViewClick, which
     * then receives null if clicked was null. Otherwise the view id selects one of four events
     * sent to onEvent with no extra data, and any other id is dropped without calling onViewClick.
     */
    public void handleClick(View clicked, AdInteractionListener listener,
                            ClickConfig config) {
        if (adComponent == null || clicked == null) {
            listener.onViewClick(clicked, config);
            return;
        }

        if (clicked.getId() == 2114387615) {
            listener.onEvent(
                TextDecoder.decode(new byte[]{}, 189),
                null
            );
        } else if (clicked.getId() == 2114387636) {
            listener.onEvent(
                StringDecoder.decode(new byte[]{}, 43),
                null
            );
        } else if (clicked.getId() == 2114387881) {
            listener.onEvent(
                TextDecoder.decode(new byte[]{}, 160),
                null
            );
        } else if (clicked.getId() == 2114387799) {
            listener.onEvent(
                TextDecoder.decode(new byte[]{}, 19),
                null
            );
        }
    }

    /**
     * Callbacks for clicks and named events; from this class onEvent always receives null extra
     * data.
     */
    public interface AdInteractionListener {
        void onViewClick(
            View clicked, ClickConfig actionViewType
        );

        void onEvent(
            String name, JSONObject extra
        );
    }

    /**
     * Forwards only when a main component exists; settings given earlier are not kept for a
     * component created later.
     */
    @SuppressWarnings("unused")
    public void setSettingsSource(AdSettings.SettingsSource settings) {
        if (adComponent != null) {
            adComponent.setSettingsSource(settings);
        }
    }

    /**
     * The first boolean of every method is the throttling flag from setPlayReportListener, true
     * when that event kind's interval has elapsed; the remaining values pass through unchanged
     * from DownloadEventListener.
     */
    public interface PlayReportListener {
        void onPlayStart(
            boolean playAgainOnBreakPoint,
            long currentPosition,
            long videoDuration,
            String vidAdId,
            String vidAdType
        );

        void onPlayResume(
            boolean reportInterval,
            long currentPosition,
            long videoDuration,
            String vidAdId,
            String vidAdType
        );

        void onPlayFinish(boolean playAgainOnBreakPoint);

        void onPlayProgress(
            boolean playAgainOnBreakPoint,
            long currentPosition,
            long videoDuration,
            String vidAdId,
            String vidAdType
        );

        void onPlayError(
            boolean playAgainOnBreakPoint,
            long currentPosition,
            String vidAdId,
            String vidAdType
        );

        void onPlayEvent(
            boolean playAgainOnBreakPoint, String vidAdId,
            String vidAdType
        );
    }

    /**
     * Inner class, so it uses the enclosing controller's map, ad data and activity: each download
     * URL becomes a bound component with the interaction type applied, then the activity is told
     * through handleDownloadStart(1).
     */
    public class DownloadHandler implements DownloadListener {
        private boolean enabled;

        public DownloadHandler() {
            enabled = true;
        }

        @Override
        public void onDownloadStart(
            String url, String userAgent,
            String contentDisposition,
            String mimetype,
            long contentLength
        ) {
            setEnabled(enabled);
            // The URL is the map key, so a repeated download of the same URL reloads the existing
            // component instead of creating another.
            bindComponent(
                url,
                true
            );

            activity.handleDownloadStart(1);
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
