/*
 * Handles the click, show and close life of one ad. A click goes through onClick to a permission
 * check, optional click-mode handling and handleAdResult, which tries a landing through a lazily
 * built AdActionHandler and otherwise falls back to fallbackLoad. Most other work is requests to a
 * bridge function taken from the SDK manager, each built with AdRequestFactory as a type code plus
 * a ParamMap in slot 0. The pendingShow flag is shared state: markShown sets it, runAction clears
 * it, and while it is set reportAdVisible sends nothing. Construction reports binding and show
 * events at once, and release sends a close request before dropping the context and the cached
 * action handler.
 */
package com.bytedance.sdk.openadsdk.core.fc.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;
import com.bytedance.sdk.openadsdk.bridge.adapter.ActionWrapper;
import com.bytedance.sdk.openadsdk.core.AdParser;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.render.AdDownloadHelper;
import com.bytedance.sdk.openadsdk.core.interaction.click.callback.LandingCallback;
import com.bytedance.sdk.openadsdk.core.fc.dialog.AdActionHandler;
import com.bytedance.sdk.openadsdk.core.fc.dialog.AdPreconditionChecker;
import com.bytedance.sdk.openadsdk.core.fc.dialog.LandingOptions;
import com.bytedance.sdk.openadsdk.core.fc.dialog.NativeLandingStrategy;
import com.bytedance.sdk.openadsdk.core.feedcache.monitor.reporting.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.interaction.download.DownloadEventListener;
import com.bytedance.sdk.openadsdk.core.interaction.listener.ItemClickListener;
import com.bytedance.sdk.openadsdk.core.feedcache.intercept.EventInterceptor;
import com.bytedance.sdk.openadsdk.core.interaction.listener.MaterialData;
import com.bytedance.sdk.openadsdk.core.interaction.script.listener.ScriptEventListener;
import com.bytedance.sdk.openadsdk.core.model.ActionInfo;
import com.bytedance.sdk.openadsdk.core.model.AdConfig;
import com.bytedance.sdk.openadsdk.core.model.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdMeta;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;
import com.support.text.codec.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import text.support.codec.cipher.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several overrides (updateAd, setScriptEventListener, setActivity and both download listener
 * methods) have empty bodies, so calls to them have no effect here.
 */
public class AdLandingHandler extends BaseAdController {

    /**
     * Built on first use by getActionHandler with double-checked locking; volatile lets other
     * threads see the finished instance, and release nulls it so the next call builds a fresh one.
     */
    private volatile AdActionHandler cacheManager;
    /**
     * Held weakly so this handler does not keep a Context alive; getContext falls back to the
     * application context once this is cleared or null.
     */
    private WeakReference<Context> contextRef;
    private final AdInfo4 adInfo;
    private String logTag;
    private String creativeId;
    /**
     * The default 0 makes handleClickMode return false, so a native-mode click goes straight to
     * handleAdResult.
     */
    private int clickMode = 0;
    /**
     * Read once at construction; when it is null most request methods return early, isRemoteMode
     * is false and checkPermission lets the click through.
     */
    private Function<SparseArray<Object>, Object> apiHandler;
    private volatile boolean pendingShow;
    private boolean fullscreen = false;

    public AdLandingHandler(Context context, String creativeId, AdInfo4 adInfo, String logTag, boolean z) {
        contextRef = new WeakReference<>(context);
        this.adInfo = adInfo;
        this.logTag = logTag;
        this.creativeId = creativeId;
        apiHandler = AdSdkManager.getInstance().getBridgeFunction();
        // bind runs last because its reports read creativeId, logTag and adInfo, which must
        // already be assigned.
        bind(z);
    }

    @Override
    public void updateAd(AdInfo4 adInfo4, boolean userClick) {

    }

