/*
 * Loads a rule configuration into RuleManager and records how it was obtained. requestConfig first
 * looks for JSON cached in SharedPreferences under the session id; otherwise it fetches the config
 * over the network, applies it and caches the encoded text. Failures fall back through loadConfig,
 * first to the cache keyed by the settings' session id and then to a built-in default. All state
 * is static and shared (start time, cost, key, version, result code, source and loadState), and
 * reportEvent reads it whenever it builds a stats event.
 */
package com.bytedance.sdk.openadsdk.core.config.cache.loader;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.text.cipher.table.StringTable;
import com.bytedance.sdk.component.pipeline.callback.RequestCallback;
import com.bytedance.sdk.component.pipeline.callback.HandlerFactory;
import com.bytedance.sdk.component.pipeline.callback.ResponseHandler;
import com.bytedance.sdk.component.pipeline.rule.RuleManager;
import com.bytedance.sdk.component.pipeline.chain.ResponseWrapper;
import com.bytedance.sdk.component.pipeline.chain.builder.RequestBuilder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.StringCodec;
import com.bytedance.sdk.component.cache.BaseRequest;
import com.bytedance.sdk.component.cache.ByteArrayRequest;
import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.net.callback.Callback2;
import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;
import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.config.AdResponseParser;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.config2.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.tt.video.AdEventData;
import com.bytedance.sdk.openadsdk.core.tt.video.JsonSerializable;
import com.bytedance.sdk.openadsdk.stats.event.EventSupplier;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import app.text.crypto.strings.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责通过网络拉取配置/配置本地缓存到sp
 * 
 */
public class ConfigLoader {
    /**
     * Start of the current load. loadCost is measured from it, and it is set by requestConfig and
     * sendRequest.
     */
    private static long startTime;
    private static long loadCost;
    private static String cacheVersion;
    private static String cacheKey;
    /**
     * -1 means no code, and reportEvent then leaves the code field out of the event.
     */
    private static int resultCode = -1;
    private static int sourceType = -1;//0-default，1-server,2-local
    /**
     * Only the value 2 lets sendRequest skip reloading. applyConfig sets 2 or 3, and loadConfig
     * and requestConfig set 3 when no config is found.
     */
    private static AtomicInteger loadState=new AtomicInteger(0);//0 default,2success,3fail
    //用于缓存下载的内容
    private static SharedPreferences prefs = PluginPaths.getSharedPreferences(AppContext.getContext(), StringTable.decode(new byte[]{}, 140), Context.MODE_PRIVATE);

    /**
     * Used by every failure path of the network fetch, not only timeouts. It records the failure
     * code and elapsed time, reports them, then falls back to loadConfig, which reports a second
     * event for the source it ends up using.
     */
    private static void reportTimeout() {
        ConfigLoader.resultCode = 100008;
        ConfigLoader.loadCost = System.currentTimeMillis() - ConfigLoader.startTime;
        reportEvent(ConfigLoader.resultCode, ConfigLoader.sourceType, ConfigLoader.loadCost);

        loadConfig();
    }


    public static long getLoadCost() {
        return loadCost;
    }


    public static String getCacheVersion() {
        return cacheVersion;
    }

    /**
     * resultCode is reset to -1 so the fallback event carries no code. For example, a failed fetch
     * first reports 100008, then this method reports source 2 or 0 without a code.
     */
    private static void loadConfig() {
        ConfigLoader.resultCode = -1;
        AdConfig adConfig = AppContext.getSettings();

        if (adConfig != null) {
            String sessionId = adConfig.getSessionId();
            String token = adConfig.getUserToken();

            // The lookup key is the session id from the settings, not the one passed to
            // requestConfig.
            JSONObject localConfigJson = readCachedConfig(sessionId, token);

            if (localConfigJson != null && localConfigJson.length() > 0) {
                sourceType = 2;
                cacheKey = sessionId;
                cacheVersion = token;

                loadCost = System.currentTimeMillis() - startTime;

                reportEvent(resultCode, sourceType, loadCost);

                applyConfig(localConfigJson);
                return;
            }
        }

        JSONObject defaultConfigJson = loadDefaultConfig();

        if (defaultConfigJson != null && defaultConfigJson.length() > 0) {
            sourceType = 0;
            // A built-in version string replaces the token for the default source. cacheKey keeps
            // whatever value it had before.
            cacheVersion = StringDecoder.decode(new byte[]{}, 198);

            loadCost = System.currentTimeMillis() - startTime;

            reportEvent(resultCode, sourceType, loadCost);

            applyConfig(defaultConfigJson);
            return;
        }

        // Neither source gave any JSON. The event reuses the previous sourceType and loadCost,
        // since neither was updated on this path.
        loadState.set(3);
        reportEvent(resultCode, sourceType, loadCost);

    }

