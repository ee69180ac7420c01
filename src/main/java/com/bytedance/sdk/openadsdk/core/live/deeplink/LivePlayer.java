/*
 * Routes live-ad operations through the inherited `bridge`, sending each request built by
 * AdRequestFactory with a request type and numbered argument slots. Type 3 requests are queries
 * told apart by a sub-code in slot 0: 1 is state, 2 is duration, 3 is the watched flag, 4 is the
 * title, 5 is a code lookup and 6 is a URL lookup. Type 0 launches the URL that buildLiveUrl
 * assembles from buildParams, types 1 and 2 resolve strings for those params, and type 4 sends a
 * tracking event. load first checks canHandle and isReady, then launches, may open a deep link,
 * and reports the outcome. The query methods fall back to a default value when the bridge is null
 * or the call throws.
 */
package com.bytedance.sdk.openadsdk.core.live.deeplink;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.text.crypto.StringDecoder;
import com.app.text.codec.TextDecoder;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.live.LiveUrlUtils;
import com.bytedance.sdk.openadsdk.core.live.callback.LiveCallback;
import com.bytedance.sdk.openadsdk.core.live.m.DeepLinkOpener;
import com.bytedance.sdk.openadsdk.core.model.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveMetricsReporter;
import com.bytedance.sdk.openadsdk.crash.LogSource;
import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 基于 SDK 内部桥接的直播广告处理器
 */
public class LivePlayer extends BaseLiveAdHandler {
    /**
     * Appends every entry from buildParams as a query parameter onto a base URI taken from
     * TextDecoder. Returns "" for a null ad or when parsing or appending throws, so load still
     * passes a string to the bridge in those cases.
     */
    private String buildLiveUrl(AdInfo4 adInfo, Map<String, Object> extras) {
        if (adInfo == null) {
            return "";
        }
        Map<String, String> extraParams = buildParams(adInfo, extras);
        StringBuilder base = new StringBuilder(TextDecoder.decode(new byte[]{}, 14));
        try {
            Uri liveUri = LiveUrlUtils.appendParams(Uri.parse(base.toString()), extraParams);
            Logger2.d(StringDecoder.decode(new byte[]{}, 176), new StringBuilder(StringDecoder.decode(new byte[]{}, 211)).append(liveUri.toString()).toString());
            return liveUri.toString();
        } catch (Throwable t) {
            Logger2.printStackTrace(t);
            Logger2.w(StringDecoder.decode(new byte[]{}, 105), TextDecoder.decode(new byte[]{}, 218));
            return "";
        }
    }

    /**
     * Static entry point that the background task in onResult uses to reach the private
     * reportEvent on the given instance.
     */
    public static void reportEventStatic(LivePlayer livePlayer, String str, AdInfo4 adInfo4, long j) {
        livePlayer.reportEvent(str, adInfo4, j);
    }

    @Override
    public int reportDuration(AdInfo4 adInfo) {
        // Stays 0 when the bridge is null, the call throws, or the reply is not an Integer.
        int result = 0; // 默认 0
        if (bridge != null) {
            long adId = getAdId(adInfo);
            // An ad id of 0 returns 1 before any bridge call, which keeps it apart from the 0
            // returned on failure.
            if (adId == 0) {
                return 1;
            }
            try {
                Bundle b = new Bundle();
                b.putLong(StringDecoder.decode(new byte[]{}, 117), adId);
                // Sub-code 2 query, with the Bundle in slot 1 carrying the ad id.
                Object o = bridge.apply(
                        AdRequestFactory.create()
                                .type(3)
                                .resultType(Object.class)
                                .put(0, Integer.valueOf(2))
                                .put(1, b)
                                .build()
                );
                if (o instanceof Integer) {
                    result = (Integer) o;
                }
            } catch (Throwable t) {
                Logger2.e(TextDecoder.decode(new byte[]{}, 55), t);
            }
        }
        return result;
    }