    @Override
    public void markShown(boolean z) {
        // Below version 5400 the call does nothing at all, not even setting pendingShow; for
        // example versionCode 5300 returns here.
        if (DeviceInfo2.versionCode < 5400) {
            return;
        }
        if (!z) {
            return;
        }
        // Only true is ever stored here; the flag goes back to false only after runAction sends
        // its request.
        this.pendingShow = z;
        if (!isRemoteMode()) {
            return;
        }
        // The interceptor is built from adInfo and the fullscreen flag, so setFullscreen has to be
        // called before markShown to change what is reported.
        AdEventReporter.reportMapResult(true, AdEventReporter.createInterceptor(adInfo, fullscreen), getScene());
    }

    @Override
    public void setFullscreen(boolean z) {
        fullscreen = z;
    }

    @Override
    public AdActionHandler getActionHandler() {
        // The first unlocked check skips the lock on every call after creation; the second, inside
        // the lock, stops two threads from each building a handler.
        if (cacheManager == null) {
            synchronized (this) {
                if (cacheManager == null) {
                    cacheManager = new AdActionHandler(getContext(), adInfo);
                }
            }
        }
        return cacheManager;
    }

    @Override
    public void refresh() {
        reportShow();
    }

    private void reportShow() {
        synchronized (this) {
            // Runs under the same lock as dispatchClose, so show and close requests from different
            // threads do not interleave.
            if (apiHandler == null) {
                return;
            }
            // Non-download ads send one type 5 request and ignore its result; download ads send
            // type 19 and use its Boolean result to decide on a type 14 request.
            if (!isDownloadAd()) {
                ParamMap fb1 = new ParamMap().add(StringDecoder.decode(new byte[]{}, 7), getScene());
                apiHandler.apply(AdRequestFactory
                        .create()
                        .type(5)
                        .resultType(Void.class)
                        .put(0, fb1)
                        .build()
                );
                return;
            }
            ParamMap fb1 = new ParamMap().add(StringDecoder.decode(new byte[]{}, 193), getScene());
            Object result = apiHandler.apply(AdRequestFactory
                    .create()
                    .type(19)
                    .resultType(Boolean.class)
                    .put(0, fb1)
                    .build()
            );
            // A null or false result skips the follow-up request.
            if (result != null && ((Boolean) result)) {
                ParamMap fb3 = new ParamMap().add(StringDecoder.decode(new byte[]{}, 13), getScene());
                apiHandler.apply(AdRequestFactory
                        .create()
                        .type(14)
                        .resultType(Boolean.class)
                        .put(0, fb3)
                        .build()
                );
            }
        }
    }

    @Override
    public void stop() {
        if (apiHandler == null) {
            return;
        }

        // The stop request carries a fixed true flag next to the scene, and its result is ignored.
        apiHandler.apply(AdRequestFactory
                .create()
                .type(8)
                .resultType(Void.class)
                .put(0, new ParamMap()
                        .add(StringDecoder.decode(new byte[]{}, 94), true)
                        .add(StringCipher.decode(new byte[]{}, 35), getScene())
                )
                .build()
        );
    }

    @Override
    public void setScriptEventListener(int type, ScriptEventListener listener) {

    }

    @Override
    public void setActivity(Activity activity) {

    }

    @Override
    public void release() {
        // The close requests go out first while the bridge is still in use; after release
        // getContext returns the application context.
        dispatchClose();
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
        cacheManager = null;
    }

    @Override
    public void onClick(JSONObject jsonObject, boolean isClick) {
        // The strategy is bound before any check, so the action handler holds a remote or native
        // strategy even when the click is then blocked.
        getActionHandler().bindState(createStrategy());
        if (!checkPermission()) {
            return;
        }
        // Click modes only apply in native mode; modes 1 and 2 consume the click, so the landing
        // path below runs only when handleClickMode returns false.
        if (!isRemoteMode() && handleClickMode()) {
            return;
        }
        // Null means no freshly fetched meta; only click mode 2 passes one.
        handleAdResult(null);
    }

