/*
 * Turns ad events, ad state, counts and material data into parameter maps and hands each one to
 * the SDK's bridge function as a request with a numeric type code and an expected result type.
 * Most methods fetch the bridge function first and quietly do nothing when none is registered.
 * Event reports go through sendEvent, which sends either a one-flag minimal map or a full map
 * built from extra JSON, limit settings, track fields and mode/alias fields. handleClick sends
 * three reports in a fixed order, then either shows a landing dialog whose confirm posts the click
 * map or posts it at once. createInterceptor builds an EventInterceptor that passes maps to a
 * JsEventHandler and then records tracking through applyTracking.
 */
package com.bytedance.sdk.openadsdk.core.feedcache.monitor.reporting;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.protect.strings.decode.StringDecoder;
import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.model.AdConfig;
import com.bytedance.sdk.openadsdk.core.model.TrackInfo;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.fc.dialog.AdActionHandler;
import com.bytedance.sdk.openadsdk.core.fc.dialog.LandingOptions;
import com.bytedance.sdk.openadsdk.core.interaction.click.callback.LandingCallback;
import com.bytedance.sdk.openadsdk.core.render.AdDownloadHelper;
import com.bytedance.sdk.openadsdk.core.feedcache.intercept.EventInterceptor;
import com.bytedance.sdk.openadsdk.core.landing.material.MaterialData;
import com.bytedance.sdk.openadsdk.core.AdServiceLocator;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.util.DeviceState;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.multipro.ProcessUtils;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;
import com.bytedance.sdk.openadsdk.bridge.adapter.ActionWrapper;
import com.bytedance.sdk.openadsdk.bridge.model.handler.JsEventHandler;

import java.util.Map;
import java.util.function.Function;

import guard.strings.runtime.codec.text.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds parameter maps for ad events and forwards them to the SDK's engine function
 * as typed requests.
 */
public class AdEventReporter {

