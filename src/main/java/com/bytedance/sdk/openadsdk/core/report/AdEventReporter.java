/*
 * Collects timestamped ad lifecycle events into one JSON payload and sends it as a single stats
 * event, and separately builds a smaller stats object for a render report. Most report methods
 * post a task to ThreadManager's handler. That task stamps System.currentTimeMillis() into a new
 * JSONObject and either stores it in adJson under a fixed or caller-given key or appends it to one
 * of two bounded arrays. flushReport waits until the ready, playing and finished flags allow it,
 * then attaches those arrays to adJson and passes it to AdStatsReporter.sendEventWithMap; isSent
 * stops any later flush from sending again. sendStats, putStats and setProgressState run on the
 * caller's thread and fill statsJson, which sendStats hands to EventReporter at most once per
 * instance.
 */
package com.bytedance.sdk.openadsdk.core.report;

import android.text.TextUtils;

import codec.obfuscation.text.cipher.CipherDecoder;
import com.codec.text.strings.StringDecoder;
import com.bytedance.sdk.component.adexpress.webcache.WebViewPool;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ThreadManager;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdResourceInfo;
import com.bytedance.sdk.openadsdk.core.model.ExpressAdConfig;
import com.bytedance.sdk.openadsdk.core.plugin3.ConfigValueReader;
import com.bytedance.sdk.openadsdk.listener.AdEventListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * AdEventReporter 负责广告生命周期事件的采集与上报。
 */
public class AdEventReporter implements AdEventListener {
    // 为 true 时表示已上报，不再重复上报
    private boolean isSent = false;

    /**
     * Readiness flag set by markReady on the caller's thread; together with isPlaying it forms one
     * of the two conditions isAvailable accepts.
     */
    private Boolean isReady = false;
    /**
     * Set to true only inside reportBatch's task, just before that task asks for a flush.
     */
    private Boolean isPlaying = false;
    /**
     * Set from setFinished; when true, isAvailable passes whatever the other two flags hold.
     */
    private Boolean isFinished = false;
    /**
     * Holds click and pause entries appended through addBounded, so it never grows past 10;
     * flushReport attaches it to adJson only when it is non-empty.
     */
    private JSONArray events; // 埋点
    /**
     * Holds range and segment entries from reportRange and reportSegment, also capped at 10 by
     * addBounded, and attached to adJson by flushReport when non-empty.
     */
    private JSONArray pendingEvents; // 埋点
    /**
     * The payload every report task writes into and the object flushReport sends; it is the very
     * object the constructor received, so the caller's reference sees the same entries.
     */
    private JSONObject adJson;
    /**
     * Passed to AdStatsReporter and to the AppContext settings lookup, and compared against fixed
     * strings to decide whether several reports also save a value through ConfigValueReader.
     */
    private String adTag;

    /**
     * Created lazily by whichever of putStats, setProgressState or sendStats runs first; sendStats
     * adds the ad's identity fields to it and sends it.
     */
    private JSONObject statsJson; // 统计值

    // 开始时间
    private AtomicLong startTime = new AtomicLong();
    /**
     * Stays null with the no-arg constructor; in that case sendStats returns early and
     * reportPlayState leaves out its render field.
     */
    private AdInfo4 adModel;
    // 最近一次设置的进度状态
    private volatile int lastState = 0;
    /**
     * Set at the start of sendStats, before its other checks, so only the first call can ever send
     * statsJson.
     */
    private volatile boolean isReported = false;
    /**
     * Stored by setMode and copied into the device-info entry when reportDeviceInfo's task runs,
     * so it must be set before that task executes to be included.
     */
    private int mode;

    /**
     * Keeps the caller's tag, model and payload object and starts both event arrays empty, so
     * flushReport's length checks and addBounded have arrays to work on.
     */
    public AdEventReporter(String tag, AdInfo4 model, JSONObject eventJson) {
        adTag = CipherDecoder.decrypt(new byte[]{}, 51);
        adTag = tag;
        adModel = model;
        adJson = eventJson;
        events = new JSONArray();
        pendingEvents = new JSONArray();
    }

