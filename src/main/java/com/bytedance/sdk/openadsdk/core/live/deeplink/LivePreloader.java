/*
 * Tracks the loading of a live-room plugin and decides how ad clicks that carry a live scheme are
 * opened. Construction runs init, which loads the bridge URL, reads a manifest key and posts one
 * delayed initPreload once isReady allows it. The plugin later pushes status codes through
 * onStatusChanged, and those codes drive the shared loadState field. Only the value 2 counts as
 * loaded, and queryNative, getPreloadType and unsupportedFlow all check for it. Clicks go through
 * unsupportedFlow, which either opens the live room at once or waits for an availability check
 * that races a timeout, with exactly one path reaching handleResult.
 */
package com.bytedance.sdk.openadsdk.core.live.deeplink;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.OooO.ooo.o.Oooo;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ThreadManager;
import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;
import com.bytedance.sdk.openadsdk.bridge.model.handler.JsEventHandler;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdServiceLocator;
import com.bytedance.sdk.openadsdk.core.AdSettings;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.bytedance.sdk.openadsdk.core.device2.DeviceIdentity;
import com.bytedance.sdk.openadsdk.core.live.cy.FrequencyCache;
import com.bytedance.sdk.openadsdk.core.live.cy.SchemeChecker;
import com.bytedance.sdk.openadsdk.core.live.m.DeepLinkOpener;
import com.bytedance.sdk.openadsdk.core.live.plugin.PluginCallHandler;
import com.bytedance.sdk.openadsdk.core.live.stat.LiveStatRecorder;
import com.bytedance.sdk.openadsdk.core.model.AdConfig4;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdResponseStatus;
import com.bytedance.sdk.openadsdk.core.model.FrequencyConfig;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.report.EventReport;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;
import com.bytedance.sdk.openadsdk.core.settings.DefaultValues;
import com.bytedance.sdk.openadsdk.core.settings.RemoteConfigItem;
import com.bytedance.sdk.openadsdk.crash.LogSource;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;
import com.bytedance.sdk.openadsdk.event.callback.EventCallback;
import com.bytedance.sdk.openadsdk.tools.DebugTracer;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LivePreloader extends LiveJumpHandler {

    /**
     * Built on first use by isAllowedKey, and never rebuilt after that.
     */
    private volatile Set<String> allowedKeys;
    public String clientKey;
    /**
     * One-shot guard for onStart. It is set only after every check in onStart passes, and nothing
     * in this class clears it.
     */
    private final AtomicBoolean reported = new AtomicBoolean(false);
    public volatile LogSource session = null;
    /**
     * Starts at -5. init sets -4 when settings disable loading, initPreload may set 1, onStart
     * sets 4, and onStatusChanged writes whatever code the plugin reports. isLoaded treats only 2
     * as loaded.
     */
    private volatile int loadState = -5;
    /**
     * Set to true once by onAdClick when a clicked ad qualifies. While the store config is
     * enabled, isReady returns this flag.
     */
    private volatile boolean ready = false;
    /**
     * Construction time in wall-clock milliseconds, which getLoadDelay compares against the
     * configured timeout.
     */
    private final long startTime = System.currentTimeMillis();
    /**
     * Keeps scheduleLoad to a single posted initPreload even though init may run several times.
     * Nothing in this class resets it.
     */
    private volatile boolean scheduled = false;
    /**
     * Stays -1 until init reads a persisted long or onStatusChanged(2) records elapsedRealtime.
     * getWaitTime returns it as is.
     */
    private long lastLoadTime = -1;

    public LivePreloader() {
        // When async is enabled, init runs on the TaskExecutor and the constructor returns before
        // any state is set up. Otherwise init runs on the calling thread.
        if (TaskExecutor.isAsyncEnabled()) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    init();
                }
            });
        } else {
            init();
        }
    }

    private void scheduleLoad() {
        // init can run from the constructor, from onAdClick and from setSession, so this flag
        // stops a second post of initPreload.
        if (scheduled) {
            Logger2.i(Oooo.OooOOoo(new byte[]{}, 207),
                    OooOOoo.OooOOoo(new byte[]{}, 139));
            return;
        }
        // Returns before setting the flag, so a later init call can still schedule the load once
        // isReady passes.
        if (!isReady()) {
            Logger2.i(OooOOoo.OooOOoo(new byte[]{}, 180),
                    OooOOoo.OooOOoo(new byte[]{}, 162)
                            + ready);
            return;
        }
        scheduled = true;
        // initPreload runs on the main thread after getLoadDelay.
        ThreadManager.getMainHandler().postDelayed(new NamedRunnable(Oooo.OooOOoo(new byte[]{}, 1)) {
            @Override
            public void run() {
                initPreload();
            }
        }, getLoadDelay());
    }

    /**
     * Used only by onStart. It needs a non-null, active status from the settings, loading enabled
     * by default, and a network type that is neither 4 nor 5.
     */
    private boolean checkLoadable() {
        final AdConfig adConfig = AppContext.getSettings();
        final AdResponseStatus status = adConfig.getOauthKey();
        final int type = com.bytedance.sdk.component.utils.DeviceUtils.getNetworkType(AppContext.getContext());
        return status != null && status.isActive() && adConfig.isEnabledByDefault()
                && type != 4 && type != 5;
    }

    /**
     * The delay is either the full configured timeout or zero, never the time that remains. With a
     * timeout of 3000, a call 1200 ms after construction gives 3000, while a call 5000 ms after
     * construction gives 0.
     */
    private long getLoadDelay() {
        final RemoteConfigItem item = AppContext.getSettings().getStore();
        long timeout = DefaultValues.timeoutDefault;
        // Without a remote store item, DefaultValues.timeoutDefault applies.
        if (item != null) {
            timeout = item.getTimeout();
        }
        return System.currentTimeMillis() - startTime > timeout ? 0 : timeout;
    }

    private void loadConfig() {
        // Without a bridge function this method does nothing and onUrlChanged is not called.
        final Function<SparseArray<Object>, Object> defaultFunction
                = AdSdkManager.getInstance().getBridgeFunction();
        if (defaultFunction == null) {
            return;
        }
        // Method id 8 is asked for a String. The result goes to onUrlChanged even when it is null.
        final String url = requestValue(defaultFunction, 8, String.class);
        onUrlChanged(url);
    }

    private void loadConfigJson() {
        // queryNative returns null unless loadState is 2, so this only takes effect after a
        // successful load.
        final Object json = queryNative(OooOOoo.OooOOoo(new byte[]{}, 65));
        // Any non-JSONObject result leaves the previous extras in place.
        if (json == null || !(json instanceof JSONObject)) {
            return;
        }
        extras = (JSONObject) json;
    }

    /**
     * Static entry point, used by onLoadFinished from an executor thread.
     */
    public static void loadConfigAsync(LivePreloader loader) {
        loader.loadConfigJson();
    }

    @Override
    public boolean isReady() {
        // When the SDK requires a session, nothing is ready until setSession has stored one.
        if (AdSdkManager.getInstance().isSessionRequired()) {
            if (session == null) {
                return false;
            }
        }
        final RemoteConfigItem item = AppContext.getSettings().getStore();
        // The store item, or DefaultValues.enabledDefault when it is absent, acts as a switch.
        // When it is on, readiness waits for the ad-click flag. When it is off, readiness is
        // granted immediately.
        if (item == null) {
            if (DefaultValues.enabledDefault) {
                return ready;
            } else {
                return true;
            }
        } else {
            if (item.isEnabled()) {
                return ready;
            } else {
                return true;
            }
        }
    }

    private void initPreload() {
        Logger2.i(Oooo.OooOOoo(new byte[]{}, 7), Oooo.OooOOoo(new byte[]{}, 215));
        // The plugin callback is fetched lazily as function 2 and kept for later use by
        // queryNative, onStart and getPreloadType.
        if (callback == null) {
            callback = AdSdkManager.getInstance().getFunction(2);
        }
        if (callback != null) {
            // A type 9 request hands this instance, wrapped in a PluginCallHandler, to the plugin.
            callback.apply(AdRequestFactory.create()
                    .type(9)
                    .resultType(Void.class)
                    .put(0, new PluginCallHandler(this))
                    .build());
        } else {
            Logger2.w(OooOOoo.OooOOoo(new byte[]{}, 240),
                    Oooo.OooOOoo(new byte[]{}, 68));
        }
        final Function<SparseArray<Object>, Object> defaultFunction
                = AdSdkManager.getInstance().getBridgeFunction();
        // Defaults to false when the bridge is missing or returns null for the type 6 Boolean
        // query.
        boolean reportTest = false;
        if (defaultFunction != null) {
            final Object result = defaultFunction.apply(AdRequestFactory.create()
                    .type(6)
                    .resultType(Boolean.class)
                    .put(0, Oooo.OooOOoo(new byte[]{}, 189))
                    .build());
            if (result != null) {
                reportTest = (boolean) result;
            }
        }
        // Moves the state to 1 only when the bridge answered true. The check keeps an already
        // loaded state of 2 from being downgraded.
        if (reportTest && loadState != 2) {
            loadState = 1;
        }
        // Traces use the current state, so a 1 set just above counts as above zero here.
        DebugTracer.trace(21, getState() > 0 ?
                Oooo.OooOOoo(new byte[]{}, 63)
                : Oooo.OooOOoo(new byte[]{}, 170));
        DebugTracer.trace(20, getState() ==
                2 ? Oooo.OooOOoo(new byte[]{}, 27)
                : OooOOoo.OooOOoo(new byte[]{}, 35));
    }

    /**
     * Builds the payload for onStart's type 5 request. Top-level entries sit in params, and a
     * nested custom map collects flags, session data and either the store extras or the default
     * policy texts.
     */
    private Map<String, Object> buildReportParams() {
        final Map<String, Object> params = new HashMap<>();
        params.put(OooOOoo.OooOOoo(new byte[]{}, 105),
                AppContext.getContext().getPackageName());
        final AdResponseStatus status = AppContext.getSettings().getOauthKey();
        if (status != null) {
            params.put(OooOOoo.OooOOoo(new byte[]{}, 184), status.getTitle());
            params.put(Oooo.OooOOoo(new byte[]{}, 206), status.getMessage());
            params.put(OooOOoo.OooOOoo(new byte[]{}, 29), String.valueOf(status.getCode()));
        }
        params.put(Oooo.OooOOoo(new byte[]{}, 69),
                Oooo.OooOOoo(new byte[]{}, 201));
        params.put(OooOOoo.OooOOoo(new byte[]{}, 152),
                Logger2.getVersion());
        params.put(Oooo.OooOOoo(new byte[]{}, 6),
                OooOOoo.OooOOoo(new byte[]{}, 165));
        final Map<String, Object> custom = new HashMap<>();
        // These flags are added only when the matching readiness check fails, so a fully ready
        // device adds neither.
        if (!AdSdkManager.getInstance().isDeviceIdReady()) {
            custom.put(Oooo.OooOOoo(new byte[]{}, 178), OooOOoo.OooOOoo(new byte[]{}, 93));
        }
        if (!AdSdkManager.getInstance().isNetworkReady()) {
            custom.put(OooOOoo.OooOOoo(new byte[]{}, 150), OooOOoo.OooOOoo(new byte[]{}, 52));
        }
        if (AdSdkManager.getInstance().isSessionRequired()) {
            String json;
            final String id = DeviceIdentity.getDeviceId(false);
            // When caching is enabled and a cached device id exists, the request JSON is built
            // from that id. Otherwise it is derived from the stored session, which may be null.
            if (AdSdkManager.getInstance().isCachedDeviceIdEnabled() && !TextUtils.isEmpty(id)) {
                custom.remove(Oooo.OooOOoo(new byte[]{}, 21));
                json = DeviceIdentity.buildRequestJson(id);
            } else {
                json = DeviceIdentity.getAdJson(session);
            }
            // An empty JSON string is left out of the custom map.
            if (!TextUtils.isEmpty(json)) {
                custom.put(Oooo.OooOOoo(new byte[]{}, 208), json);
            }
        }
        final RemoteConfigItem store = AppContext.getSettings().getStore();
        if (store != null) {
            final boolean active = store.isActive();
            Logger2.infoWith(Oooo.OooOOoo(new byte[]{}, 145),
                    OooOOoo.OooOOoo(new byte[]{}, 200), Boolean.valueOf(active));
            params.put(Oooo.OooOOoo(new byte[]{}, 164), active);
        }
        params.put(Oooo.OooOOoo(new byte[]{}, 111), AdSdkManager.getInstance().getSDKVersion());
        // Reads the store a second time. A null store or null extras falls back to
        // putPolicyParams.
        final RemoteConfigItem config = AppContext.getSettings().getStore();
        if (config != null) {
            final JSONObject object = config.getExtras();
            if (object != null) {
                final Iterator<String> iterator = object.keys();
                while (iterator.hasNext()) {
                    final String key = iterator.next();
                    // Every value is turned into a string, so an extras entry {"n":1} becomes "n"
                    // -> "1" in custom.
                    custom.put(key, String.valueOf(object.opt(key)));
                }
                params.put(Oooo.OooOOoo(new byte[]{}, 199), custom);
            } else {
                putPolicyParams(params, custom);
            }
        } else {
            putPolicyParams(params, custom);
        }
        return params;
    }

    /**
     * Static wrapper around the private initPreload.
     */
    public static void initPreloadAsync(LivePreloader loader) {
        loader.initPreload();
    }

    /**
     * May run several times, from the constructor, onAdClick and setSession. Each run repeats
     * loadConfig, the manifest read and recordEvent, while scheduleLoad posts only once.
     */
    private void init() {
        loadConfig();
        clientKey = readMetaConfig(AppContext.getContext());
        AdSdkManager.getInstance().recordEvent(Oooo.OooOOoo(new byte[]{}, 79),
                clientKey, sdkVersion, null);
        // When loading is disabled by default, the state becomes -4. Nothing is scheduled and
        // lastLoadTime stays at -1.
        if (!AppContext.getSettings().isEnabledByDefault()) {
            loadState = -4;
            Logger2.w(Oooo.OooOOoo(new byte[]{}, 230),
                    OooOOoo.OooOOoo(new byte[]{}, 124));
            return;
        }
        scheduleLoad();
        lastLoadTime = AdSettings.getInstance().getLong(Oooo.OooOOoo(new byte[]{}, 79), 0L);
    }

    /**
     * Static wrapper around the private init.
     */
    public static void initAsync(LivePreloader loader) {
        loader.init();
    }

    @Override
    public int getPreloadType() {
        // The native query runs only when a callback exists and the state is 2. Anything other
        // than Boolean true, including null, yields type 1.
        final Object value = callback != null && isLoaded()
                ? queryNative(OooOOoo.OooOOoo(new byte[]{}, 28)) : null;
        final boolean result = value instanceof Boolean && (Boolean) value;
        return result ? 2 : 1;
    }

    @Override
    public JSONObject getConfig() {
        return extras;
    }

    @Override
    public void notifyPreload() {
        // Fires a native query and ignores its result. It does nothing unless loaded with a
        // callback.
        if (callback != null && isLoaded()) {
            queryNative(Oooo.OooOOoo(new byte[]{}, 87));
        }
    }

    @Override
    public boolean isLoaded() {
        return loadState == 2;
    }

    // Joins the decimal digits of the code with a separator.
    private String formatDigits(int code) {
        // Because the value goes through String.valueOf, 0 gives "0" with no separator. A negative
        // code such as -45 treats the minus sign as a character, giving "-", sep, "4", sep, "5".
        // An input of 123 gives "1", sep, "2", sep, "3".
        final char[] array = String.valueOf
                        (code)
                .toCharArray();
        final StringBuilder result = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            result.append(array[i]);
            if (i < array.length - 1) {
                result.append(OooOOoo.OooOOoo(new byte[]{}, 120));
            }
        }
        return result.toString();
    }

    /**
     * Static wrapper that forwards every argument unchanged to handleResult.
     */
    public static void handleResultAsync(LivePreloader loader, AdInfo4 info, LiveRequest request,
                                         String liveScheme, boolean valid, boolean levelOne,
                                         String url, int type) {
        loader.handleResult(info, request, liveScheme, valid, levelOne, url, type);
    }

    @Override
    public int getState() {
        return loadState;
    }

    private Object queryNative(String name) {
        // Returns null, after logging, whenever the plugin is not loaded. Callers treat null as
        // "no answer".
        if (loadState != 2) {
            Logger2.w(Oooo.OooOOoo(new byte[]{}, 54),
                    Oooo.OooOOoo(new byte[]{}, 71) + name + Oooo.OooOOoo(new byte[]{}, 144)
                            + loadState);
            return null;
        }
        // The query is sent as a type 7 request that carries a one-entry map holding the name.
        final Map<String, Object> params = new HashMap<>();
        params.put(OooOOoo.OooOOoo(new byte[]{}, 71), name);
        if (callback != null) {
            return callback.apply(AdRequestFactory.create()
                    .type(7)
                    .resultType(Void.class)
                    .put(0, params)
                    .build());
        } else {
            return null;
        }
    }

    /**
     * Reads the app's own manifest meta-data. It parses one string as JSON and returns its int
     * field through formatDigits.
     */
    private String readMetaConfig(Context context) {
        try {
            // Any Throwable, including a null metaData bundle or bad JSON, is logged and leads to
            // a null return.
            final ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo == null) {
                return null;
            }
            final String info = appInfo.metaData.getString(Oooo.OooOOoo(new byte[]{}, 143));
            if (TextUtils.isEmpty(info)) {
                return null;
            }
            final JSONObject json = new JSONObject(info);
            // optInt yields 0 when the field is absent, so a missing field gives "0" rather than
            // null.
            return formatDigits(json.optInt(OooOOoo.OooOOoo(new byte[]{}, 58)));
        } catch (Throwable throwable) {
            Logger2.e(throwable);
        }
        return null;
    }

    @Override
    public void onAdClick(final AdInfo4 info) {
        // Only the first qualifying click matters. Once ready is true, later clicks are ignored.
        if (info == null) {
            return;
        }
        if (ready) {
            return;
        }
        // ready is set before init so that isReady can pass inside that init call and scheduleLoad
        // can post the preload.
        if (parseLiveTimes(info)) {
            ready = true;
            init();
        }
    }

    /**
     * An ad qualifies when its cached JSON has creative type 4, when it has non-empty live text,
     * or when SchemeChecker finds a valid link. An ad with no cached JSON never qualifies.
     */
    private boolean parseLiveTimes(final AdInfo4 info) {
        final JSONObject json = info.getCachedJson();
        if (json != null) {
            final int creativeType = json.optInt(OooOOoo.OooOOoo(new byte[]{}, 171),
                    0);
            if (creativeType == 4) {
                return true;
            }
            if (!TextUtils.isEmpty(info.getLiveText())) {
                return true;
            }
            return SchemeChecker.hasValidLink(info);
        }
        return false;
    }

    /**
     * Names starting with the fixed prefix pass without a lookup. Every other name must match one
     * of the fixed entries added below.
     */
    private boolean isAllowedKey(final String name) {
        if (name.startsWith(Oooo.OooOOoo(new byte[]{}, 87))) {
            return true;
        }
        if (allowedKeys == null) {
            allowedKeys = new HashSet<>(11);
            allowedKeys.add(Oooo.OooOOoo(new byte[]{}, 95));
            allowedKeys.add(OooOOoo.OooOOoo(new byte[]{}, 69));
            allowedKeys.add(Oooo.OooOOoo(new byte[]{}, 247));
            allowedKeys.add(OooOOoo.OooOOoo(new byte[]{}, 165));
            allowedKeys.add(Oooo.OooOOoo(new byte[]{}, 42));
            allowedKeys.add(Oooo.OooOOoo(new byte[]{}, 141));
            allowedKeys.add(OooOOoo.OooOOoo(new byte[]{}, 43));
            allowedKeys.add(Oooo.OooOOoo(new byte[]{}, 40));
            allowedKeys.add(OooOOoo.OooOOoo(new byte[]{}, 67));
            allowedKeys.add(Oooo.OooOOoo(new byte[]{}, 28));
        }
        return allowedKeys.contains(name);
    }

    /**
     * The request always carries the same fixed string at slot 0. The cast is unchecked, so a
     * result of the wrong type fails only where the caller uses it as T.
     */
    private <T> T requestValue(final Function<SparseArray<Object>, Object> defaultFunction,
                               final int methodId, Class<T> type) {
        final Object result = defaultFunction.apply(AdRequestFactory.create()
                .type(methodId)
                .resultType(type)
                .put(0, Oooo.OooOOoo(new byte[]{}, 154))
                .build());
        return result != null ? (T) result : null;
    }

    /**
     * Searches only the softly held last ad from unsupportedFlow, and only when its unique key
     * matches. A cleared reference or a different key returns null.
     */
    private JSONObject findCreative(int creativeType, String uniqueKey) {
        if (cachedAd == null || cachedAd.get() == null) {
            return null;
        }
        final AdInfo4 info = cachedAd.get();
        if (TextUtils.equals(info.getUniqueKey(), uniqueKey)) {
            final AdConfig4 config = info.getCreativeConfig();
            if (config == null) {
                return null;
            }
            final JSONArray array = config.getItems();
            if (array != null && array.length() != 0) {
                // Returns the first item whose type field equals creativeType. For example, with
                // items typed 3 and 10002, a request for 10002 returns the second item.
                for (int i = 0, size = array.length(); i < size; i++) {
                    final JSONObject json = array.optJSONObject(i);
                    final int current = json.optInt(OooOOoo.OooOOoo(new byte[]{}, 122));
                    if (current == creativeType) {
                        return json;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onStart() {
        // Reports at most once for each instance.
        if (reported.get()) {
            Logger2.w(Oooo.OooOOoo(new byte[]{}, 38), OooOOoo.OooOOoo(new byte[]{}, 122));
            return;
        }
        // Continues only when the state is exactly 5. Any other state, including loaded, stops
        // here with a log.
        if (loadState != 5) {
            Logger2.w(OooOOoo.OooOOoo(new byte[]{}, 15),
                    Oooo.OooOOoo(new byte[]{}, 34) + loadState);
            return;
        }
        if (loadState == 2) {
            Logger2.w(OooOOoo.OooOOoo(new byte[]{}, 169),
                    OooOOoo.OooOOoo(new byte[]{}, 200) + loadState);
            return;
        }
        if (!checkLoadable()) {
            Logger2.w(OooOOoo.OooOOoo(new byte[]{}, 158),
                    OooOOoo.OooOOoo(new byte[]{}, 251));
            return;
        }
        // Over the frequency limit, the counter is reset and nothing is reported. reported stays
        // false, so a later onStart may proceed.
        if (!FrequencyCache.isUnderLimit(sdkVersion)) {
            FrequencyCache.reset(sdkVersion);
            return;
        }
        // The flag is set before the request so that a second onStart cannot report again while
        // this one runs.
        reported.set(true);
        FrequencyCache.increment(sdkVersion);
        // State 4 replaces 5 here, so later onStart calls also fail the state check.
        loadState = 4;
        if (callback != null) {
            Logger2.i(Oooo.OooOOoo(new byte[]{}, 186), OooOOoo.OooOOoo(new byte[]{}, 150));
            callback.apply(AdRequestFactory.create()
                    .type(5)
                    .resultType(Void.class)
                    .put(0, buildReportParams())
                    .build());
        }
        FrequencyCache.resetKey(sdkVersion);
    }

    /**
     * Handles a click event from the plugin. The event's index is used as a creative type to find
     * a creative, and a JSON string nested in that creative is forwarded to the JS handler with
     * code 3.
     */
    public void dispatchEvent(Map<String, String> event) {
        if (event == null || event.size() == 0) {
            return;
        }
        final String indexStr = event.get(OooOOoo.OooOOoo(new byte[]{}, 167));
        final String clickArea = event.get(Oooo.OooOOoo(new byte[]{}, 195));
        final String prefix = event.get(Oooo.OooOOoo(new byte[]{}, 123));
        final String uniqueKey = event.get(Oooo.OooOOoo(new byte[]{}, 186));
        // Only the one accepted click-area value, with a non-empty index, goes any further.
        if (!Oooo.OooOOoo(new byte[]{}, 76).equals(clickArea) || TextUtils.isEmpty(indexStr)) {
            Logger2.w(Oooo.OooOOoo(new byte[]{}, 67),
                    Oooo.OooOOoo(new byte[]{}, 82) + clickArea);
            return;
        }
        try {
            // A non-numeric index, bad nested JSON, or any other runtime exception ends in the
            // catch block below and is logged.
            final JSONObject jKey = findCreative(Integer
                    .parseInt(indexStr), uniqueKey).optJSONObject(Oooo.OooOOoo(new byte[]{}, 192));
            if (jKey == null) {
                return;
            }
            final String jsonStr = jKey.optString(OooOOoo.OooOOoo(new byte[]{}, 23));
            if (TextUtils.isEmpty(jsonStr)) {
                return;
            }
            final JSONObject json = new JSONObject(jsonStr);
            final String supportedKey = json.optString(Oooo.OooOOoo(new byte[]{}, 67));
            if (TextUtils.isEmpty(supportedKey)) {
                return;
            }
            final JsEventHandler handler = AdServiceLocator.get(requestKey, JsEventHandler.class);
            if (handler == null) {
                return;
            }
            final Map<String, Object> data = new HashMap<>();
            // The prefix is put first, so a JSON key of the same name overwrites it in the loop
            // below.
            data.put(Oooo.OooOOoo(new byte[]{}, 98), prefix);
            final Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                final String key = iterator.next();
                data.put(key, json.opt(key));
            }
            handler.dispatch(3, data);
        } catch (Exception e) {
            Logger2.warnWith(OooOOoo.OooOOoo(new byte[]{}, 149),
                    OooOOoo.OooOOoo(new byte[]{}, 14), e);
        }
    }

    /**
     * Forwards the map unchanged with code 4. It does nothing when no handler is registered for
     * requestKey.
     */
    public void notifyCallback(Map<String, String> data) {
        final JsEventHandler handler = AdServiceLocator.get(requestKey, JsEventHandler.class);
        if (handler == null) {
            return;
        }
        handler.dispatch(4, data);
    }

    @Override
    public long getWaitTime() {
        return lastLoadTime;
    }

    /**
     * Fills the custom map with the four default texts from DefaultValues, then nests it in
     * params.
     */
    private void putPolicyParams(Map<String, Object> params,
                                 Map<String, Object> custom) {
        custom.put(Oooo.OooOOoo(new byte[]{}, 127), DefaultValues.primaryText);
        custom.put(OooOOoo.OooOOoo(new byte[]{}, 176), DefaultValues.secondaryText);
        custom.put(OooOOoo.OooOOoo(new byte[]{}, 132), DefaultValues.tertiaryText);
        custom.put(Oooo.OooOOoo(new byte[]{}, 15), DefaultValues.quaternaryText);
        params.put(Oooo.OooOOoo(new byte[]{}, 184), custom);
    }

    /**
     * Called with the plugin's status. The new code is stored before the switch, so a code with no
     * case still replaces loadState. The reported parameter hides the field of the same name.
     */
    public void onStatusChanged(int code, String message, boolean reported) {
        loadState = code;
        switch (code) {
            case 2:
                // The boolean report is sent only when the caller says the event was not already
                // reported.
                if (!reported) {
                    EventReporter.getInstance().reportBoolean(true);
                }
                DebugTracer.trace(21,
                        Oooo.OooOOoo(new byte[]{}, 103));
                DebugTracer.trace(20, Oooo.OooOOoo(new byte[]{}, 202));
                // The state is already 2 at this point, so loadConfigJson's native query can now
                // succeed.
                loadConfig();
                loadConfigJson();
                // Time since boot is kept in memory and also saved to AdSettings.
                lastLoadTime = SystemClock.elapsedRealtime();
                AdSettings.getInstance().putLong(OooOOoo.OooOOoo(new byte[]{}, 88), lastLoadTime);
                break;
            case 1:
                DebugTracer.trace(21, OooOOoo.OooOOoo(new byte[]{}, 70));
                break;
            case -3:
                // For -3, the message is wrapped in JSON and reported as an error detail. Control
                // then falls into default, which only breaks.
                final JSONObject json = new JSONObject();
                try {
                    json.putOpt(OooOOoo.OooOOoo(new byte[]{}, 197), message);
                    json.putOpt(OooOOoo.OooOOoo(new byte[]{}, 203),
                            Oooo.OooOOoo(new byte[]{}, 214));
                } catch (JSONException ignored) {
                }
                EventReporter.getInstance().reportErrorDetail(OooOOoo.OooOOoo(new byte[]{}, 71), json, null);
            default:
                break;
        }
    }

    /**
     * Refreshes extras on the executor, reports success or failure for the cached ad, and on
     * success tells the JS handler with code 1 before marking the creative used.
     */
    public void onLoadFinished(boolean success, String message) {
        TaskExecutor.submit(new NamedRunnable(Oooo.OooOOoo(new byte[]{}, 188)) {
            @Override
            public void run() {
                loadConfigAsync(LivePreloader.this);
            }
        });
        if (cachedAd != null && cachedAd.get() != null) {
            final AdInfo4 info = cachedAd.get();
            // Reports type 2 on success and 1 on failure. A null currentUrl is sent as an empty
            // string.
            AdStatsReporter.reportTypeInfo(success ? 2
                            : 1
                    , currentUrl != null ? currentUrl : "", info);
        }
        if (success && requestKey != null) {
            final JsEventHandler handler = AdServiceLocator.get(requestKey, JsEventHandler.class);
            if (handler == null) {
                return;
            }
            final HashMap<String, Object> data = new HashMap<>();
            data.put(Oooo.OooOOoo(new byte[]{}, 182), message);
            handler.dispatch(1, data);
            // requestKey is passed as the unique key, so findCreative marks something only when it
            // equals the cached ad's unique key.
            markAdUsed(10002, requestKey);
        }
    }

    /**
     * Changes the matched creative JSON in place by setting a field to 1, then records the ad id
     * joined to the creative type for that key. It returns the matched JSON, or null.
     */
    private JSONObject markAdUsed(int creativeType, String uniqueKey) {
        final JSONObject json = findCreative(creativeType, uniqueKey);
        if (json != null) {
            try {
                json.putOpt(Oooo.OooOOoo(new byte[]{}, 65), 1);
            } catch (JSONException ignored) {
            }
            // Fetched again because the soft reference may have been cleared since findCreative.
            final AdInfo4 info = cachedAd.get();
            if (info != null) {
                LiveStatRecorder.record(uniqueKey,
                        info.getAdId() + OooOOoo.OooOOoo(new byte[]{}, 243) + creativeType);
            }
        }
        return json;
    }

    /**
     * Handles a preload request from the plugin. The tag must be present and allowed, and an event
     * is sent either through the cached ad or as a bare report.
     */
    public void onPreloadRequest(Map<String, String> data) {
        final String tag = data.get(Oooo.OooOOoo(new byte[]{}, 251));
        final String packageName = data.get(Oooo.OooOOoo(new byte[]{}, 121));
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (!isAllowedKey(tag)) {
            Logger2.w(OooOOoo.OooOOoo(new byte[]{}, 169),
                    Oooo.OooOOoo(new byte[]{}, 46) + tag);
            return;
        }
        AdInfo4 info = null;
        if (cachedAd != null) {
            info = cachedAd.get();
        }
        final String extras = data.get(Oooo.OooOOoo(new byte[]{}, 81));
        // extras is parsed only when the event is filled. Bad JSON throws JSONException out of
        // fill, and the package name is added to the parsed object.
        EventCallback ev = new EventCallback() {
            @Override
            public void fill(JSONObject event) throws JSONException {
                if (!TextUtils.isEmpty(extras)) {
                    final JSONObject ext = new JSONObject(extras);
                    ext.put(Oooo.OooOOoo(new byte[]{}, 118), packageName);
                    event.put(OooOOoo.OooOOoo(new byte[]{}, 86), ext);
                }
            }
        };
        if (info != null) {
            AdStatsReporter.sendEventWithCallback(info, currentUrl, tag, ev);
            final String proto = info.getPackageName();
            // A package name that differs from the cached ad's is also reported as an error
            // detail, with the ad's package appended.
            if (!TextUtils.equals(proto, packageName)) {
                reportEvent(packageName, tag,
                        OooOOoo.OooOOoo(new byte[]{}, 219) + proto);
            }
        } else {
            // With no cached ad, currentUrl serves as the event id and the missing ad is reported
            // as an error detail.
            new EventReport.Builder()
                    .setEventId(currentUrl)
                    .setTag(tag)
                    .send(ev);
            reportEvent(packageName, tag,
                    OooOOoo.OooOOoo(new byte[]{}, 37));
        }
    }

    /**
     * JSON put failures are ignored, so the report is sent with whatever fields were set.
     */
    private void reportEvent(String packageName, String action, String value) {
        final JSONObject object = new JSONObject();
        try {
            object.putOpt(Oooo.OooOOoo(new byte[]{}, 39), packageName);
            object.putOpt(OooOOoo.OooOOoo(new byte[]{}, 1), action);
            object.putOpt(Oooo.OooOOoo(new byte[]{}, 183), value);
        } catch (JSONException ignored) {
        }
        EventReporter.getInstance().reportErrorDetail(
                Oooo.OooOOoo(new byte[]{}, 99), object, null);
    }

    /**
     * Returns 0 when there is no ad or live scheme, -1 when the plugin is not loaded, 2 when an
     * availability check is pending, or otherwise the result of openLiveRoom.
     */
    @Override
    public int unsupportedFlow(AdInfo4 info, LiveRequest request, String url) {
        if (info == null) {
            return 0;
        }
        final String liveScheme = info.getLiveScheme();
        if (TextUtils.isEmpty(liveScheme)) {
            return 0;
        }
        if (loadState != 2) {
            return -1;
        }
        // currentUrl and the soft reference are kept for findCreative, onLoadFinished and
        // onPreloadRequest.
        currentUrl = url;
        cachedAd = new SoftReference<>(info);
        final FrequencyConfig frequencyConfig = info.getFrequencyConfig();
        // The check-and-wait path applies only when the preload type is not 2 and the ad has a
        // frequency config.
        if (2 != getPreloadType() && frequencyConfig != null
        ) {
            final boolean levelOne = frequencyConfig != null
                    && frequencyConfig.getLevel() == 1;
            // Shared by the callback and the timeout. Whichever calls compareAndSet first handles
            // the result, and the other does nothing.
            final AtomicBoolean finished = new AtomicBoolean(false);
            final long startTime = System.currentTimeMillis();
            if (requestAdAvailability(info, new ResultCallback() {
                @Override
                public void onResult(boolean valid) {
                    boolean existed = false;
                    // Callback results are handled as type 1. If the timeout already won, the
                    // callback only reports with existed set to true.
                    if (finished.compareAndSet(false, true)) {
                        handleResult(info, request, liveScheme, valid, levelOne, url,
                                1);
                    } else {
                        existed = true;
                    }
                    final long delta = System.currentTimeMillis() - startTime;
                    EventReporter.getInstance().reportAdState(info, delta,
                            valid, existed);
                }
            }, true)) {
                final long timeout
                        = frequencyConfig.getIntervalMillis();
                // A non-positive interval posts no timeout, so only the callback can finish the
                // flow. With 1500 ms and a callback at 2000 ms, the timeout handles it as invalid,
                // type 2.
                if (timeout > 0) {
                    ThreadManager.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (finished.compareAndSet(false, true)) {
                                handleResult(info, request, liveScheme, false, levelOne, url,
                                        2);
                            }
                        }
                    }, timeout);
                }
                return 2;
            }
        }
        // Reached when no check was needed or requestAdAvailability returned false. The room is
        // opened at once and reported as invalid with type 0.
        final int result = openLiveRoom(liveScheme);
        reportLoadResult(result, info, false, 0);
        return result;
    }

    /**
     * Opens the live room whatever valid says and reports the outcome. Type 1 comes from the
     * callback and 2 from the timeout.
     */
    private void handleResult(
            AdInfo4 info, LiveRequest request, String liveScheme, boolean valid, boolean levelOne,
            String url, int type) {
        final int result = openLiveRoom(liveScheme);
        Logger2.i(Oooo.OooOOoo(new byte[]{}, 236),
                OooOOoo.OooOOoo(new byte[]{}, 183) + valid + OooOOoo.OooOOoo(new byte[]{}, 189) + result);
        reportLoadResult(result, info, valid, type);
        // Any result other than 1 goes back to the request, when there is one, and no deep link is
        // attempted.
        if (result != 1) {
            if (request != null) {
                request.notifyResult(result);
            }
            return;
        }
        // On result 1, an invalid check at level one also opens the URL through DeepLinkOpener.
        if (!valid && levelOne) {
            new DeepLinkOpener().setUrl(url).open(AppContext.getContext(), info);
        }
    }

    /**
     * Does nothing for a null ad. A failing put stops the filling, but the partly filled JSON is
     * still reported.
     */
    private void reportLoadResult(final int status, final AdInfo4 info, boolean valid, int type) {
        if (info == null) {
            return;
        }
        final JSONObject json = new JSONObject();
        try {
            json.putOpt(OooOOoo.OooOOoo(new byte[]{}, 15), status);
            json.put(Oooo.OooOOoo(new byte[]{}, 75), info.getPackageName());
            json.put(Oooo.OooOOoo(new byte[]{}, 69), valid);
            final FrequencyConfig config = info.getFrequencyConfig();
            if (config != null) {
                json.put(Oooo.OooOOoo(new byte[]{}, 119), config.toJson());
            }
            json.put(OooOOoo.OooOOoo(new byte[]{}, 164), type);
            json.put(OooOOoo.OooOOoo(new byte[]{}, 100), info.getReportExtra());
        } catch (Exception ignored) {
        }
        EventReporter.getInstance().reportJsonDefault(json);
    }

    @Override
    public void setSession(LogSource session) {
        // The session is stored before init, so isReady's session check can pass during that run.
        this.session = session;
        init();
    }
}