    /**
     * Defers the bridge call through AdDownloadHelper.postRunnable, keyed to adInfo. The bridge
     * function is looked up inside run, so the function registered when the runnable executes is
     * the one used, not the one present at posting time. The map goes out as request type 12 with
     * a Boolean result, and that result is discarded.
     */
    private static void postMapCallback(final Map<String, Object> map, final AdInfo4 adInfo) {
        AdDownloadHelper.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (AdSdkManager.get().getBridgeFunction() != null) {
                    AdSdkManager.get().getBridgeFunction().apply(AdRequestFactory.create()
                            .type(12)
                            .resultType(Boolean.class)
                            .put(0, map)
                            .build());
                }
            }
        }, adInfo);
    }

    /**
     * Public entry point to postMapCallback. Both the landing dialog's confirm callback and
     * outside callers use it. It takes a raw Map so that untyped maps can be passed in as they
     * are.
     */
    public static void reportMap(Map map, AdInfo4 adInfo) {
        postMapCallback(map, adInfo);
    }

    /**
     * Takes the minimal path when adInfo is null or tag is empty. Otherwise it sends the full
     * event with tag as trackPath and an empty trackName. trackType is the ad's own track type,
     * unless that is empty and a TrackInfo exists, in which case the TrackInfo type is used.
     * Example: getTrackType() returns "" and the TrackInfo type is "x", so "x" is sent. If no
     * TrackInfo exists, the empty value is passed through.
     */
    public static void reportAdEvent(String tag, String label, AdInfo4 adInfo, JSONObject jsonObject, int method) {
        Function<SparseArray<Object>, Object> func = AdSdkManager.get().getBridgeFunction();
        if (func == null) return;

        // The minimal branch of sendEvent reads only method, so a null adInfo is never
        // dereferenced on this path.
        if (adInfo == null) {
            sendEvent(true, func, label, adInfo, jsonObject, tag, "", null, method);
            return;
        }
        if (TextUtils.isEmpty(tag)) {
            sendEvent(true, func, label, adInfo, jsonObject, tag, "", null, method);
            return;
        }
        String trackType = adInfo.getTrackType();
        sendEvent(false, func, label, adInfo, jsonObject, tag, "", TextUtils.isEmpty(trackType) && adInfo.getTrackInfo() != null ? adInfo.getTrackInfo().getType() : trackType, method);
    }

    public static void reportIntPair(int method, int methodTtPatch) {
        Function<SparseArray<Object>, Object> func = AdSdkManager.get().getBridgeFunction();
        if (func == null) return;
        ParamMap params = new ParamMap<>()
                .with(StringDecoder.decode(new byte[]{}, 197), methodTtPatch)
                .with(StringDecoder.decode(new byte[]{}, 94), method);
        func.apply(AdRequestFactory.create()
                .type(30)
                .resultType(Void.class)
                .put(0, params)
                .build());
    }

    /**
     * Unlike reportAdEvent, this takes path, name and type all from the ad's TrackInfo. Without a
     * TrackInfo all three stay empty strings rather than null. A null adInfo sends the minimal
     * form, with null track fields.
     */
    public static void reportEventWithInfo(String eventName, AdInfo4 adInfo, JSONObject jsonObject, int method) {
        Function<SparseArray<Object>, Object> func = AdSdkManager.get().getBridgeFunction();
        if (func == null) return;

        if (adInfo == null) {
            sendEvent(true, func, eventName, null, jsonObject, null, null, null, method);
            return;
        }
        TrackInfo trackInfo = adInfo.getTrackInfo();
        String trackProcess = "";
        String trackNoneJs = "";
        String trackKQ = "";
        if (trackInfo != null) {
            trackProcess = trackInfo.getPath();
            trackNoneJs = trackInfo.getName();
            trackKQ = trackInfo.getType();
        }
        sendEvent(false, func, eventName, adInfo, jsonObject, trackProcess, trackNoneJs, trackKQ, method);
    }

    /**
     * Both branches send request type 23 and expect no result. When minimal is true, only method
     * and the flag go out, and adInfo may be null. Otherwise adInfo must be non-null because it is
     * dereferenced throughout, and a map of seventeen entries is built.
     */
    private static void sendEvent(boolean minimal, Function<SparseArray<Object>, Object> function, String eventName, AdInfo4 adInfo, JSONObject jsonObject, String trackPath, String trackName, String trackType, int method) {
        if (function == null) return;
        // This branch is reached only when minimal is true, so the second entry is always true
        // here.
        if (minimal) {
            ParamMap params = new ParamMap<>()
                    .with(StringDecoder.decode(new byte[]{}, 239), method)
                    .with(TextDecoder.decode(new byte[]{}, 30), minimal);
            function.apply(AdRequestFactory.create()
                    .type(23)
                    .resultType(Void.class)
                    .put(0, params)
                    .build());
            return;
        }
        // ReportData combines the event name, the caller's JSON and the ad, and its JSON is stored
        // under one key. Any exception while building it is swallowed, which leaves extraJson
        // empty instead of stopping the report.
        JSONObject extraJson = new JSONObject();
        try {
            ReportData reportData = ReportData.create()
                    .withName(eventName)
                    .withExtra(jsonObject)
                    .withInfo(adInfo);
            extraJson.put(TextDecoder.decode(new byte[]{}, 177), reportData.toJson());
        } catch (Exception e) {
        }
        // The duration goes through Double and is truncated toward zero, so 1234.9 becomes 1234
        // ms.
        long durationMs = Double.valueOf(adInfo.getDuration()).longValue();
        String aValue = adInfo.getExtraInfo() == null ? null : adInfo.getExtraInfo().getValue();

        // The two flags are always opposite, and both are sent under separate keys.
        boolean isMainProcess = AdSdkManager.get().isMainProcess();
        boolean isSubProcess = !AdSdkManager.get().isMainProcess();
        String interceptFlag = adInfo.getInterceptFlag();

        // limitJson is filled step by step. If a put throws JSONException, the keys written before
        // the failure stay and the event is still sent.
        JSONObject settings = AdDownloadHelper.getSettingsJson();
        JSONObject limitJson = new JSONObject();
        try {
            // Normalised to 0 or 1. Any configured value other than 1, such as 2 or -1, becomes 0.
            int ruleAllow = settings.optInt(StringDecoder.decode(new byte[]{}, 109), 0);
            if (ruleAllow != 1) {
                ruleAllow = 0;
            }
            int dataLimit = AdConfig.getDataLimitOf(adInfo);

            // When the build flag is 0, the same dataLimit is also copied under four extra keys.
            // The key on the next line is written in every case.
            if (DeviceInfo2.getBuildFlag() == 0) {
                limitJson.put(StringDecoder.decode(new byte[]{}, 251), dataLimit);
                limitJson.put(StringDecoder.decode(new byte[]{}, 184), dataLimit);
                limitJson.put(TextDecoder.decode(new byte[]{}, 211), dataLimit);
                limitJson.put(TextDecoder.decode(new byte[]{}, 69), dataLimit);
            }
            limitJson.put(TextDecoder.decode(new byte[]{}, 155), dataLimit);
            // A data limit of exactly 1 fires a separate reportFlag(true, method) request (type
            // 31) before this event is sent. It also adds a discard reason taken from settings,
            // with a fallback default when the setting is missing.
            if (dataLimit == 1) {
                reportFlag(true, method);
                String discardReason = settings.optString(TextDecoder.decode(new byte[]{}, 247),
                        StringDecoder.decode(new byte[]{}, 250));
                limitJson.put(StringDecoder.decode(new byte[]{}, 201), discardReason);
            }
            limitJson.put(TextDecoder.decode(new byte[]{}, 170), ruleAllow);
            limitJson.put(TextDecoder.decode(new byte[]{}, 153), AdConfig.getReportLevelValue(adInfo));
        } catch (JSONException e) {
        }

        // When mode info exists, the alias is chosen as follows. Mode 2 without alias permission
        // gives an empty string. Mode 1 gives the mode info's own alias. Every other case,
        // including mode 2 with permission, gives the ad's alias text. Without mode info, the
        // label and audit status are empty strings and the ad's alias text is used.
        String ifMode;
        String iaValue;
        String auditStatus;
        if (adInfo.getModeInfo() != null) {
            ifMode = adInfo.getModeInfo().getLabel();
            auditStatus = adInfo.getAuditStatus();
            if (adInfo.getModeInfo().getMode() == 2 && !AdInfo4.isAliasAllowed(adInfo)) {
                iaValue = "";
            } else if (adInfo.getModeInfo().getMode() == 1) {
                iaValue = adInfo.getModeInfo().getAlias();
            } else {
                iaValue = adInfo.getAliasText();
            }
        } else {
            iaValue = adInfo.getAliasText();
            ifMode = "";
            auditStatus = "";
        }
        // The map combines the values computed above with the caller's track fields, the app id
        // and the process checks from both AdSdkManager and ProcessUtils.
        ParamMap params = new ParamMap<>()
                .with(TextDecoder.decode(new byte[]{}, 188), false)
                .with(StringDecoder.decode(new byte[]{}, 69), Long.valueOf(durationMs))
                .with(StringDecoder.decode(new byte[]{}, 148), aValue)
                .with(StringDecoder.decode(new byte[]{}, 206), isMainProcess)
                .with(TextDecoder.decode(new byte[]{}, 125), isSubProcess)
                .with(StringDecoder.decode(new byte[]{}, 39), interceptFlag)
                .with(StringDecoder.decode(new byte[]{}, 13), extraJson)
                .with(StringDecoder.decode(new byte[]{}, 83), limitJson)
                .with(StringDecoder.decode(new byte[]{}, 241), AdSdkManager.get().getAppId())
                .with(TextDecoder.decode(new byte[]{}, 6), trackName)
                .with(StringDecoder.decode(new byte[]{}, 70), trackPath)
                .with(StringDecoder.decode(new byte[]{}, 43), trackType)
                .with(TextDecoder.decode(new byte[]{}, 60), ProcessUtils.isMain())
                .with(StringDecoder.decode(new byte[]{}, 196), ifMode)
                .with(TextDecoder.decode(new byte[]{}, 116), auditStatus)
                .with(TextDecoder.decode(new byte[]{}, 59), method)
                .with(TextDecoder.decode(new byte[]{}, 183), iaValue);
        function.apply(AdRequestFactory.create()
                .type(23)
                .resultType(Void.class)
                .put(0, params)
                .build());
    }

    /**
     * Sends platform, lock-screen value and behavior flags as request type 25. lockScreen is
     * forced to 2 when the ad has a non-empty jump URL or isT22 is true. Both checks run only for
     * a non-null adInfo, so isT22 has no effect when adInfo is null. hasBe separates "no behavior
     * object" from "behavior present with both flags false".
     */
    public static void reportAdState(AdInfo4 adInfo, int method, boolean isT22) {
        Function<SparseArray<Object>, Object> func = AdSdkManager.get().getBridgeFunction();
        if (func == null) return;
        int platform = AdConfig.getPlatform(adInfo);
        int lockScreen = AdConfig.getLockScreen(adInfo);
        if (adInfo != null && (!TextUtils.isEmpty(adInfo.getJumpUrl()) || isT22)) {
            lockScreen = 2;
        }
        boolean hasBe = false;
        boolean isPrimary = false;
        boolean isSecondary = false;
        if (adInfo != null && adInfo.getBehavior() != null) {
            hasBe = true;
            isPrimary = adInfo.getBehavior().isPrimary();
            isSecondary = adInfo.getBehavior().isSecondary();
        }
        ParamMap params = new ParamMap<>()
                .with(StringDecoder.decode(new byte[]{}, 190), platform)
                .with(TextDecoder.decode(new byte[]{}, 63), lockScreen)
                .with(TextDecoder.decode(new byte[]{}, 158), hasBe)
                .with(StringDecoder.decode(new byte[]{}, 155), method)
                .with(StringDecoder.decode(new byte[]{}, 58), isPrimary)
                .with(TextDecoder.decode(new byte[]{}, 240), isSecondary);
        func.apply(AdRequestFactory.create()
                .type(25)
                .resultType(Void.class)
                .put(0, params)
                .build());
    }

    /**
     * Sends the loaded and expected counts as request type 26 with no result.
     */
    public static void reportCounts(int expectedCount, int loadedCount) {
        Function<SparseArray<Object>, Object> func = AdSdkManager.get().getBridgeFunction();
        if (func == null) return;
        ParamMap params = new ParamMap<>()
                .with(StringDecoder.decode(new byte[]{}, 172), loadedCount)
                .with(StringDecoder.decode(new byte[]{}, 172), expectedCount);
        func.apply(AdRequestFactory.create()
                .type(26)
                .resultType(Void.class)
                .put(0, params)
                .build());
    }

    /**
     * Sends method and the flag as request type 31. sendEvent also calls this when an ad's data
     * limit is 1.
     */
    public static void reportFlag(boolean flag, int method) {
        Function<SparseArray<Object>, Object> function = AdSdkManager.get().getBridgeFunction();
        if (function == null) return;
        ParamMap params = new ParamMap<>()
                .with(TextDecoder.decode(new byte[]{}, 195), method)
                .with(StringDecoder.decode(new byte[]{}, 52), flag);
        function.apply(AdRequestFactory.create()
                .type(31)
                .resultType(Void.class)
                .put(0, params)
                .build());
    }

    /**
     * Takes the function as an argument instead of fetching it, and sends request type 27 with an
     * Integer result. It returns 0 when the function is null or when the bridge returns null, so
     * callers cannot tell that default apart from a real answer of 0.
     */
    public static int queryIntValue(Function<SparseArray<Object>, Object> func, int type) {
        int result = 0;
        if (func == null) return result;
        ParamMap params = new ParamMap<>()
                .with(StringDecoder.decode(new byte[]{}, 57), type);
        Object obj = func.apply(AdRequestFactory.create()
                .type(27)
                .resultType(Integer.class)
                .put(0, params)
                .build());
        if (obj != null) {
            result = (int) obj;
        }
        return result;
    }

    /**
     * Wraps the interceptor with ActionWrapper so the bridge can call it later, and sends it as
     * request type 28. Any Throwable raised while wrapping or applying is caught and logged here,
     * whereas most sibling methods let exceptions reach their caller.
     */
    public static void reportMapResult(boolean enabled, final EventInterceptor interceptor, int method) {
        try {
            Function<SparseArray<Object>, Object> func = AdSdkManager.get().getBridgeFunction();
            if (func == null) return;
            ParamMap params = new ParamMap<>()
                    .with(TextDecoder.decode(new byte[]{}, 76), enabled)
                    .with(TextDecoder.decode(new byte[]{}, 210), method)
                    .with(TextDecoder.decode(new byte[]{}, 103), ActionWrapper.wrap(interceptor));
            func.apply(AdRequestFactory.create()
                    .type(28)
                    .resultType(Void.class)
                    .put(0, params)
                    .build());
        } catch (Throwable th) {
            Logger.logError(TextDecoder.decode(new byte[]{}, 94),
                    TextDecoder.decode(new byte[]{}, 155), th);
        }
    }

    /**
     * Sends the same kind of wrapped interceptor as request type 154, without an enabled flag and
     * without a catch.
     */
    public static void reportExtraResult(final EventInterceptor interceptor, int method) {
        Function<SparseArray<Object>, Object> func = AdSdkManager.get().getBridgeFunction();
        if (func == null) return;
        ParamMap params = new ParamMap<>()
                .with(TextDecoder.decode(new byte[]{}, 77), method)
                .with(StringDecoder.decode(new byte[]{}, 134), ActionWrapper.wrap(interceptor));
        func.apply(AdRequestFactory.create()
                .type(154)
                .resultType(Void.class)
                .put(0, params)
                .build());
    }

    /**
     * Sends image, watermark, dialog, plugin and map data as request type 160.
     */
    public static void reportMaterial(String label,
                               String remark,
                               String actionText,
                               String imageUrl, int imageHeight, int imageWidth,
                               Bitmap watermark,
                               String dialogUrl,
                               String globalPlug,
                               String mapJson) {
        Function<SparseArray<Object>, Object> func = AdSdkManager.get().getBridgeFunction();
        if (func == null) return;
        // True only on API 31 or later with a settings level above 0. For example, API 30 gives
        // false whatever the level.
        boolean isSupported = Build.VERSION.SDK_INT >= 31 && AppContext.getSettings().getLevel() > 0;
        ParamMap params = new ParamMap<>()
                .with(TextDecoder.decode(new byte[]{}, 77), label)
                .with(TextDecoder.decode(new byte[]{}, 22), watermark)
                .with(TextDecoder.decode(new byte[]{}, 157), imageUrl)
                .with(StringDecoder.decode(new byte[]{}, 66), imageWidth)
                .with(TextDecoder.decode(new byte[]{}, 195), isSupported)
                .with(TextDecoder.decode(new byte[]{}, 195), dialogUrl)
                .with(StringDecoder.decode(new byte[]{}, 118), globalPlug)
                .with(TextDecoder.decode(new byte[]{}, 208), mapJson)
                .with(StringDecoder.decode(new byte[]{}, 8), actionText)
                .with(TextDecoder.decode(new byte[]{}, 166), imageHeight);
        func.apply(AdRequestFactory.create()
                .type(160)
                .resultType(Void.class)
                .put(0, params)
                .build());
    }

    /** Creates an interceptor that hands event maps to the registered handler and tracks them. */
    public static EventInterceptor createInterceptor(AdInfo4 adInfo, boolean forceEnterLandingPage) {
        // Returns null in any of these cases: null adInfo, empty unique key, versionCode below
        // 6400, no JsEventHandler registered for the key, empty jump URL, or a render kind other
        // than 1. Only the last three log a warning. Callers must be ready for a null interceptor.
        if (adInfo == null) return null;
        String spaceKey = adInfo.getUniqueKey();
        if (TextUtils.isEmpty(spaceKey)) return null;
        if (DeviceInfo2.versionCode < 6400) {
            return null;
        }
        // Tag and label are captured as final locals so the anonymous interceptor can use them
        // each time it runs.
        final String reportTag = adInfo.getReportTag();
        final String reportLabel = adInfo.getReportLabel();

        // The handler is found by the ad's unique key, so interceptors for different ads reach
        // different handlers.
        final JsEventHandler eventHandler = AdServiceLocator.get(
                spaceKey,
                JsEventHandler.class
        );
        if (eventHandler == null || TextUtils.isEmpty(adInfo.getJumpUrl()) || adInfo.getRenderInfo().getKind() != 1) {
            Logger.logWarn(TextDecoder.decode(new byte[]{}, 6), StringDecoder.decode(new byte[]{}, 93));
            return null;
        }

        return new EventInterceptor() {
            @Override
            public Map<String, Object> intercept(Map<String, Object> map) {
                // For a non-null map, a flag is set to false first unless a landing page is being
                // forced, and the handler sees that change. softData is read before handle(100,
                // map) runs, so tracking uses the value as it was before the handler acted. A null
                // map only records a detail with false/false values. The same map object is
                // returned, possibly changed.
                if (map != null) {
                    if (!forceEnterLandingPage) {
                        map.put(TextDecoder.decode(new byte[]{}, 45), false);
                    }
                    Object softData = map.get(StringDecoder.decode(new byte[]{}, 173));
                    eventHandler.handle(100, map);
                    applyTracking(map, softData, reportTag, reportLabel);
                } else {
                    EventReporter.getInstance().reportDetail(false, false, TextDecoder.decode(new byte[]{}, 57), reportTag, reportLabel);
                }
                return map;
            }
        };
    }

    /**
     * Returns true only when the string starts with one of two prefixes and DeviceState reports
     * the primary class. A null or empty string, or any other prefix, gives false.
     */
    public static boolean isSupportedScheme(String str) {
        if (TextUtils.isEmpty(str)) return false;
        if (str.startsWith(TextDecoder.decode(new byte[]{}, 233)) || str.startsWith(StringDecoder.decode(new byte[]{}, 73))) {
            return DeviceState.hasPrimaryClass();
        }
        return false;
    }

    /**
     * Returns false only when no bridge function is registered or adInfo is null. Otherwise it
     * always returns true, whether a dialog was shown or the map was posted. Before any navigation
     * it sends three reports in order: the event with track info, the ad state with isT22 false,
     * and a typed event that uses label as its type.
     */
    public static boolean handleClick(Uri uri, AdInfo4 adInfo, Context context, String label, int method) {
        Function<SparseArray<Object>, Object> func = AdSdkManager.get().getBridgeFunction();
        if (func == null || adInfo == null) return false;

        reportEventWithInfo(label, adInfo, null, method);
        reportAdState(adInfo, method, false);
        reportTypedEvent(label, method);

        ParamMap params = new ParamMap<>()
                .with(StringDecoder.decode(new byte[]{}, 181), method)
                .with(TextDecoder.decode(new byte[]{}, 248), uri);

        // The handler is bound to a fresh LandingOptions before tryOpenLandingPage asks it whether
        // a dialog applies.
        AdActionHandler adActionHandler = new AdActionHandler(context, adInfo);
        LandingOptions options = new LandingOptions();
        adActionHandler.bindState(options);
        // When the dialog is shown, the click map is posted only from its confirm callback.
        // Otherwise it is posted straight away, so each path posts it at most once.
        if (tryOpenLandingPage(adInfo, label, params, adActionHandler)) return true;
        postMapCallback(params, adInfo);
        return true;
    }

    /**
     * applyStateOptions(false) decides whether to show the dialog. On confirm, reportMap hands the
     * map to postMapCallback (type 12). A false result lets the caller post the map instead.
     */
    private static boolean tryOpenLandingPage(final AdInfo4 adInfo, String label, final Map<String, Object> params, AdActionHandler adActionHandler) {
        if (adActionHandler.applyStateOptions(false)) {
            adActionHandler.showDialog(label, new LandingCallback() {
                @Override
                public void onConfirm() {
                    reportMap(params, adInfo);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * params must be non-null; the interceptor calls this only for non-null maps. When a value
     * exists under the looked-up key, it is reported together with softData. Otherwise a detail
     * with false/false values and a different label is reported.
     */
    public static void applyTracking(Map<String, Object> params, Object softData, String reportTag, String reportLabel) {
        Object obj = params.get(StringDecoder.decode(new byte[]{}, 176));
        if (obj != null) {
            EventReporter.getInstance().reportDetail(softData, obj, StringDecoder.decode(new byte[]{}, 136), reportTag, reportLabel);
        } else {
            EventReporter.getInstance().reportDetail(false, false, TextDecoder.decode(new byte[]{}, 183), reportTag, reportLabel);
        }
    }

    /**
     * Sends request type 29, with the type string under two keys, method, several fixed strings,
     * and one true and one false flag.
     */
    public static void reportTypedEvent(String type, int method) {
        Function<SparseArray<Object>, Object> func = AdSdkManager.get().getBridgeFunction();
        if (func == null) return;
        ParamMap params = new ParamMap<>()
                .with(TextDecoder.decode(new byte[]{}, 92), type)
                .with(TextDecoder.decode(new byte[]{}, 73), type)
                .with(StringDecoder.decode(new byte[]{}, 182), method)
                .with(StringDecoder.decode(new byte[]{}, 154), TextDecoder.decode(new byte[]{}, 27))
                .with(TextDecoder.decode(new byte[]{}, 79), TextDecoder.decode(new byte[]{}, 140))
                .with(StringDecoder.decode(new byte[]{}, 176), TextDecoder.decode(new byte[]{}, 84))
                .with(TextDecoder.decode(new byte[]{}, 229), StringDecoder.decode(new byte[]{}, 58))
                .with(StringDecoder.decode(new byte[]{}, 240), TextDecoder.decode(new byte[]{}, 5))
                .with(TextDecoder.decode(new byte[]{}, 167), true)
                .with(TextDecoder.decode(new byte[]{}, 149), false);
        func.apply(AdRequestFactory.create()
                .type(29)
                .resultType(Void.class)
                .put(0, params)
                .build());
    }

    /**
     * Also uses request type 29, but it sends nothing when message is null. Otherwise it sends
     * type, label, method, fixed strings and flags, with the message JSON as the last entry.
     */
    public static void reportJsonEvent(String type, String label, JSONObject message, int method) {
        Function<SparseArray<Object>, Object> func = AdSdkManager.get().getBridgeFunction();
        if (func == null) return;
        if (message != null) {
            ParamMap params = new ParamMap<>()
                    .with(TextDecoder.decode(new byte[]{}, 192), type)
                    .with(TextDecoder.decode(new byte[]{}, 142), label)
                    .with(StringDecoder.decode(new byte[]{}, 13), StringDecoder.decode(new byte[]{}, 58))
                    .with(StringDecoder.decode(new byte[]{}, 56), StringDecoder.decode(new byte[]{}, 54))
                    .with(TextDecoder.decode(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 212))
                    .with(StringDecoder.decode(new byte[]{}, 15), TextDecoder.decode(new byte[]{}, 80))
                    .with(StringDecoder.decode(new byte[]{}, 79), StringDecoder.decode(new byte[]{}, 206))
                    .with(StringDecoder.decode(new byte[]{}, 154), true)
                    .with(TextDecoder.decode(new byte[]{}, 183), method)
                    .with(StringDecoder.decode(new byte[]{}, 253), false)
                    .with(TextDecoder.decode(new byte[]{}, 91), message);
            func.apply(AdRequestFactory.create()
                    .type(29)
                    .resultType(Void.class)
                    .put(0, params)
                    .build());
        }
    }

    /**
     * Does nothing when versionCode is below 4400, when either argument is null, or when the map
     * already has an entry under the checked key. Otherwise it stores the ActionWrapper-wrapped
     * materialData in the map passed in.
     */
    public static void putMaterialInfo(Map<String, Object> map, MaterialData materialData) {
        if (DeviceInfo2.versionCode < 4400) {
            return;
        }
        if (map == null || materialData == null) {
            return;
        }
        if (map.get(TextDecoder.decode(new byte[]{}, 55)) != null) {
            // an existing entry is not overwritten
            return;
        }
        map.put(StringDecoder.decode(new byte[]{}, 248), ActionWrapper.wrap(materialData));
    }
}
