/*
 * Decides from an ad's getJlJson settings whether to skip, fail at once, or send a signed rule
 * request at stage 1, 2 or 3, and reports the outcome to a PreloadCallback. load stores the ad and
 * callback, loadAd picks a result code and a branch, requestWithTimeout may arm timeoutTask and
 * then sends the request through AppConfigManager, and handleResponse turns the returned
 * RuleConfig into a load-time code. Each ending goes through one of the three finish methods,
 * which pass both codes to the ad, notify the listener, send a stats report and call release. The
 * started and timedOut flags stop a late response from acting after the timeout has fired, and the
 * timeout from acting after a response was handled.
 */
package com.bytedance.sdk.openadsdk.core.cache.rule;

import android.text.TextUtils;

import com.guard.text.codec.StringDecoder;
import com.bytedance.sdk.component.utils.FileHashUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ThreadManager;
import com.bytedance.sdk.openadsdk.core.AppConfigManager;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreloadController {
    /**
     * Cleared by release, so a finish method that runs later no longer reaches any listener.
     */
    private PreloadCallback callback;
    private AdInfo4 currentAd;
    private String errorMessage;
    private int adType;
    /**
     * endTime and startTime are set from outside and stay -1 when unset; reportStats only uses
     * them for the durations it reports.
     */
    private long endTime = -1;
    private long loadTime = -1;
    private long readyTime = -1;
    /**
     * Branch code chosen by loadAd: -1 and 0 to 7; load returns it, and reportStats sends a report
     * only when it is not 0.
     */
    private int resultCode = -1;
    /**
     * Set by handleResponse once a response is accepted, so a timeout that fires afterwards does
     * nothing.
     */
    private final AtomicBoolean started = new AtomicBoolean(false);
    private long startTime = -1;
    /**
     * Set by timeoutTask, after which handleResponse ignores any response that arrives.
     */
    private final AtomicBoolean timedOut = new AtomicBoolean(false);

    // Gives up on the rule request when no response has arrived in time.
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!PreloadController.this.started.get()) {
                PreloadController.this.timedOut.set(true);
                PreloadController.this.finishWithLoadTime(100003);
            }
        }
    };

    public PreloadController(int adType) {
        this.adType = adType;
    }

    public void setEndTime(long j) {
        this.endTime = j;
    }

    public void setStartTime(long j) {
        this.startTime = j;
    }

    /**
     * Returns the code that loadAd chose before any request finishes; the request's own outcome
     * reaches the listener later.
     */
    public long load(AdInfo4 adInfo4, PreloadCallback listener) {
        this.callback = listener;
        this.currentAd = adInfo4;
        loadAd(adInfo4, listener);
        return (long) this.resultCode;
    }

    /**
     * Copies every non-empty key of the JSON into the map, overwriting equal keys and changing the
     * caller's map in place. A null JSON returns the map unchanged, even when it is null; a null
     * map is replaced by a new HashMap.
     */
    public static Map<String, Object> mergeJsonInto(JSONObject jSONObject, Map<String, Object> map) {
        if (jSONObject == null) {
            return map;
        }
        if (map == null) {
            map = new HashMap<>();
        }
        Iterator<String> keys = jSONObject.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            if (!TextUtils.isEmpty(next)) {
                map.put(next, jSONObject.opt(next));
            }
        }
        return map;
    }

    /**
     * Failure path: loadTime holds a code from 100002 to 100006 and the listener gets onFailed.
     * The ad and callback are read into locals first because release clears the callback.
     */
    private void finishWithLoadTime(long j) {
        this.loadTime = j;
        updateAdStats();
        AdInfo4 adInfo4 = this.currentAd;
        PreloadCallback listener = this.callback;
        if (listener != null) {
            listener.onFailed();
        }
        reportStats(adInfo4);
        release();
    }

    /**
     * Used when a response was received; onResult gets the flag and the same value that is stored
     * as loadTime.
     */
    private void finishWithResult(boolean z, long j) {
        this.loadTime = j;
        updateAdStats();
        AdInfo4 adInfo4 = this.currentAd;
        PreloadCallback listener = this.callback;
        if (listener != null) {
            listener.onResult(z, j);
        }
        reportStats(adInfo4);
        release();
    }

    /**
     * Skip path: loadTime is not changed, so it stays -1 unless set earlier, and the listener gets
     * onSkipped.
     */
    private void finish() {
        updateAdStats();
        AdInfo4 adInfo4 = this.currentAd;
        PreloadCallback listener = this.callback;
        if (listener != null) {
            listener.onSkipped();
        }
        reportStats(adInfo4);
        release();
    }

    public void release() {
        this.callback = null;
        // Removing timeoutTask here means a request that finished in time cannot also fail later
        // with 100003.
        ThreadManager.getHandler().removeCallbacks(this.timeoutTask);
    }

    private void requestWithTimeout(final int i, final AdInfo4 adInfo4, final PreloadCallback listener) {
        JSONObject jlJson = adInfo4.getJlJson();
        long j = 0;
        if (jlJson != null) {
            // A missing or zero value gives no timeout; for example 3000 posts timeoutTask to run
            // 3000 ms later on ThreadManager's handler unless release removes it first.
            j = jlJson.optLong(StringDecoder.decode(new byte[]{}, 212), 0);
        }
        if (j > 0) {
            ThreadManager.getHandler().postDelayed(this.timeoutTask, j);
        }
        JSONObject buildRequestJson = buildRequestJson(i, adInfo4);
        AppConfigManager.getInstance().request(buildRequestJson, new RuleCallback<RuleConfig>() {
            @Override
            public void onResponse(RuleConfig ruleConfig, long j, long j2) {
                try {
                    // Any exception in handleResponse, including a JSONException from parsing the
                    // response entry, is logged here and ends that response's handling.
                    PreloadController.this.handleResponse(i, adInfo4, ruleConfig, j);
                } catch (Exception e2) {
                    Logger2.logException(e2);
                    e2.getMessage();
                }
            }
        });
    }

    private void setResultCode(int i) {
        this.resultCode = i;
    }

    private void setReadyTime(long j) {
        this.readyTime = j;
    }

    /**
     * Branches on three settings from the ad's JSON: a switch, a mode value and a flag z. Switch 0
     * gives code 0 and a skip, a non-empty getMjText gives code 1 and a skip, and otherwise z and
     * a time window decide between an immediate 100002 failure and a stage 1, 2 or 3 request.
     */
    private void loadAd(AdInfo4 adInfo4, PreloadCallback listener) {
        JSONObject jlJson = adInfo4.getJlJson();
        if (jlJson == null) {
            setResultCode(-1);
            // No JSON at all: code -1 and skip, with no request sent.
            finish();
            return;
        }
        boolean z = false;
        int optInt = jlJson.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 205), 0);
        int optInt2 = jlJson.optInt(StringDecoder.decode(new byte[]{}, 66), 0);
        if (jlJson.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 16), 0) == 1) {
            z = true;
        }
        if (optInt == 0) {
            setResultCode(0);
            finish();
        } else if (!TextUtils.isEmpty(adInfo4.getMjText())) {
            setResultCode(1);
            finish();
        } else if (optInt2 == 0) {
            if (z) {
                setResultCode(3);
                requestStageOne(adInfo4, listener);
                return;
            }
            setResultCode(2);
            finishWithLoadTime(100002);
        } else {
            long optLong = jlJson.optLong(StringDecoder.decode(new byte[]{}, 6), 0);
            // Inside the window when the limit is positive and the current time in seconds lies
            // within the limit of SystemUtils.getPriceFromAd; for example limit 600, now 5000 and
            // value 4700 give 300 <= 600, so z2 is true. A limit of 0 or less always gives false.
            boolean z2 = optLong > 0 && Math.abs((System.currentTimeMillis() / 1000) - SystemUtils.getPriceFromAd(adInfo4)) <= optLong;
            // z2 and z give code 6 and stage 1, z2 without z gives code 4 and failure, neither
            // gives code 5 and stage 2, and z alone gives code 7 and stage 3.
            if (z2) {
                if (!z) {
                    setResultCode(4);
                    finishWithLoadTime(100002);
                } else {
                    setResultCode(6);
                    requestStageOne(adInfo4, listener);
                }
            } else if (!z) {
                setResultCode(5);
                requestStageTwo(adInfo4, listener);
            } else {
                setResultCode(7);
                requestStageThree(adInfo4, listener);
            }
        }
    }

    private void requestStageOne(AdInfo4 adInfo4, PreloadCallback listener) {
        requestWithTimeout(1, adInfo4, listener);
    }

    private void requestStageTwo(AdInfo4 adInfo4, PreloadCallback listener) {
        requestWithTimeout(2, adInfo4, listener);
    }

    private void requestStageThree(AdInfo4 adInfo4, PreloadCallback listener) {
        requestWithTimeout(3, adInfo4, listener);
    }

    /**
     * Wraps one signed ad entry in an array and adds the stage number; a JSONException leaves the
     * object partly filled rather than failing.
     */
    private JSONObject buildRequestJson(int i, AdInfo4 adInfo4) {
        JSONObject jSONObject = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        try {
            jSONArray.put(buildAdInfoJson(adInfo4, i));
            jSONObject.put(StringDecoder.decode(new byte[]{}, 204), jSONArray);
            jSONObject.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 87), i);
        } catch (JSONException e2) {
            e2.getMessage();
        }
        return jSONObject;
    }

    private JSONObject buildAdInfoJson(AdInfo4 adInfo4, int i) {
        JSONObject jSONObject = new JSONObject();
        try {
            String uText = adInfo4.getUText();
            String fText = adInfo4.getFText();
            Map<String, Object> extraMap = adInfo4.getExtraMap();
            // Stays empty when the extra map is null or empty; otherwise it becomes the map
            // serialised as one JSON string, which is then part of the signature.
            String str = "";
            if (extraMap != null) {
                JSONObject jSONObject2 = new JSONObject();
                Set<Map.Entry<String, Object>> entrySet = extraMap.entrySet();
                if (!entrySet.isEmpty()) {
                    for (Map.Entry<String, Object> entry : entrySet) {
                        jSONObject2.put(entry.getKey(), entry.getValue());
                    }
                }
                if (jSONObject2.length() > 0) {
                    str = jSONObject2.toString();
                }
            }
            putSignedFields(uText, fText, str, adInfo4.getPaText(), i, jSONObject);
        } catch (Exception unused) {
        }
        return jSONObject;
    }

    private void putSignedFields(String str, String str2, String str3, String str4, int i, JSONObject jSONObject) throws JSONException {
        // Seconds since the epoch, cast to int; the same value is both hashed and sent, so the
        // digest matches the fields placed beside it.
        int currentTimeMillis = (int) (System.currentTimeMillis() / 1000);
        // The digest is MD5 over the four values and the timestamp, joined with fixed separators,
        // as upper-case hex.
        String upperCase = FileHashUtils.md5(StringDecoder.decode(new byte[]{}, 115) + str + StringDecoder.decode(new byte[]{}, 173) + currentTimeMillis + StringDecoder.decode(new byte[]{}, 201) + str2 + app.text.crypto.StringDecoder.decode(new byte[]{}, 245) + str3 + app.text.crypto.StringDecoder.decode(new byte[]{}, 135) + str4).toUpperCase();
        jSONObject.put(StringDecoder.decode(new byte[]{}, 81), str);
        jSONObject.put(StringDecoder.decode(new byte[]{}, 101), currentTimeMillis);
        jSONObject.put(StringDecoder.decode(new byte[]{}, 177), str2);
        jSONObject.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 127), str3);
        jSONObject.put(StringDecoder.decode(new byte[]{}, 137), str4);
        jSONObject.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 121), upperCase);
    }

    private void handleResponse(int i, AdInfo4 adInfo4, RuleConfig ruleConfig, long j) throws JSONException {
        // A response that arrives after timeoutTask has fired is ignored, since the failure has
        // already been reported.
        if (!this.timedOut.get()) {
            this.started.set(true);
            // A null config or a version from 20001 to 99999 finishes with flag false and the
            // response's own value as loadTime.
            if (ruleConfig == null || ruleConfig.isCodeValid()) {
                finishWithResult(false, j);
            } else if (j != 20000) {
                finishWithLoadTime(100001);
            } else {
                // Entries are looked up with the same key form RuleConfig.fromJson uses; a missing
                // getUText or getPaText gives a null key and code 100004.
                String key = RuleConfig.buildKey(adInfo4.getUText(), adInfo4.getPaText());
                Map<String, JSONObject> map = ruleConfig.entries;
                JSONObject jSONObject = TextUtils.isEmpty(key) ? null : map.get(key);
                if (jSONObject == null) {
                    finishWithLoadTime(100004);
                } else if (jSONObject.has(StringDecoder.decode(new byte[]{}, 56))) {
                    if (jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 101))) {
                        // Stages 2 and 3 must also receive two non-empty strings: the first is
                        // passed to setF and the second is parsed as JSON and merged into the
                        // extra map; if either is empty the request fails with 100006. Stage 1
                        // succeeds without them.
                        if (i == 2 || i == 3) {
                            String optString = jSONObject.optString(StringDecoder.decode(new byte[]{}, 22));
                            String optString2 = jSONObject.optString(app.text.crypto.StringDecoder.decode(new byte[]{}, 176));
                            if (TextUtils.isEmpty(optString) || TextUtils.isEmpty(optString2)) {
                                finishWithLoadTime(100006);
                                return;
                            }
                            adInfo4.setF(optString);
                            adInfo4.setExtraMap(mergeJsonInto(new JSONObject(optString2), adInfo4.getExtraMap()));
                        }
                        finishWithResult(true, 100000);
                        return;
                    }
                    // A false flag stores the entry's message text for the stats report and
                    // finishes with flag false and 100007.
                    this.errorMessage = jSONObject.optString(StringDecoder.decode(new byte[]{}, 162));
                    finishWithResult(false, 100007);
                } else {
                    // An entry without the marker field counts as malformed: 100005.
                    finishWithLoadTime(100005);
                }
            }
        }
    }

    private void updateAdStats() {
        AdInfo4 adInfo4 = this.currentAd;
        if (adInfo4 != null) {
            // Passes the current result code and load time to the ad, so the ad holds the values
            // of the path that finished.
            adInfo4.setYm((long) this.resultCode);
            adInfo4.setMh(this.loadTime);
        }
    }

    private void reportStats(AdInfo4 adInfo4) {
        String str;
        // readyTime is the finish moment; the durations are endTime - startTime, readyTime -
        // endTime and readyTime - startTime, each replaced by -1 when negative. For example start
        // 1000, end 1300, ready 1800 give 300, 500 and 800; with endTime still -1 the first two
        // become -1.
        setReadyTime(System.currentTimeMillis());
        if (this.resultCode != 0) {
            JSONObject jSONObject = new JSONObject();
            try {
                str = SystemUtils.typeCodeToName(this.adType);
                long j = this.endTime - this.startTime;
                long j2 = this.startTime;
                long j3 = -1;
                if (j < 0) {
                    j = -1;
                }
                jSONObject.put(StringDecoder.decode(new byte[]{}, 187), j);
                long j4 = this.readyTime;
                long j5 = this.endTime;
                if (j4 - j5 >= 0) {
                    j3 = j4 - j5;
                }
                jSONObject.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 85), j3);
                long j6 = this.readyTime - j2;
                if (j6 < 0) {
                    j6 = -1;
                }
                jSONObject.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 89), j6);
                jSONObject.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 242), this.resultCode);
                jSONObject.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 31), this.loadTime);
                jSONObject.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 71), this.errorMessage);
                if (adInfo4 != null) {
                    // Reports -1 when the ad has no JSON and 0 when the field is missing.
                    jSONObject.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 175), adInfo4.getJlJson() == null ? -1 : adInfo4.getJlJson().optLong(StringDecoder.decode(new byte[]{}, 84), 0));
                }
                AdStatsReporter.reportJsonStatus(adInfo4, str, jSONObject);
            } catch (Exception unused) {
            }
        }
    }
}
