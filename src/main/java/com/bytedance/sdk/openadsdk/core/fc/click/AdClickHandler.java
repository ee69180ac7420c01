/*
 * Handles a click on an ad by trying several routes in turn and reporting each outcome. loadAd
 * registers a one-time event listener, may show a dialog first, then checks a live-stream route,
 * then a deep link, an app scheme, a plain web page and finally the download path through tryOpen.
 * Requests to the host go through eventCallback as SparseArray messages built by AdRequestFactory,
 * each tagged with a type number. In multi-process mode, download listeners are registered with a
 * remote MultiProcessInfo service under sessionKey and later unregistered. Subclasses supply
 * refresh, handleResult, clearAdState and isSimpleMode, and the constructor already calls
 * handleResult and refresh.
 */
package com.bytedance.sdk.openadsdk.core.fc.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.ActivityStarter;
import com.bytedance.sdk.component.utils.AppContexts;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.MessageHandler;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;
import com.bytedance.sdk.openadsdk.bridge.version.VersionChecker;
import com.bytedance.sdk.openadsdk.core.AdLogHelper;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdSettings;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.MultiProcessInfo;
import com.bytedance.sdk.openadsdk.core.RemoteCallback;
import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.interaction.adplugin.event.ScriptEventListener;
import com.bytedance.sdk.openadsdk.core.fc.dialog.AdActionHandler;
import com.bytedance.sdk.openadsdk.core.fc.dialog.AdPreconditionChecker;
import com.bytedance.sdk.openadsdk.core.landing.click.strategy.DefaultLandingStrategy;
import com.bytedance.sdk.openadsdk.core.fc.dialog.LandingOptions;
import com.bytedance.sdk.openadsdk.core.fc.dialog.NativeLandingStrategy;
import com.bytedance.sdk.openadsdk.core.interaction.compat.ScriptEventListenerWrapper;
import com.bytedance.sdk.openadsdk.core.interaction.download.DownloadEventListener;
import com.bytedance.sdk.openadsdk.core.interaction.download.DownloadListenerGroup;
import com.bytedance.sdk.openadsdk.core.deeplink.AdDialogPresenter;
import com.bytedance.sdk.openadsdk.core.deeplink.AppOpenHandler;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.bytedance.sdk.openadsdk.core.live.deeplink.LiveRequest;
import com.bytedance.sdk.openadsdk.core.model.AdConfig;
import com.bytedance.sdk.openadsdk.core.model.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.TrackInfo;
import com.bytedance.sdk.openadsdk.core.multipro.ProcessUtils;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.BinderPool;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.client.CallbackStub;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.report.PlayableReporter;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoAdHelper;
import com.bytedance.sdk.openadsdk.core.task.TaskRunner;
import com.strings.decoding.text.TextDecoder;

import strings.runtime.decoding.impl.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import org.json.JSONObject;

public abstract class AdClickHandler extends RenderParams implements MessageHandler.Config, ListenerHandler {

    /**
     * Starts at 1. Nothing in this class writes it after that. tryOpen takes its first branch only
     * for 1 and adjusts shown for 3, 4 and 6. openLink skips its retry report for 3 and 4.
     */
    public final AtomicInteger status = new AtomicInteger(1);
    /**
     * Set after a successful deep link, app scheme or submit. tryOpen clears it for status 3 or 4.
     * openLink reads it to allow a repeated retry report.
     */
    public final AtomicBoolean shown = new AtomicBoolean(false);
    public AdInfo4 adModel;
    /**
     * An int hash concatenated with the request id string, e.g. hash 12345 and id "abc" give
     * "12345abc". Keys remote listener registration, unregistration and event uploads.
     */
    public final String sessionKey;
    /**
     * Passed on as the fallback URL, the ad type source and the reporting label for every report
     * and open call.
     */
    public String adId;
    public final TrackInfo adMaterial;
    /**
     * Weak, so the handler does not keep an Activity alive. release clears and nulls it.
     * handleOpen does nothing while it is null, and getContext then falls back to the app context.
     */
    public WeakReference<Context> contextRef;
    /**
     * Gate for openLink's retry report. After the first report it is only sent again while shown
     * is true.
     */
    public boolean retried = false;
    public final AtomicBoolean handled = new AtomicBoolean(false);
    /**
     * Bound to the main looper with this object as its config, so handleMsg runs on the UI thread
     * for the delayed check that tryOpenApp posts.
     */
    public final MessageHandler handler = new MessageHandler(Looper.getMainLooper(), this);
    /**
     * Created only when the ad has track info. Until then addListener skips the local add and
     * release skips the clear.
     */
    public DownloadListenerGroup renderListener;

