/*
 * Routes numbered calls from a plugin host to a download component and keeps per-id request,
 * config and info objects between calls. The host enters through applyFunction, which answers one
 * special code with a value set and passes every other code to call. call unwraps the argument map
 * from slot 0, and dispatchCall switches on the code. Build codes 23, 25, 29, 32, 56 and 80 fill
 * six id-keyed maps, getter and setter codes read or change what they stored, and codes 4 and 18
 * drop an id through removeAll. Calls back into the host go through one lazily fetched function,
 * which getAdFunction obtains and registers and which fetchUri, fetchObjectMap and
 * showNotification share.
 */
package com.bytedance.sdk.openadsdk.core.adplugin;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;
import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;
import com.bytedance.sdk.openadsdk.bridge.adapter.ActionWrapper;
import com.bytedance.sdk.openadsdk.bridge.plugin.wrapper.FunctionWrapper;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.download.DownloadEventReporter;
import com.bytedance.sdk.openadsdk.core.plugin2.PluginFunction;
import com.ss.android.downloadlib.qv_2;
import com.ss.android.socialbase.appdownloader.DownloadHandlerService;
import com.ss.android.socialbase.downloader.qv.bz;
import com.ss.android.vf.vf.m.vf_2;
import com.ss.android.vf.vf.s.kk;
import com.ss.android.vf.vf.s.yq;
import com.strings.text.decode.ByteStringDecoder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import runtime.strings.codec.impl.table.StringDecoder;
import runtime.values.impl.builder.plugin.host.AppHost;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends PluginFunction so the host can reach it through applyFunction. One shared instance
 * serves all callers. Every per-ad object lives in the maps below, keyed by the integer id that
 * dispatchCall reads from each argument map.
 */
public final class PluginCallBridge extends PluginFunction {

    /**
     * Context captured by the first getInstance call; later calls that pass another context still
     * get this one. It is used to initialise the download helper, to check installed apps and to
     * get the notification service in handleIntent.
     */
    private final Context context;

    /**
     * Host function cached by getAdFunction. It stays null until the readiness check passes and
     * then stays set for the life of the singleton.
     */
    private Function<SparseArray<Object>, Object> adFunction;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * bridge to other threads.
     */
    private static volatile PluginCallBridge instance = null;

    /**
     * Request builders by model id, kept next to the built models so that updateRequestFields can
     * rebuild a model from the same builder. All six maps are ConcurrentHashMaps, so calls from
     * different threads can read and replace entries without extra locking. When an id is absent
     * from a map, the matching getter returns its default.
     */
    private Map<Integer, com.ss.android.s.vf.vf.m.vf> adRequestBuilders = new ConcurrentHashMap();

    /**
     * Built request models by id. The request getters and setters read here, and several download
     * codes look here before using a model passed in the map.
     */
    private Map<Integer, com.ss.android.s.vf.vf.m> adRequests = new ConcurrentHashMap();

    /**
     * Config builders by id; buildConfig and buildConfigFlags write them and removeAll clears
     * them.
     */
    private Map<Integer, com.ss.android.s.vf.vf.vf.vf_2> adConfigBuilders = new ConcurrentHashMap();

    /**
     * Built configs by id. The config getters and setters read these, and so do download codes 12,
     * 13, 16 and 17 before they fall back to map values.
     */
    private Map<Integer, com.ss.android.s.vf.vf.vf> adConfigs = new ConcurrentHashMap();

    /**
     * Info builders by id, written by buildAdInfo and buildAdInfoLite; whichever runs last for an
     * id replaces the other's entry.
     */
    private Map<Integer, com.ss.android.s.vf.vf.s.vf> adInfoBuilders = new ConcurrentHashMap();
    /**
     * Built info objects by id. The info getters and setters use them, and codes 12, 13, 16 and 17
     * prefer them over an info object supplied in the map.
     */
    private Map<Integer, com.ss.android.s.vf.vf.s> adInfos = new ConcurrentHashMap();


    /**
     * Private so that instances come only from getInstance; it only stores the context.
     */
    private PluginCallBridge(Context context) {
        this.context = context;
    }