    @Override
    public int getStatus() {
        // Sub-code 3 query: only a Boolean true reply maps to 2. False, a non-Boolean reply, an
        // exception or a null bridge all map to 1.
        boolean isWatched = false;
        if (bridge != null) {
            try {
                Object o = bridge.apply(
                        AdRequestFactory.create()
                                .type(3)
                                .resultType(Object.class)
                                .put(0, Integer.valueOf(3))
                                .build()
                );
                if (o instanceof Boolean) {
                    isWatched = (boolean) o;
                }
            } catch (Throwable t) {
                Logger2.e(TextDecoder.decode(new byte[]{}, 211), t);
            }
        }
        if (isWatched) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public JSONObject getExtras() {
        // Returns the inherited extras field reference itself.
        return extras;
    }

    @Override
    public String getTitle() {
        // Sub-code 4 query. Any reply that is not a String, as well as any failure, yields null.
        if (bridge != null) {
            try {
                Object o = bridge.apply(AdRequestFactory.create()
                        .type(3)
                        .resultType(Object.class)
                        .put(0, Integer.valueOf(4))
                        .build());
                if (o != null && o instanceof String) {
                    return (String) o;
                }
            } catch (Throwable t) {
                Logger2.e(TextDecoder.decode(new byte[]{}, 208), t);
            }
        }
        return null;
    }

    @Override
    public boolean isReady() {
        // Ready only when the sub-code 1 state from getState is 2. With a null bridge, getState
        // gives 0, so the ad is not ready.
        return getState() == 2;
    }

    @Override
    public int load(Context context, AdInfo4 adInfo, Map<String, Object> extras) {
        // Returns -1 for a null context or ad and for ads that canHandle rejects, before any event
        // is reported.
        if (context == null || adInfo == null) {
            return -1;
        }
        if (!canHandle(adInfo)) {
            Logger2.d(StringDecoder.decode(new byte[]{}, 94), TextDecoder.decode(new byte[]{}, 179));
            return -1;
        }
        // Empty when extras is null, and null when the key is absent from the map. This URL is
        // used only for the deep link and the event report.
        String aURL = extras != null ? (String) extras.get(TextDecoder.decode(new byte[]{}, 71)) : "";
        int adStyle = adInfo.getEValue();
        int res = 0;
        // When not ready, the code reports the event and returns 1 without launching. The last
        // argument is 1 when adStyle is 7, so style 7 reports (…, 7, 1), while style 3 reports (…,
        // 3, 2).
        if (!isReady()) {
            // 未就绪
            reportEvent(adInfo, aURL, adStyle, 1, adStyle == 7 ? 1 : 2);
            return 1;
        }
        // Outcome code passed to reportEvent: 1 when no bridge, 0 when the launch succeeded with
        // no deep-link problem, checkOpenStatus's code when that check fails, and 3 when the
        // launch or the deep link failed.
        int opennext = 1;
        if (bridge == null) {
            res = 1;
        } else {
            opennext = 0;
            String buildLiveUrl = buildLiveUrl(adInfo, extras);
            // Type 0 launch request carrying the built URL. An Integer reply becomes res, while a
            // null reply leaves res at 0 and is treated as success.
            Object o = bridge.apply(AdRequestFactory.create()
                    .type(0)
                    .resultType(Integer.class)
                    .put(0, buildLiveUrl)
                    .build());

            if (o != null) {
                res = (int) o;
            }

            if (res == 0) {
                // The deep link is attempted only after a successful launch, only for ads that
                // isSpecialType(adInfo, 0) accepts, and only when checkOpenStatus returns 0.
                if (isSpecialType(adInfo, 0)) {
                    int checkCode = checkOpenStatus(adInfo);
                    if (checkCode == 0) {
                        try {
                            // An exception while opening sets the outcome to 3 but does not change
                            // res, so load can still return 0.
                            new DeepLinkOpener().setUrl(aURL).open(context, adInfo);
                        } catch (Exception e) {
                            Logger2.printStackTrace(e);
                            opennext = 3;
                        }
                    } else {
                        opennext = checkCode;
                    }
                }
            } else {
                opennext = 3;
            }
            Logger2.d(StringDecoder.decode(new byte[]{}, 164), res == 0 ? StringDecoder.decode(new byte[]{}, 173) : new StringBuilder(StringDecoder.decode(new byte[]{}, 175)).append(res).toString());
        }
        // adStyle is passed in both the style and fourth positions. The method returns the
        // bridge's launch result rather than the reported outcome code.
        reportEvent(adInfo, aURL, adStyle, adStyle, opennext);
        return res;
    }

    @Override
    public void release() {
    }

    /**
     * Builds a flat JSON payload of device params plus selected ad params and sends it as a type 4
     * event named by str. It does nothing when the bridge is null. Any exception is swallowed and
     * logged only in debug builds.
     */
    private void reportEvent(String str, AdInfo4 adInfo4, long j) {
        if (bridge == null) {
            return;
        }
        try {
            // Built with null request params, so only ad-derived values are available to copy.
            Map buildParams = buildParams(adInfo4, null); // 构建参数
            Map buildDeviceParams = LiveMetricsReporter.buildDeviceParams(AppContext.getContext());
            // Each of these copies one buildParams value under a different key. Values that
            // buildParams never set come back as null.
            buildDeviceParams.put(TextDecoder.decode(new byte[]{}, 254), buildParams.get(StringDecoder.decode(new byte[]{}, 48)));
            buildDeviceParams.put(StringDecoder.decode(new byte[]{}, 103), buildParams.get(TextDecoder.decode(new byte[]{}, 148)));
            buildDeviceParams.put(TextDecoder.decode(new byte[]{}, 202), buildParams.get(StringDecoder.decode(new byte[]{}, 75)));
            buildDeviceParams.put(TextDecoder.decode(new byte[]{}, 25), buildParams.get(TextDecoder.decode(new byte[]{}, 243)));
            buildDeviceParams.put(TextDecoder.decode(new byte[]{}, 158), StringDecoder.decode(new byte[]{}, 255));
            buildDeviceParams.put(TextDecoder.decode(new byte[]{}, 249), buildParams.get(StringDecoder.decode(new byte[]{}, 42)));
            // The long is stored as decimal text, so 1500 becomes "1500".
            buildDeviceParams.put(StringDecoder.decode(new byte[]{}, 155), j + "");
            buildDeviceParams.put(TextDecoder.decode(new byte[]{}, 246), TextDecoder.decode(new byte[]{}, 205));
            buildDeviceParams.put(StringDecoder.decode(new byte[]{}, 158), buildParams.get(StringDecoder.decode(new byte[]{}, 141)));
            JSONObject jSONObject = new JSONObject();
            // Copies the raw map into a JSONObject entry by entry. With org.json, putting a null
            // value removes the key, so null params are left out of the payload rather than sent
            // as JSON null.
            for (Map.Entry entry : (Set<Map.Entry>) buildDeviceParams.entrySet()) {
                jSONObject.put((String) entry.getKey(), entry.getValue());
            }
            bridge.apply(
                    AdRequestFactory.create()
                            .type(4)
                            .resultType(Void.class)
                            .put(0, str)
                            .put(1, jSONObject)
                            .build()
            );
        } catch (Throwable th) {
            if (Logger2.isDebug()) {
                Logger2.dError(TextDecoder.decode(new byte[]{}, 229), StringDecoder.decode(new byte[]{}, 11), th);
            }
        }
    }

    /**
     * 为直播广告构建通用请求参数
     * @param adInfo 广告
     * @param reqParams 广告请求参数
     * @return 参数信息
     */
    public Map<String, String> buildParams(AdInfo4 adInfo, Map<String, Object> reqParams) {
        // Always returns a fresh map. For a null ad the map is empty and no bridge call is made.
        Map<String, String> params = new HashMap<>();
        if (adInfo == null) {
            return params;
        }

        // Added before the bridge check, so it is present even without a bridge.
        params.put(TextDecoder.decode(new byte[]{}, 209), adInfo.getJmText());

        if (bridge != null) {
            // Both string lookups below are keyed by this interaction type. The type 2 request
            // also passes whether LiveMetricsReporter allows tracking for this ad.
            int interactionType = SystemUtils.getInteractionType(adInfo);

            // 交互类型
            String interactionTypeStr = (String) bridge.apply(
                    AdRequestFactory.create()
                            .type(1)
                            .resultType(String.class)
                            .put(0, Integer.valueOf(interactionType))
                            .build()
            );

            String trackerPkg = (String) bridge.apply(
                    AdRequestFactory.create()
                            .type(2)
                            .resultType(String.class)
                            .put(0, Integer.valueOf(interactionType))
                            .put(1, Boolean.valueOf(LiveMetricsReporter.canTrack(adInfo)))
                            .build()
            );

            // Stored as returned, including null when the bridge yields nothing.
            params.put(StringDecoder.decode(new byte[]{}, 131), interactionTypeStr);
            params.put(StringDecoder.decode(new byte[]{}, 66), trackerPkg);
        }

        // Fixed key/value pairs added for every non-null ad.
        params.put(TextDecoder.decode(new byte[]{}, 91), StringDecoder.decode(new byte[]{}, 38));
        params.put(TextDecoder.decode(new byte[]{}, 196), TextDecoder.decode(new byte[]{}, 231));

        // 额外参数
        String extrasWithQu = mergeExtras(adInfo, adInfo.getRzText(), reqParams);
        // The merged extras string is added only when non-empty.
        if (!TextUtils.isEmpty(extrasWithQu)) {
            params.put(StringDecoder.decode(new byte[]{}, 207), extrasWithQu);
        }

        AdConfigItem adConfig = adInfo.getIfInfo();
        // Further params are drawn only when the ad config has a URL. The JSON is parsed from one
        // of its query parameters; if that parameter is missing or malformed, the exception is
        // caught below, and params keeps the entries added up to that point.
        if (adConfig != null && !TextUtils.isEmpty(adConfig.getUrl())) {
            try {
                Uri uri = Uri.parse(adConfig.getUrl());
                JSONObject cachedData = new JSONObject(uri.getQueryParameter(TextDecoder.decode(new byte[]{}, 116)));

                String cachedJson = cachedData.optString(TextDecoder.decode(new byte[]{}, 164));
                JSONObject m = new JSONObject();
                // The nested JSON string is enriched with a field from the outer object, three URL
                // parameters, the SDK app id and a constant. It is then stored both directly in
                // params and inside m.
                if (!TextUtils.isEmpty(cachedJson)) {
                    JSONObject cacheInfo = new JSONObject(cachedJson);
                    cacheInfo.put(TextDecoder.decode(new byte[]{}, 25), cachedData.optString(StringDecoder.decode(new byte[]{}, 174)));
                    cacheInfo.put(StringDecoder.decode(new byte[]{}, 201), LiveUrlUtils.getParam(uri, StringDecoder.decode(new byte[]{}, 151)));
                    cacheInfo.put(StringDecoder.decode(new byte[]{}, 111), LiveUrlUtils.getParam(uri, TextDecoder.decode(new byte[]{}, 226)));
                    cacheInfo.put(StringDecoder.decode(new byte[]{}, 184), LiveUrlUtils.getParam(uri, TextDecoder.decode(new byte[]{}, 213)));
                    cacheInfo.put(StringDecoder.decode(new byte[]{}, 82), AdSdkManager.getInstance().getAppId());
                    cacheInfo.put(TextDecoder.decode(new byte[]{}, 212), TextDecoder.decode(new byte[]{}, 16));

                    params.put(StringDecoder.decode(new byte[]{}, 96), cacheInfo.toString());
                    m.put(StringDecoder.decode(new byte[]{}, 41), cacheInfo.toString());
                }

                String ifText = cachedData.optString(TextDecoder.decode(new byte[]{}, 223));
                // m always receives ifText, even when it is empty. As a result, params gets m's
                // serialized form whenever parsing reaches this point.
                m.put(StringDecoder.decode(new byte[]{}, 125), ifText);
                params.put(TextDecoder.decode(new byte[]{}, 17), ifText);
                params.put(TextDecoder.decode(new byte[]{}, 125), m.toString());

                String dpe = LiveUrlUtils.getParam(uri, TextDecoder.decode(new byte[]{}, 199));
                // Falls back to a second parameter name when the first is absent or empty. The
                // result is stored even if both are empty.
                if (TextUtils.isEmpty(dpe)) {
                    dpe = LiveUrlUtils.getParam(uri, TextDecoder.decode(new byte[]{}, 162));
                }
                params.put(StringDecoder.decode(new byte[]{}, 113), dpe);

                String inR = LiveUrlUtils.getParam(uri, StringDecoder.decode(new byte[]{}, 156));
                // Unlike dpe, this value is stored only when non-empty.
                if (!TextUtils.isEmpty(inR)) {
                    params.put(StringDecoder.decode(new byte[]{}, 44), inR);
                }

                params.put(StringDecoder.decode(new byte[]{}, 204), LiveUrlUtils.getParam(uri, TextDecoder.decode(new byte[]{}, 36)));

            } catch (Exception e) {
                Logger2.printStackTrace(e);
            }
        }
        return params;
    }

    @Override
    public int getState() {
        // Sub-code 1 state query. 0 means unknown, and only 2 counts as ready in isReady.
        int i = 0;
        if (bridge != null) {
            try {
                Object o = bridge.apply(AdRequestFactory.create()
                        .type(3)
                        .resultType(Object.class)
                        .put(0, Integer.valueOf(1))
                        .build());
                if (o instanceof Integer) {
                    i = (int) o;
                }
            } catch (Throwable th) {
                Logger2.e(StringDecoder.decode(new byte[]{}, 108), th);
            }
        }
        return i;
    }

    @Override
    public boolean canPlay(AdInfo4 adInfo) {
        // Unlike canHandle alone, this also requires a bridge, since every playback path goes
        // through it.
        return canHandle(adInfo) && bridge != null;
    }

    @Override
    public void onResult(String eventName, AdInfo4 adInfo, long j) {
        // Moves event reporting onto TaskExecutor, so onResult returns immediately and bridge or
        // JSON work does not run on the caller's thread.
        TaskExecutor.execute(new NamedRunnable(TextDecoder.decode(new byte[]{}, 125)) {
            @Override
            public void run() {
                LivePlayer.reportEventStatic(LivePlayer.this, eventName, adInfo, j);
            }
        });
    }

    @Override
    public int queryCode(AdInfo4 adInfo, LiveRequest request, String areaCode) {
        // Returns -1 for a null ad, empty ij text, a null bridge, a thrown exception or a
        // non-Integer reply. It returns 4 only when the bridge answers null, and otherwise returns
        // the bridge's Integer.
        if (adInfo == null) {
            return -1;
        }
        if (TextUtils.isEmpty(adInfo.getIjText())) {
            return -1;
        }
        if (bridge == null) {
            return -1;
        }
        try {
            Bundle bundle = new Bundle();
            // The ij text is passed in a Bundle as the argument of the sub-code 5 query.
            bundle.putString(TextDecoder.decode(new byte[]{}, 205), adInfo.getIjText());
            Object o = bridge.apply(
                    AdRequestFactory.create()
                            .type(3)
                            .resultType(Object.class)
                            .put(0, Integer.valueOf(5))
                            .put(1, bundle)
                            .build()
            );
            if (o == null) {
                return 4;
            } else if (o instanceof Integer) {
                return (int) o;
            }
        } catch (Throwable t) {
            return -1;
        }
        return -1;
    }

    @Override
    public int queryUrl(String url) {
        // Sub-code 6 query with the URL in a Bundle. Any throwable or a non-Integer reply yields
        // 0.
        try {
            Bundle b = new Bundle();
            b.putString(StringDecoder.decode(new byte[]{}, 192), url);
            Object o = bridge.apply(
                    AdRequestFactory.create()
                            .type(3)
                            .resultType(Object.class)
                            .put(0, Integer.valueOf(6))
                            .put(1, b)
                            .build()
            );
            if (o instanceof Integer) {
                return (int) o;
            }
        } catch (Throwable ignored) {
        }
        return 0;
    }

    @Override
    public void setLogSource(LogSource logSource) {

    }

    @Override
    public int open(Context context, AdInfo4 adInfo, Map<String, Object> reqParams) {
        // Returns -1 for every input.
        return -1;
    }

    @Override
    public int checkStatus(LiveCallback s, boolean z) {
        // Returns 0 for every input, ignoring both arguments.
        return 0;
    }

    @Override
    public boolean useNativeOpen() {
        // Always reports true.
        return true;
    }

    @Override
    public void notifyStateChanged(String str, boolean z) {

    }
}