    public MultiProcessInfo remoteService;

    /**
     * Built lazily by getDispatcher with double-checked locking, which needs volatile to publish a
     * fully built object. release drops it so a later call builds a new one with the current
     * context.
     */
    private volatile AdActionHandler dispatcher;

    /**
     * Read only by handleMsg to decide whether to continue to the download path after a deep link
     * left the user in the app. The loadAd parameter of the same name does not change it.
     */
    public boolean autoLaunch = true;

    /**
     * Keeps registerEventCallback to one registration per handler.
     */
    public boolean registered = false;
    public boolean paused;
    public volatile boolean stopped;
    /**
     * Chooses the landing strategy and the report codes, and is passed to every deep-link call.
     * The constructor flag goes to setup, not here, and only setPlayable writes it in this class.
     */
    public volatile boolean isPlayable = false;

    /**
     * Host bridge obtained in the constructor. It may be null, and every caller here checks that
     * first. Each request carries a type number, the expected result class and a ParamMap in slot
     * 0.
     */
    public Function<SparseArray<Object>, Object> eventCallback;

    /**
     * One reused instance; submitUploadTask overwrites its fields before each run.
     */
    public UploadTask uploadTask = new UploadTask();

    /**
     * Only written here, through setLoadState.
     */
    public int loadState = 0;

    @Override
    public void loadAd(AdInfo4 adInfo2, boolean autoLaunch) {
        if (getContext() == null) {
            return;
        }
        adModel = adInfo2;


        registerEventCallback();

        if (AdDialogPresenter.canShow(adModel, false)
                && !UgenoAdHelper.isUgenoTemplate(adModel)
                && !UgenoAdHelper.isNativeLandingPage(adModel)
        ) {
            AdDialogPresenter dialogPresenter = new AdDialogPresenter(adModel, getContext());
            dialogPresenter.setUrl(adId)
                    .show(new AdDialogPresenter.ShowCallback() {
                        @Override
                        public void onDone() {
                            checkLiveThenLoad(SystemUtils.getExtraJson(adInfo2), autoLaunch);
                        }
                    });
        } else {
            checkLiveThenLoad(SystemUtils.getExtraJson(adInfo2), autoLaunch);
        }
    }


    /**
     * Called after attachActivity, ensureContext, addListener and setup, so subclasses can redraw
     * from the current state.
     */
    public abstract void refresh();

