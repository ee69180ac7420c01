/*
 * Reports the course of one ad session for an AdInfo4 model as stats events sent through
 * AdStatsReporter. reportStart marks the session as started and stamps the start times once.
 * reportProgress measures from the later of the visible and resume stamps set by markTimes.
 * reportCompleted is guarded by the reported flag, so later calls return early; reportPlayEnd
 * sends only after the start and before completion. All events except reportPlayEnd go through
 * sendEvent, which drops them unless setEnabled(true) was called and wraps the payload as a string
 * with an optional duration.
 */
package com.bytedance.sdk.openadsdk.core.report;

import android.text.TextUtils;

import app.text.crypto.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoAdHelper;
import com.bytedance.sdk.openadsdk.event.callback.EventCallback;
import com.strings.cipher.runtime.StringCipher;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayReporter {
    
    public PlayReporter(AdInfo4 adModel) {
        this.adModel = adModel;
    }
    
    /**
     * Static accessors used by the anonymous EventCallback in reportPlayEnd.
     */
    public static long getSessionStartTime(PlayReporter playReporter) {
        return playReporter.sessionStartTime;
    }
    
    public static AdInfo4 getAdModel(PlayReporter playReporter) {
        return playReporter.adModel;
    }
    
    /**
     * Stamps both the resume time and the visible time with the current time; reportProgress
     * measures from the later of the two.
     */
    public void markTimes() {
        resumeTime = System.currentTimeMillis();
        visibleTime = System.currentTimeMillis();
    }

    /**
     * Set only by reportStart and never cleared; volatile so that a reportPlayEnd call on another
     * thread sees the change.
     */
    private volatile boolean started = false;
    private final AdInfo4 adModel;
    /**
     * Tag passed along with every event to AdStatsReporter.
     */
    private String adTag = StringDecoder.decode(new byte[] {}, 80);
    private long visibleTime = 0;
    private long lastReportTime = 0;
    private long resumeTime = 0;

    private long startTime = 0;
    private long endTime = 0;
    /**
     * Start of the session; reportPlayEnd reports the time elapsed since this value.
     */
    private long sessionStartTime = 0;
    private AtomicInteger reportCount = new AtomicInteger(0);
    /**
     * Off by default: sendEvent drops every event until setEnabled(true) is called.
     */
    private boolean enabled = false;
    /**
     * Set by reportCompleted; once true, both reportCompleted and reportPlayEnd return without
     * sending.
     */
    private AtomicBoolean reported = new AtomicBoolean(false);

    /**
     * Sends only when the session has started and has not completed. It does not set reported, so
     * repeated calls each send. It calls AdStatsReporter.sendEventWithCallback directly, so the
     * enabled flag is not checked.
     */
    public void reportPlayEnd() {
        if (reported.get()) {
            return;
        }

        if (!started) {
            return;
        }
        
        AdStatsReporter.sendEventWithCallback(adModel, adTag, StringCipher.decode(new byte[] {}, 86), new EventCallback() {
            @Override
            public void fill(JSONObject jsonObject) throws JSONException {
                JSONObject jsonObject2 = new JSONObject();
                jsonObject2.putOpt(StringCipher.decode(new byte[] {}, 122), StringDecoder.decode(new byte[] {}, 228));
                // Ugeno info goes on the top-level event object, while the other fields are nested
                // in jsonObject2 under a key of their own.
                if (getAdModel(PlayReporter.this) != null && UgenoAdHelper.isUgenoAd(getAdModel(PlayReporter.this))) {
                    jsonObject.putOpt(StringCipher.decode(new byte[] {}, 107), getAdModel(PlayReporter.this).getUgenoInfo());
                }
                com.bytedance.sdk.openadsdk.extra.AdExtraUtils.appendExtra(jsonObject2, getAdModel(PlayReporter.this));
                jsonObject.putOpt(StringDecoder.decode(new byte[] {}, 113), jsonObject2);
                // Time since reportStart, capped at 600000 ms: a session started 700000 ms ago
                // reports 600000.
                jsonObject.put(StringCipher.decode(new byte[] {}, 206), Math.min(System.currentTimeMillis() - getSessionStartTime(PlayReporter.this), 600000));
            }
        });
    }

    /**
     * Runs only once, since later calls stop at the started check. startTime and sessionStartTime
     * come from separate clock reads, so they can differ by a millisecond.
     */
    public void reportStart() {
        if (started) {
            return;
        }
        startTime = System.currentTimeMillis();
        sessionStartTime = System.currentTimeMillis();
        started = true;
        
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt(StringCipher.decode(new byte[] {}, 232), StringCipher.decode(new byte[] {}, 99));
            if (adModel != null) {
                if (UgenoAdHelper.isUgenoAd(adModel)) {
                    jsonObject.putOpt(StringDecoder.decode(new byte[] {}, 103), adModel.getUgenoInfo());
                }
            }
        } catch (Exception ignored) { }
        // Any exception while building the payload was ignored above, so the event is still sent
        // with whatever was added. The two-argument overload sends it without a duration.
        sendEvent(StringDecoder.decode(new byte[] {}, 213), jsonObject);
    }
    
    public PlayReporter setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
    
    /**
     * Sends a fixed-type event with no started or reported checks; it still depends on the enabled
     * flag in sendEvent.
     */
    public void reportSimpleEvent() {
        JSONObject jsonObject = new JSONObject();
        
        try {
            jsonObject.putOpt(StringDecoder.decode(new byte[] {}, 106), StringCipher.decode(new byte[] {}, 179));
            if (adModel != null) {
                if (UgenoAdHelper.isUgenoAd(adModel)) {
                    jsonObject.putOpt(StringDecoder.decode(new byte[] {}, 126), adModel.getUgenoInfo());
                }
            }
        } catch (JSONException e) {
            Logger2.logError(e);
        }
        
        sendEvent(StringCipher.decode(new byte[] {}, 106), jsonObject);
    }

    /**
     * No started or reported checks apply, so an error can be sent at any point; the code and
     * message are added after the type and ugeno fields.
     */
    public void reportError(int code, String message) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt(StringDecoder.decode(new byte[] {}, 235), StringDecoder.decode(new byte[] {}, 137));
            if (adModel != null) {
                if (UgenoAdHelper.isUgenoAd(adModel)) {
                    jsonObject.putOpt(StringDecoder.decode(new byte[] {}, 142), adModel.getUgenoInfo());
                }
            }

            jsonObject.putOpt(StringCipher.decode(new byte[] {}, 118), code);
            jsonObject.putOpt(StringCipher.decode(new byte[] {}, 204), message);
        } catch (JSONException e) {
            Logger2.logError(e);
        }

        sendEvent(StringDecoder.decode(new byte[] {}, 58), jsonObject);
    }

    /**
     * Marks the session as reported before sending, so later calls and reportPlayEnd return early.
     * If reportStart never ran, startTime is 0 and elapsed equals the current epoch time, which
     * the cap reduces to 600000.
     */
    public void reportCompleted(long duration) {
        if (reported.get()) {
            return;
        }

        reported.set(true);
        endTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        long end = endTime;
        long elapsed = end - startTime;

        try {
            jsonObject.putOpt(StringDecoder.decode(new byte[] {}, 190), StringCipher.decode(new byte[] {}, 216));
            // The caller's duration goes into the payload, separate from the measured elapsed time
            // passed to sendEvent.
            jsonObject.put(StringDecoder.decode(new byte[] {}, 41), duration);
            if (adModel != null) {
                if (UgenoAdHelper.isUgenoAd(adModel)) {
                    jsonObject.putOpt(StringCipher.decode(new byte[] {}, 174), adModel.getUgenoInfo());
                }
            }
        } catch (JSONException e) {
            Logger2.logError(e);
        }
        
        
        sendEvent(StringCipher.decode(new byte[] {}, 163), jsonObject, Math.min(elapsed, 600000));
    }
    
    /**
     * Elapsed time runs from the later of visibleTime and resumeTime: with markTimes at 1000 and
     * this call at 4500, elapsed is 3500. Without markTimes both are 0, so elapsed is the current
     * epoch time, capped to 600000.
     */
    public void reportProgress(int value) {
        lastReportTime = System.currentTimeMillis();
        long elapsed = lastReportTime - Math.max(visibleTime, resumeTime);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[] {}, 217), 2);
            jsonObject.put(StringDecoder.decode(new byte[] {}, 87), reportCount.get());
            jsonObject.put(StringDecoder.decode(new byte[] {}, 241), value);
            jsonObject.putOpt(StringDecoder.decode(new byte[] {}, 193), StringDecoder.decode(new byte[] {}, 100));
            if (adModel != null) {
                if (UgenoAdHelper.isUgenoAd(adModel)) {
                    jsonObject.putOpt(StringCipher.decode(new byte[] {}, 36), adModel.getUgenoInfo());
                }
            }
        } catch (JSONException e) {
            Logger2.logError(e);
        }
        
        sendEvent(StringCipher.decode(new byte[] {}, 5), jsonObject, Math.min(elapsed, 600000));
    }

    /**
     * For events without a measured duration: -1 fails the duration > 0 test, so no duration key
     * is written.
     */
    private void sendEvent(String event, JSONObject jsonObject) {
        sendEvent(event, jsonObject, -1);
    }

    /**
     * Needs enabled to be true, a non-null model and a non-empty event name. The payload is sent
     * as its JSON string under one key in a new object, and a duration of 0 or less is left out. A
     * null payload is passed on as null.
     */
    private void sendEvent(String event, JSONObject jsonObject, long duration) {
        if (!enabled) {
            return;
        }
        
        if (adModel == null || TextUtils.isEmpty(event)) {
            return;
        }
        
        JSONObject jsonObject2 = null;
        if (jsonObject != null) {
            jsonObject2 = new JSONObject();
            try {
                jsonObject2.put(StringCipher.decode(new byte[] {}, 142), jsonObject.toString());
                if (duration > 0) {
                    jsonObject2.put(StringCipher.decode(new byte[] {}, 36), duration);
                }
            } catch (JSONException e) {
                Logger2.logError(e);
            }
        }
        
        
        AdStatsReporter.reportWithJsonObject(adModel, adTag, event, jsonObject2);
    }
}
