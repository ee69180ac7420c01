/*
 * Holds analytics settings read from a JSONObject. parse assigns every field from a key produced
 * by StringDecoder or TextDecoder, passing 0 or an empty string as the default value. The getters
 * then return what was stored. parse reports success only when appKey is non-empty, so callers
 * should check its result before relying on the other values. A second parse call overwrites all
 * fields again.
 */
package analytics.api;

import android.text.TextUtils;

import com.textcodec.util.internal.TextDecoder;

import app.util2.JsonOptHelper;
import app.text.crypto.codec.strings.StringDecoder;

import org.json.JSONObject;

public class AnalyticsConfig {
    private String appKey;
    public static final int PARAM_01 = 6;
    public static final int PARAM_02 = 2;
    private int batchSize;
    public static final int PARAM_03 = 2;
    private int timeout;
    public static final int PARAM_04 = 6;
    private int flushInterval;
    public static final int PARAM_05 = 4;
    private int maxRetries;
    public static final int PARAM_06 = 3;
    private int threadCount;
    public static final int PARAM_07 = 5;
    private int cacheSize;
    public static final int PARAM_08 = 1;
    private String endpoint;
    public static final int PARAM_09 = 1;
    private int port;
    public static final int PARAM_10 = 1;
    private int logLevel;
    public static final int PARAM_11 = 3;
    private int queueLimit;
    public static final int PARAM_12 = 5;
    private String channelName;
    public static final int PARAM_13 = 4;
    private String userId;
    public static final int PARAM_14 = 1;
    private int retryCount;
    public static final int PARAM_15 = 2;
    public static final int PARAM_16 = 4;
    public static final int PARAM_17 = 3;

    public AnalyticsConfig() {
    }

    /**
     * Before parse runs this returns null, because String fields start as null.
     */
    public String getEndpoint() {
        return endpoint;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public int getThreadCount() {
        return threadCount;
    }

    /**
     * Every field is assigned on each call, whether or not its key is present, so no value from an
     * earlier parse survives.
     */
    public boolean parse(JSONObject config) {
        // appKey is the only field that decides the return value of this method.
        appKey = JsonOptHelper.getStringOrDefault(config, StringDecoder.decode(new byte[]{}, 206), "");
        // retryCount and maxRetries come from separate keys and are stored separately, so one does
        // not fill in the other.
        retryCount = JsonOptHelper.getIntOrDefault(config, StringDecoder.decode(new byte[]{}, 146), 0);
        // Keys come from two decoders, TextDecoder and StringDecoder. When editing a line, keep
        // each key paired with the decoder it already uses.
        batchSize = JsonOptHelper.getIntOrDefault(config, TextDecoder.decode(new byte[]{}, 127), 0);
        timeout = JsonOptHelper.getIntOrDefault(config, TextDecoder.decode(new byte[]{}, 174), 0);
        flushInterval = JsonOptHelper.getIntOrDefault(config, StringDecoder.decode(new byte[]{}, 128), 0);
        maxRetries = JsonOptHelper.getIntOrDefault(config, TextDecoder.decode(new byte[]{}, 95), 0);
        threadCount = JsonOptHelper.getIntOrDefault(config, StringDecoder.decode(new byte[]{}, 162), 0);
        cacheSize = JsonOptHelper.getIntOrDefault(config, StringDecoder.decode(new byte[]{}, 117), 0);
        // endpoint and port are read as separate values, a string and an int.
        endpoint = JsonOptHelper.getStringOrDefault(config, StringDecoder.decode(new byte[]{}, 22), "");
        port = JsonOptHelper.getIntOrDefault(config, StringDecoder.decode(new byte[]{}, 255), 0);
        logLevel = JsonOptHelper.getIntOrDefault(config, StringDecoder.decode(new byte[]{}, 243), 0);
        queueLimit = JsonOptHelper.getIntOrDefault(config, StringDecoder.decode(new byte[]{}, 40), 0);
        channelName = JsonOptHelper.getStringOrDefault(config, TextDecoder.decode(new byte[]{}, 251), "");
        userId = JsonOptHelper.getStringOrDefault(config, StringDecoder.decode(new byte[]{}, 20), "");
        // Example: with no appKey in the JSON, appKey becomes the empty string and isEmpty is
        // true, so parse returns false even though every other field has still been assigned.
        return !TextUtils.isEmpty(appKey);
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public String getUserId() {
        return userId;
    }

    public int getFlushInterval() {
        return flushInterval;
    }

    public int getPort() {
        return port;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getBatchSize() {
        return batchSize;
    }

    /**
     * Before parse runs this returns 0, the starting value of an int field, as do the other int
     * getters.
     */
    public int getQueueLimit() {
        return queueLimit;
    }
}