    /**
     * Sets only adTag; adJson, adModel and both arrays stay null, so putJson and addBounded skip
     * every write into them and no recorded event is kept.
     */
    public AdEventReporter() {
        adTag = StringDecoder.decode(new byte[]{}, 58);
    }

    // 已完成，或已就绪且正在播放时才允许上报
    private boolean isAvailable() {
        // && binds tighter than ||, so this reads isFinished || (isPlaying && isReady): finished
        // alone passes, while isPlaying=true with isReady=false and isFinished=false fails.
        return isFinished || isPlaying && isReady;
    }

    /**
     * 若不复写，且同名有值那么会跳过;否则直接覆盖写进去
     */
    private void putJson(JSONObject obj, String key, Object value, boolean rewrite) {
        // Any exception from put, such as a JSONException, is logged and swallowed, so a failed
        // write leaves obj unchanged and the caller carries on.
        try {
            // A null object or empty key is a no-op; with rewrite false an existing key keeps its
            // first value, e.g. a second reportNext leaves the earlier timestamp in place.
            if (obj == null
                    || TextUtils.isEmpty(key)
                    || (!rewrite && obj.has(key))) {
                return;
            }
            obj.put(key, value);
        } catch (Exception e) {
            Logger2.error(CipherDecoder.decrypt(new byte[]{}, 117), e.getMessage());
        }
    }

    /**
     * Overwriting variant used by every report task except reportNext's final store, so repeating
     * a report replaces its earlier entry under the same key.
     */
    public void putValue(JSONObject obj, String key, Object value) {
        putJson(obj, key, value, true);
    }