    @Override
    public void attachActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        contextRef = new WeakReference<>(activity);
        refresh();
    }

    @Override
    public void ensureContext() {
        if (AppContext.getContext() == null) {
            AppContext.setContext(getContext());
        }
        refresh();
    }

    @Override
    public void registerEvent(int code, ScriptEventListener listener) {
        Object callback = listener;
        if (pendingCodes == null) {
            pendingCodes = new HashSet<>();
        }
        pendingCodes.add(code);
        if (eventCallback != null) {
            if (!VersionChecker.isSupported(DeviceInfo2.sdkVersion)) {
                callback = new ScriptEventListenerWrapper(listener);
            }
            SparseArray<Object> base = AdRequestFactory.create().type(9).resultType(Void.class)
                    .put(0, new ParamMap().put(StringDecoder.decode(new byte[]{}, 112), Integer.valueOf(code))
                            .put(TextDecoder.decode(new byte[]{}, 184), Integer.valueOf(code))
                            .put(TextDecoder.decode(new byte[]{}, 190), callback)
                            .put(StringDecoder.decode(new byte[]{}, 33), Integer.valueOf(getSceneType())))
                    .build();
            eventCallback.apply(base);
        }
    }


    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> map = new HashMap<>();
        return map;
    }

    @Override
    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }

    @Override
    public void release() {
        if (renderListener != null) {
            renderListener.clear();
        }
        clearAdState();
        if (pendingCodes != null && pendingCodes.size() > 0) {


            // Copying before clearing lets the posted task walk its own set while pendingCodes is
            // emptied and can be refilled by registerEvent on this thread.
            HashSet<Integer> newHandler = new HashSet<>();
            newHandler.addAll(pendingCodes);
            pendingCodes.clear();

            Iterator<Integer> iterator = newHandler.iterator();
            TaskRunner.post(new NamedRunnable(TextDecoder.decode(new byte[]{}, 179)) {
                @Override
                public void run() {

                    while (iterator.hasNext()) {

                        int item = iterator.next();

                        // The bridge is read again for each code, so codes left after it becomes
                        // null are only removed, not sent.
                        if (eventCallback != null) {
                            SparseArray<Object> res = AdRequestFactory.create().type(3).resultType(Void.class)
                                    .put(0, new ParamMap().put(TextDecoder.decode(new byte[]{}, 65), Integer.valueOf(item))
                                            .put(TextDecoder.decode(new byte[]{}, 243), Integer.valueOf(AdClickHandler.this.getSceneType())))
                                    .build();

                            eventCallback.apply(res);
                        }

                        iterator.remove();

                    }
                }
            });

        }
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
        dispatcher = null;
    }


    @Override
    public void addListener(DownloadEventListener listener) {
        addListener(listener, true);
    }

    @Override
    public void addListener(DownloadEventListener listener, boolean dispatchRemote) {
        if (listener == null) {
            return;
        }

        if (renderListener != null) {
            renderListener.add(listener);
        }

        if (dispatchRemote) {
            dispatchToRemote(listener);
        }
        refresh();
    }

    @Override
    public void setup(boolean result) {
        handleResult(result);

        refresh();
    }

    public abstract void handleResult(boolean result);

    /** The downloader hands the ad's click back: the ad's app opens by its scheme when it can. */
    public boolean handleClick(Context context, AdInfo4 adInfo, String label) {
        // With no track info there is no scheme, so the result is false. Otherwise it is false
        // only for a null context or a failed start inside openScheme.
        return adMaterial != null && openScheme(context, adMaterial.getValue(), adInfo, label, isPlayable);
    }

    /** The ad's extra event data that its download reports carry. */
    public JSONObject getEventExtra() {
        return SystemUtils.getExtraJson(adModel);
    }

    public abstract void clearAdState();

    @Override
    public abstract boolean isSimpleMode();

    /**
     * Remote callbacks that registered successfully and are still to be unregistered. Writers and
     * the drain in sendPendingEvents synchronize on the list itself.
     */
    private List<RemoteCallback> pendingEvents = new CopyOnWriteArrayList<>();


    /**
     * adModel must be non-null because getTrackInfo is called on it before any check. An empty
     * xiText falls back to the model's type name, then to a fixed default string.
     */
    public AdClickHandler(Context context, AdInfo4 adModel, String xiText, boolean isPlayable) {
        contextRef = new WeakReference<>(context);

        this.adModel = adModel;
        this.adMaterial = adModel.getTrackInfo();
        if (TextUtils.isEmpty(xiText)) {
            xiText = SystemUtils.getTypeName(adModel);
        }
        this.adId = TextUtils.isEmpty(xiText) ? TextDecoder.decode(new byte[]{}, 42) : xiText;

        sessionKey = adModel.hashCode() + adModel.getRequestId();

        eventCallback = AdSdkManager.getInstance().getBridgeFunction();

        // Without track info the constructor stops here: renderListener stays null, and setup,
        // handleResult and refresh are never run.
        if (adMaterial == null) {
            return;
        }
        if (AppContext.getContext() == null) {
            AppContext.setContext(context);
        }

        renderListener = new DownloadListenerGroup();

        setup(isPlayable);
    }

    /**
     * Despite its name, it unregisters every callback in pendingEvents from the remote service
     * under sessionKey, then empties the list, on a worker thread and only in multi-process mode.
     * With no service the list is kept for a later call. After a RemoteException the list is not
     * cleared.
     */
    private void sendPendingEvents() {
        if (!ProcessUtils.isMultiProcess()) {
            return;
        }
        TaskExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                MultiProcessInfo service = MultiProcessInfo.Stub.asInterface(
                        BinderPool.getInstance(AppContext.getContext())
                                .queryBinder(3));
                try {
                    synchronized (pendingEvents) {
                        if (service != null && pendingEvents.size() > 0) {
                            for (RemoteCallback callback : pendingEvents) {
                                service.unregisterListener(sessionKey, callback);
                            }
                            pendingEvents.clear();
                        }
                    }
                } catch (RemoteException e) {
                    Logger2.logException(e);
                }
            }
        });
    }


    /**
     * Created on the first registerEvent. release copies it out and empties it.
     */
    public HashSet<Integer> pendingCodes;

    /**
     * At most one deferred unregistration is pending. It nulls itself after running so a later
     * handleOpen can post again.
     */
    public volatile Runnable activityRunnable;

    /**
     * If the context is an Activity and the SDK manager says to wait for it, the remote
     * unregistration is deferred to that Activity through the lifecycle tracker. Otherwise it runs
     * now.
     */
    public void handleOpen() {

        if (contextRef == null) {
            return;
        }

        Context context = getContext();

        Activity targetActivity = context instanceof Activity ? (Activity) context : null;
        if (targetActivity != null) {
            if (AdSdkManager.getInstance().shouldWaitForActivity(targetActivity)) {
                scheduleOnActivity(targetActivity);
                return;
            }
        }

        sendPendingEvents();
    }

    /**
     * With no tracker nothing is posted and the remote callbacks stay registered. A second call
     * while one is pending is ignored.
     */
    private void scheduleOnActivity(Activity activity) {
        ActivityLifecycleTracker tracker = AdSdkManager.getInstance().getLifecycleTracker();
        if (tracker == null) {
            return;
        }
        if (activityRunnable == null) {
            activityRunnable = new Runnable() {
                @Override
                public void run() {

                    sendPendingEvents();
                    activityRunnable = null;
                }
            };
            tracker.postOnActivity(activity, activityRunnable);
        }
    }


    /**
     * Falls back to the app context when the reference is missing, cleared or throws. The result
     * can still be null when no app context was set.
     */
    public Context getContext() {
        try {
            WeakReference<Context> ref = contextRef;
            if (ref == null) {
                return AppContext.getContext();
            }
            Context context = ref.get();
            return context == null ? AppContext.getContext() : context;
        } catch (Throwable th) {
            return AppContext.getContext();
        }
    }


    /**
     * Registers a listener for code 4. When an event 4 carries either of two marker values in s3,
     * it stores the time, s2 and s1 in AdSettings. It returns true for every event.
     */
    private void registerEventCallback() {

        if (registered) {
            return;
        }
        registered = true;
        registerEvent(4, new ScriptEventListener() {
            @Override
            public boolean onEvent(int i, String s1, String s2, String s3, Object o) {
                if (i == 4) {
                    if (StringDecoder.decode(new byte[]{}, 215)
                            .equals(s3)
                            || StringDecoder
                            .decode(new byte[]{}, 106)
                            .equals(s3)) {
                        AdSettings.getInstance().put(
                                StringDecoder.decode(new byte[]{},
                                        141), System.currentTimeMillis());
                        AdSettings.getInstance().put(
                                StringDecoder.decode(new byte[]{}, 250),
                                s2);
                        AdSettings.getInstance().put(
                                TextDecoder.decode(
                                        new byte[]{},
                                        154), s1);

                    }
                }
                return true;
            }
        });
    }

    /**
     * Each listener is wrapped in a new CallbackStub and registered under sessionKey. The stub
     * joins pendingEvents only after registerListener succeeds, so sendPendingEvents later
     * unregisters only stubs the service accepted. With no service the listener is dropped.
     */
    public void dispatchToRemote(DownloadEventListener listener) {
        if (!ProcessUtils.isMultiProcess()) {
            return;
        }
        if (listener == null) {
            return;
        }

        TaskExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                BinderPool binderPool =
                        BinderPool.getInstance(AppContext.getContext());

                CallbackStub callback = new CallbackStub(listener);
                MultiProcessInfo service = MultiProcessInfo.Stub.asInterface(binderPool.queryBinder(3));
                if (service != null) {
                    try {
                        service.registerListener(sessionKey, callback);
                        synchronized (pendingEvents) {
                            pendingEvents.add(callback);
                        }
                    } catch (RemoteException e) {
                        Logger2.logException(e);
                    }
                }
            }
        });
    }

    /**
     * The context captured here is kept until release, even if attachActivity later swaps the
     * reference.
     */
    public AdActionHandler getDispatcher() {
        if (dispatcher == null) {
            synchronized (this) {
                if (dispatcher == null) {
                    dispatcher = new AdActionHandler(getContext(), adModel);
                }
            }
        }
        return dispatcher;
    }


    /**
     * Precedence is simple mode, then playable, then default; for example, a playable ad in simple
     * mode gets LandingOptions.
     */
    public AdPreconditionChecker createHandler() {
        if (isSimpleMode()) {
            return new LandingOptions();
        }
        if (isPlayable) {
            return new NativeLandingStrategy();
        }
        return new DefaultLandingStrategy();
    }

    public int getStatus() {
        return status.get();
    }

    private void loadAdInternal(JSONObject extraJson, boolean autoLaunch) {
        performClick(extraJson, autoLaunch);
    }

    /**
     * Needs track info with a non-null path; otherwise the download path is skipped silently.
     */
    public void loadWhenReady(JSONObject extraJson, boolean autoLaunch) {
        if (adMaterial == null || adMaterial.getPath() == null) {
            return;
        }
        tryOpen(extraJson, autoLaunch);
    }

    // Sent a few seconds after a deep link was started, to check whether the app was left.
    @Override
    public void handleMsg(Message msg) {
        // Only message 9, which tryOpenApp posts 3000 ms after starting a scheme, is handled. A
        // foreground app means the user stayed, so a failed result is reported and, if the
        // autoLaunch field allows, the download path resumes with the flag carried in msg.obj
        // (false if it is not a Boolean). A background app, or a null manager, reports success.
        if (msg.what == 9) {
            if (AdSdkManager.getInstance() != null && !AdSdkManager.getInstance().isInBackground()) {
                reportDeepLinkResult(false);
                if (autoLaunch) {
                    boolean launch = false;
                    Object obj = msg.obj;
                    if (obj instanceof Boolean) {
                        launch = (Boolean) obj;
                    }
                    loadWhenReady(SystemUtils.getExtraJson(adModel), launch);
                }
            } else {
                reportDeepLinkResult(true);
            }
        }
    }

    /**
     * The app route needs the model, track info with a non-null value (the scheme) and a max count
     * of exactly 3 from AdConfig.
     */
    public boolean isAppAd() {
        return adModel != null && adMaterial != null && AdConfig.getMaxCount(adModel) == 3 && adMaterial.getValue() != null;
    }

    /**
     * shown is set after performClick returns, whatever the click did.
     */
    public void submitAd(JSONObject extraJson, boolean autoLaunch) {
        loadAdInternal(extraJson, autoLaunch);
        shown.set(true);
    }

    /**
     * For return codes 1 and 2 this method stops, and loadAdMaterial runs only if the LiveRequest
     * callback fires. For any other code it runs now and runs again if the callback also fires.
     */
    private void checkLiveThenLoad(JSONObject extraJson, boolean autoLaunch) {
        int retCode = LiveManager.getInstance().checkLive(adModel, new LiveRequest() {
            @Override
            public void onResult(int result) {
                loadAdMaterial(extraJson, autoLaunch);
            }
        }, adId);

        if (retCode == 1
                || retCode == 2) {
            return;
        }

        loadAdMaterial(extraJson, autoLaunch);

    }

    /**
     * Only the low byte of openLive's code is tested: for example, 0x100 and 0 both count as
     * opened live, while 0x101 does not. When live opens, the time, adId and model JSON are stored
     * and nothing else runs. Otherwise the dispatcher is bound to the landing strategy and the
     * app-open path is tried.
     */
    private void loadAdMaterial(JSONObject extraJson, boolean autoLaunch) {

        LiveManager liveManager = LiveManager.getInstance();
        Map<String, Object> params = new HashMap<>(1);
        params.put(StringDecoder.decode(new byte[]{}, 202), adId);
        int retCode = liveManager.openLive(getContext(), adModel, params);

        boolean isLive = (retCode & 0xff) == 0;

        if (isLive) {
            AdSettings.getInstance().put(
                    TextDecoder.decode(new byte[]{}, 224), System.currentTimeMillis());
            AdSettings.getInstance().put(
                    TextDecoder.decode(new byte[]{}, 53), adId);
            AdSettings.getInstance().put(
                    StringDecoder.decode(new byte[]{}, 179), adModel.toJson().toString());

            return;
        }


        getDispatcher().bindState(createHandler(), adModel);
        boolean deeplinkEnabled = AppOpenHandler.isDeepLinkEnabled();
        // Reading and then clearing the global switch makes it one-shot: this click skips
        // AppOpenHandler, and the next one uses it unless the switch is set again.
        if (deeplinkEnabled) {
            AppOpenHandler.setDeepLinkEnabled(false);
        }
        if (deeplinkEnabled) {
            handleOpenRequest(extraJson, autoLaunch);
            return;
        }
        AppOpenHandler appOpenHandler = new AppOpenHandler(adModel, getContext());
        // handleOpenRequest runs either when handleClick returns false or when its onFailure
        // callback fires. A success only records the time, adId and model JSON.
        if (!appOpenHandler
                .setFallbackUrl(adId)
                .setAdType(SystemUtils.typeNameToCode(adId))
                .setAutoOpen(isPlayable)
                .handleClick(new AppOpenHandler.AppOpenCallback() {
                    @Override
                    public void onSuccess() {
                        AdSettings.getInstance().put(
                                TextDecoder.decode(new byte[]{}, 194), System.currentTimeMillis());
                        AdSettings.getInstance().put(
                                TextDecoder.decode(new byte[]{}, 200), adId);
                        AdSettings.getInstance().put(
                                TextDecoder.decode(new byte[]{}, 252), adModel.toJson().toString());
                    }

                    @Override
                    public void onFailure() {
                        handleOpenRequest(extraJson, autoLaunch);
                    }
                })) {
            handleOpenRequest(extraJson, autoLaunch);
        }
    }

    public void handleOpenRequest(JSONObject extraJson, boolean autoLaunch) {

        if (openLink()) {
            shown.set(true);
            return;
        }
        if (!isPlayable && adModel.getTrackInfo() == null && adModel.getTargetUrl() != null && !adModel.isCustomClick()) {
            AdLogHelper.openWebPage(getContext(), adModel.getTargetUrl(), adModel, adId);
            return;

        }
        if (tryOpenApp(autoLaunch)) {
            shown.set(true);
            return;
        }
        if (adModel.isCustomClick()) {
            return;
        }
        loadWhenReady(extraJson, autoLaunch);
    }

    public boolean tryOpen(JSONObject extraJson, boolean autoLaunch) {

        boolean handled = false;
        if (status.get() == 1) {
            if (DeviceUtils.getNetworkType(getContext()) == 0) {
                try {
                    ToastUtils.show(getContext(), AppContexts.getString(getContext(), TextDecoder.decode(new byte[]{}, 169)), 0);
                } catch (Exception e) {
                }
            } else {
                if (SystemUtils.checkStoragePermission(getContext())) {
                    SystemUtils.tryOpenDeepLink(isPlayable, adModel, adId);
                }
                submitAd(extraJson, autoLaunch);
            }
            handled = true;
        } else {
            if (SystemUtils.checkStoragePermission(getContext())) {
                SystemUtils.tryOpenDeepLink(isPlayable, adModel, adId);
            }
            performClick(extraJson, autoLaunch);
            if (status.get() == 3 || status.get() == 4) {
                shown.set(false);
            } else if (status.get() == 6) {
                shown.set(true);
            }
        }
        return handled;
    }

    public boolean tryOpenApp(boolean autoLaunch) {
        // On a started scheme it posts message 9 for 3000 ms later, carrying autoLaunch, and
        // stores the time, adId and model JSON. A failed start reports a failed deep-link result.
        // A non-app ad returns false without any report.
        if (adMaterial != null && isAppAd()) {
            if (openScheme(getContext(), adMaterial.getValue(), adModel, adId, isPlayable)) {
                Message msg = Message.obtain();
                msg.what = 9;
                msg.obj = autoLaunch;
                handler.sendMessageDelayed(msg, 3000L);

                AdSettings.getInstance().put(
                        StringDecoder.decode(new byte[]{}, 234), System.currentTimeMillis());
                AdSettings.getInstance().put(
                        TextDecoder.decode(new byte[]{}, 219), adId);
                AdSettings.getInstance().put(
                        TextDecoder.decode(new byte[]{}, 95), adModel.toJson().toString());

                return true;
            } else {
                reportDeepLinkResult(false);
            }
        }

        return false;
    }


    /**
     * A null deep-link info returns false with no report. For a non-empty URL, an intent is built
     * and started only if openIntentDefault accepts it. A thrown error falls back to the target
     * web page and reports the error. An empty URL, or a refused intent, reaches the retry report
     * below.
     */
    public boolean openLink() {

        if (adModel.getDeepLinkInfo() == null) {
            return false;
        }

        String ifLink = adModel.getDeepLinkInfo().getUrl();
        if (!TextUtils.isEmpty(ifLink)) {

            AdConfigItem.setExtraKey(null);

            Uri data = Uri.parse(ifLink);
            Intent intent = new Intent(TextDecoder.decode(new byte[]{}, 150));
            intent.setData(data);

            SystemUtils.addIntentFlags(intent);
            if (isPlayable) {
                AdStatsReporter.reportStringEvent(
                        adModel, adId, TextDecoder.decode(new byte[]{}, 33), getUriScheme(ifLink));
            }

            // Start-up reports are skipped from the report call only when the bridge says it
            // handles that action. A throw anywhere in this block, including from a report after
            // the start, returns false.
            if (SystemUtils.openIntentDefault(getContext(), intent)) {
                try {
                    SystemUtils.tryOpenDeepLink(isPlayable, adModel, adId);
                    if (!canHandleUrl(adId,
                            StringDecoder.decode(new byte[]{}, 230),
                            adModel)) {
                        Map<String, Object> map = new HashMap<>();
                        map.put(StringDecoder.decode(new byte[]{}, 5), TextDecoder.decode(new byte[]{}, 87));
                        AdStatsReporter.reportWithCommonParams(
                                adModel, adId, StringDecoder.decode(new byte[]{}, 65)
                                , map);
                    }
                    ActivityStarter.startActivity(getContext(), intent, TextUtils.equals(TextDecoder.decode(new byte[]{}, 190), TextDecoder.decode(new byte[]{}, 119)));

                    PlayableReporter.getInstance().submitReport(adModel, adId, isPlayable);


                    if (isPlayable) {
                        AdStatsReporter.reportError(adModel, adId,
                                TextDecoder.decode(new byte[]{}, 91), (Throwable) null);
                        AdStatsReporter.reportError(adModel, adId,
                                TextDecoder.decode(new byte[]{}, 67), (Throwable) null);


                    } else {
                        AdStatsReporter.reportError(adModel, adId,
                                StringDecoder.decode(new byte[]{}, 255), (Throwable) null);
                    }
                    return true;
                } catch (Throwable throwable) {
                    if (!TextUtils.isEmpty(adModel.getTargetUrl())) {
                        AdLogHelper.openWebPage(getContext(), adModel.getTargetUrl(), adModel, adId);
                    }
                    if (isPlayable) {
                        AdStatsReporter.reportBasic(adModel, adId,
                                TextDecoder.decode(new byte[]{}, 255));
                        reportError(adModel, adId,
                                StringDecoder.decode(new byte[]{}, 42), throwable);
                    } else {
                        reportError(adModel, adId,
                                TextDecoder.decode(new byte[]{}, 50), throwable);
                    }
                    return false;
                }
            }
            if (isPlayable) {
                AdStatsReporter.reportBasic(adModel, adId,
                        TextDecoder.decode(new byte[]{}, 175));
                reportError(adModel, adId, StringDecoder.decode(new byte[]{}, 94), null);
            } else {
                reportError(adModel, adId, TextDecoder.decode(new byte[]{}, 213), null);
            }
        }

        // For example, the first call enters with retried false. A later call enters again only
        // while shown is true, and neither case applies when status is 3 or 4.
        if (status.get() != 4 && status.get() != 3 && (!retried || shown.get())) {
            retried = true;
            if (!canHandleUrl(adId, TextDecoder.decode(new byte[]{}, 197), adModel)) {
                AdStatsReporter.reportWithCommonParams(
                        adModel, adId, TextDecoder.decode(new byte[]{}, 207), null);
            }
        }
        return false;
    }

    /**
     * Both outcomes are sent through reportDislike, with one of two labels chosen by the flag.
     */
    public void reportDeepLinkResult(boolean result) {
        if (result) {
            AdStatsReporter.reportDislike(adModel, adId, StringDecoder
                    .decode(new byte[]{}, 175));
        } else {
            AdStatsReporter.reportDislike(adModel, adId, TextDecoder.decode(new byte[]{}, 43));
        }
    }


    public String getUriScheme(String link) {
        if (TextUtils.isEmpty(link)) {
            return "";
        }
        Uri uri = Uri.parse(link);
        if (uri == null) {
            return "";
        }
        if (TextUtils.isEmpty(uri.getScheme())) {
            return "";
        }

        return uri.getScheme().toLowerCase(Locale.US);
    }


    /**
     * Carries one event's timing and labels to the remote service. Its fields are mutable so one
     * instance can be reused.
     */
    public class UploadTask extends NamedRunnable {

        public String eventName;
        public long startTime;
        public long endTime;
        public String extraData;
        public String label;

        public UploadTask(String eventName, long startTime, long endTime, String extraData, String label) {
            super(TextDecoder.decode(new byte[]{}, 137));
            this.eventName = eventName;
            this.startTime = startTime;
            this.endTime = endTime;
            this.extraData = extraData;
            this.label = label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * Leaves every field at its default. This is the constructor used by the field
         * initializer.
         */
        public UploadTask() {
            super(TextDecoder.decode(new byte[]{}, 250));
        }

        @Override
        public void run() {
            // A null service or a remote failure ends in the catch, so the event is dropped
            // without notice.
            try {
                MultiProcessInfo service = getRemoteService();
                service.uploadEvent(sessionKey, eventName, startTime, endTime, extraData, label);
            } catch (Throwable throwable) {
            }
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public void setExtraData(String extraData) {
            this.extraData = extraData;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * Sets all five fields on the existing instance (or builds one if it was nulled), then queues
     * it on the shared executor.
     */
    public void submitUploadTask(String eventName, long startTime, long endTime, String extraData, String label) {
        if (uploadTask == null) {
            uploadTask = new UploadTask(eventName, startTime, endTime, extraData, label);
        } else {
            uploadTask.setEventName(eventName);
            uploadTask.setStartTime(startTime);
            uploadTask.setEndTime(endTime);
            uploadTask.setExtraData(extraData);
            uploadTask.setLabel(label);
        }

        TaskExecutor.getExecutor().execute(uploadTask);
    }

    /**
     * Caches the first non-null binder interface. A null result is looked up again on the next
     * call.
     */
    public MultiProcessInfo getRemoteService() {
        if (remoteService == null) {
            remoteService = MultiProcessInfo.Stub.asInterface(
                    BinderPool.getInstance(AppContext.getContext())
                            .queryBinder(3));
        }
        return remoteService;
    }

    public void setPlayable(boolean playable) {
        isPlayable = playable;
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * In simple mode errors are not reported.
     */
    public void reportError(AdInfo4 adInfo2, String xiText, String errorCode, Throwable throwable) {
        if (isSimpleMode()) {
            return;
        }
        AdStatsReporter.reportError(adInfo2, xiText, errorCode, throwable);
    }

    /**
     * Sends the map as a type 16 request. Without a bridge it does nothing.
     */
    public void reportMap(Map<String, Object> mapData) {
        if (eventCallback != null) {
            SparseArray<Object> nativeData = AdRequestFactory.create().type(16).resultType(Void.class).put(0, mapData).build();
            eventCallback.apply(nativeData);
        }
    }

    /**
     * Asks the bridge, with a type 2 request, whether it handles this action for the ad. No
     * bridge, or a null answer, yields false.
     */
    public boolean canHandleUrl(String xiText, String action, AdInfo4 adInfo2) {
        if (eventCallback != null) {
            SparseArray<Object> baseMap = AdRequestFactory.create().type(2).resultType(Boolean.class)
                    .put(0, new ParamMap()
                            .put(StringDecoder.decode(new byte[]{}, 204), xiText)
                            .put(StringDecoder.decode(new byte[]{}, 52), action)
                            .put(StringDecoder.decode(new byte[]{}, 120), Integer.valueOf(getSceneType()))
                            .put(TextDecoder.decode(
                                    new byte[]{}, 27), adInfo2.toJson()
                                    .toString())).build();
            Object ret = eventCallback.apply(baseMap);
            if (ret != null) {
                return (boolean) ret;
            }
        }

        return false;
    }

    /**
     * Allowed outright with no bridge, a data limit of 1, or an enabled ad. Otherwise a type 6
     * request with the track path and scene type is sent, and a true answer blocks the open, posts
     * a toast and returns false. adMaterial must be non-null at that point.
     */
    public boolean checkAllowedToOpen() {

        if (eventCallback == null) {
            return true;
        }
        if (AdConfig.getDataLimitOf(adModel) == 1) {
            return true;
        }
        if (AdConfig.isAdEnabled(adModel)) {
            return true;
        }
        ParamMap paramMap = new ParamMap<>().put(
                StringDecoder.decode(new byte[]{}, 195), adMaterial.getPath())
                .put(StringDecoder.decode(new byte[]{}, 65), Integer.valueOf(getSceneType()));
        SparseArray<Object> baseMap = AdRequestFactory.create().type(6).resultType(Boolean.class)
                .put(0, paramMap)
                .build();

        Object o = eventCallback.apply(baseMap);

        if (o != null && (boolean) o) {

            TaskRunner.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(getContext(), StringDecoder.decode(new byte[]{}, 252), 0);
                }
            });
            return false;
        }

        return true;
    }

    /**
     * A null context returns false. Any throw from the deep-link notice or from starting the
     * activity, such as no matching activity, also returns false. FLAG_ACTIVITY_NEW_TASK is needed
     * because the context may not be an Activity. The scheme is also put into an intent extra.
     */
    public boolean openScheme(Context context, String scheme, AdInfo4 adInfo, String url, boolean isPlayable) {

        boolean openSuccess = true;
        if (context == null) {
            return false;
        }
        try {
            SystemUtils.tryOpenDeepLink(isPlayable, adInfo, url);
            Uri uri = Uri.parse(scheme);
            Intent intent = new Intent(TextDecoder.decode(new byte[]{}, 176));
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(StringDecoder
                    .decode(new byte[]{}, 67), scheme);
            context.startActivity(intent);
        } catch (Throwable e) {
            openSuccess = false;
        }
        return openSuccess;
    }
}