    /**
     * Returns true to allow the click when there is no bridge, the data limit is 1 or the ad is
     * enabled; otherwise a true answer from checkAdValid blocks it, e.g. limit 0, disabled ad and
     * a bridge answering true gives a toast and false.
     */
    private boolean checkPermission() {
        if (apiHandler == null) {
            return true;
        }
        if (AdConfig.getDataLimitOf(adInfo) == 1) {
            return true;
        }
        if (AdConfig.isAdEnabled(adInfo)) {
            return true;
        }
        if (checkAdValid()) {
            // The toast is posted through TaskExecutor rather than shown on the calling thread.
            TaskExecutor.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(getContext(), StringCipher.decode(new byte[]{}, 39), 0);
                        }
                    }
            );
            return false;
        }
        return true;
    }

    /**
     * Sends a false report only on version 5400 or higher, in remote mode and while no show is
     * pending, so a markShown(true) silences it until runAction clears the flag.
     */
    private void reportAdVisible() {
        if (DeviceInfo2.versionCode < 5400) {
            return;
        }
        if (!isRemoteMode()) {
            return;
        }
        if (pendingShow) {
            return;
        }
        AdEventReporter.reportMapResult(false, null, getScene());
    }

    /**
     * Returns false to make handleAdResult fall back; it needs the state options to pass and
     * checkAdValid to be false before it tries to open anything.
     */
    private boolean tryShowLanding(AdMeta meta) {
        AdActionHandler actionHandler = getActionHandler();
        if (!actionHandler.applyStateOptions(false)) {
            return false;
        }
        if (checkAdValid()) {
            return false;
        }
        // A direct open ends the click here, and the action handler is not asked to handle it.
        if (openDirectly(getContext(), adInfo, logTag)) {
            return true;
        }
        // Returns true as soon as the handler has the click; a later onFallback still leads to
        // fallbackLoad through the callback.
        actionHandler.handleClick(meta, logTag, creativeId, new LandingCallback() {
            @Override
            public void onFallback() {
                fallbackLoad();
                // Marking the show after the fallback load keeps the next reportAdVisible from
                // reporting.
                AdLandingHandler.this.markShown(true);
            }
        });
        return true;
    }

    /**
     * Native mode runs action 16 at once; remote mode registers material callbacks on the same
     * map, then queues action 17 through scheduleAction.
     */
    private void fallbackLoad() {
        Map<String, Object> params = buildParams();
        if (!isRemoteMode()) {
            runAction(16, params);
            return;
        }
        AdEventReporter.putMaterialInfo(params, new MaterialData() {
            @Override
            public void onConfirmed() {
                if (params == null) {
                    return;
                }
                AdEventReporter.reportCounts(0, getScene());
                getActionHandler().bindState(createStrategy());
                // One entry is dropped from the shared map before the click path runs again.
                params.remove(StringDecoder.decode(new byte[]{}, 68));
                // The confirmed path repeats the click: click mode first, then handleAdResult,
                // which can come back to fallbackLoad.
                if (handleClickMode()) {
                    return;
                }
                handleAdResult(null);
            }

            @Override
            public void onDismissed(boolean isRecall) {
            }
        });
        scheduleAction(params);
    }

    private AdPreconditionChecker createStrategy() {
        if (isRemoteMode()) {
            return new LandingOptions();
        }
        return new NativeLandingStrategy();
    }

    /**
     * The text value is parsed as a double and cast to long, truncating toward zero: "12.9" gives
     * 12 and "-3.7" gives -3.
     */
    private Map<String, Object> buildParams() {
        long realDepth = (long) Double.valueOf(adInfo.getUText()).doubleValue();
        // Download ads get a six-entry map with two null values, a true flag and the constant 2;
        // other ads get four entries led by creativeId.
        if (isDownloadAd()) {
            return new ParamMap()
                    .add(StringDecoder.decode(new byte[]{}, 71), null)
                    .add(StringDecoder.decode(new byte[]{}, 147), true)
                    .add(StringCipher.decode(new byte[]{}, 83), null)
                    .add(StringCipher.decode(new byte[]{}, 255), 2)
                    .add(StringDecoder.decode(new byte[]{}, 95), realDepth)
                    .add(StringCipher.decode(new byte[]{}, 220), getScene());
        }
        return new ParamMap()
                .add(StringCipher.decode(new byte[]{}, 247), creativeId)
                .add(StringCipher.decode(new byte[]{}, 250), getScene())
                .add(StringDecoder.decode(new byte[]{}, 153), realDepth)
                .add(StringDecoder.decode(new byte[]{}, 28), 2);
    }

    // Mode 1 opens the app right away; mode 2 refreshes the ad meta in the background first.
    private boolean handleClickMode() {
        switch (clickMode) {
            case 1: {
                // Both outcomes return true: if neither the deep link nor the installed app opens,
                // a toast is shown and the click is still consumed.
                if (openByIntent()) {
                    return true;
                }
                AdUtils.showToast(AppContext.getContext());
                return true;
            }
            case 2:
                // Returns true right away; the meta is fetched on a background NamedRunnable, so
                // any landing happens later on that thread.
                TaskExecutor.execute(
                        new NamedRunnable(StringCipher.decode(new byte[]{}, 81)) {
                            @Override
                            public void run() {
                                AdMeta meta = AppContext
                                        .getInstance()
                                        .fetchMeta(adInfo, creativeId);
                                if (meta != null && meta.isValid()) {
                                    // The meta is round-tripped through a JSON string; if parsing
                                    // fails, the empty object is passed to parseActionInfo.
                                    String json = meta.toJson().toString();
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject = new JSONObject(json);
                                    } catch (JSONException ignored) { }
                                    ActionInfo info = AdParser.parseActionInfo(jsonObject);
                                    ActionInfo tcInfo = adInfo.getTcInfo();
                                    // With no stored info the parsed one is kept; otherwise its
                                    // ten fields are copied into the existing object, so code
                                    // holding that reference sees the new values.
                                    if (tcInfo == null) {
                                        adInfo.setTcInfo(info);
                                    } else {
                                        tcInfo.setAppName(info.getAppName());
                                        tcInfo.setVersionName(info.getVersionName());
                                        tcInfo.setDeveloperName(info.getDeveloperName());
                                        tcInfo.setVersionCode(info.getVersionCode());
                                        tcInfo.setPermissionsUrl(info.getPermissionsUrl());
                                        tcInfo.setPackageName(info.getPackageName());
                                        tcInfo.setDownloadUrl(info.getDownloadUrl());
                                        tcInfo.setPrivacyUrl(info.getPrivacyUrl());
                                        tcInfo.setDescription(info.getDescription());
                                        tcInfo.setScore(info.getScore());
                                        info = tcInfo;
                                    }
                                    // If the app or deep link opens, no landing report is sent and
                                    // the fetched meta is not used.
                                    if (openByIntentOf(AdLandingHandler.this)) {
                                        return;
                                    }
                                    reportLandingOf(AdLandingHandler.this, info.getDownloadUrl(), info.getAppName(),
                                            info.getPackageName());
                                    // The fetched meta is passed on so the action handler works
                                    // with fresh data instead of null.
                                    handleAdResult(meta);
                                } else {
                                    // A null or invalid meta ends the click with only a toast.
                                    AdUtils.showToast(AppContext.getContext());
                                }
                            }
                        });
                return true;
            default:
                return false;
        }
    }

    /**
     * The package name comes from the ad's action info; an empty name, a null launch intent or a
     * package not installed gives false.
     */
    private boolean openInstalledApp() {
        ActionInfo tcInfo = adInfo != null ? adInfo.getTcInfo() : null;
        String packageName = tcInfo != null
                ? tcInfo.getPackageName()
                : "";
        Intent intent;
        intent = !TextUtils.isEmpty(packageName)
                ? SystemUtils.getLaunchIntent(this.getContext(), packageName)
                : null;
        if (intent != null) {
            boolean installed;
            installed = SystemUtils.isAppInstalled(this.getContext(), packageName);
            if (installed) {
                // A failure to start the activity is swallowed and reported as false, so
                // openByIntent treats it like a missing app.
                try {
                    Context context;
                    context = this.getContext();
                    context.startActivity(intent);
                    return true;
                } catch (Throwable ignored) {

                }
            }
        }

        return false;
    }

    /**
     * With no ad info every ad counts as non-download.
     */
    private boolean isDownloadAd() {
        if (adInfo != null) {
            return AdConfig.isIntercepting(this.adInfo);
        }

        return false;
    }

    /**
     * Asks the bridge with a type 6 request; no bridge or a null result both read as false.
     */
    private boolean checkAdValid() {
        if (apiHandler == null) {
            return false;
        }
        ParamMap params;
        params = new ParamMap()
                .add(StringDecoder.decode(new byte[]{}, 197), creativeId)
                .add(StringDecoder.decode(new byte[]{}, 165), getScene());
        Object result = apiHandler.apply(AdRequestFactory
                .create()
                .type(6)
                .resultType(Boolean.class)
                .put(0, params)
                .build()
        );
        return result != null ? (Boolean) result : false;
    }

    private void scheduleAction(Map<String, Object> params) {
        // The action runs later through AdDownloadHelper rather than on the calling thread, always
        // with action type 17.
        AdDownloadHelper.postRunnable(
                new Runnable() {
                    @Override
                    public void run() {
                        dispatchAction(AdLandingHandler.this, 17, params);
                    }
                }, adInfo
        );
    }

    private void runAction(int actionType, Map<String, Object> params) {
        // The whole body is wrapped so a bridge failure is swallowed; pendingShow then keeps its
        // old value.
        try {
            if (this.apiHandler == null) {
                return;
            }

            // Download ads send type 13 with the map as it is, whatever actionType was passed in.
            if (this.isDownloadAd()) {
                apiHandler.apply(AdRequestFactory
                        .create()
                        .type(13)
                        .resultType(Void.class)
                        .put(0, params)
                        .build()
                );
                pendingShow = false;
                return;
            }

            // Re-sends the same request from the item click, without the wrapped listener entry.
            ItemClickListener listener = new ItemClickListener() {
                @Override
                public void onItemClick() {
                    // The report is made before the request is sent again with the same action
                    // type.
                    AdEventReporter.reportIntPair(1, getScene());
                    params.remove(StringDecoder.decode(new byte[]{}, 21));
                    apiHandler.apply(AdRequestFactory
                            .create()
                            .type(actionType)
                            .resultType(Void.class)
                            .put(0, params)
                            .build()
                    );
                }
            };

            // The wrapped listener is put into the caller's map itself, so the map the click-mode
            // callbacks hold also gains this entry.
            params.put(StringCipher.decode(new byte[]{}, 71), ActionWrapper.wrap(listener));
            apiHandler.apply(AdRequestFactory
                    .create()
                    .type(actionType)
                    .resultType(Void.class)
                    .put(0, params)
                    .build()
            );
            this.pendingShow = false;
        } catch (Throwable ignored) {

        }

    }

    /**
     * Sends a type 24 request with the three values and the scene; the result is ignored and
     * nothing happens without a bridge.
     */
    private void reportLanding(String landingUrl, String deepLinkUrl, String triggerSource) {
        if (apiHandler == null) {
            return;
        }

        ParamMap params = new ParamMap()
                .add(StringCipher.decode(new byte[]{}, 107), landingUrl)
                .add(StringDecoder.decode(new byte[]{}, 65), deepLinkUrl)
                .add(StringCipher.decode(new byte[]{}, 239), getScene())
                .add(StringDecoder.decode(new byte[]{}, 227), triggerSource);
        apiHandler.apply(AdRequestFactory
                .create()
                .type(24)
                .resultType(Boolean.class)
                .put(0, params)
                .build()
        );
    }

    @Override
    public void setDownloadEventListener(DownloadEventListener listener) {

    }

    @Override
    public void bindDownloadEventListener(DownloadEventListener listener, boolean isFullscreen) {

    }

    @Override
    public boolean isRemoteMode() {
        // Remote mode needs a bridge and a queried value of exactly 2; a value of 1 picks
        // NativeLandingStrategy in createStrategy.
        return apiHandler != null && AdEventReporter.queryIntValue(apiHandler, getScene()) == 2;
    }

    @Override
    public void setClickMode(int clickMode) {
        this.clickMode = clickMode;
    }

    /**
     * Prefers the live weakly held context, then the application context when the reference is
     * null, cleared or throws.
     */
    private Context getContext() {
        try {
            if (contextRef == null) {
                return AppContext.getContext();
            }
            Context context = contextRef.get();
            return context == null ? AppContext.getContext() : context;
        } catch (Throwable th) {
            return AppContext.getContext();
        }
    }

    private boolean openDeepLink() {
        boolean success = false;
        // Needs deep-link data and a non-empty open URL; otherwise it returns false without
        // building an intent.
        if (adInfo != null && adInfo.getDeepLink() != null) {
            String url = adInfo.getDeepLinkInfo().getOpenUrl();
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            AdConfigItem.setExtraKey((String) null);
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(StringCipher.decode(new byte[]{}, 172));
            intent.setData(uri);
            // The activity is started only when openIntentDefault reports true for this intent.
            if (SystemUtils.openIntentDefault(getContext(), intent)) {
                if (!(getContext() instanceof Activity)) {
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when an
                    // activity is started from a non-Activity context.
                    intent.addFlags(268435456);
                }
                try {
                    getContext().startActivity(intent);
                    success = true;
                } catch (Throwable th) {

                }
            }
            return success;
        }
        return false;
    }

    private boolean openByIntent() {
        // The deep link is tried first; the installed app is launched only when it fails.
        if (openDeepLink()) {
            return true;
        }
        return openInstalledApp();
    }

    private void handleAdResult(AdMeta meta) {
        // The visible report is sent before the landing, while pendingShow still reflects earlier
        // calls.
        reportAdVisible();
        if (!tryShowLanding(meta)) {
            fallbackLoad();
        }
    }

    /**
     * Synchronized on this, the same lock that reportShow uses.
     */
    private synchronized void dispatchClose() {
        if (this.apiHandler == null) {
            return;
        }
        // The extra report, sent with a null interceptor, needs version 6400 or higher and a
        // non-lite build.
        if (DeviceInfo2.versionCode >= 6400 && !DeviceInfo2.isLite()) {
            AdEventReporter.reportExtraResult((EventInterceptor) null, getScene());
        }
        // Download ads close with a type 2 request; others with type 4.
        if (isDownloadAd()) {
            ParamMap callbackExt = new ParamMap()
                    .add(StringCipher.decode(new byte[]{}, 39), getScene());
            this.apiHandler.apply(
                    AdRequestFactory.create().type(2).resultType(Boolean.class).put(0, callbackExt).build()
            );
            return;
        }
        ParamMap callbackExt = new ParamMap().add(StringCipher.decode(new byte[]{}, 34), getScene());
        this.apiHandler.apply(
                AdRequestFactory
                        .create()
                        .type(4)
                        .resultType(Void.class)
                        .put(0, callbackExt)
                        .build()
        );
    }

    @Override
    public void bind(boolean z) {
        // The three reports go out before reportShow, and z is passed only to reportAdState.
        AdEventReporter.reportAdEvent(creativeId, logTag, adInfo, null, getScene());
        AdEventReporter.reportAdState(adInfo, getScene(), z);
        AdEventReporter.reportTypedEvent(logTag, getScene());
        reportShow();
    }

    @Override
    public Map<String, Object> getExtraParams() {
        // A new empty map on each call, so changes to it are not kept.
        return new HashMap<>();
    }

    /**
     * Static helpers like these three let the anonymous runnables call the private instance
     * methods.
     */
    private static void dispatchAction(AdLandingHandler handler, int actionType, Map params) {
        handler.runAction(actionType, params);
    }

    private static boolean openByIntentOf(AdLandingHandler handler) {
        return handler.openByIntent();
    }

    private static void reportLandingOf(
            AdLandingHandler handler,
            String landingUrl,
            String deepLinkUrl,
            String triggerSource
    ) {
        handler.reportLanding(landingUrl, deepLinkUrl, triggerSource);
    }
}
