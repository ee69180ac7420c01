/*
 * A callback interface of reporting methods taking strings, codes, JSON objects, long ranges and
 * flags. An implementer must supply every method but getConfigValue. Having many abstract methods,
 * it cannot be written as a lambda.
 */
package com.bytedance.sdk.openadsdk.listener;

import org.json.JSONObject;

public interface AdEventListener {
    void flushReport();

    /**
     * The only default method: implementers may leave it out, and then the call has no effect.
     */
    default void getConfigValue(String p0, Object p1) {
        
    }

    void markReady();

    void putStats(boolean p0, int p1);

    void reportAction(String p0);

    void reportBatch(JSONObject p0);

    void reportCode(int p0, String p1);

    void reportComplete();

    void reportCustom(String p0);

    void reportDefault();

    void reportDeviceInfo();

    void reportFailure(String p0);

    void reportFinish();

    void reportJson(JSONObject p0);

    void reportLabel(String p0);

    void reportLoading();

    void reportNext();

    void reportPercent(int p0, String p1);

    void reportPlayState(int p0);

    void reportRange(String p0, long p1, long p2, int p3);

    void reportResume();

    void reportRetryStats();

    void reportSegment(String p0, long p1, long p2, int p3);

    void reportSkip();

    void reportSubtype(String p0);

    void reportTag(String p0);

    void reportWithCode(int p0, String p1);

    void reportWithExtra(JSONObject p0);

    void reportWithTag(String p0);

    void sendStats(boolean p0);

    void setFinished(boolean p0);

    void setProgressState(int p0, int p1, String p2);
}