    /**
     * 超过10条不再记录
     */
    private void addBounded(JSONArray array, Object value) {
        // The length check runs before put, so once 10 entries are present an 11th call returns
        // silently; a null array, as left by the no-arg constructor, is also a no-op.
        if (array == null || array.length() >= 10) {
            return;
        }
        try {
            array.put(value);
        } catch (Exception e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 199), e.getMessage());
        }
    }

    /**
     * Only stores the value; it reaches the payload when reportDeviceInfo's task later reads mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * As in the other report methods, only the post call sits inside try, so an exception thrown
     * later inside run is not caught here; each call overwrites any earlier start entry in adJson.
     */
    public void reportStart() {
        try {
            // The timestamp is taken when the task runs on the handler, not when reportStart is
            // called, so work queued ahead of it delays the recorded time.
            ThreadManager.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    JSONObject info = new JSONObject();
                    AdEventReporter.this.putValue(info, StringDecoder.decode(new byte[]{}, 94), ts);
                    AdEventReporter.this.putValue(adJson, StringDecoder.decode(new byte[]{}, 154), info);
                }
            });
        } catch (Throwable e) {
            Logger2.error(CipherDecoder.decrypt(new byte[]{}, 98), e.getMessage());
        }
    }

    @Override
    public void markReady() {
        // Written directly on the caller's thread rather than through the handler; flushReport
        // reads it later inside its posted task.
        isReady = true;
    }

    /**
     * Unlike start or resume, a click is appended to the events array instead of stored under one
     * key, so several clicks can be kept, up to the 10-entry cap shared with pauses.
     */
    public void reportClick() {
        try {
            ThreadManager.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    JSONObject info = new JSONObject();

                    AdEventReporter.this.putValue(info, CipherDecoder.decrypt(new byte[]{}, 89), ts);
                    // Adds a fixed type value beside the timestamp, which is what tells click
                    // entries apart from pause entries in the same array.
                    AdEventReporter.this.putValue(info, StringDecoder.decode(new byte[]{}, 109), StringDecoder.decode(new byte[]{}, 134));
                    addBounded(events, info);
                }
            });
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 123), e.getMessage());
        }
    }

    @Override
    public void reportResume() {
        try {
            ThreadManager.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    JSONObject info = new JSONObject();

                    AdEventReporter.this.putValue(info, CipherDecoder.decrypt(new byte[]{}, 13), ts);
                    AdEventReporter.this.putValue(adJson, StringDecoder.decode(new byte[]{}, 186), info);
                }
            });
        } catch (Throwable e) {
            Logger2.error(CipherDecoder.decrypt(new byte[]{}, 211), e.getMessage());
        }
    }

    /**
     * Appended to events like reportClick, so clicks and pauses count toward the same 10-entry
     * limit; e.g. after 7 clicks only 3 pauses fit.
     */
    public void reportPause() {
        try {
            ThreadManager.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    JSONObject info = new JSONObject();

                    AdEventReporter.this.putValue(info, CipherDecoder.decrypt(new byte[]{}, 29), ts);
                    AdEventReporter.this.putValue(info, CipherDecoder.decrypt(new byte[]{}, 71), CipherDecoder.decrypt(new byte[]{}, 15));
                    addBounded(events, info);
                }
            });
        } catch (Throwable e) {
            Logger2.error(CipherDecoder.decrypt(new byte[]{}, 209), e.getMessage());
        }
    }

    @Override
    public void reportComplete() {
        try {
            ThreadManager.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    JSONObject info = new JSONObject();

                    AdEventReporter.this.putValue(info, CipherDecoder.decrypt(new byte[]{}, 126), ts);
                    AdEventReporter.this.putValue(adJson, CipherDecoder.decrypt(new byte[]{}, 66), info);
                }
            });
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 114), e.getMessage());
        }
    }

    @Override
    public void flushReport() {
        try {
            ThreadManager.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // Checked when the task runs, not when flushReport is called, so a markReady
                    // or setFinished made before the task executes still counts.
                    if (!isAvailable()) {
                        return;
                    }
                    if (isSent) {
                        return;
                    }
                    // Arrays are attached only when non-empty, so a payload with no clicks, pauses
                    // or ranges carries no empty array keys.
                    if (events != null && events.length() != 0) {
                        try {
                            adJson.put(CipherDecoder.decrypt(new byte[]{}, 28), events);
                        } catch (Exception ignored) {
                        }
                    }
                    if (pendingEvents != null && pendingEvents.length() != 0) {
                        try {
                            adJson.put(StringDecoder.decode(new byte[]{}, 11), pendingEvents);
                        } catch (Exception ignored) {
                        }
                    }
                    // adJson travels as the single value of this map; sendEventWithMap receives
                    // the ad model, the tag and a fixed event name alongside it.
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put(CipherDecoder.decrypt(new byte[]{}, 99), adJson);
                    AdSdkManager.getInstance().syncState();

                    AdStatsReporter.sendEventWithMap(
                            adModel,
                            adTag,
                            StringDecoder.decode(new byte[]{}, 10),
                            params
                    );
                    // Set only after the send call returns normally, so a throw from it leaves
                    // isSent false and a later flush free to try again.
                    isSent = true;
                }
            });
        } catch (Throwable e) {
            Logger2.error(CipherDecoder.decrypt(new byte[]{}, 150), e.getMessage());
        }
    }

    @Override
    public void reportAction(final String action) {
        try {
            ThreadManager.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    JSONObject info = new JSONObject();
                    AdEventReporter.this.putValue(info, CipherDecoder.decrypt(new byte[]{}, 201), ts);
                    AdEventReporter.this.putValue(adJson, action, info);

                    // Unless adTag equals one of two fixed strings, the task also saves the
                    // timestamp concatenated with a fixed suffix through ConfigValueReader; ts +
                    // String is string concatenation, e.g. ts 1234 yields "1234" followed by the
                    // suffix.
                    if (!adTag.equals(CipherDecoder.decrypt(new byte[]{}, 11))
                            && !adTag.equals(StringDecoder.decode(new byte[]{}, 142))) {
                        ConfigValueReader.getInstance().save(StringDecoder.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 62),
                                ts + StringDecoder.decode(new byte[]{}, 156));
                    }

                }
            });
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 182), e.getMessage());
        }
    }

    @Override
    public void reportDefault() {
        // Delegates to reportExtra with null, so the entry is a fresh object that holds only a
        // timestamp.
        reportExtra(null);
    }

    @Override
    public void reportSkip() {
        try {
            ThreadManager.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    JSONObject info = new JSONObject();
                    AdEventReporter.this.putValue(info, StringDecoder.decode(new byte[]{}, 26), ts);
                    AdEventReporter.this.putValue(adJson, CipherDecoder.decrypt(new byte[]{}, 163), info);
                }
            });
        } catch (Throwable e) {
            Logger2.error(CipherDecoder.decrypt(new byte[]{}, 28), e.getMessage());
        }
    }

    @Override
    public void reportCustom(String type) {
        try {
            ThreadManager.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    JSONObject info = new JSONObject();
                    putValue(info, StringDecoder.decode(new byte[]{}, 113), ts);
                    putValue(adJson, type, info);
                }
            });
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 68), e.getMessage());
        }
    }

    @Override
    public void reportFinish() {
        try {
            ThreadManager.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    JSONObject info = new JSONObject();
                    putValue(info, StringDecoder.decode(new byte[]{}, 55), ts);
                    putValue(adJson, CipherDecoder.decrypt(new byte[]{}, 48), info);
                    if (!adTag.equals(StringDecoder.decode(new byte[]{}, 32))
                            && !adTag.equals(StringDecoder.decode(new byte[]{}, 219))
                            ) {
                        // 该字段为 2 时只打日志，不记录
                        if (adJson.optInt(StringDecoder.decode(new byte[]{}, 204), -1) == 2) {
                            Logger2.debug(adTag, StringDecoder.decode(new byte[]{}, 187));
                            return;
                        }
                        ConfigValueReader.getInstance().save(StringDecoder.decode(new byte[]{}, 149), CipherDecoder.decrypt(new byte[]{}, 150),
                                ts + CipherDecoder.decrypt(new byte[]{}, 104));
                    }

                }
            });
        } catch (Throwable e) {
            Logger2.error(CipherDecoder.decrypt(new byte[]{}, 159), e.getMessage());
        }
    }

    @Override
    public void reportLoading() {
        try {
            ThreadManager.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    JSONObject info = new JSONObject();
                    putValue(info, CipherDecoder.decrypt(new byte[]{}, 227), ts);
                    putValue(adJson, StringDecoder.decode(new byte[]{}, 31), info);
                }
            });
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 70), e.getMessage());
        }
    }

    /**
     * Stores under a fixed key with overwrite, so only the latest replay time is kept.
     */
    public void reportReplay() {
        try {
            ThreadManager.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    JSONObject info = new JSONObject();
                    putValue(info, StringDecoder.decode(new byte[]{}, 20), ts);
                    putValue(adJson, StringDecoder.decode(new byte[]{}, 125), info);
                }
            });
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 60), e.getMessage());
        }
    }

    @Override
    public void reportNext() {
        try {
            ThreadManager.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    JSONObject info = new JSONObject();
                    putValue(info, StringDecoder.decode(new byte[]{}, 14), ts);
                    // Passes rewrite=false, so the first call wins: a second call finds the key
                    // present and leaves adJson unchanged.
                    putJson(adJson, CipherDecoder.decrypt(new byte[]{}, 188), info, false);
                }
            });
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 26), e.getMessage());
        }
    }

    @Override
    public void reportRetryStats() {
        try {
            ThreadManager.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    JSONObject info = new JSONObject();
                    putValue(info, StringDecoder.decode(new byte[]{}, 209), ts);
                    putValue(adJson, StringDecoder.decode(new byte[]{}, 137), info);

                    ts = System.currentTimeMillis();
                    info = new JSONObject();
                    putValue(info, CipherDecoder.decrypt(new byte[]{}, 224), ts);
                    putValue(adJson, CipherDecoder.decrypt(new byte[]{}, 17), info);
                }
            });
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 122), e.getMessage());
        }
    }

    @Override
    public void reportFailure(final String type) {
        try {
            ThreadManager.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    JSONObject info = new JSONObject();
                    putValue(info, StringDecoder.decode(new byte[]{}, 220), ts);
                    putValue(adJson, type, info);
                    if (!adTag.equals(StringDecoder.decode(new byte[]{}, 160))
                            && !adTag.equals(CipherDecoder.decrypt(new byte[]{}, 118))
                            ) {
                        ConfigValueReader.getInstance().save(StringDecoder.decode(new byte[]{}, 143), StringDecoder.decode(new byte[]{}, 200),
                                ts + CipherDecoder.decrypt(new byte[]{}, 121));
                    }
                }
            });
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 72), e.getMessage());
        }
    }

    /**
     * Single-key store of the time the task runs, replacing any earlier value.
     */
    public void reportVisible() {
        try {
            ThreadManager.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    JSONObject info = new JSONObject();
                    putValue(info, StringDecoder.decode(new byte[]{}, 141), ts);
                    putValue(adJson, StringDecoder.decode(new byte[]{}, 86), info);
                }
            });
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 88), e.getMessage());
        }
    }

    @Override
    public void reportLabel(final String label) {
        try {
            ThreadManager.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    JSONObject info = new JSONObject();
                    putValue(info, StringDecoder.decode(new byte[]{}, 164), ts);
                    putValue(adJson, label, info);
                }
            });
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 139), e.getMessage());
        }
    }

    @Override
    public void reportWithTag(final String tag) {
        try {
            ThreadManager.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    if (TextUtils.isEmpty(tag)) {
                        return;
                    }
                    long ts = System.currentTimeMillis();
                    JSONObject info = new JSONObject();
                    putValue(info, CipherDecoder.decrypt(new byte[]{}, 216), ts);
                    putValue(info, StringDecoder.decode(new byte[]{}, 58), tag);
                    putValue(adJson, StringDecoder.decode(new byte[]{}, 95), info);
                }
            });
        } catch (Throwable e) {
            Logger2.error(CipherDecoder.decrypt(new byte[]{}, 1), e.getMessage());
        }
    }

    @Override
    public void reportSubtype(final String subtype) {
        try {
            ThreadManager.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(subtype)) {
                        return;
                    }
                    long ts = System.currentTimeMillis();
                    JSONObject info = new JSONObject();
                    putValue(info, StringDecoder.decode(new byte[]{}, 131), ts);
                    putValue(info, StringDecoder.decode(new byte[]{}, 5), subtype);
                    putValue(adJson, CipherDecoder.decrypt(new byte[]{}, 133), info);
                }
            });
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 240), e.getMessage());
        }
    }

    @Override
    public void reportCode(final int code, final String type) {
        try {
            ThreadManager.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    JSONObject info = new JSONObject();
                    putValue(info, CipherDecoder.decrypt(new byte[]{}, 191), ts);
                    putValue(info, StringDecoder.decode(new byte[]{}, 42), code);
                    putValue(adJson, type, info);
                    if (!adTag.equals(CipherDecoder.decrypt(new byte[]{}, 216))
                            && !adTag.equals(StringDecoder.decode(new byte[]{}, 206))
                            ) {
                        ConfigValueReader.getInstance().save(StringDecoder.decode(new byte[]{}, 29), StringDecoder.decode(new byte[]{}, 9),
                                ts + StringDecoder.decode(new byte[]{}, 107));
                    }
                }
            });
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 137), e.getMessage());
        }
    }

    @Override
    public void reportBatch(final JSONObject json) {
        try {
            ThreadManager.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (adJson == null || json == null) {
                        return;
                    }
                    Iterator<String> iterator = json.keys();
                    while (iterator.hasNext()) {
                        String k = iterator.next();
                        putValue(adJson, k, json.opt(k));
                    }

                    // 合并字段后标记为播放中并触发上报
                    isPlaying = true;
                    // flushReport posts a new task rather than running inline, so the flush
                    // happens later, queued behind this one. It still needs isReady or isFinished,
                    // e.g. a batch sent before markReady sets isPlaying but sends nothing.
                    flushReport();
                }
            });
        } catch (Throwable e) {
            Logger2.error(CipherDecoder.decrypt(new byte[]{}, 36), e.getMessage());
        }
    }

    @Override
    public void reportWithCode(final int code, String type) {
        try {
            ThreadManager.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    JSONObject info = new JSONObject();
                    putValue(info, StringDecoder.decode(new byte[]{}, 32), ts);
                    putValue(info, CipherDecoder.decrypt(new byte[]{}, 118), code);
                    putValue(adJson, type, info);
                    if (!adTag.equals(StringDecoder.decode(new byte[]{}, 174))
                            && !adTag.equals(StringDecoder.decode(new byte[]{}, 31))
                            ) {
                        ConfigValueReader.getInstance().save(CipherDecoder.decrypt(new byte[]{}, 198), CipherDecoder.decrypt(new byte[]{}, 228),
                                     ts + StringDecoder.decode(new byte[]{}, 41));
                    }
                }
            });
        } catch (Throwable e) {
            Logger2.error(CipherDecoder.decrypt(new byte[]{}, 84), e.getMessage());
        }
    }

    @Override
    public void reportDeviceInfo() {
        try {
            ThreadManager.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    startTime.set(System.currentTimeMillis());
                    JSONObject info = new JSONObject();
                    putValue(info, CipherDecoder.decrypt(new byte[]{}, 204), startTime.get());
                    // Captures the render type, mode and WebViewPool's total and idle counts as
                    // they are at the moment the task runs.
                    putValue(info, StringDecoder.decode(new byte[]{}, 48), ExpressAdConfig.getRenderType(adModel));
                    putValue(info, CipherDecoder.decrypt(new byte[]{}, 12), mode);
                    putValue(info, StringDecoder.decode(new byte[]{}, 150), WebViewPool.getInstance().getTotalCount());
                    putValue(info, StringDecoder.decode(new byte[]{}, 54), WebViewPool.getInstance().getIdleCount());
                    AdResourceInfo resourceInfo = ExpressAdConfig.getExpressAdInfo(adModel);
                    // When getExpressAdInfo returns null, a fixed string is stored under another
                    // key instead of a description.
                    if (resourceInfo != null) {
                        putValue(info, StringDecoder.decode(new byte[]{}, 207), resourceInfo.getDescription());
                    } else {
                        putValue(info, CipherDecoder.decrypt(new byte[]{}, 179), StringDecoder.decode(new byte[]{}, 161));
                    }
                    AdEventReporter.this.putValue(adJson, CipherDecoder.decrypt(new byte[]{}, 169), info);
                }
            });
        } catch (Throwable e) {
            Logger2.error(CipherDecoder.decrypt(new byte[]{}, 177), e.getMessage());
        }
    }

    @Override
    public void reportWithExtra(final JSONObject extraJson) {
        try {
            ThreadManager.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    JSONObject info = extraJson;
                    if (info == null) {
                        info = new JSONObject();
                    }
                    putValue(info, StringDecoder.decode(new byte[]{}, 14), ts);
                    putValue(adJson, StringDecoder.decode(new byte[]{}, 226), info);
                }
            });
        } catch (Throwable e) {
            Logger2.error(CipherDecoder.decrypt(new byte[]{}, 93), e.getMessage());
        }
    }

    /**
     * Same as reportWithExtra with different keys; reportDefault calls this with null.
     */
    public void reportExtra(final JSONObject extraJson) {
        try {
            ThreadManager.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    JSONObject info = extraJson;
                    if (info == null) {
                        info = new JSONObject();
                    }
                    long ts = System.currentTimeMillis();
                    putValue(info, StringDecoder.decode(new byte[]{}, 75), ts);
                    putValue(adJson, StringDecoder.decode(new byte[]{}, 29), info);
                }
            });
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 207), e.getMessage());
        }
    }

    @Override
    public void reportPercent(final int percent, final String desc) {
        try {
            ThreadManager.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    JSONObject info = new JSONObject();
                    putValue(info, StringDecoder.decode(new byte[]{}, 131), ts);
                    putValue(info, CipherDecoder.decrypt(new byte[]{}, 133), percent);
                    if (desc != null) {
                        putValue(info, StringDecoder.decode(new byte[]{}, 71), desc);
                    }
                    putValue(adJson, CipherDecoder.decrypt(new byte[]{}, 241), info);
                }
            });
        } catch (Throwable e) {
            Logger2.error(CipherDecoder.decrypt(new byte[]{}, 252), e.getMessage());
        }
    }

    @Override
    public void reportRange(final String type, final long start, final long end, final int scrollY) {
        try {
            ThreadManager.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    if (TextUtils.isEmpty(type) || end < start) {
                        return;
                    }
                    JSONObject info = new JSONObject();
                    putValue(info, CipherDecoder.decrypt(new byte[]{}, 232), start);
                    putValue(info, CipherDecoder.decrypt(new byte[]{}, 219), end);
                    putValue(info, StringDecoder.decode(new byte[]{}, 1), scrollY);
                    putValue(info, CipherDecoder.decrypt(new byte[]{}, 152), CipherDecoder.decrypt(new byte[]{}, 1));
                    putValue(info, StringDecoder.decode(new byte[]{}, 163), type);
                    putValue(info, CipherDecoder.decrypt(new byte[]{}, 104), end - start);
                    // Goes into pendingEvents, whose 10-entry cap is shared with reportSegment.
                    addBounded(pendingEvents, info);
                }
            });
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 104), e.getMessage());
        }
    }

    @Override
    public void reportTag(final String stage) {
        try {
            ThreadManager.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    JSONObject info = new JSONObject();
                    putValue(info, StringDecoder.decode(new byte[]{}, 36), ts);
                    putValue(adJson, stage, info);
                }
            });
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 215), e.getMessage());
        }
    }

    @Override
    public void sendStats(boolean usePicView) {
        try {
            if (isReported || adModel == null) {
                return;
            }
            isReported = true;
            if (ExpressAdConfig.getRenderType(adModel) != 0 || lastState == 0) {
                return;
            }
            // putStats or setProgressState may already have created statsJson; their fields stay,
            // and these are added alongside them.
            if (statsJson == null) {
                statsJson = new JSONObject();
            }
            statsJson.put(StringDecoder.decode(new byte[]{}, 232), ExpressAdConfig.getRenderType(adModel));
            statsJson.put(CipherDecoder.decrypt(new byte[]{}, 1), ExpressAdConfig.getDisplayType(adModel));
            statsJson.put(StringDecoder.decode(new byte[]{}, 174), AppContext.getSettings()
                    .getTimeoutByType(adTag, ExpressAdConfig.getRenderType(adModel)));
            statsJson.put(StringDecoder.decode(new byte[]{}, 84), adModel.getAdId());
            statsJson.put(StringDecoder.decode(new byte[]{}, 100), adModel.getCreativeId());
            statsJson.put(StringDecoder.decode(new byte[]{}, 217), SystemUtils.getInteractionType(adModel));
            // With usePicView, the time elapsed since reportDeviceInfo's start and a fixed value 2
            // are added; e.g. a start of 5000 and a current time of 5800 give 800.
            if (usePicView) {
                statsJson.put(StringDecoder.decode(new byte[]{}, 16), System.currentTimeMillis() - startTime.get());
                statsJson.put(CipherDecoder.decrypt(new byte[]{}, 59), 2);
            }

            // A JSONException from any put above skips this send and is logged, while isReported
            // stays true.
            EventReporter.getInstance().reportJson(statsJson);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public void setFinished(boolean finished) {
        isFinished = finished;
    }

    @Override
    public void putStats(boolean viewStatus, int errorCode) {
        try {
            if (statsJson == null) {
                statsJson = new JSONObject();
            }
            statsJson.put(CipherDecoder.decrypt(new byte[]{80, 48, 48, 57, 88, 121, 86, 69, 78, 102, 71, 49, 118, 65, 61, 61, 10}, 149), errorCode);
            statsJson.put(StringDecoder.decode(new byte[]{}, 94), System.currentTimeMillis() - startTime.get());
            statsJson.put(CipherDecoder.decrypt(new byte[]{}, 216), viewStatus ? 0 : 1);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public void setProgressState(int state, int errorCode, String errorMsg) {
        try {
            lastState = state;
            if (statsJson == null) {
                statsJson = new JSONObject();
            }
            statsJson.put(StringDecoder.decode(new byte[]{}, 159), state);
            statsJson.put(StringDecoder.decode(new byte[]{}, 5), errorCode);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    @Override
    public void reportJson(final JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            ThreadManager.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    AdEventReporter.this.putValue(json, StringDecoder.decode(new byte[]{}, 137), ts);
                    AdEventReporter.this.putValue(adJson, StringDecoder.decode(new byte[]{}, 15), json);
                }
            });
        } catch (Throwable e) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 49), e.getMessage());
        }
    }

    @Override
    public void reportPlayState(final int playState) {
        try {
            ThreadManager.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    long ts = System.currentTimeMillis();
                    JSONObject info = new JSONObject();
                    putValue(info, StringDecoder.decode(new byte[]{}, 15), ts);
                    putValue(info, CipherDecoder.decrypt(new byte[]{}, 144), playState);
                    if (adModel != null) {
                        if (ExpressAdConfig.isDynamicRender(adModel)) {
                            putValue(info, StringDecoder.decode(new byte[]{}, 62), StringDecoder.decode(new byte[]{}, 138));
                        } else {
                            putValue(info, StringDecoder.decode(new byte[]{}, 130), CipherDecoder.decrypt(new byte[]{}, 241));
                        }
                    }
                    putValue(adJson, CipherDecoder.decrypt(new byte[]{}, 226), info);
                }
            });
        } catch (Throwable e) {
            Logger2.error(CipherDecoder.decrypt(new byte[]{}, 60), e.getMessage());
        }
    }

    @Override
    public void reportSegment(final String type, final long start, final long end, final int scrollY) {
        try {
            ThreadManager.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    if (TextUtils.isEmpty(type) || end < start) {
                        return;
                    }
                    JSONObject info = new JSONObject();
                    putValue(info, StringDecoder.decode(new byte[]{}, 228), start);
                    putValue(info, StringDecoder.decode(new byte[]{}, 64), end);
                    putValue(info, StringDecoder.decode(new byte[]{}, 46), scrollY);
                    putValue(info, CipherDecoder.decrypt(new byte[]{}, 101), CipherDecoder.decrypt(new byte[]{}, 242));
                    putValue(info, CipherDecoder.decrypt(new byte[]{}, 173), type);
                    putValue(info, CipherDecoder.decrypt(new byte[]{}, 20), end - start);
                    addBounded(pendingEvents, info);
                }
            });
        } catch (Throwable e) {
            Logger2.error(CipherDecoder.decrypt(new byte[]{}, 93), e.getMessage());
        }
    }
}