    public static int getResultCode(){
       return ConfigLoader.resultCode;
    }


    public static int getSourceType(){
     return ConfigLoader.sourceType;
    }


    public static long getStartTime(){
     return ConfigLoader.startTime;
    }

    public static SharedPreferences getPrefs() {
     return ConfigLoader.prefs;
    }

    public static String getCacheKey(){
     return ConfigLoader.cacheKey;
    }

    /**
     * Setters return the assigned value. The network callback uses them because it runs after
     * requestConfig has returned.
     */
    public static int setSourceType(int type){
     return  ConfigLoader.sourceType=type;
    }


    public static void handleTimeout() {
    reportTimeout();
    }


    public static String setCacheVersion(String cacheVersion){
    return  ConfigLoader.cacheVersion=cacheVersion;
    }


    public static long setLoadCost(long loadCost){
        return ConfigLoader.loadCost=loadCost;
    }



    /**
     * A null or empty input is replaced by the built-in default. Success means the nested rule
     * object was non-empty and was loaded into RuleManager.
     */
    private static void applyConfig(JSONObject configJson) {
        if (configJson == null || configJson.length() <= 0) {
            configJson = loadDefaultConfig();
        }

        if (configJson != null && configJson.length() > 0) {
            // Only the nested rule object is passed on, and other keys are ignored here. A config
            // that lacks it, or has it empty, ends in state 3.
            JSONObject rulerJson = configJson.optJSONObject(StringTable.decode(new byte[]{}, 94));
            if (rulerJson != null && rulerJson.length() > 0) {

                RuleManager.INSTANCE.load(rulerJson);

                loadState.set(2);

            } else {
                loadState.set(3);
            }

        } else {
             loadState.set(3);
        }
    }


    public static String setCacheKey(String cacheKey){
      return   ConfigLoader.cacheKey=cacheKey;
    }


    public static void reportStats(int resultCode, int sourceType, long loadCost){
        reportEvent(resultCode, sourceType, loadCost);
    }


    public static void onConfigLoaded(JSONObject configJson){
          applyConfig(configJson);
    }


    /**
     * Serves from the cache when possible; otherwise fetches asynchronously and returns before the
     * config is applied.
     */
    public static void requestConfig(String sessionId, String token) {
        // If either value is empty, both are replaced, so a half-given pair never reaches the
        // cache lookup.
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(token)) {
            sessionId=StringDecoder.decode(new byte[]{}, 168);
            token=StringDecoder.decode(new byte[]{}, 194);
        }

        cacheKey = sessionId;
        cacheVersion = token;
        startTime = System.currentTimeMillis();

