/*
 * Handles an ad click by loading a landing action and passing the outcome to a bridge function
 * taken from AdSdkManager. handle(map) checks isReady, and handleLoad then filters out blocked
 * slots and offline devices. loadAd asks the bridge whether to stop, binds a precondition checker
 * chosen through the subclass's checkType, and builds a parameter map. The loader confirms the
 * click, and deliver then sends the bridge either a listener request or a fallback request.
 * handle(map, z) is a second entry point whose path depends on mode; subclasses supply the type
 * check, callback, interaction and statistics.
 */
package com.bytedance.sdk.openadsdk.core.click.handler;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import app.text.crypto.codec.strings.StringCodec;
import com.common.text.codec.StringDecoder;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.AppContexts;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;
import com.bytedance.sdk.openadsdk.bridge.adapter.ActionWrapper;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.SdkBuild;
import com.bytedance.sdk.openadsdk.core.click.handler.chain.AdHandler;
import com.bytedance.sdk.openadsdk.core.config.cache.loader.ConfigLoader;
import com.bytedance.sdk.openadsdk.core.render.AdDownloadHelper;
import com.bytedance.sdk.openadsdk.core.fc.click.AdUtils;
import com.bytedance.sdk.openadsdk.core.interaction.click.callback.LandingCallback;
import com.bytedance.sdk.openadsdk.core.fc.dialog.AdActionHandler;
import com.bytedance.sdk.openadsdk.core.fc.dialog.AdPreconditionChecker;
import com.bytedance.sdk.openadsdk.core.landing.click.strategy.DefaultLandingStrategy;
import com.bytedance.sdk.openadsdk.core.fc.dialog.LandingOptions;
import com.bytedance.sdk.openadsdk.core.fc.dialog.NativeLandingStrategy;
import com.bytedance.sdk.openadsdk.core.landing.material.Interaction;
import com.bytedance.sdk.openadsdk.core.landing.material.MaterialData;
import com.bytedance.sdk.openadsdk.core.model.AdConfig;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdMeta;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.ui.UiThreadHelper;
import com.ss.android.event.track.model.EventTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public abstract class BaseAdController implements AdHandler {
    public Context context;
    public AdInfo4 adSlot;
    public String adSlotId;
    public EventTracker eventTracker;
    public AdActionHandler loader;
    public String sessionId;
    /**
     * Read once when the object is built; if it is null, isReady fails and every bridge request is
     * skipped.
     */
    public Function<SparseArray<Object>, Object> requestFunction = AdSdkManager.getInstance().getBridgeFunction();
    public volatile boolean fallbackMode = false;
    public boolean skipAllowed;
    private volatile boolean requesting;
    private AdHandler nextHandler;
    private AdConfig adConfig;
    /**
     * 1 shows a toast only, 2 fetches ad metadata on a worker thread first, and any other value,
     * including the default 0, delivers directly.
     */
    private int mode = 0;

    private void loadAd(Map<String, Object> map) {
        int type = parseType(map);
        // Reports the current requesting flag before any check, so the stat is sent even when the
        // method returns early.
        updateStat(requesting, type);
        if (context == null || TextUtils.isEmpty(adSlotId)) {
            return;
        }
        if (!shouldContinue(map)) {
            return;
        }
        // The local checker is bound through the field loader, which later decides in
        // applyStateOptions whether the click may proceed.
        AdPreconditionChecker loader = createLoader(type);
        this.loader.bindState(loader, adSlot);
        Map<String, Object> map2 = new ParamMap<String, Object>().add(StringDecoder.decode(new byte[]{}, 48), adSlotId);
        // The new map holds only the slot id and two values copied from the caller's map; other
        // caller entries are not carried over.
        map2.put(StringDecoder.decode(new byte[]{}, 74), map.get(StringCodec.decode(new byte[]{}, 213)));
        map2.put(StringDecoder.decode(new byte[]{}, 122), map.get(StringCodec.decode(new byte[]{}, 34)));
        MaterialData callback = createCallback(map2);
        if (callback == null) {
            return;
        }
        // A false result means applyStateOptions refused, so the callback is posted for delivery
        // directly instead of waiting for a confirmation.
        if (loadWithCallback(null, callback, map2)) {
            return;
        }
        updateStat(true, type);
        postDeliver(map2, callback);
    }

    /**
     * Returns 0 for a null map, a missing key or a non-Integer value; for example, a String "3"
     * yields 0.
     */
    public static int parseType(Map<String, Object> map) {
        if (map != null) {
            Object obj = map.get(StringCodec.decode(new byte[]{}, 97));
            if (obj instanceof Integer) {
                return (Integer) obj;
            }
        }
        return 0;
    }

    private void reportFallback(Map<String, Object> map) {
        if (requestFunction != null) {
            int type = parseType(map);
            if (map != null) {
                // Writes the parsed type back into the caller's map, which the bridge request then
                // carries.
                map.put(StringDecoder.decode(new byte[]{}, 31), type);
            }
            requestFunction.apply(
                    AdRequestFactory.create().type(16).resultType(Void.class).put(0, map)
                            .build());
        }
    }

    private boolean shouldContinue(Map<String, Object> map) {
        if (requestFunction == null) {
            return true;
        }
        // A data limit of 1 or an enabled config skips the bridge query entirely.
        if (adConfig != null && adConfig.getDataLimit() == 1) {
            return true;
        }
        if (adConfig != null && adConfig.isEnabled()) {
            return true;
        }
        int type = parseType(map);
        ParamMap<String, Object> paramMap = new ParamMap<String, Object>()
                .add(StringDecoder.decode(new byte[]{}, 214), type).add(StringCodec.decode(new byte[]{}, 93), adSlotId);
        Object when = requestFunction.apply(
                AdRequestFactory.create().type(6).resultType(Boolean.class).put(0, paramMap).build());
        // A null or false bridge answer lets the load continue; only true stops it, after a toast
        // posted to the UI thread.
        if (when != null && ((Boolean) when)) {
            UiThreadHelper.post(new Runnable() {
                public void run() {
                    ToastUtils.show(
                            context, StringCodec.decode(new byte[]{}, 12), 0);
                }
            });
            return false;
        }
        return true;
    }

    public boolean handleLoad(Map<String, Object> map) {
        // Returning false leaves the click unhandled; the offline branch below returns true so the
        // click counts as handled even though nothing loads.
        if (adSlot.isBlocked()) {
            return false;
        }
        if (TextUtils.isEmpty(adSlotId)) {
            return false;
        }
        if (DeviceUtils.getNetworkType(context) == 0) {
            try {
                ToastUtils.show(context, AppContexts.getString(
                        context, StringDecoder.decode(new byte[]{}, 171)), 0);
            } catch (Exception unused) {
            }
            return true;
        }
        loadAd(map);
        return true;
    }

    @Override
    public boolean handle(Map<String, Object> map) {
        if (!isReady()) {
            return false;
        }
        return handleLoad(map);
    }

    /**
     * Every field that loadAd and deliver use must be present, including loader and a non-empty
     * sessionId.
     */
    public boolean isReady() {
        if (adSlot == null) {
            return false;
        }
        if (context == null) {
            return false;
        }
        if (requestFunction == null) {
            return false;
        }
        if (TextUtils.isEmpty(adSlotId)) {
            return false;
        }
        if (TextUtils.isEmpty(sessionId)) {
            return false;
        }
        return loader != null;
    }

    private void createListener(MaterialData callback, Map<String, Object> map) {
        if (requestFunction == null) {
            return;
        }
        ParamMap<String, Object> paramMap = new ParamMap<String, Object>()
                .add(StringCodec.decode(new byte[]{}, 106), null).add(
                StringDecoder.decode(new byte[]{}, 42), ActionWrapper.wrap(callback))
                .add(StringDecoder.decode(new byte[]{}, 128), parseType(map)).addAll(map);
        // buildInteraction receives paramMap before this entry is added, so it sees the callback,
        // the type and the caller's entries but not its own result.
        paramMap.put(StringCodec.decode(new byte[]{}, 172),
                ActionWrapper.wrap(buildInteraction(map, paramMap)));
        requestFunction.apply(
                AdRequestFactory.create().type(17).resultType(Void.class).put(0, paramMap)
                        .build());
    }

    public boolean loadWithCallback(AdMeta adMeta, MaterialData callback, Map<String, Object> map) {
        boolean loadWithCache = ConfigLoader.isFlagEnabled(map);
        int type = parseType(map);
        // When the loader refuses, the caller takes over delivery; loadAd posts it, while
        // buildCallback falls back to deliver with a null callback.
        if (!loader.applyStateOptions(loadWithCache)) {
            return false;
        }
        if (nextHandler != null) {
            HashMap<String, Object> hashMap = new HashMap<String, Object>();
            // A next handler gets an empty map, and its success ends the click without asking the
            // loader for confirmation.
            if (nextHandler.handle(hashMap)) {
                return true;
            }
        }
        this.loader.handleClick(adMeta, sessionId, adSlotId, new LandingCallback() {
            public void onConfirm() {
                // Types accepted by checkType are delivered through the posted runnable with a
                // stat update; others are delivered at once on the calling thread.
                if (checkType(type)) {
                    updateStat(true, type);
                    postDeliver(map, callback);
                } else {
                    deliver(callback, map);
                }
            }
        });
        return true;
    }

    /**
     * checkType takes priority over fallbackMode, so fallbackMode only matters for types the
     * subclass rejects.
     */
    public AdPreconditionChecker createLoader(int i) {
        if (checkType(i)) {
            return new LandingOptions();
        } else if (fallbackMode) {
            return new NativeLandingStrategy();
        } else {
            return new DefaultLandingStrategy();
        }
    }

    public void updateStat(boolean fallback, int type) {
        // Stats are sent only for builds at or above this version code and only for types the
        // subclass accepts.
        if (SdkBuild.VERSION_CODE < 5400) {
            return;
        }
        if (!checkType(type)) {
            return;
        }
        sendStat(fallback, type);
    }

    public void setSkipAllowed(boolean z) {
        skipAllowed = z;
    }

    private MaterialData buildCallback(final AdMeta adMeta, final Map<String, Object> map) {
        return new MaterialData() {
            @Override
            public void onResult(boolean z) {
                // loadWithCallback runs only on a true result, and only when it returns false does
                // the fallback request get sent.
                boolean b = z && loadWithCallback(adMeta, null, map);
                if (b) {
                    return;
                }
                deliver(null, map);
            }

            public void onFinish() {
            }
        };
    }

    public void setFallbackMode(boolean z) {
        fallbackMode = z;
    }

    public void setEventTracker(EventTracker tracker) {
        eventTracker = tracker;
    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public void setMode(int mode2) {
        this.mode = mode2;
    }

    public void setNextHandler(AdHandler adHandler) {
        nextHandler = adHandler;
    }

    public abstract Interaction buildInteraction(Map<String, Object> map, ParamMap<String, Object> paramMap);

    public abstract MaterialData createCallback(Map<String, Object> map);

    /**
     * requesting is cleared as soon as the runnable is posted, before deliver itself runs.
     */
    private void postDeliver(final Map<String, Object> map, final MaterialData callback) {
        AdDownloadHelper.postRunnable(new Runnable() {
            @Override
            public void run() {
                deliver(callback, map);
            }
        }, adSlot);
        requesting = false;
    }

    public abstract boolean checkType(int i);

    public void deliver(MaterialData callback, Map<String, Object> map) {
        try {
            // A null callback means there is nothing to listen on, so the bridge gets a fallback
            // request rather than a listener request.
            if (callback == null) {
                reportFallback(map);
            } else {
                createListener(callback, map);
            }
            // Any Throwable from the bridge is swallowed, and in that case requesting keeps its
            // previous value.
            requesting = false;
        } catch (Throwable unused) {
        }
    }

    public abstract void sendStat(boolean z, int i);

    public void handle(final Map<String, Object> map, final boolean z) {
        int i = this.mode;
        if (i != 1) {
            if (i != 2) {
                if (z) {
                    loadAndDeliver(null, map);
                } else {
                    deliver(null, map);
                }
            } else {
                // Fetching metadata runs on the task executor; a missing or invalid result shows a
                // toast and delivers nothing.
                TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 117)) {
                    public void run() {
                        AdMeta adMeta = AppContext.getInstance().fetchMeta(adSlot, adSlotId);
                        if (adMeta == null || !adMeta.isValid()) {
                            AdUtils.showToast(AppContext.getContext());
                            return;
                        }
                        if (z) {
                            loadAndDeliver(adMeta, map);
                        } else {
                            deliver(null, map);
                        }
                    }
                });
            }
        } else {
            AdUtils.showToast(AppContext.getContext());
        }
    }

    private void loadAndDeliver(AdMeta adMeta, Map<String, Object> map) {
        // Wraps the metadata in a callback whose result later decides between a confirmed load and
        // a fallback report.
        deliver(buildCallback(adMeta, map), map);
    }
}