    /**
     * Returns the process-wide bridge and creates it on the first call. The outer null check skips
     * locking once the bridge exists. The inner check under the class lock stops two threads that
     * both saw null from building two bridges.
     */
    public static PluginCallBridge getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginCallBridge.class) {
                if (instance == null) {
                    instance = new PluginCallBridge(context);
                }
            }
        }
        return instance;
    }

    /**
     * Drops every map entry for one id, so the request, config and info getters fall back to their
     * defaults afterwards. Removing an id that was never built has no effect, because
     * ConcurrentHashMap.remove then just returns null.
     */
    private void removeAll(int i) {
        this.adRequestBuilders.remove(Integer.valueOf(i));
        this.adRequests.remove(Integer.valueOf(i));
        this.adConfigBuilders.remove(Integer.valueOf(i));
        this.adConfigs.remove(Integer.valueOf(i));
        this.adInfoBuilders.remove(Integer.valueOf(i));
        this.adInfos.remove(Integer.valueOf(i));
    }

    /**
     * Builds the value set that applyFunction answers for code -99999986. Slot 0 carries the
     * helper's download path, slot 1 its enabled flag and slot 10000 the fixed int 3. Both helper
     * fields are read each time this runs, not cached here.
     */
    public PluginValueSet createValueSet() {
        app.result.impl.ValueSetBuilder sdkOption = AppHost.create();
        sdkOption.putObject(0, AdDownloadHelper.downloadPath);
        sdkOption.putFlag(1, AdDownloadHelper.enabled);
        sdkOption.putInt(10000, 3);
        return sdkOption.build();
    }

    // Notification ids are shifted by one so that id 0 is never used.
    private int toNotificationId(int i) {
        // For example, id 5 becomes 6. handleIntent cancels and showNotification posts through
        // this same mapping, so the ids they use line up.
        return i + 1;
    }

    /**
     * Backs code 29. It reads ten values from the map into a fresh info builder, then stores both
     * the builder and the built info under id i. A null or empty map returns at once and leaves
     * existing entries for the id untouched.
     */
    private void buildAdInfoLite(int i, Map<String, Object> map) {
        if (map == null || map.size() <= 0) {
            return;
        }
        String label = (String) map.get(StringDecoder.decode(new byte[]{}, 235));
        String next = (String) map.get(StringDecoder.decode(new byte[]{}, 2));
        String currentTitle = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 106));
        String content = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 152));
        String desc = (String) map.get(StringDecoder.decode(new byte[]{}, 205));
        String type = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 171));
        String isValid = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 141));
        // Both Boolean entries are unboxed, so a missing or non-Boolean value throws here before
        // anything is cached. The string entries may be absent and simply become null.
        boolean isEnabled = ((Boolean) map.get(StringDecoder.decode(new byte[]{}, 26))).booleanValue();
        boolean value = ((Boolean) map.get(StringDecoder.decode(new byte[]{}, 161))).booleanValue();
        JSONObject ext = (JSONObject) map.get(StringDecoder.decode(new byte[]{}, 26));

        // Seven strings and the two flags go into the builder in one chain. The setters share
        // names across overloads, so the argument's static type picks which overload each call
        // uses.
        com.ss.android.s.vf.vf.s.vf builder = new com.ss.android.s.vf.vf.s.vf()
                .vf(label)
                .s(next)
                .qv(currentTitle)
                .x(content)
                .cy(desc)
                .v(type)
                .uv(isValid)
                .vf(isEnabled)
                .m(value);

        // 将构建的信息存储到缓存中
        adInfoBuilders.put(i, builder);
        // The builder is cached before the optional JSON is added. Because the map holds that same
        // builder object, the cached builder includes the JSON too.
        if (ext != null) {
            builder.vf((Object) ext);
        }
        // Built only after the optional extra is set, so the stored info reflects it. It replaces
        // any earlier info stored for the same id.
        com.ss.android.s.vf.vf.s info = builder.vf();
        adInfos.put(i, info);
    }

    /**
     * Backs code 80, the full request build. It reads thirty-eight entries, fills a new request
     * builder, adds a nested params object, a URI callback and a stats object, then caches the
     * builder and model under id i. Each primitive cast such as (long), (int) or (boolean) first
     * casts to the boxed type and then unboxes. Each of those keys must therefore be present with
     * exactly Long, Integer or Boolean; an Integer where a Long is expected throws
     * ClassCastException before anything is cached.
     */
    private void buildRequest(int i, Map<String, Object> map) {
        if (map == null || map.size() <= 0) return;
        long primaryId = (long) map.get(StringDecoder.decode(new byte[]{}, 68));
        String nameText = (String) map.get(StringDecoder.decode(new byte[]{}, 172));
        long extraId = (long) map.get(ByteStringDecoder.decode(new byte[]{}, 40));
        boolean adFlag = (boolean) map.get(StringDecoder.decode(new byte[]{}, 239));
        int typeValue = (int) map.get(ByteStringDecoder.decode(new byte[]{}, 131));
        List firstList = (List) map.get(ByteStringDecoder.decode(new byte[]{}, 237));
        List secondList = (List) map.get(ByteStringDecoder.decode(new byte[]{}, 166));
        String firstText = (String) map.get(StringDecoder.decode(new byte[]{}, 114));
        String secondText = (String) map.get(StringDecoder.decode(new byte[]{}, 250));
        Map headerMap = (Map) map.get(ByteStringDecoder.decode(new byte[]{}, 213));
        boolean firstFlag = (boolean) map.get(StringDecoder.decode(new byte[]{}, 122));
        boolean secondFlag = (boolean) map.get(ByteStringDecoder.decode(new byte[]{}, 94));
        String thirdText = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 87));
        int versionValue = (int) map.get(StringDecoder.decode(new byte[]{}, 50));
        String fourthText = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 119));
        String paramsName = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 118));
        String paramsUrl = (String) map.get(StringDecoder.decode(new byte[]{}, 38));
        // Nested params object built from two strings only; it is attached to the request builder
        // further down.
        com.ss.android.vf.vf.cy.x params = new com.ss.android.vf.vf.cy.x.vf()
                .vf(paramsName)
                .s(paramsUrl)
                .vf();
        int groupValue = (int) map.get(ByteStringDecoder.decode(new byte[]{}, 206));
        String fifthText = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 172));
        String sixthText = (String) map.get(StringDecoder.decode(new byte[]{}, 211));
        boolean thirdFlag = (boolean) map.get(ByteStringDecoder.decode(new byte[]{}, 141));
        boolean fourthFlag = (boolean) map.get(StringDecoder.decode(new byte[]{}, 185));
        boolean fifthFlag = (boolean) map.get(ByteStringDecoder.decode(new byte[]{}, 4));
        long statsId = (long) map.get(ByteStringDecoder.decode(new byte[]{}, 147));
        String seventhText = (String) map.get(StringDecoder.decode(new byte[]{}, 83));
        boolean sixthFlag = (boolean) map.get(ByteStringDecoder.decode(new byte[]{}, 26));
        boolean seventhFlag = (boolean) map.get(ByteStringDecoder.decode(new byte[]{}, 95));
        String eighthText = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 144));
        JSONObject extraJson = (JSONObject) map.get(StringDecoder.decode(new byte[]{}, 136));
        JSONObject optionalJson = (JSONObject) map.get(StringDecoder.decode(new byte[]{}, 143));
        String optionalFirst = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 32));
        String optionalSecond = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 73));
        String optionalThird = (String) map.get(StringDecoder.decode(new byte[]{}, 107));
        String optionalFourth = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 21));
        boolean lastFlag = (boolean) map.get(ByteStringDecoder.decode(new byte[]{}, 44));
        String statsFirst = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 44));
        String statsSecond = (String) map.get(StringDecoder.decode(new byte[]{}, 155));
        String statsThird = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 211));

        // statsId is used twice: once as a value on the request builder, and again as the id of
        // the stats object that buildInfoParams creates at the end.
        com.ss.android.s.vf.vf.m.vf builder = new com.ss.android.s.vf.vf.m.vf()
                .vf(primaryId)
                .vf(nameText)
                .m(statsId)
                .qv(extraId)
                .vf(adFlag)
                .vf(typeValue)
                .s(eighthText)
                .qv(seventhText)
                .s(secondList)
                .x(firstText)
                .vf(firstList)
                .ei(secondText)
                .vf(headerMap)
                .s(firstFlag)
                .m(sixthFlag)
                .qv(secondFlag)
                .b(thirdText)
                .s(versionValue)
                .fc(fourthText)
                .vf(params)
                .x(seventhFlag)
                .m(groupValue)
                .n(fifthText)
                .p(sixthText)
                .uv(thirdFlag)
                .ei(fourthFlag)
                .v(fifthFlag)
                .vf(extraJson)
                .vf(new bz() {
                    // This anonymous bz hands its two strings to fetchUri, so any URI the built
                    // request asks for is resolved by the host function. It yields null until
                    // getAdFunction succeeds.
                    @Override
                    public Uri vf(String first, String second) {
                        return PluginCallBridge.this.fetchUri(first, second);
                    }
                });

        // The optional JSON and the four optional strings are applied only when present. A null
        // JSON or an empty string leaves the builder's own value in place instead of writing null
        // or empty text.
        if (optionalJson != null) {
            builder.s(optionalJson);
        }
        if (!TextUtils.isEmpty(optionalFirst)) {
            builder.v(optionalFirst);
        }
        if (!TextUtils.isEmpty(optionalSecond)) {
            builder.cy(optionalSecond);
        }
        if (!TextUtils.isEmpty(optionalThird)) {
            builder.uv(optionalThird);
        }
        if (!TextUtils.isEmpty(optionalFourth)) {
            builder.m(optionalFourth);
        }
        // lastFlag and the stats object are always applied, after the optional fields.
        builder.cy(lastFlag);
        builder.vf(buildInfoParams(statsId, statsFirst, statsSecond, statsThird));

        // Cache it
        adRequestBuilders.put(i, builder);
        // getRequestModel returns this model. dispatchCall prefers it over any model passed in the
        // map for the same id.
        com.ss.android.s.vf.vf.m requestModel = builder.vf();
        adRequests.put(i, requestModel);
    }

    /**
     * Backs code 56, the fuller info build. Nine strings, three JSON objects, one int and two
     * booleans are read, and the builder and its result replace any earlier entries for id i.
     * validTime, appShowInfo and isPermissionDataShown are unboxed, so they must be present with
     * exactly Integer or Boolean.
     */
    private void buildAdInfo(int i, Map<String, Object> map) {
        if (map == null || map.size() <= 0) return;
        String adProvider = (String) map.get(StringDecoder.decode(new byte[]{}, 114));
        String ext = (String) map.get(StringDecoder.decode(new byte[]{}, 67));
        String title = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 47));
        int validTime = (int) map.get(ByteStringDecoder.decode(new byte[]{}, 255));
        String appName = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 187));
        JSONObject adExt = (JSONObject) map.get(StringDecoder.decode(new byte[]{}, 156));
        JSONObject interactionExt = (JSONObject) map.get(ByteStringDecoder.decode(new byte[]{}, 236));
        String appIcon = (String) map.get(StringDecoder.decode(new byte[]{}, 25));
        String appCategory = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 231));
        String appVersion = (String) map.get(StringDecoder.decode(new byte[]{}, 28));
        String appDeveloper = (String) map.get(StringDecoder.decode(new byte[]{}, 207));
        String appPrivacyUrl = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 161));
        boolean appShowInfo = (boolean) map.get(StringDecoder.decode(new byte[]{}, 128));
        boolean isPermissionDataShown = (boolean) map.get(ByteStringDecoder.decode(new byte[]{}, 250));
        JSONObject data = (JSONObject) map.get(StringDecoder.decode(new byte[]{}, 249));
        // Unlike buildAdInfoLite, this builder also receives an int, the app name and two JSON
        // objects through their own setters. Both methods write the same two info maps.
        com.ss.android.s.vf.vf.s.vf builder = new com.ss.android.s.vf.vf.s.vf()
                .vf(adProvider)
                .s(ext)
                .m(title)
                .qv(appIcon)
                .x(appCategory)
                .cy(appVersion)
                .v(appDeveloper)
                .uv(appPrivacyUrl)
                .vf(appShowInfo)
                .vf(validTime)
                .m(isPermissionDataShown)
                .b(appName)
                .vf(adExt)
                .s(interactionExt);
        adInfoBuilders.put(i, builder);
        // data goes in through the Object overload after the builder is cached, the same order as
        // in buildAdInfoLite.
        if (data != null) {
            builder.vf((Object) data);
        }
        com.ss.android.s.vf.vf.s infoModel = builder.vf();
        adInfos.put(i, infoModel);
    }

    /**
     * Backs code 26. It returns silently when no config is stored for i, so for the type to land,
     * code 25 or 32 must already have run for that id.
     */
    private void setConfigType(int i, int type) {
        vf_2 config = getConfig(i);
        if (config == null) {
            return;
        }
        config.vf(type);
    }

    /**
     * Backs code 154. The handler is null when the map entry is missing or of another type, and
     * that null is passed on as given.
     */
    private void setConfigListener(int i, com.ss.android.vf.vf.s.ei handler) {
        com.ss.android.s.vf.vf.vf config = getConfig(i);
        if (config == null) {
            return;
        }
        config.vf(handler);
    }

    /**
     * Backs code 28. It sets the handler and then the flag. Any Throwable from either setter is
     * caught and dropped: if the first setter throws, the flag is not set, and the caller still
     * gets null.
     */
    private void setConfigListenerFlag(int i, boolean flag, com.ss.android.vf.vf.s.ei handler) {
        com.ss.android.s.vf.vf.vf config = getConfig(i);
        if (config == null) {
            return;
        }
        try {
            config.vf(handler);
            config.qv(flag);
        } catch (Throwable th) {
        }
    }

    /**
     * Used only by updateRequestFields; the id is autoboxed for the map lookup.
     */
    private com.ss.android.s.vf.vf.m.vf getRequestBuilder(int i) {
        return this.adRequestBuilders.get(Integer.valueOf(i));
    }

    /**
     * Null when no request was built for i or it was removed. Every request getter checks for that
     * and returns a fixed default.
     */
    private com.ss.android.s.vf.vf.m getRequestModel(int i) {
        return this.adRequests.get(Integer.valueOf(i));
    }

    /**
     * Null for an unknown id. Each config setter returns early in that case, and the config
     * getters return their defaults.
     */
    private com.ss.android.s.vf.vf.vf getConfig(int i) {
        return this.adConfigs.get(Integer.valueOf(i));
    }

    /**
     * Narrowing helper: it returns the value only when it has the expected type and returns null
     * otherwise, including for null input. A map entry of the wrong type therefore reaches the
     * manager as null instead of throwing.
     */
    private com.ss.android.vf.vf.m.qv asDownloadOptions(Object obj) {
        if (obj instanceof com.ss.android.vf.vf.m.qv) {
            return (com.ss.android.vf.vf.m.qv) obj;
        }
        return null;
    }

    /**
     * Null for an unknown id. Codes 12, 13, 16 and 17 then fall back to an info object passed in
     * the map.
     */
    private com.ss.android.s.vf.vf.s getInfo(int i) {
        return this.adInfos.get(Integer.valueOf(i));
    }

    // A callback is only passed on when present; under a matching condition the downloader version decides.
    private static boolean isSdkCallbackValid(kk callback) {
        if (callback == null) {
            return false;
        }
        // The two decoded constants are compared at run time. When they are equal, the answer
        // comes from checkVersionSupported; otherwise any non-null callback passes.
        if (TextUtils.equals(ByteStringDecoder.decode(new byte[]{}, 166),
                ByteStringDecoder.decode(new byte[]{}, 111))) {
            return checkVersionSupported();
        }
        return true;
    }

    /**
     * Lets codes 5, 12 and 13 accept a model from the map when none is stored for the id; a value
     * of another type becomes null.
     */
    private com.ss.android.vf.vf.m.m asRequestModel(Object obj) {
        if (obj instanceof com.ss.android.vf.vf.m.m) {
            return (com.ss.android.vf.vf.m.m) obj;
        }
        return null;
    }

    /**
     * Codes 12, 13 and 17 read a kk from the map through here. A null result makes
     * isSdkCallbackValid false in codes 12 and 13, while code 17 passes it on unchecked.
     */
    private kk asSdkCallback(Object obj) {
        if (obj instanceof kk) {
            return (kk) obj;
        }
        return null;
    }

    /**
     * Used by code 0; any value that is not an Activity reaches handleActivity as null.
     */
    private Activity getActivity(Object obj) {
        if (obj instanceof Activity) {
            return (Activity) obj;
        }
        return null;
    }

    /**
     * Decides from a static field of qv_2 read by reflection. Any exception in the first lookup,
     * including NoSuchFieldException when that field is absent, moves on to a second field; an
     * exception there yields false.
     */
    private static boolean checkVersionSupported() {
        try {
            Field declaredField = qv_2.class.getDeclaredField(StringDecoder.decode(new byte[]{}, 208));
            // setAccessible lets get read the field even when it is not public. get(null) works
            // only because a static field is read.
            declaredField.setAccessible(true);
            // Only the type is checked here: any Integer value passes, whatever its size.
            return declaredField.get(null) instanceof Integer;
        } catch (Exception e) {
            try {
                Field declaredField = qv_2.class.getDeclaredField(ByteStringDecoder.decode(new byte[]{}, 44));
                declaredField.setAccessible(true);
                Object obj = declaredField.get(null);
                if (obj instanceof Integer) {
                    int intValue = ((Integer) obj).intValue();
                    // The value passes when it is above 107000925, or between 3000001 and 4061200
                    // inclusive. For example, 4061200 and 107000926 pass, while 4061201, 3000000
                    // and 107000925 fail.
                    return intValue > 107000925 || (intValue <= 4061200 && intValue > 3000000);
                }
                // A field that exists but holds anything other than an Integer, null included,
                // fails.
                return false;
            } catch (Exception e2) {
                return false;
            }
        }
    }

    /**
     * Fallback for codes 12, 13, 16 and 17 when no config is stored under the id.
     */
    private vf_2 asConfig(Object obj) {
        if (obj instanceof vf_2) {
            return (vf_2) obj;
        }
        return null;
    }

    /**
     * Used only by code 17; a missing or mistyped listener reaches the download manager as null.
     */
    private yq asEventListener(Object obj) {
        if (obj instanceof yq) {
            return (yq) obj;
        }
        return null;
    }

    /**
     * Same narrowing for info objects supplied in the map, used by codes 12, 13, 16 and 17.
     */
    private com.ss.android.vf.vf.m.s asAdInfo(Object obj) {
        if (obj instanceof com.ss.android.vf.vf.m.s) {
            return (com.ss.android.vf.vf.m.s) obj;
        }
        return null;
    }

    /**
     * Asks the host function, with request type 156, to turn obj into a map. obj is wrapped in a
     * one-entry map placed in slot 0, and the result is cast to Map. The method returns null while
     * getAdFunction has no function, and a result that is not a Map throws ClassCastException.
     */
    public Map<String, Object> fetchObjectMap(Object obj) {
        Map<String, Object> forMode = new HashMap<>();
        forMode.put(ByteStringDecoder.decode(new byte[]{}, 239), obj);
        // Goes through getAdFunction rather than the field, so the first call can trigger the
        // fetch and registration.
        Function<SparseArray<Object>, Object> adFunction = getAdFunction();
        if (adFunction == null) {
            return null;
        }
        SparseArray<Object> invokeArgs1 = AdRequestFactory.create()
                .type(156)
                .resultType(Map.class)
                .put(0, forMode).build();
        return (Map) adFunction.apply(invokeArgs1);
    }

    /**
     * Resolves a URI through the host with request type 155, sending the two strings in a map in
     * slot 0. The bz callbacks installed by buildRequest and buildRequestParams reach the host
     * through here. Returns null while no host function is available.
     */
    public Uri fetchUri(String str, String str2) {
        Map<String, Object> forMode = new HashMap<>();
        forMode.put(StringDecoder.decode(new byte[]{}, 86), str);
        forMode.put(StringDecoder.decode(new byte[]{}, 92), str2);
        Function<SparseArray<Object>, Object> adFunction = getAdFunction();
        if (adFunction == null) {
            return null;
        }
        SparseArray<Object> invokeArgs1 = AdRequestFactory.create()
                .type(155)
                .resultType(Uri.class)
                .put(0, forMode)
                .build();
        return (Uri) adFunction.apply(invokeArgs1);
    }

    /**
     * Lazily obtains the host function. Once the field is set, it is returned at once. Before
     * that, a failed readiness check for DeviceInfo2.versionCode returns null without caching
     * anything, so the next call tries again.
     */
    private Function<SparseArray<Object>, Object> getAdFunction() {
        if (this.adFunction != null) {
            return this.adFunction;
        }
        if (!ActionWrapper.isReady(DeviceInfo2.versionCode)) {
            return null;
        }
        // The field is assigned before the registration call below, so later calls return it
        // directly and do not repeat the registration.
        this.adFunction = AdSdkManager.getInstance().getFunction(3);
        // Registration sends the host a one-entry map holding the bridge function from
        // AdSdkManager, as request type 159. The Map it returns is ignored.
        Map<String, Function> forMode = new HashMap<>();
        Function<SparseArray<Object>, Object> bridgeFunction = AdSdkManager.getInstance().getBridgeFunction();
        forMode.put(StringDecoder.decode(new byte[]{}, 218), bridgeFunction);
        SparseArray<Object> invokeArgs1 = AdRequestFactory.create()
                .type(159)
                .resultType(Map.class)
                .put(0, forMode)
                .build();
        this.adFunction.apply(invokeArgs1);
        return this.adFunction;
    }

    /**
     * Used by codes 28 and 154 to pull a handler out of the map; values of other types become
     * null.
     */
    private com.ss.android.vf.vf.s.ei asEventHandler(Object obj) {
        if (obj instanceof com.ss.android.vf.vf.s.ei) {
            return (com.ss.android.vf.vf.s.ei) obj;
        }
        return null;
    }

    /**
     * Used by code 0. Any Function value is wrapped in a FunctionWrapper built around the raw
     * object; anything else gives null.
     */
    private FunctionWrapper asWrapper(Object obj) {
        if (obj instanceof Function) {
            return new FunctionWrapper(obj);
        }
        return null;
    }

    /**
     * Backs code 23 when its flag is false. It reads fifteen entries and passes them to
     * buildRequestParams, then stores the returned builder and its model under id i, replacing
     * earlier entries. The long, the three booleans and every key cast to a primitive must be
     * present with exactly the boxed type.
     */
    private void buildRequestModel(int i, Map<String, Object> map) {
        if (map == null || map.size() <= 0) return;

        long primaryId = (long) map.get(ByteStringDecoder.decode(new byte[]{}, 152));
        String nameText = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 199));
        boolean firstFlag = (boolean) map.get(ByteStringDecoder.decode(new byte[]{}, 84));
        boolean secondFlag = (boolean) map.get(StringDecoder.decode(new byte[]{}, 99));
        String firstText = (String) map.get(StringDecoder.decode(new byte[]{}, 219));
        JSONObject extraJson = (JSONObject) map.get(ByteStringDecoder.decode(new byte[]{}, 63));
        JSONObject optionalJson = (JSONObject) map.get(ByteStringDecoder.decode(new byte[]{}, 96));
        String optionalFirst = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 233));
        String optionalSecond = (String) map.get(StringDecoder.decode(new byte[]{}, 147));
        String optionalThird = (String) map.get(StringDecoder.decode(new byte[]{}, 213));
        String optionalFourth = (String) map.get(StringDecoder.decode(new byte[]{}, 229));
        boolean lastFlag = (boolean) map.get(StringDecoder.decode(new byte[]{}, 28));
        String statsFirst = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 125));
        String statsSecond = (String) map.get(StringDecoder.decode(new byte[]{}, 105));
        String statsThird = (String) map.get(StringDecoder.decode(new byte[]{}, 178));
        // primaryId serves both as a value on the builder and as the stats id, through
        // buildInfoParams.
        com.ss.android.s.vf.vf.m.vf builder = buildRequestParams(primaryId, nameText, firstFlag, secondFlag, firstText,
                extraJson, optionalJson, optionalFirst, optionalSecond, optionalThird, optionalFourth, lastFlag,
                statsFirst, statsSecond, statsThird);
        adRequestBuilders.put(i, builder);
        com.ss.android.s.vf.vf.m requestModel = builder.vf();
        adRequests.put(i, requestModel);
    }

    /**
     * Backs code 32. Three ints, nine booleans, a JSON object and an arbitrary object go into a
     * new config builder, and the builder and built config replace the entries for id i. Every int
     * and boolean entry is unboxed, so each must be present with the exact boxed type; configData
     * and extData may be missing and pass through as null.
     */
    private void buildConfig(int i, Map<String, Object> map) {
        if (map == null || map.size() <= 0) return;

        int requestActiveCode = (int) map.get(ByteStringDecoder.decode(new byte[]{}, 61));
        int validCode = (int) map.get(StringDecoder.decode(new byte[]{}, 249));
        boolean isFilter = (boolean) map.get(ByteStringDecoder.decode(new byte[]{}, 75));
        boolean isLoading = (boolean) map.get(ByteStringDecoder.decode(new byte[]{}, 34));
        map.get(StringDecoder.decode(new byte[]{}, 67));
        boolean isLoaded = (boolean) map.get(ByteStringDecoder.decode(new byte[]{}, 24));
        int code = (int) map.get(ByteStringDecoder.decode(new byte[]{}, 81));
        JSONObject configData = (JSONObject) map.get(StringDecoder.decode(new byte[]{}, 225));
        Object extData = map.get(ByteStringDecoder.decode(new byte[]{}, 7));
        boolean isWelcomeStatus2Normal = (boolean) map.get(StringDecoder.decode(new byte[]{}, 105));
        boolean isWelcomeStatus101 = (boolean) map.get(StringDecoder.decode(new byte[]{}, 211));
        boolean isWelcomeStatus201Def = (boolean) map.get(StringDecoder.decode(new byte[]{}, 157));
        boolean isWelcomeStatusOnlyWelcome = (boolean) map.get(ByteStringDecoder.decode(new byte[]{}, 219));
        boolean isWelcomeStatusThemeUploaded = (boolean) map.get(StringDecoder.decode(new byte[]{}, 33));
        boolean isWelcomeStatusAllReady = (boolean) map.get(ByteStringDecoder.decode(new byte[]{}, 115));

        com.ss.android.s.vf.vf.vf.vf_2 params = new com.ss.android.s.vf.vf.vf.vf_2()
                .vf(requestActiveCode)
                .s(validCode)
                .vf(isFilter)
                .s(isLoading)
                .qv(isLoaded)
                .m(code)
                .vf(configData)
                .vf(extData)
                .cy(isWelcomeStatus2Normal)
                .x(isWelcomeStatus101)
                .uv(isWelcomeStatus201Def)
                .ei(isWelcomeStatusOnlyWelcome)
                .v(isWelcomeStatusThemeUploaded)
                .b(isWelcomeStatusAllReady);
        adConfigBuilders.put(i, params);
        com.ss.android.s.vf.vf.vf config = params.vf();
        adConfigs.put(i, config);
    }

    /**
     * Backs code 25: a minimal config built from two ints, with two flags fixed to true and false.
     * The two extra flags are written only when applyExtra is true; when it is false, the builder
     * keeps its own values for them.
     */
    private void buildConfigFlags(int i, int first, int second, boolean applyExtra, boolean extraFirst, boolean extraSecond) {
        com.ss.android.s.vf.vf.vf.vf_2 builder = new com.ss.android.s.vf.vf.vf.vf_2()
                .vf(first)
                .s(second)
                .vf(true)
                .s(false);
        // The builder is cached before the optional setters run. Because it is the same object,
        // the cached builder sees those changes too.
        this.adConfigBuilders.put(i, builder);
        if (applyExtra) {
            builder.ei(extraFirst);
            builder.v(extraSecond);
        }
        // Built last, so the stored config includes the optional flags.
        com.ss.android.s.vf.vf.vf config = builder.vf();
        this.adConfigs.put(i, config);
    }

    /**
     * Backs code 98. An id with no stored model is ignored, so codes 98, 100 and 101 never act on
     * a missing model.
     */
    public void refreshRequest(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return;
        }
        requestModel.kk();
    }

    /**
     * Backs code 100, with the same rule for a missing model.
     */
    public void releaseRequest(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return;
        }
        requestModel.u();
    }

    /**
     * Backs code 101, with the same rule for a missing model.
     */
    public void stopRequest(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return;
        }
        requestModel.tt();
    }

    /**
     * Backs code 97. The request string getters return an empty string for an unknown id.
     * dispatchCall wraps the result in String.valueOf, which keeps that empty string as it is but
     * turns a null from the model into the text "null".
     */
    public String getRequestUrl(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return "";
        }
        return requestModel.q();
    }

    /**
     * Backs code 81, with 0 for an unknown id. The model's qv() read here is also the long id that
     * dispatchCall takes from the stored model in codes 14, 16, 18 and 19.
     */
    public long getRequestTimeout(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return 0L;
        }
        return requestModel.qv();
    }

    /**
     * Backs code 84; 0 when no model is stored.
     */
    public long getRequestDuration(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return 0L;
        }
        return requestModel.uv();
    }

    /**
     * Backs code 89. isReady also calls it; when no model is stored it yields the empty string.
     */
    public String getRequestSource(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return "";
        }
        return requestModel.v();
    }

    /**
     * Backs code 82; empty string for an unknown id.
     */
    public String getRequestStr(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return "";
        }
        return requestModel.cy();
    }

    /**
     * Backs code 83; 0 when no model is stored.
     */
    public long getRequestLength(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return 0L;
        }
        return requestModel.x();
    }

    /**
     * Backs code 107; empty string for an unknown id.
     */
    public String getRequestSubtitle(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return "";
        }
        return requestModel.f();
    }

    /**
     * Backs code 112; 0 for an unknown id.
     */
    public int getRequestCount(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return 0;
        }
        return requestModel.fb();
    }

    /**
     * Backs code 88; empty string for an unknown id.
     */
    public String getRequestDesc(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return "";
        }
        return requestModel.ei();
    }

    /**
     * Backs code 108; empty string for an unknown id.
     */
    public String getRequestId(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return "";
        }
        return requestModel.i();
    }

    /**
     * Backs code 122. It defaults to true, as do isRequestSkipped, isRequestRunning, isAllowed,
     * isRequestAllowed and isInfoValid, so for these a missing model cannot be told apart from a
     * true value.
     */
    public boolean isRequestVisible(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return true;
        }
        return requestModel.nf();
    }

    /**
     * Backs code 116. It returns 2 for an unknown id, so callers see 2 both for a missing model
     * and for a model whose value is 2.
     */
    public int getRequestStatus(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return 2;
        }
        return requestModel.sf();
    }

    /**
     * Backs code 119; empty string for an unknown id.
     */
    public String getRequestTag(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return "";
        }
        return requestModel.mh();
    }

    /**
     * Backs code 118 and returns the same value as getRequestTag for a given id.
     */
    public String getRequestKey(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return "";
        }
        return requestModel.mh();
    }

    /**
     * Backs code 86. The list getters return null, not an empty list, for an unknown id.
     */
    public List<String> getRequestTags(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.s();
    }

    /**
     * Backs code 110; null for an unknown id.
     */
    public List<String> getRequestList(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.dj();
    }

    /**
     * Backs code 85. It reads vf(), the same value that codes 4, 6, 8, 16 and 17 take from the
     * stored model instead of from the map.
     */
    public String getRequestTitle(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return "";
        }
        return requestModel.vf();
    }

    /**
     * Backs code 120; true when no model is stored.
     */
    public boolean isRequestSkipped(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return true;
        }
        return requestModel.zg();
    }

    /**
     * Backs code 121; false when no model is stored.
     */
    public boolean isRequestFlagged(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return false;
        }
        return requestModel.yn();
    }

    /**
     * Backs code 111; null for an unknown id.
     */
    public JSONObject getRequestJson(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.mp();
    }

    /**
     * Backs code 109. With a stored model, it returns what the model holds for the stats object
     * that the request builds attach.
     */
    public com.ss.android.vf.vf.cy.s getRequestStats(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.pa();
    }

    /**
     * Backs code 113. With a stored model, it returns what the model holds for the nested params
     * that buildRequest or code 151 sets.
     */
    public com.ss.android.vf.vf.cy.x getRequestParams(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.bj();
    }

    /**
     * Backs code 99. isReady also calls it and gets null when no model is stored.
     */
    public JSONObject getRequestExtra(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.xg();
    }

    /**
     * Backs code 87; empty string for an unknown id.
     */
    public String getRequestName(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return "";
        }
        return requestModel.m();
    }

    /**
     * Backs code 93; false when no model is stored.
     */
    public boolean isRequestReady(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return false;
        }
        return requestModel.p();
    }

    /**
     * Backs code 91; true when no model is stored.
     */
    public boolean isRequestRunning(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return true;
        }
        return requestModel.fc();
    }

    /**
     * Backs code 95 and returns the same value as isRequestDone, code 94, for a given id.
     */
    public boolean isRequestPending(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return false;
        }
        return requestModel.g();
    }

    /**
     * Backs code 117; it returns 1, not 0, when no model is stored.
     */
    public int getRequestPriority(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return 1;
        }
        return requestModel.ym();
    }

    /**
     * Backs code 103; 0 for an unknown id.
     */
    public int getRequestCode(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return 0;
        }
        return requestModel.be();
    }

    /**
     * Backs code 38; it returns 1 when no config is stored.
     */
    public int getConfigVersion(int i) {
        com.ss.android.s.vf.vf.vf config = getConfig(i);
        if (config == null) {
            return 1;
        }
        return config.x();
    }

    /**
     * Backs code 92; true when no model is stored.
     */
    public boolean isAllowed(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return true;
        }
        return requestModel.n();
    }

    /**
     * Backs code 48. This and the config flag getters below all return false when no config is
     * stored.
     */
    public boolean isConfigLoaded(int i) {
        com.ss.android.s.vf.vf.vf config = getConfig(i);
        if (config == null) {
            return false;
        }
        return config.g();
    }

    /**
     * Backs code 35.
     */
    public boolean isConfigRunning(int i) {
        com.ss.android.s.vf.vf.vf config = getConfig(i);
        if (config == null) {
            return false;
        }
        return config.qv();
    }

    /**
     * Backs code 52.
     */
    public boolean isConfigActive(int i) {
        com.ss.android.s.vf.vf.vf config = getConfig(i);
        if (config == null) {
            return false;
        }
        return config.q();
    }

    /**
     * Backs code 39.
     */
    public boolean isConfigUsed(int i) {
        com.ss.android.s.vf.vf.vf config = getConfig(i);
        if (config == null) {
            return false;
        }
        return config.ei();
    }

    /**
     * Backs code 45.
     */
    public boolean isConfigOn(int i) {
        com.ss.android.s.vf.vf.vf config = getConfig(i);
        if (config == null) {
            return false;
        }
        return config.n();
    }

    /**
     * Backs code 37.
     */
    public boolean isConfigEnabledFlag(int i) {
        com.ss.android.s.vf.vf.vf config = getConfig(i);
        if (config == null) {
            return false;
        }
        return config.cy();
    }

    /**
     * Backs code 47.
     */
    public boolean isConfigValid(int i) {
        com.ss.android.s.vf.vf.vf config = getConfig(i);
        if (config == null) {
            return false;
        }
        return config.p();
    }

    /**
     * Backs code 34.
     */
    public boolean isConfigShown(int i) {
        com.ss.android.s.vf.vf.vf config = getConfig(i);
        if (config == null) {
            return false;
        }
        return config.m();
    }

    /**
     * Backs code 55.
     */
    public boolean isConfigClosed(int i) {
        com.ss.android.s.vf.vf.vf config = getConfig(i);
        if (config == null) {
            return false;
        }
        return config.kk();
    }

    /**
     * Backs code 27; 0 when no config is stored.
     */
    private int getConfigStatus(int i) {
        com.ss.android.s.vf.vf.vf config = getConfig(i);
        if (config == null) {
            return 0;
        }
        return config.s();
    }

    /**
     * Backs code 104; empty string for an unknown id.
     */
    public String getExtraInfo(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return "";
        }
        return requestModel.if__3();
    }

    /**
     * Backs code 96; empty string for an unknown id.
     */
    public String getDescription(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return "";
        }
        return requestModel.d();
    }

    /**
     * Backs code 106. It reads yq(), which code 14 also uses as its source string when a model is
     * stored.
     */
    public String getAdSource(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return "";
        }
        return requestModel.yq();
    }

    /**
     * Backs code 67; 0 when no info is stored.
     */
    public int getInfoCount(int i) {
        com.ss.android.s.vf.vf.s info = getInfo(i);
        if (info == null) {
            return 0;
        }
        return info.fc();
    }

    /**
     * Backs code 57. The info string getters return an empty string for an unknown id.
     */
    public String getInfoVersion(int i) {
        com.ss.android.s.vf.vf.s info = getInfo(i);
        if (info == null) {
            return "";
        }
        return info.vf();
    }

    /**
     * Backs code 59.
     */
    public String getInfoName(int i) {
        com.ss.android.s.vf.vf.s info = getInfo(i);
        if (info == null) {
            return "";
        }
        return info.m();
    }

    /**
     * Backs code 65.
     */
    public String getInfoDesc(int i) {
        com.ss.android.s.vf.vf.s info = getInfo(i);
        if (info == null) {
            return "";
        }
        return info.v();
    }

    /**
     * Backs code 63; it returns the same value as getInfoText, code 62.
     */
    public String getInfoLabel(int i) {
        com.ss.android.s.vf.vf.s info = getInfo(i);
        if (info == null) {
            return "";
        }
        return info.x();
    }

    /**
     * Backs code 60.
     */
    public String getInfoType(int i) {
        com.ss.android.s.vf.vf.s info = getInfo(i);
        if (info == null) {
            return "";
        }
        return info.qv();
    }

    /**
     * Backs code 62.
     */
    public String getInfoText(int i) {
        com.ss.android.s.vf.vf.s info = getInfo(i);
        if (info == null) {
            return "";
        }
        return info.x();
    }

    /**
     * Backs code 61.
     */
    public String getInfoSource(int i) {
        com.ss.android.s.vf.vf.s info = getInfo(i);
        if (info == null) {
            return "";
        }
        return info.cy();
    }

    /**
     * Backs code 64.
     */
    public String getInfoFlag(int i) {
        com.ss.android.s.vf.vf.s info = getInfo(i);
        if (info == null) {
            return "";
        }
        return info.ei();
    }

    /**
     * Backs code 58.
     */
    public String getInfoSubtitle(int i) {
        com.ss.android.s.vf.vf.s info = getInfo(i);
        if (info == null) {
            return "";
        }
        return info.s();
    }

    /**
     * Backs code 66; null for an unknown id.
     */
    public Object getInfoValue(int i) {
        com.ss.android.s.vf.vf.s info = getInfo(i);
        if (info == null) {
            return null;
        }
        return info.b();
    }

    /**
     * Backs code 70; null for an unknown id.
     */
    public JSONObject getInfoExtra(int i) {
        com.ss.android.s.vf.vf.s info = getInfo(i);
        if (info == null) {
            return null;
        }
        return info.g();
    }

    /**
     * Backs code 71; null for an unknown id.
     */
    public JSONObject getInfoJson(int i) {
        com.ss.android.s.vf.vf.s info = getInfo(i);
        if (info == null) {
            return null;
        }
        return info.d();
    }

    /**
     * Backs code 68; true when no info is stored.
     */
    public boolean isInfoValid(int i) {
        com.ss.android.s.vf.vf.s info = getInfo(i);
        if (info == null) {
            return true;
        }
        return info.n();
    }

    /**
     * Backs code 69; false when no info is stored.
     */
    public boolean isInfoEnabled(int i) {
        com.ss.android.s.vf.vf.s info = getInfo(i);
        if (info == null) {
            return false;
        }
        return info.p();
    }

    /**
     * Backs code 36; null when no config is stored.
     */
    public Object getConfigObject(int i) {
        com.ss.android.s.vf.vf.vf config = getConfig(i);
        if (config == null) {
            return null;
        }
        return config.uv();
    }

    /**
     * Backs code 42; null when no config is stored.
     */
    public Object getConfigData(int i) {
        com.ss.android.s.vf.vf.vf config = getConfig(i);
        if (config == null) {
            return null;
        }
        return config.fc();
    }

    /**
     * Host entry point. Code -99999986 returns the sparse array from createValueSet without
     * reading valueSet; every other code goes through call. The casts to T are unchecked, so if a
     * caller names the wrong cls, the ClassCastException appears only where the result is used.
     */
    @Override
    public <T> T applyFunction(int i, PluginValueSet valueSet, Class<T> cls) {
        return i == -99999986 ? (T) createValueSet().sparseArray() : (T) call(i, valueSet, cls);
    }

    public <T> T call(int i, PluginValueSet pluginValueSet, Class<T> cls) {
        // Code 20 initialises the helper and the host function and returns null. It reads slot 0
        // of pluginValueSet as a Bundle, so this code needs a non-null value set.
        if (i == 20) {
            initPlugin(pluginValueSet.objectValue(0, Bundle.class));
            return null;
        }
        Map<String, Object> map = null;
        if (pluginValueSet != null && pluginValueSet.objectValue(0, Map.class) != null) {
            map = pluginValueSet.objectValue(0, Map.class);
        }
        // A missing value set or slot becomes an empty map, so dispatchCall always gets a map.
        // With an empty map the model id is 0, and the getters answer from whatever is stored
        // under id 0.
        if (map == null) {
            map = new HashMap<>();
        }
        return dispatchCall(cls, i, map);
    }

    /**
     * Initialises the download helper with the stored context, then tries to obtain and register
     * the host function; the bundle is not read. If the host is not ready yet, later calls through
     * getAdFunction retry.
     */
    public void initPlugin(Bundle bundle) {
        AdDownloadHelper.init(this.context);
        getAdFunction();
    }

    /**
     * Takes the model id from the map, or 0 when it is missing or not an Integer, looks up the
     * stored request model once, then switches on the code. Download codes prefer the stored
     * request, info and config for the id and fall back to map values only when none is stored.
     * Build codes write the stores, and getter codes answer with defaults when nothing is stored.
     * Codes with no case, such as 11, 21, 22, 43, 77, 126 and 138, return null.
     */
    public <T> T dispatchCall(Class<T> cls, int i, Map<String, Object> map) {
        int modelId = 0;
        Object obj = map.get(ByteStringDecoder.decode(new byte[]{}, 200));
        if (obj instanceof Integer) {
            modelId = ((Integer) obj).intValue();
        }
        // Looked up before the switch, so a case sees this model even if it later removes the id.
        com.ss.android.vf.vf.m.m requestModel = getRequestModel(modelId);
        switch (i) {
            case 0:
                // Returns whether the helper handled the activity; either argument may be null
                // when the map holds another type.
                return (T) Boolean.valueOf(
                        AdDownloadHelper.handleActivity(getActivity(map.get(ByteStringDecoder.decode(new byte[]{}, 60))),
                                asWrapper(map.get(ByteStringDecoder.decode(new byte[]{}, 228)))));
            case 1:
                // Returns the manager's x() result as it is, cast to the caller's type.
                return (T) AdDownloadHelper.getDownloadManager().x();
            case 2:
                // Parses the third string as JSON. Malformed text yields false instead of an
                // exception, and each call passes a fresh empty HashMap.
                try {
                    String str = (String) map.get(StringDecoder.decode(new byte[]{}, 101));
                    String str2 = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 80));
                    String str3 = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 17));
                    return (T) Boolean.valueOf(
                            AdDownloadHelper.dispatchEvent(str, str2, new JSONObject(str3), new HashMap()));
                } catch (JSONException e) {
                    return (T) Boolean.FALSE;
                }
            case 3:
                // The id entry is unboxed, so it must be present as an Integer.
                AdDownloadHelper.removeListener(((Integer) map.get(ByteStringDecoder.decode(new byte[]{}, 249))).intValue());
                return null;
            case 4: {
                // The string comes from the stored model when there is one, otherwise from the
                // map. After the manager call, every stored object for the id is removed, so later
                // getters for it return defaults.
                String packageName = (requestModel != null) ? requestModel.vf()
                        : (String) map.get(StringDecoder.decode(new byte[]{}, 65));
                AdDownloadHelper.getDownloadManager().vf(packageName, modelId);
                removeAll(modelId);
                return null;
            }
            case 5: {
                // The model comes from the store first, while the options come only from the map.
                com.ss.android.vf.vf.m.m model = (requestModel != null) ? requestModel
                        : asRequestModel(map.get(ByteStringDecoder.decode(new byte[]{}, 214)));
                com.ss.android.vf.vf.m.qv options = asDownloadOptions(map.get(ByteStringDecoder.decode(new byte[]{}, 197)));
                AdDownloadHelper.getDownloadManager().vf(this.context, modelId, options, model);
                return null;
            }
            case 6: {
                // Answers from the helper for the string resolved from the model or the map.
                String pkg = (requestModel != null) ? requestModel.vf()
                        : (String) map.get(ByteStringDecoder.decode(new byte[]{}, 33));
                return (T) Boolean.valueOf(AdDownloadHelper.isAppDownloading(this.context, pkg));
            }
            case 7:
                // Only the helper is reset; this case leaves the id-keyed maps here untouched.
                AdDownloadHelper.reset();
                return null;
            case 8: {
                String packageName = (requestModel != null) ? requestModel.vf()
                        : (String) map.get(StringDecoder.decode(new byte[]{}, 87));
                // isEnabled is unboxed, so it must be present as a Boolean.
                boolean isEnabled = ((Boolean) map.get(ByteStringDecoder.decode(new byte[]{}, 110))).booleanValue();
                AdDownloadHelper.getDownloadManager().vf(packageName, isEnabled);
                return null;
            }
            case 9:
                // This direct cast to the listener type throws ClassCastException for a value of
                // another type, unlike the as-helpers, which return null.
                AdDownloadHelper.addListener(
                        ((Integer) map.get(StringDecoder.decode(new byte[]{}, 126))).intValue(),
                        (com.bytedance.sdk.openadsdk.core.download.adplugin.listener.ScriptEventListener) map.get(ByteStringDecoder.decode(new byte[]{}, 16)));
                return null;
            case 10:
                AdDownloadHelper.setDownloadPath((String) map.get(ByteStringDecoder.decode(new byte[]{}, 151)));
                return null;
            case 12: {
                // Model, info and config each come from the store for the id when present,
                // otherwise from the map. With a kk that passes isSdkCallbackValid, the overload
                // that takes it is used; otherwise openUriSimple runs without it.
                Uri uri = (Uri) map.get(StringDecoder.decode(new byte[]{}, 178));
                com.ss.android.vf.vf.m.m model = (requestModel != null) ? requestModel
                        : asRequestModel(map.get(ByteStringDecoder.decode(new byte[]{}, 145)));
                com.ss.android.vf.vf.m.s storedInfo = getInfo(modelId);
                com.ss.android.vf.vf.m.s info = (storedInfo != null) ? storedInfo
                        : asAdInfo(map.get(ByteStringDecoder.decode(new byte[]{}, 210)));
                vf_2 storedConfig = getConfig(modelId);
                vf_2 config = (storedConfig != null) ? storedConfig
                        : asConfig(map.get(StringDecoder.decode(new byte[]{}, 169)));
                kk cnlLink = asSdkCallback(map.get(ByteStringDecoder.decode(new byte[]{}, 24)));
                if (isSdkCallbackValid(cnlLink)) {
                    return (T) Boolean.valueOf(
                            AdDownloadHelper.openUri(this.context, uri, model, info, config, cnlLink));
                }
                return (T) Boolean.valueOf(
                        AdDownloadHelper.openUriSimple(this.context, uri, model, info, config));
            }
            case 13: {
                boolean directFlag = ((Boolean) map.get(StringDecoder.decode(new byte[]{}, 146))).booleanValue();
                String actionName = (String) map.get(ByteStringDecoder.decode(new byte[]{}, 255));
                com.ss.android.vf.vf.m.m model = (requestModel != null) ? requestModel
                        : asRequestModel(map.get(ByteStringDecoder.decode(new byte[]{}, 25)));
                com.ss.android.vf.vf.m.s storedInfo = getInfo(modelId);
                com.ss.android.vf.vf.m.s info = (storedInfo != null) ? storedInfo
                        : asAdInfo(map.get(StringDecoder.decode(new byte[]{}, 51)));
                vf_2 storedConfig = getConfig(modelId);
                vf_2 config = (storedConfig != null) ? storedConfig
                        : asConfig(map.get(StringDecoder.decode(new byte[]{}, 224)));
                com.ss.android.vf.vf.m.qv options = asDownloadOptions(map.get(ByteStringDecoder.decode(new byte[]{}, 223)));
                kk cnlLink = asSdkCallback(map.get(StringDecoder.decode(new byte[]{}, 146)));
                // The choice between the two manager overloads follows isSdkCallbackValid, as in
                // code 12; both branches return null to the caller.
                if (isSdkCallbackValid(cnlLink)) {
                    AdDownloadHelper.getDownloadManager().cy().vf(this.context, actionName, directFlag, model, info,
                            config, options, modelId, cnlLink);
                    return null;
                }
                AdDownloadHelper.getDownloadManager().cy().vf(this.context, actionName, directFlag, model, info,
                        config, options, modelId);
                return null;
            }
            case 14: {
                // With a stored model, both the long id and the source come from it. Without one,
                // both come from the map, and the long must be present because it is unboxed.
                long id = (requestModel != null) ? requestModel.qv()
                        : ((Long) map.get(ByteStringDecoder.decode(new byte[]{}, 23))).longValue();
                String adSource = (requestModel != null) ? requestModel.yq()
                        : (String) map.get(StringDecoder.decode(new byte[]{}, 225));
                return (T) Boolean.valueOf(
                        AdDownloadHelper.getDownloadManager().cy().vf(this.context, id, adSource, null, modelId));
            }
            case 15:
                // A value that is not a Uri throws ClassCastException here.
                return (T) Boolean.valueOf(AdDownloadHelper.isSupportedUri((Uri) map.get(ByteStringDecoder.decode(new byte[]{}, 91))));
            case 16: {
                // linkType always comes from the map; the string and the long id come from the
                // model when one is stored.
                String sourcePackage = (requestModel != null) ? requestModel.vf()
                        : (String) map.get(StringDecoder.decode(new byte[]{}, 220));
                long id = (requestModel != null) ? requestModel.qv()
                        : ((Long) map.get(StringDecoder.decode(new byte[]{}, 172))).longValue();
                int linkType = ((Integer) map.get(StringDecoder.decode(new byte[]{}, 241))).intValue();
                com.ss.android.vf.vf.m.s storedInfo = getInfo(modelId);
                com.ss.android.vf.vf.m.s info = (storedInfo != null) ? storedInfo
                        : asAdInfo(map.get(ByteStringDecoder.decode(new byte[]{}, 180)));
                vf_2 storedConfig = getConfig(modelId);
                vf_2 config = (storedConfig != null) ? storedConfig
                        : asConfig(map.get(StringDecoder.decode(new byte[]{}, 44)));
                AdDownloadHelper.getDownloadManager().vf(sourcePackage, id, linkType, info, config);
                return null;
            }
            case 17: {
                String value = (requestModel != null) ? requestModel.vf()
                        : (String) map.get(StringDecoder.decode(new byte[]{}, 50));
                long id = ((Long) map.get(StringDecoder.decode(new byte[]{}, 14))).longValue();
                int code = ((Integer) map.get(StringDecoder.decode(new byte[]{}, 95))).intValue();
                com.ss.android.vf.vf.m.s storedInfo = getInfo(modelId);
                com.ss.android.vf.vf.m.s info = (storedInfo != null) ? storedInfo
                        : asAdInfo(map.get(StringDecoder.decode(new byte[]{}, 248)));
                vf_2 storedConfig = getConfig(modelId);
                vf_2 config = (storedConfig != null) ? storedConfig
                        : asConfig(map.get(ByteStringDecoder.decode(new byte[]{}, 117)));
                // Unlike codes 12 and 13, this code passes the kk on without checking it, null
                // included.
                yq listener = asEventListener(map.get(ByteStringDecoder.decode(new byte[]{}, 140)));
                kk cnlLink = asSdkCallback(map.get(ByteStringDecoder.decode(new byte[]{}, 83)));
                AdDownloadHelper.getDownloadManager().vf(value, id, code, info, config, listener, cnlLink);
                return null;
            }
            case 18: {
                long id = (requestModel != null) ? requestModel.qv()
                        : ((Long) map.get(ByteStringDecoder.decode(new byte[]{}, 137))).longValue();
                // The manager's result is captured before removeAll clears the id, so the caller
                // still receives it.
                Boolean result = AdDownloadHelper.getDownloadManager().cy().vf(id, modelId);
                removeAll(modelId);
                return (T) result;
            }
            case 19: {
                long id = (requestModel != null) ? requestModel.qv()
                        : ((Long) map.get(StringDecoder.decode(new byte[]{}, 222))).longValue();
                return (T) Boolean.valueOf(
                        AdDownloadHelper.getDownloadManager().cy().vf(id));
            }
            case 23:
                // A true flag stores an empty builder and the model built from it, so the getters
                // then answer from that model rather than with their missing-model defaults. A
                // false flag builds the model from the map. The flag is unboxed and must be
                // present.
                if ((Boolean) map.get(StringDecoder.decode(new byte[]{}, 89))) {
                    com.ss.android.s.vf.vf.m.vf builder = new com.ss.android.s.vf.vf.m.vf();
                    this.adRequestBuilders.put(modelId, builder);
                    com.ss.android.s.vf.vf.m emptyModel = builder.vf();
                    this.adRequests.put(modelId, emptyModel);
                    return null;
                }
                buildRequestModel(modelId, map);
                return null;
            case 24:
                // Three strings go through the stored builder into a fresh model; nothing happens
                // when no builder exists for the id.
                updateRequestFields(modelId, (String) map.get(ByteStringDecoder.decode(new byte[]{}, 101)),
                        (String) map.get(StringDecoder.decode(new byte[]{}, 158)),
                        (String) map.get(StringDecoder.decode(new byte[]{}, 177)));
                return null;
            case 25:
                // All five entries are unboxed and must be present with the exact boxed type.
                buildConfigFlags(modelId,
                        ((Integer) map.get(StringDecoder.decode(new byte[]{}, 50))).intValue(),
                        ((Integer) map.get(ByteStringDecoder.decode(new byte[]{}, 36))).intValue(),
                        ((Boolean) map.get(ByteStringDecoder.decode(new byte[]{}, 10))).booleanValue(),
                        ((Boolean) map.get(StringDecoder.decode(new byte[]{}, 140))).booleanValue(),
                        ((Boolean) map.get(ByteStringDecoder.decode(new byte[]{}, 15))).booleanValue());
                return null;
            case 26:
                setConfigType(modelId, ((Integer) map.get(StringDecoder.decode(new byte[]{}, 230))).intValue());
                return null;
            case 27:
                // Returns 0 when no config is stored for the id.
                return (T) Integer.valueOf(getConfigStatus(modelId));
            case 28:
                // The flag is unboxed and must be present; the handler may be null.
                setConfigListenerFlag(modelId,
                        ((Boolean) map.get(ByteStringDecoder.decode(new byte[]{}, 233))).booleanValue(),
                        asEventHandler(map.get(StringDecoder.decode(new byte[]{}, 40))));
                return null;
            case 29:
                buildAdInfoLite(modelId, map);
                return null;
            case 30:
                // Has an effect only after code 29 or 56 has built info for the id.
                setInfoType(modelId, ((Integer) map.get(ByteStringDecoder.decode(new byte[]{}, 217))).intValue());
                return null;
            case 31:
                // Has an effect only when a request model is stored for the id.
                setRequestFlag(modelId, ((Boolean) map.get(StringDecoder.decode(new byte[]{}, 65))).booleanValue());
                return null;
            case 32:
                buildConfig(modelId, map);
                return null;
            case 33:
                // Returns 0 when no config is stored.
                return (T) Integer.valueOf(getConfigIntValue(modelId));
            case 34:
                return (T) Boolean.valueOf(isConfigShown(modelId));
            case 35:
                return (T) Boolean.valueOf(isConfigRunning(modelId));
            case 36:
                return (T) getConfigObject(modelId);
            case 37:
                return (T) Boolean.valueOf(isConfigEnabledFlag(modelId));
            case 38:
                return (T) Integer.valueOf(getConfigVersion(modelId));
            case 39:
                return (T) Boolean.valueOf(isConfigUsed(modelId));
            case 40:
                // Returns 0 when no config is stored.
                return (T) Integer.valueOf(getConfigState(modelId));
            case 41:
                return (T) getConfigFlagValue(modelId);
            case 42:
                return (T) getConfigData(modelId);
            case 44:
                // Has an effect only after code 25 or 32 has stored a config for the id.
                setConfigIntValue(modelId, ((Integer) map.get(ByteStringDecoder.decode(new byte[]{}, 171))).intValue());
                return null;
            case 45:
                return (T) Boolean.valueOf(isConfigOn(modelId));
            case 46:
                setConfigBoolValue(modelId, ((Boolean) map.get(ByteStringDecoder.decode(new byte[]{}, 188))).booleanValue());
                return null;
            case 47:
                return (T) Boolean.valueOf(isConfigValid(modelId));
            case 48:
                return (T) Boolean.valueOf(isConfigLoaded(modelId));
            case 49:
                setConfigFlag(modelId, ((Boolean) map.get(StringDecoder.decode(new byte[]{}, 219))).booleanValue());
                return null;
            case 50:
                setConfigAllowed(modelId, ((Boolean) map.get(StringDecoder.decode(new byte[]{}, 193))).booleanValue());
                return null;
            case 51:
                return (T) Boolean.valueOf(isConfigFlag(modelId));
            case 52:
                return (T) Boolean.valueOf(isConfigActive(modelId));
            case 53:
                setConfigObject(modelId, map.get(StringDecoder.decode(new byte[]{}, 31)));
                return null;
            case 54:
                // A value that is not a JSONObject throws ClassCastException before the setter
                // runs.
                setConfigJson(modelId, (JSONObject) map.get(StringDecoder.decode(new byte[]{}, 50)));
                return null;
            case 55:
                return (T) Boolean.valueOf(isConfigClosed(modelId));
            case 56:
                buildAdInfo(modelId, map);
                return null;
            case 57:
                // Info string codes 57 to 65 return an empty string for an unknown id, or "null"
                // when the stored info holds null.
                return (T) String.valueOf(getInfoVersion(modelId));
            case 58:
                return (T) String.valueOf(getInfoSubtitle(modelId));
            case 59:
                return (T) String.valueOf(getInfoName(modelId));
            case 60:
                return (T) String.valueOf(getInfoType(modelId));
            case 61:
                return (T) String.valueOf(getInfoSource(modelId));
            case 62:
                return (T) String.valueOf(getInfoText(modelId));
            case 63:
                return (T) String.valueOf(getInfoLabel(modelId));
            case 64:
                return (T) String.valueOf(getInfoFlag(modelId));
            case 65:
                return (T) String.valueOf(getInfoDesc(modelId));
            case 66:
                // Returns the stored object without any cast check; null for an unknown id.
                return (T) getInfoValue(modelId);
            case 67:
                return (T) Integer.valueOf(getInfoCount(modelId));
            case 68:
                return (T) Boolean.valueOf(isInfoValid(modelId));
            case 69:
                return (T) Boolean.valueOf(isInfoEnabled(modelId));
            case 70:
                return (T) getInfoExtra(modelId);
            case 71:
                return (T) getInfoJson(modelId);
            case 72:
                // Info setter codes 72 to 78 return early when no info is stored for the id.
                setInfoValue(modelId, map.get(StringDecoder.decode(new byte[]{}, 52)));
                return null;
            case 73:
                setInfoStringValue(modelId, (String) map.get(StringDecoder.decode(new byte[]{}, 200)));
                return null;
            case 74:
                setInfoJson(modelId, (JSONObject) map.get(ByteStringDecoder.decode(new byte[]{}, 176)));
                return null;
            case 75:
                setInfoExtra(modelId, (JSONObject) map.get(ByteStringDecoder.decode(new byte[]{}, 171)));
                return null;
            case 76:
                setInfoString(modelId, (String) map.get(StringDecoder.decode(new byte[]{}, 33)));
                return null;
            case 78:
                setInfoText(modelId, (String) map.get(ByteStringDecoder.decode(new byte[]{}, 214)));
                return null;
            case 79:
                clearRequestName(modelId, (String) map.get(StringDecoder.decode(new byte[]{}, 164)));
                return null;
            case 80:
                // The full request build; compare code 23, which builds from fewer entries.
                buildRequest(modelId, map);
                return null;
            case 81:
                // Request getter codes 81 to 122 answer only from the stored model and never from
                // map values.
                return (T) Long.valueOf(getRequestTimeout(modelId));
            case 82:
                return (T) String.valueOf(getRequestStr(modelId));
            case 83:
                return (T) Long.valueOf(getRequestLength(modelId));
            case 84:
                return (T) Long.valueOf(getRequestDuration(modelId));
            case 85:
                return (T) String.valueOf(getRequestTitle(modelId));
            case 86:
                return (T) getRequestTags(modelId);
            case 87:
                return (T) String.valueOf(getRequestName(modelId));
            case 88:
                return (T) String.valueOf(getRequestDesc(modelId));
            case 89:
                return (T) String.valueOf(getRequestSource(modelId));
            case 90:
                // Returns null when no model is stored.
                return (T) getRequestMap(modelId);
            case 91:
                return (T) Boolean.valueOf(isRequestRunning(modelId));
            case 92:
                return (T) Boolean.valueOf(isAllowed(modelId));
            case 93:
                return (T) Boolean.valueOf(isRequestReady(modelId));
            case 94:
                return (T) Boolean.valueOf(isRequestDone(modelId));
            case 95:
                return (T) Boolean.valueOf(isRequestPending(modelId));
            case 96:
                return (T) String.valueOf(getDescription(modelId));
            case 97:
                return (T) String.valueOf(getRequestUrl(modelId));
            case 98:
                // Codes 98, 100 and 101 act on the stored model and return null whether or not it
                // exists.
                refreshRequest(modelId);
                return null;
            case 99:
                return (T) getRequestExtra(modelId);
            case 100:
                releaseRequest(modelId);
                return null;
            case 101:
                stopRequest(modelId);
                return null;
            case 102:
                return (T) Boolean.valueOf(isRequestPaused(modelId));
            case 103:
                return (T) Integer.valueOf(getRequestCode(modelId));
            case 104:
                return (T) String.valueOf(getExtraInfo(modelId));
            case 105:
                return (T) Boolean.valueOf(isRequestAllowed(modelId));
            case 106:
                return (T) String.valueOf(getAdSource(modelId));
            case 107:
                return (T) String.valueOf(getRequestSubtitle(modelId));
            case 108:
                return (T) String.valueOf(getRequestId(modelId));
            case 109:
                return (T) getRequestStats(modelId);
            case 110:
                return (T) getRequestList(modelId);
            case 111:
                return (T) getRequestJson(modelId);
            case 112:
                return (T) Integer.valueOf(getRequestCount(modelId));
            case 113:
                return (T) getRequestParams(modelId);
            case 114:
                return (T) Boolean.valueOf(isRequestFailed(modelId));
            case 115:
                // isReady has its own computed fallback when no model is stored.
                return (T) Boolean.valueOf(isReady(modelId));
            case 116:
                return (T) Integer.valueOf(getRequestStatus(modelId));
            case 117:
                return (T) Integer.valueOf(getRequestPriority(modelId));
            case 118:
                return (T) String.valueOf(getRequestKey(modelId));
            case 119:
                return (T) String.valueOf(getRequestTag(modelId));
            case 120:
                return (T) Boolean.valueOf(isRequestSkipped(modelId));
            case 121:
                return (T) Boolean.valueOf(isRequestFlagged(modelId));
            case 122:
                return (T) Boolean.valueOf(isRequestVisible(modelId));
            case 123:
                // Request setter codes 123 to 153 change the stored model in place and return null
                // to the host, even where the setter method itself returns a model.
                setRequestBody(modelId, (String) map.get(ByteStringDecoder.decode(new byte[]{}, 92)));
                return null;
            case 124:
                // The Long entry is unboxed, so it must be present.
                setRequestLongValue(modelId, ((Long) map.get(ByteStringDecoder.decode(new byte[]{}, 58))).longValue());
                return null;
            case 125:
                setRequestEnabledFlag(modelId, ((Boolean) map.get(ByteStringDecoder.decode(new byte[]{}, 182))).booleanValue());
                return null;
            case 127:
                setRequestTimeout(modelId, ((Long) map.get(ByteStringDecoder.decode(new byte[]{}, 2))).longValue());
                return null;
            case 128:
                setRequestPath(modelId, (String) map.get(StringDecoder.decode(new byte[]{}, 210)));
                return null;
            case 129:
                setRequestJsonField(modelId, (JSONObject) map.get(ByteStringDecoder.decode(new byte[]{}, 233)));
                return null;
            case 130:
                setRequestUrl(modelId, (String) map.get(ByteStringDecoder.decode(new byte[]{}, 10)));
                return null;
            case 131:
                setRequestField(modelId, (String) map.get(ByteStringDecoder.decode(new byte[]{}, 106)));
                return null;
            case 132:
                setRequestDurationValue(modelId, ((Long) map.get(StringDecoder.decode(new byte[]{}, 92))).longValue());
                return null;
            case 133:
                setRequestVisible(modelId, ((Boolean) map.get(ByteStringDecoder.decode(new byte[]{}, 192))).booleanValue());
                return null;
            case 134:
                // The looked-up result is not returned; the host gets null.
                getRequestByType(modelId, ((Integer) map.get(StringDecoder.decode(new byte[]{}, 73))).intValue());
                return null;
            case 135:
                applyRequestLabel(modelId, (String) map.get(StringDecoder.decode(new byte[]{}, 14)));
                return null;
            case 136:
                applyRequestName(modelId, (String) map.get(StringDecoder.decode(new byte[]{}, 139)));
                return null;
            case 137:
                applyRequestTag(modelId, (String) map.get(StringDecoder.decode(new byte[]{}, 126)));
                return null;
            case 139:
                setRequestListValue(modelId, (List) map.get(StringDecoder.decode(new byte[]{}, 12)));
                return null;
            case 140:
                applyRequestNotice(modelId, (String) map.get(StringDecoder.decode(new byte[]{}, 86)));
                return null;
            case 141:
                setRequestTags(modelId, (List) map.get(ByteStringDecoder.decode(new byte[]{}, 196)));
                return null;
            case 142:
                applyRequestPath(modelId, (String) map.get(StringDecoder.decode(new byte[]{}, 206)));
                return null;
            case 143:
                applyRequestSource(modelId, (String) map.get(StringDecoder.decode(new byte[]{}, 44)));
                return null;
            case 144:
                setRequestMapValue(modelId, (Map) map.get(ByteStringDecoder.decode(new byte[]{}, 55)));
                return null;
            case 145:
                setRequestAllowed(modelId, ((Boolean) map.get(ByteStringDecoder.decode(new byte[]{}, 78))).booleanValue());
                return null;
            case 146:
                applyRequestHeader(modelId, (String) map.get(StringDecoder.decode(new byte[]{}, 16)));
                return null;
            case 147:
                applyRequestQuery(modelId, (String) map.get(ByteStringDecoder.decode(new byte[]{}, 51)));
                return null;
            case 148:
                setRequestOption(modelId, ((Boolean) map.get(ByteStringDecoder.decode(new byte[]{}, 186))).booleanValue());
                return null;
            case 149:
                getRequestByIndex(modelId, ((Integer) map.get(StringDecoder.decode(new byte[]{}, 18))).intValue());
                return null;
            case 150:
                applyRequestKey(modelId, (String) map.get(StringDecoder.decode(new byte[]{}, 33)));
                return null;
            case 151: {
                // A fresh params object is built from two strings, like the nested params in
                // buildRequest, and set on the stored model.
                String label = (String) map.get(StringDecoder.decode(new byte[]{}, 89));
                String source = (String) map.get(StringDecoder.decode(new byte[]{}, 116));
                setRequestExtra(modelId, new com.ss.android.vf.vf.cy.x.vf().vf(label).s(source).vf());
                return null;
            }
            case 152:
                setRequestEnabled(modelId, ((Boolean) map.get(ByteStringDecoder.decode(new byte[]{}, 27))).booleanValue());
                return null;
            case 153:
                getRequestByCode(modelId, ((Integer) map.get(ByteStringDecoder.decode(new byte[]{}, 239))).intValue());
                return null;
            case 154:
                setConfigListener(modelId, asEventHandler(map.get(StringDecoder.decode(new byte[]{}, 26))));
                return null;
            case 157:
                if (map != null) {
                    // Only a Service value is passed on, as a Context; anything else is ignored.
                    Object service = map.get(StringDecoder.decode(new byte[]{}, 251));
                    if (service instanceof Service) {
                        com.ss.android.socialbase.downloader.downloader.m.vf((Context) service);
                    }
                }
                return null;
            case 158:
                if (map != null) {
                    Object intentObject = map.get(ByteStringDecoder.decode(new byte[]{}, 37));
                    map.get(ByteStringDecoder.decode(new byte[]{}, 124));
                    if (intentObject instanceof Intent) {
                        Intent intent = (Intent) intentObject;
                        // An intent whose action equals the decoded constant is handled here by
                        // handleIntent. Any other intent is retargeted to DownloadHandlerService
                        // and started as a service.
                        if (TextUtils.equals(intent.getAction(), StringDecoder.decode(new byte[]{}, 7))) {
                            handleIntent(intent);
                        } else {
                            // setComponent makes the intent explicit for that service class before
                            // startService sends it.
                            intent.setComponent(new ComponentName(com.ss.android.socialbase.downloader.downloader.m.zg(),
                                    DownloadHandlerService.class));
                            com.ss.android.socialbase.downloader.downloader.m.zg().startService(intent);
                        }
                    }
                }
                return null;
            case 160:
                // Needs the host function; without it, showNotification only logs a warning.
                showNotification(map);
                return null;
            case 162: {
                Object tt = map.get(ByteStringDecoder.decode(new byte[]{}, 181));
                // Only a value of the interaction listener type is installed; anything else is
                // ignored.
                if (tt instanceof TTAdInteractionListener) {
                    AdDownloadHelper.setInteractionListener((TTAdInteractionListener) tt);
                }
                return null;
            }
            default:
                return null;
        }
    }

    /**
     * Backs code 41; null when no config is stored.
     */
    public JSONObject getConfigFlagValue(int i) {
        com.ss.android.s.vf.vf.vf config = getConfig(i);
        if (config == null) {
            return null;
        }
        return config.b();
    }

    /**
     * Backs code 33; 0 when no config is stored.
     */
    public int getConfigIntValue(int i) {
        com.ss.android.s.vf.vf.vf config = getConfig(i);
        if (config == null) {
            return 0;
        }
        return config.vf();
    }

    /**
     * Backs code 40; 0 when no config is stored.
     */
    public int getConfigState(int i) {
        com.ss.android.s.vf.vf.vf config = getConfig(i);
        if (config == null) {
            return 0;
        }
        return config.v();
    }

    /**
     * Backs code 44. Like every config setter, it returns early when no config is stored.
     */
    public void setConfigIntValue(int i, int value) {
        com.ss.android.s.vf.vf.vf config = getConfig(i);
        if (config == null) {
            return;
        }
        config.s(value);
    }

    /**
     * Backs code 46.
     */
    public void setConfigBoolValue(int i, boolean enabled) {
        com.ss.android.s.vf.vf.vf config = getConfig(i);
        if (config == null) {
            return;
        }
        config.vf(enabled);
    }

    /**
     * Backs code 49.
     */
    public void setConfigFlag(int i, boolean enabled) {
        com.ss.android.s.vf.vf.vf config = getConfig(i);
        if (config == null) {
            return;
        }
        config.m(enabled);
    }

    /**
     * Backs code 50.
     */
    public void setConfigAllowed(int i, boolean enabled) {
        com.ss.android.s.vf.vf.vf config = getConfig(i);
        if (config == null) {
            return;
        }
        config.s(enabled);
    }

    /**
     * Backs code 53; any object is accepted, null included.
     */
    public void setConfigObject(int i, Object obj) {
        com.ss.android.s.vf.vf.vf config = getConfig(i);
        if (config == null) {
            return;
        }
        config.vf(obj);
    }

    /**
     * Backs code 54.
     */
    public void setConfigJson(int i, JSONObject json) {
        com.ss.android.s.vf.vf.vf config = getConfig(i);
        if (config == null) {
            return;
        }
        config.vf(json);
    }

    /**
     * Backs code 76. Like every info setter, it returns early when no info is stored.
     */
    public void setInfoString(int i, String str) {
        com.ss.android.s.vf.vf.s info = getInfo(i);
        if (info == null) {
            return;
        }
        info.m(str);
    }

    /**
     * Backs code 73.
     */
    public void setInfoStringValue(int i, String str) {
        com.ss.android.s.vf.vf.s info = getInfo(i);
        if (info == null) {
            return;
        }
        info.s(str);
    }

    /**
     * Backs code 72; any object is accepted.
     */
    public void setInfoValue(int i, Object obj) {
        com.ss.android.s.vf.vf.s info = getInfo(i);
        if (info == null) {
            return;
        }
        info.vf(obj);
    }

    /**
     * Backs code 30.
     */
    public void setInfoType(int i, int type) {
        com.ss.android.vf.vf.m.s info = getInfo(i);
        if (info == null) {
            return;
        }
        info.vf(type);
    }

    /**
     * Backs code 75.
     */
    public void setInfoExtra(int i, JSONObject json) {
        com.ss.android.s.vf.vf.s info = getInfo(i);
        if (info == null) {
            return;
        }
        info.s(json);
    }

    /**
     * Backs code 74.
     */
    public void setInfoJson(int i, JSONObject json) {
        com.ss.android.s.vf.vf.s info = getInfo(i);
        if (info == null) {
            return;
        }
        info.vf(json);
    }

    /**
     * Backs code 78.
     */
    public void setInfoText(int i, String str) {
        com.ss.android.vf.vf.m.s info = getInfo(i);
        if (info == null) {
            return;
        }
        info.vf(str);
    }

    public void clearRequestName(int i, String str) {
        if (getInfo(i) == null) {
        }
    }

    /**
     * Backs code 31. Like every request setter, it returns early when no model is stored.
     */
    public void setRequestFlag(int i, boolean enabled) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return;
        }
        requestModel.s(enabled);
    }

    /**
     * Backs code 131.
     */
    public void setRequestField(int i, String str) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return;
        }
        requestModel.cy(str);
    }

    /**
     * Backs code 123.
     */
    public void setRequestBody(int i, String str) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return;
        }
        requestModel.s(str);
    }

    /**
     * Backs code 130.
     */
    public void setRequestUrl(int i, String str) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return;
        }
        requestModel.qv(str);
    }

    /**
     * Backs code 128.
     */
    public void setRequestPath(int i, String str) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return;
        }
        requestModel.m(str);
    }

    /**
     * Backs code 127.
     */
    public void setRequestTimeout(int i, long value) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return;
        }
        requestModel.s(value);
    }

    /**
     * Backs code 124.
     */
    public void setRequestLongValue(int i, long value) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return;
        }
        requestModel.vf(value);
    }

    /**
     * Backs code 129.
     */
    public void setRequestJsonField(int i, JSONObject json) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return;
        }
        requestModel.vf(json);
    }

    /**
     * Backs code 132; it returns the model's own result, or null when no model is stored.
     */
    public com.ss.android.s.vf.vf.m setRequestDurationValue(int i, long value) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.m(value);
    }

    /**
     * Backs code 105; true when no model is stored.
     */
    public boolean isRequestAllowed(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return true;
        }
        return requestModel.ia();
    }

    /**
     * Backs code 114; false when no model is stored.
     */
    public boolean isRequestFailed(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return false;
        }
        return requestModel.k();
    }

    /**
     * Backs code 94; false when no model is stored.
     */
    public boolean isRequestDone(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return false;
        }
        return requestModel.g();
    }

    /**
     * Backs code 102; false when no model is stored.
     */
    public boolean isRequestPaused(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return false;
        }
        return requestModel.bz();
    }

    /**
     * Backs code 115. With a stored model, the model answers. Without one, getRequestExtra gives
     * null and getRequestSource gives an empty string, and the static check is computed from those
     * two defaults.
     */
    public boolean isReady(int i) {
        com.ss.android.vf.vf.m.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return com.ss.android.vf.vf.x.s.vf(
                    com.ss.android.socialbase.downloader.p.vf.vf(getRequestExtra(i)), getRequestSource(i));
        }
        return requestModel.hs();
    }

    /**
     * Backs code 90; null when no model is stored.
     */
    public Map<String, String> getRequestMap(int i) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.b();
    }

    /**
     * Backs code 149; null when no model is stored.
     */
    public com.ss.android.s.vf.vf.m getRequestByIndex(int i, int index) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.s(index);
    }

    /**
     * Backs code 134; null when no model is stored.
     */
    public com.ss.android.s.vf.vf.m getRequestByType(int i, int type) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.vf(type);
    }

    /**
     * Backs code 153; null when no model is stored.
     */
    public com.ss.android.s.vf.vf.m getRequestByCode(int i, int code) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.m(code);
    }

    /**
     * Backs code 148.
     */
    public com.ss.android.s.vf.vf.m setRequestOption(int i, boolean enabled) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.cy(enabled);
    }

    /**
     * Backs code 133.
     */
    public com.ss.android.s.vf.vf.m setRequestVisible(int i, boolean enabled) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.m(enabled);
    }

    /**
     * Backs code 145.
     */
    public com.ss.android.s.vf.vf.m setRequestAllowed(int i, boolean enabled) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.qv(enabled);
    }

    /**
     * Backs code 152.
     */
    public com.ss.android.s.vf.vf.m setRequestEnabled(int i, boolean enabled) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.x(enabled);
    }

    /**
     * Backs code 136.
     */
    public com.ss.android.s.vf.vf.m applyRequestName(int i, String str) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.ei(str);
    }

    /**
     * Backs code 135.
     */
    public com.ss.android.s.vf.vf.m applyRequestLabel(int i, String str) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.uv(str);
    }

    /**
     * Backs code 143.
     */
    public com.ss.android.s.vf.vf.m applyRequestSource(int i, String str) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.n(str);
    }

    /**
     * Backs code 140.
     */
    public com.ss.android.s.vf.vf.m applyRequestNotice(int i, String str) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.b(str);
    }

    /**
     * Backs code 150.
     */
    public com.ss.android.s.vf.vf.m applyRequestKey(int i, String str) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.d(str);
    }

    /**
     * Backs code 137.
     */
    public com.ss.android.s.vf.vf.m applyRequestTag(int i, String str) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.v(str);
    }

    /**
     * Backs code 142.
     */
    public com.ss.android.s.vf.vf.m applyRequestPath(int i, String str) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.fc(str);
    }

    /**
     * Backs code 146.
     */
    public com.ss.android.s.vf.vf.m applyRequestHeader(int i, String str) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.p(str);
    }

    /**
     * Backs code 147.
     */
    public com.ss.android.s.vf.vf.m applyRequestQuery(int i, String str) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.g(str);
    }

    /**
     * Backs code 141; the raw List from the map is passed on without checking its element types.
     */
    public com.ss.android.s.vf.vf.m setRequestTags(int i, List<String> list) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.s(list);
    }

    /**
     * Backs code 139; the raw List from the map is passed on without checking its element types.
     */
    public com.ss.android.s.vf.vf.m setRequestListValue(int i, List<String> list) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.vf(list);
    }

    /**
     * Backs code 144; the raw Map from the map is passed on without checking its key or value
     * types.
     */
    public com.ss.android.s.vf.vf.m setRequestMapValue(int i, Map<String, String> map) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.vf(map);
    }

    /**
     * Backs code 151, which builds the params object right before the call.
     */
    public com.ss.android.s.vf.vf.m setRequestExtra(int i, com.ss.android.vf.vf.cy.x params) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return null;
        }
        return requestModel.vf(params);
    }

    /**
     * Backs code 24. It applies three strings to the cached builder, builds a new model from it
     * and stores that under id i, replacing the earlier model. The builder keeps the new values,
     * so a later rebuild from it includes them.
     */
    private void updateRequestFields(int i, String str, String str2, String str3) {
        com.ss.android.s.vf.vf.m.vf requestBuilder = getRequestBuilder(i);
        if (requestBuilder == null) {
            return;
        }
        com.ss.android.s.vf.vf.m requestModel = requestBuilder.qv(str).uv(str2).m(str3).vf();
        this.adRequests.put(i, requestModel);
    }

    /**
     * Creates the stats object attached by both request builds; the id and the three strings go in
     * through separate setters.
     */
    private com.ss.android.vf.vf.cy.s buildInfoParams(long id, String first, String second, String third) {
        com.ss.android.vf.vf.cy.s stats = new com.ss.android.vf.vf.cy.s();
        stats.vf(id);
        stats.s(first);
        stats.m(second);
        stats.vf(third);
        return stats;
    }

    /**
     * Shared body of buildRequestModel. It sets the id, name, two flags, text and JSON, fixes two
     * more flags to true and installs the URI callback. It then applies the optional values only
     * when present, and always applies lastFlag and the stats object. It returns the builder
     * unbuilt so that the caller can cache it before building.
     */
    private com.ss.android.s.vf.vf.m.vf buildRequestParams(long id, String name, boolean firstFlag, boolean secondFlag,
            String text, JSONObject extraJson, JSONObject optionalJson, String optionalFirst, String optionalSecond,
            String optionalThird, String optionalFourth, boolean lastFlag, String statsFirst, String statsSecond,
            String statsThird) {
        com.ss.android.s.vf.vf.m.vf builder = new com.ss.android.s.vf.vf.m.vf()
                .s(id)
                .qv(name)
                .m(firstFlag)
                .x(secondFlag)
                .s(text)
                .vf(extraJson)
                .ei(true)
                .vf(true)
                .vf(new bz() {
                    // Resolves URIs through fetchUri, like the callback that buildRequest
                    // installs.
                    @Override
                    public Uri vf(String first, String second) {
                        return PluginCallBridge.this.fetchUri(first, second);
                    }
                });

        // As in buildRequest, a null JSON or an empty optional string is skipped, so the builder
        // keeps its own value.
        if (optionalJson != null) {
            builder.s(optionalJson);
        }
        if (!TextUtils.isEmpty(optionalFirst)) {
            builder.v(optionalFirst);
        }
        if (!TextUtils.isEmpty(optionalSecond)) {
            builder.cy(optionalSecond);
        }
        if (!TextUtils.isEmpty(optionalThird)) {
            builder.uv(optionalThird);
        }
        if (!TextUtils.isEmpty(optionalFourth)) {
            builder.m(optionalFourth);
        }
        builder.cy(lastFlag);
        builder.vf(buildInfoParams(id, statsFirst, statsSecond, statsThird));
        return builder;
    }

    /**
     * Handles the intent from code 158. It reads an int extra, -1 when absent, and three string
     * extras, then reports an event whose fourth argument depends on whether the package is
     * installed. In each branch it then cancels the notification whose id is toNotificationId of
     * that int.
     */
    private void handleIntent(Intent intent) {
        intent.getAction();
        int intExtra = intent.getIntExtra(StringDecoder.decode(new byte[]{}, 120), -1);
        intent.getIntExtra(ByteStringDecoder.decode(new byte[]{}, 69), -1);
        intent.getStringExtra(ByteStringDecoder.decode(new byte[]{}, 136));
        String firstExtra = intent.getStringExtra(ByteStringDecoder.decode(new byte[]{}, 36));
        String secondExtra = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 218));
        String pkgName = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 67));
        // The installed check decides both the reported value and which branch runs; a null
        // package string is passed to SystemUtils as it is.
        boolean isAppInstalled = SystemUtils.isAppInstalled(this.context, pkgName);
        NotificationManager nm = (NotificationManager) this.context.getSystemService(StringDecoder.decode(new byte[]{}, 102));
        DownloadEventReporter.report(StringDecoder.decode(new byte[]{}, 119), firstExtra, secondExtra,
                isAppInstalled ? StringDecoder.decode(new byte[]{}, 167)
                        : ByteStringDecoder.decode(new byte[]{}, 188), pkgName,
                StringDecoder.decode(new byte[]{}, 144), null, null);
        // The installed branch returns early after cancelling, so only one of the two downloader
        // calls runs per intent.
        if (isAppInstalled) {
            com.ss.android.downloadlib.uv.v.vf(pkgName);
            nm.cancel(toNotificationId(intExtra));
            return;
        }
        com.ss.android.socialbase.appdownloader.qv_2.vf(this.context, intExtra);
        nm.cancel(toNotificationId(intExtra));
    }

    /**
     * Backs code 160. It sends the whole argument map to the host as request type 161, takes a
     * Notification from the returned map and posts it. Without a host function it logs a warning
     * and returns; a null result map posts nothing.
     */
    private void showNotification(Map<String, Object> map) {
        Function<SparseArray<Object>, Object> adFunction = getAdFunction();
        if (adFunction == null) {
            Logger2.warn(ByteStringDecoder.decode(new byte[]{}, 207), StringDecoder.decode(new byte[]{}, 123));
            return;
        }
        AdRequestFactory invokeArgs = AdRequestFactory.create()
                .type(161)
                .resultType(Map.class);
        int notificationId = 0;
        Map resultMap = (Map) adFunction.apply(invokeArgs.put(0, map).build());
        if (resultMap != null) {
            Notification notification = (Notification) resultMap.get(ByteStringDecoder.decode(new byte[]{}, 122));
            // The manager comes from AppContext here, not from the stored context used in
            // handleIntent.
            NotificationManager nm = (NotificationManager) AppContext.getContext()
                    .getSystemService(StringDecoder.decode(new byte[]{}, 220));
            Object temp = map.get(StringDecoder.decode(new byte[]{}, 232));
            // The id is toNotificationId of the map's Integer entry, or of 0 when that entry is
            // absent, which gives 1. A present value of another type throws ClassCastException.
            nm.notify(toNotificationId(temp != null ? ((Integer) temp).intValue() : notificationId), notification);
        }
    }

    /**
     * Backs code 125; it returns early when no model is stored.
     */
    public void setRequestEnabledFlag(int i, boolean enabled) {
        com.ss.android.s.vf.vf.m requestModel = getRequestModel(i);
        if (requestModel == null) {
            return;
        }
        requestModel.vf(enabled);
    }

    /**
     * Backs code 51; false when no config is stored.
     */
    public boolean isConfigFlag(int i) {
        com.ss.android.s.vf.vf.vf config = getConfig(i);
        if (config == null) {
            return false;
        }
        return config.d();
    }
}