        JSONObject jsonObject = readCachedConfig(cacheKey,cacheVersion);
        if (jsonObject != null && jsonObject.length() > 0) {
            sourceType = 2;

            loadCost = System.currentTimeMillis() - startTime;

            reportEvent(resultCode, sourceType, loadCost);

            applyConfig(jsonObject);

        } else {

            ByteArrayRequest byteArrayRequest = NetworkFactory.getInstance().createByteArrayRequest();
            // No request could be created: the state is set to 3 and no event is reported.
            if (byteArrayRequest == null) {
               loadState.set(3);
                return;
            }

            // The token value is used as the request URL, while the session id serves only as the
            // cache key.
            byteArrayRequest.setUrl(cacheVersion);

            // These copies keep this call's values, so the callback restores them even if another
            // call changes the static fields while the request is in flight.
            final String cachedKey = cacheKey;
            final String cachedToken = cacheVersion;

            byteArrayRequest.enqueue(new Callback2() {
                @Override
                public void onResponse(BaseRequest request, NetResponse response) {
                    ConfigLoader.setSourceType(1);

                    ConfigLoader.setCacheKey(cachedKey);
                    ConfigLoader.setCacheVersion(cachedToken);

                    try {
                        if (response == null || !response.isSuccessful()) {
                            ConfigLoader.handleTimeout();
                            return;
                        }

                        byte[] bytes = response.getBytes();
                        JSONObject configJson = AdResponseParser.parseBytes(bytes, StringTable.decode(new byte[]{}, 211));

                        // Cost is measured against the shared startTime, which a later
                        // requestConfig or sendRequest may have reset.
                        ConfigLoader.setLoadCost(System.currentTimeMillis() - ConfigLoader.getStartTime());

                        // An empty parse result is reported once with the current code, then
                        // handleTimeout reports 100008 and falls back.
                        if (configJson == null || configJson.length() <= 0) {
                            ConfigLoader.reportStats(ConfigLoader.getResultCode(), ConfigLoader.getSourceType(), ConfigLoader.getLoadCost());
                            ConfigLoader.handleTimeout();
                            return;
                        }

                        ConfigLoader.reportStats(ConfigLoader.getResultCode(), ConfigLoader.getSourceType(), ConfigLoader.getLoadCost());

                        // The config is applied before caching, so the text is cached even if
                        // applyConfig ended in state 3.
                        ConfigLoader.onConfigLoaded(configJson);

                        String decoded = StringCodec.encode(configJson.toString());

                        // apply() writes asynchronously. The entry is keyed by cachedKey and read
                        // back by readCachedConfig.
                        ConfigLoader.getPrefs().edit().putString(cachedKey, decoded).apply();

                    } catch (Throwable e) {
                        // Any exception during parsing, applying or caching takes the same
                        // fallback path as an unsuccessful response.
                        ConfigLoader.handleTimeout();
                    }
                }

                @Override
                public void onFailure(BaseRequest request, IOException exception) {
                    ConfigLoader.setSourceType(1);

                    ConfigLoader.handleTimeout();
                }
            });
        }
    }

    /**
     * Returns null when sessionId is empty, when nothing is stored or when the stored text fails
     * to decode or parse. The token is never used for the lookup; it is only copied into
     * cacheVersion.
     */
    public static JSONObject readCachedConfig(String sessionId, String token) {
        if (TextUtils.isEmpty(token) && TextUtils.isEmpty(sessionId)) {
            return null;
        }
        if (TextUtils.isEmpty(sessionId)) {
            return null;
        }
        try {
            String encoded = prefs.getString(sessionId, "");
            if (TextUtils.isEmpty(encoded)) {
                return null;
            }
            String decoded = StringCodec.decode(encoded);
            // These fields are set before parsing, so a stored value that is not valid JSON still
            // changes them while null is returned.
            sourceType = 2;
            cacheKey = sessionId;
            cacheVersion = token;
            return new JSONObject(decoded);
        } catch (Exception ignored) {

        }
        return null;
    }

    /**
     * Queues a stats event that is built lazily by the supplier.
     */
    private static void reportEvent(final int eventCode, final int source, final long durationMs) {
        AdEventReporter.getConfig().enqueue(new EventSupplier() {
            @Override
            public JsonSerializable create() {
                JSONObject data = new JSONObject();
                try {
                    if (eventCode != -1) {
                        data.put(StringDecoder.decode(new byte[]{}, 219), eventCode);
                    }
                    // The getters run when create() is invoked, so the event carries the key and
                    // version current at that moment, not at enqueue time.
                    data.put(StringDecoder.decode(new byte[]{}, 209), ConfigLoader.getCacheVersion());
                    data.put(StringDecoder.decode(new byte[]{}, 203), ConfigLoader.getCacheKey());
                    data.put(StringTable.decode(new byte[]{}, 42), source);
                    data.put(StringTable.decode(new byte[]{}, 40), durationMs);
                    // Each event gets its own random UUID.
                    data.put(StringDecoder.decode(new byte[]{}, 210), UUID.randomUUID());
                } catch (Throwable e) {

                }
                // The serialized data is carried in the field set by setImageUrl.
                return AdEventData.create().setType(StringTable.decode(new byte[]{}, 51)).setImageUrl(data.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 135), false);
    }

    /**
     * Before running a pipeline request, ensures a config is loaded. It then reports the request
     * bodies seen at start and finish together with a serial shared with params.
     */
    public static void sendRequest(AdInfo4 ad, Map<String, Object> params, String type,
                                   HashMap<String, Object> headers, String event, HashMap<String, Object> body) {
        // Reloads synchronously through loadConfig, which uses only the cache or the default and
        // never the network.
        if (loadState.get() != 2) {
            ConfigLoader.startTime = System.currentTimeMillis();
            loadConfig();
        }
        if (ad == null) {
            return;
        }
        JSONObject adJson = ad.toJson();
        try {
            // body must not be null, because only JSONException is caught here. Its entries
            // overwrite same-named keys in the ad JSON.
            for (Map.Entry<String, Object> entry : body.entrySet()) {
                adJson.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException error) {
            Logger2.logError(error);
        }
        // The same array is filled by the handler callbacks and placed into the reported event.
        final JSONArray buckets = new JSONArray();
        new RequestBuilder(type)
                .setBody(adJson)
                .setHeaders(headers)
                .setCallback(new RequestCallback() {
                    @Override
                    public void onRequest(ResponseWrapper request) {
                        request.setHandler(new HandlerFactory() {
                            @Override
                            public ResponseHandler create() {
                                return new ResponseHandler() {
                                    @Override
                                    public void onStart(ResponseWrapper request, Map<String, Object> metadata) {
                                        try {
                                            String body =request.getRequest().getBody();
                                            JSONObject object = new JSONObject();
                                            object.put(StringDecoder.decode(new byte[]{}, 167), body);
                                            // Start entries carry false, and finish entries carry
                                            // true under their own key.
                                            object.put(StringDecoder.decode(new byte[]{}, 102), false);
                                            buckets.put(object);
                                        } catch (JSONException e) {
                                            Logger2.logError(e);
                                        }
                                    }

                                    @Override
                                    public void onFinish(ResponseWrapper request, Map<String, Object> metadata) {
                                        try {
                                            String body = request.getRequest().getBody();
                                            JSONObject object = new JSONObject();
                                            object.put(StringTable.decode(new byte[]{}, 88), body);
                                            object.put(StringTable.decode(new byte[]{}, 130), true);
                                            buckets.put(object);
                                        } catch (JSONException e) {
                                            Logger2.logError(e);
                                        }
                                    }
                                };
                            }
                        });
                    }
                }).build().execute();

        JSONObject event1 = new JSONObject();

        // The same serial goes into params (when present) and into the event, linking the two.
        UUID serial=UUID.randomUUID();

        if (params!=null){
            params.put(StringTable.decode(new byte[]{}, 220),serial);
        }

        try {
            event1.put(StringTable.decode(new byte[]{}, 187), serial);
            // The buckets are stored under the request type as key.
            event1.put(type, buckets);
            event1.put(StringTable.decode(new byte[]{}, 24), SystemUtils.getInteractionType(ad));
            AdStatsReporter.reportJsonEvent(ad, event, StringTable.decode(new byte[]{}, 176), event1);

        } catch (JSONException ignored) {

        }

    }

    /**
     * Returns true only for a Boolean true under the flag key. For example, a null map, a missing
     * key or the String "true" all give false.
     */
    public static boolean isFlagEnabled(Map<String, Object> metadata) {
        if (metadata != null) {
            Object value = metadata.get(StringTable.decode(new byte[]{}, 171));
            if (value instanceof Boolean) {
                boolean enabled = (boolean) value;
                return enabled;
            }
        }
        return false;
    }

    /**
     * Parses a built-in JSON string and returns null if parsing fails. Callers check both null and
     * length.
     */
    public static JSONObject loadDefaultConfig() {
        JSONObject defaultJson = null;
        try {
            defaultJson = new JSONObject(StringTable.decode(new byte[]{}, 193));
        } catch (Exception ignored) {

        }
        return defaultJson;
    }


}
