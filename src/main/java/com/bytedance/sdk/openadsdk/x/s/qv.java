/*
 * Reports video playback statistics for ad players. The start method vf(adInfo, player,
 * videoContext, isChangePageData) stores a kk record under the player in a shared weak-keyed map.
 * The record holds a start timestamp from SystemClock.elapsedRealtime, a random UUID request id, a
 * load type (1 when the cache is ready, 2 otherwise), the video context and the ad. Each later
 * event method queues a task on the executor from m.vf() that looks the record up, builds the
 * common info JSON, wraps a typed payload in an s event and sends it through s(event, baseEvent,
 * extraInfo). Some end-of-play methods remove the record, immediately or after 1000 ms, and any
 * task that runs after that finds no record and sends nothing.
 */
package com.bytedance.sdk.openadsdk.x.s;

import android.os.SystemClock;
import android.text.TextUtils;

import com.OooO.ooo.o.Oooo;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.model.tt;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.device2.hs;
import com.bytedance.sdk.openadsdk.core.plugin3.p;
import com.bytedance.sdk.openadsdk.playback.v;
import com.bytedance.sdk.openadsdk.report.payload.b;
import com.bytedance.sdk.openadsdk.report.payload.cy;
import com.bytedance.sdk.openadsdk.report.payload.d;
import com.bytedance.sdk.openadsdk.report.payload.ei;
import com.bytedance.sdk.openadsdk.report.payload.fc;
import com.bytedance.sdk.openadsdk.report.payload.g;
import com.bytedance.sdk.openadsdk.report.payload.kk;
import com.bytedance.sdk.openadsdk.report.payload.q;
import com.bytedance.sdk.openadsdk.report.payload.uv;
import com.bytedance.sdk.openadsdk.report.payload.x;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, and the only state shared between calls is the map below, so reports for
 * different players are told apart only by the player key.
 */
public class qv {

    /**
     * Map 对象，存储了跟播放内容相关的数据
     * key 是播放器对象
     */
    private static final Map<com.bykv.vk.openvk.component.video.api.s.vf, kk> vf = Collections
  .synchronizedMap(new WeakHashMap<com.bykv.vk.openvk.component.video.api.s.vf, kk>());

    /**
     * Queues a report carrying a g payload built from params.m(), the duration and params.n(). The
     * task stops silently when the player or params are null, when there is no record, or when the
     * record lacks a context or ad. It also stops when the duration is not positive. qv(player,
     * params) queues this method before building its own report.
     */
    public static void cy(final com.bykv.vk.openvk.component.video.api.s.vf player, final kk.vf params) {
        com.bytedance.sdk.openadsdk.x.s.m.vf().vf(new Runnable() {
            @Override
            public void run() {
                if (player == null || params == null) {
                    return;
                }

                // A non-positive params.n() is logged as a warning and nothing is sent, unlike the
                // later silent returns.
                if (params.n() <= 0) {
                    Logger2.warn(Oooo.OooOOoo(new byte[]{},
     115), Oooo.OooOOoo(new byte[]{}, 87));
                    return;
                }

                kk reporter = (kk) vf().get(player);

                if (reporter == null) return;

                final com.bykv.vk.openvk.component.video.api.m.qv videoContext = reporter.qv();
                final AdInfo4 adInfo = reporter.cy();

                if (videoContext == null || adInfo == null) return;

                long duration = params.qv();

                if (duration <= 0) return;

                g sizeReport = new g();
                sizeReport.vf(params.m());
                sizeReport.s(duration);
                sizeReport.vf(params.n());

                int loadAt = reporter.m();

                // The elapsed time is measured on the same monotonic clock as the timestamp stored
                // in the record, so changes to the wall clock do not affect it.
                long playTime = SystemClock.elapsedRealtime() - reporter.vf();
                JSONObject infoJsonObj = vf(videoContext, reporter.s(), loadAt, videoContext.xg(), adInfo,
                        playTime);
                // Extra fields come from the context's value for a constant key, and they are
                // merged only when that value is a Map (see vf(JSONObject, Object)).
                vf(infoJsonObj, videoContext.cy(OooOOoo.OooOOoo(new byte[]{}, 12)));

                String adTypeName = hs.s(adInfo);
                com.bytedance.sdk.openadsdk.x.m.s<g> event = new com.bytedance.sdk.openadsdk.x.m.s<g>(adInfo, adTypeName, infoJsonObj, sizeReport);
                event.vf(params.p());
                // This goes through the two-argument sender, which passes a null extra object that
                // the sender replaces with an empty JSONObject.
                vf(event, OooOOoo.OooOOoo(new byte[]{}, 200));
            }
        });
    }

    /**
     * Sends an fc event under a fixed base name with no extra data; no record lookup or executor
     * is involved.
     */
    public static void m(com.bytedance.sdk.openadsdk.x.m.s<fc> event) {
        s(event, OooOOoo.OooOOoo(new byte[]{}, 208));
    }

    /**
     * Same as above for a b payload, sent synchronously on the caller's thread.
     */
    public static void qv(com.bytedance.sdk.openadsdk.x.m.s<b> event) {
        s(event, Oooo.OooOOoo(new byte[]{}, 52));
    }

    /**
     * Public entry for the private qv(videoContext), which joins the context's cy() directory and
     * kk() file name into an absolute path.
     */
    public static String s(com.bykv.vk.openvk.component.video.api.m.qv videoContext) {
        return qv(videoContext);
    }

    /**
     * Public entry for the private m(videoContext), which returns the model value scaled by 1000,
     * or 0.
     */
    public static long vf(com.bykv.vk.openvk.component.video.api.m.qv videoContext) {
        return m(videoContext);
    }

    /**
     * Returns true only when all of these hold: the event's cy() flag is set, it has an ad, and
     * the ad has click creative info whose be() string is a non-empty JSON array. That array must
     * also contain, across its items, values equal (ignoring case) to each of three constants
     * under one key. A missing step, a parse failure or a missing constant gives false. The sender
     * uses a true result to skip adding its base-name prefix.
     */
    private static boolean cy(com.bytedance.sdk.openadsdk.x.m.s event) {
        if (event == null || !event.cy()) {
            return false;
        }
        AdInfo4 adInfo = event.vf();
        if (adInfo == null) {
            return false;
        }
        com.bytedance.sdk.openadsdk.kk.m.m.s clickCreativeInfo = adInfo.getClickCreativeInfo();
        if (clickCreativeInfo == null) {
            return false;
        }

        String eventTrackJson = clickCreativeInfo.be();
        if (TextUtils.isEmpty(eventTrackJson)) {
            return false;
        }
        boolean hasFirst = false;
        boolean hasSecond = false;
        boolean hasThird = false;
        try {
            JSONArray trackJsonArray = new JSONArray(eventTrackJson);
            // getJSONObject throws when an element is not an object, so one bad element makes the
            // whole check false instead of being skipped.
            for (int i = 0, len = trackJsonArray.length(); i < len; i++) {
                JSONObject trackJsonItem = trackJsonArray.getJSONObject(i);
                String itemValue = trackJsonItem.optString(Oooo.OooOOoo(new byte[]{}, 131));
                if (Oooo.OooOOoo(new byte[]{}, 220).equalsIgnoreCase(itemValue)) {
                    hasFirst = true;
                } else if (OooOOoo.OooOOoo(new byte[]{}, 227).equalsIgnoreCase(itemValue)) {
                    hasSecond = true;
                } else if (OooOOoo.OooOOoo(new byte[]{}, 253).equalsIgnoreCase(itemValue)) {
                    hasThird = true;
                }
            }
        } catch (JSONException exception) {
            exception.getMessage();
            return false;
        }
        // All three values must appear somewhere in the array; their order and duplicates make no
        // difference.
        return hasFirst && hasSecond && hasThird;
    }

    /**
     * Queues a report with an m payload built from the context and params. It carries progress,
     * duration, params.uv(), params.ei(), the cached amount, progress again and params.v(). Unlike
     * most siblings it has no duration or progress check, so zero values are still sent. After
     * sending, it schedules removal of the player's record.
     */
    public static void m(final com.bykv.vk.openvk.component.video.api.s.vf player, final kk.vf params) {
        com.bytedance.sdk.openadsdk.x.s.m.vf().vf(new Runnable() {
            @Override
            public void run() {
                if (player == null || params == null) {
                    return;
                }

                kk reporter = (kk) vf().get(player);

                if (reporter == null) return;

                final com.bykv.vk.openvk.component.video.api.m.qv videoContext = reporter.qv();
                final AdInfo4 adInfo = reporter.cy();

                if (videoContext == null || adInfo == null) return;

                long progress = params.s();
                long duration = params.qv();

                com.bytedance.sdk.openadsdk.x.m.m frameReport = new com.bytedance.sdk.openadsdk.x.m.m();
                frameReport.m(params.m());
                frameReport.qv(duration);
                frameReport.s(params.uv());
                frameReport.m(params.ei());
                // The cached amount comes from the cache object chosen for the ad's play mode, the
                // same lookup that the start method uses for its cache size.
                frameReport.s(v.vf(adInfo.getPlayMode()).s(videoContext));
                frameReport.vf(progress);
                frameReport.vf(params.v());

                int loadAt = reporter.m();

                long playTime = SystemClock.elapsedRealtime() - reporter.vf();
                JSONObject infoJsonObj = vf(videoContext, reporter.s(), loadAt, videoContext.xg(), adInfo,
                        playTime);
                vf(infoJsonObj, videoContext.cy(Oooo.OooOOoo(new byte[]{}, 172)));

                String adTypeName = hs.s(adInfo);
                com.bytedance.sdk.openadsdk.x.m.s<com.bytedance.sdk.openadsdk.x.m.m> event = new com.bytedance.sdk.openadsdk.x.m.s<com.bytedance.sdk.openadsdk.x.m.m>(adInfo, adTypeName, infoJsonObj,
                        frameReport);
                event.vf(params.p());

                // Extra info carries progress and params.v() under constant keys; if a put fails,
                // the error is logged and no event is sent.
                try {
                    JSONObject extraInfo = new JSONObject();
                    extraInfo.put(Oooo.OooOOoo(new byte[]{},
     93), progress);
                    extraInfo.put(OooOOoo.OooOOoo(new byte[]{}, 206), params.v());
                    vf(event, Oooo.OooOOoo(new byte[]{}, 189), extraInfo);
                } catch (JSONException e) {
                    Logger2.logError(e);
                }

                // Removal is delayed by 1000 ms rather than done inline, so tasks queued in that
                // window can still find the record and report against the same request id and
                // start time.
                com.bytedance.sdk.openadsdk.x.s.m.vf().vf(new Runnable() {
                    @Override
                    public void run() {
                        vf().remove(player);
                    }
                }, 1000);
            }
        });
    }

    /**
     * Queues an end-of-play report with a uv payload and then removes the record at once. Before
     * doing its own work it calls cy(player, params). That call only queues a separate task on the
     * same executor, so it does not run inside this task.
     */
    public static void qv(final com.bykv.vk.openvk.component.video.api.s.vf player, final kk.vf params) {
        com.bytedance.sdk.openadsdk.x.s.m.vf().vf(new Runnable() {
            @Override
            public void run() {
                if (player == null || params == null) {
                    return;
                }

                cy(player, params);

                kk reporter = (kk) vf().get(player);

                if (reporter == null) return;

                final com.bykv.vk.openvk.component.video.api.m.qv videoContext = reporter.qv();
                final AdInfo4 adInfo = reporter.cy();

                if (videoContext == null || adInfo == null) return;

                long progress = params.s();
                long duration = params.qv();

                // Returning here with a non-positive duration also skips the removal at the end,
                // so the record stays until another method removes it or the player key is
                // collected.
                if (duration <= 0) return;

                uv offsetPayload = new uv();
                offsetPayload.s(params.m());
                offsetPayload.vf(duration);
                offsetPayload.vf(params.fc());

                int loadAt = reporter.m();

                long playTime = SystemClock.elapsedRealtime() - reporter.vf();
                JSONObject infoJsonObj = vf(videoContext, reporter.s(), loadAt, videoContext.xg(), adInfo,
                        playTime);
                vf(infoJsonObj, videoContext.cy(OooOOoo.OooOOoo(new byte[]{}, 42)));

                String adTypeName = hs.s(adInfo);
                com.bytedance.sdk.openadsdk.x.m.s<uv> event = new com.bytedance.sdk.openadsdk.x.m.s<uv>(adInfo, adTypeName, infoJsonObj,
                        offsetPayload);
                event.vf(params.p());

                try {
                    JSONObject extraInfo = new JSONObject();
                    extraInfo.put(OooOOoo.OooOOoo(new byte[]{}, 102), progress);
                    int complete = params.v();
                    extraInfo.put(OooOOoo.OooOOoo(new byte[]{}, 96), complete);
                    // p.vf receives the final progress together with the ad and context before the
                    // event is sent.
                    p.vf(progress, adInfo, videoContext);
                    // The base name passes through vf(adInfo, base), which may swap it for another
                    // name when the ad passes both hs checks.
                    vf(event, vf(adInfo,
                            Oooo.OooOOoo(new byte[]{}, 122)), extraInfo);
                } catch (JSONException e) {
                    Logger2.logError(e);
                }
                // Removal is immediate here, unlike the 1000 ms delay used by m(player, params)
                // and the playError variant.
                vf().remove(player);
            }
        });
    }

    public static void s(com.bytedance.sdk.openadsdk.x.m.s<com.bytedance.sdk.openadsdk.x.m.p> event) {
        s(event, Oooo.OooOOoo(new byte[]{}, 204));
    }

    /**
     * Public entry for the private base-name mapping s(adInfo, base).
     */
    public static String vf(AdInfo4 adInfo, String base) {
        return s(adInfo, base);
    }

    /**
     * Picks ia() when the context's g() is true and if__3() otherwise, matching the model choice
     * in the info builder. It returns the model's x() times 1000, truncated toward zero; for
     * example 12.3456 gives 12345. A null context or null model gives 0.
     */
    private static long m(com.bykv.vk.openvk.component.video.api.m.qv videoContext) {
        if (videoContext == null) return 0;
        com.bykv.vk.openvk.component.video.api.m.m videoModel;
        if (videoContext.g()) {
            videoModel = videoContext.ia();
        } else {
            videoModel = videoContext.if__3();
        }
        if (videoModel != null) {
            return Double.valueOf(videoModel.x() * 1000.0).longValue();
        }
        return 0;
    }

    /**
     * Unlike m, there is no null check here, so callers must pass a non-null context with a usable
     * cy() directory and kk() name.
     */
    private static String qv(com.bykv.vk.openvk.component.video.api.m.qv videoContext) {
        return new File(videoContext.cy(), videoContext.kk()).getAbsolutePath();
    }

    /**
     * Returns base unchanged when adInfo is null or when either hs.x or hs.uv is false. Otherwise
     * three specific base names are each replaced by a paired constant, and any other name passes
     * through. base must be non-null once both checks pass, because equals is called on it.
     */
    private static String s(AdInfo4 adInfo, String base) {
        if (adInfo == null) return base;
        if (!hs.x(adInfo)) return base;
        if (!hs.uv(adInfo)) return base;
        if (base.equals(Oooo.OooOOoo(new byte[]{}, 133))) {
            base = OooOOoo.OooOOoo(new byte[]{}, 173);
        } else if (base.equals(OooOOoo.OooOOoo(new byte[]{}, 105))) {
            base = OooOOoo.OooOOoo(new byte[]{}, 165);
        } else if (base.equals(Oooo.OooOOoo(new byte[]{}, 230))) {
            base = Oooo.OooOOoo(new byte[]{}, 238);
        }
        return base;
    }

    /**
     * Exposes the shared map itself, so callers add and remove records directly. Single calls are
     * synchronized, but iterating over it needs manual locking on the map. Weak keys let a record
     * vanish once its player is no longer reachable elsewhere.
     */
    public static Map vf() {
        return vf;
    }

    /**
     * Public entry that queues the separate detail report built by s(adInfo, videoContext,
     * params).
     */
    public static void vf(AdInfo4 adInfo, com.bykv.vk.openvk.component.video.api.m.qv videoContext,
            kk.vf params) {
        s(adInfo, videoContext, params);
    }

    /**
     * Public entry to the sender without extra info.
     */
    public static void vf(com.bytedance.sdk.openadsdk.x.m.s event, String baseEvent) {
        s(event, baseEvent);
    }

    /**
     * Public entry to the sender with extra info, which may be null.
     */
    public static void vf(com.bytedance.sdk.openadsdk.x.m.s event, String baseEvent, JSONObject data) {
        s(event, baseEvent, data);
    }

    /**
     * Builds the info object shared by every report. Each field is added only when its source is
     * present: a non-empty request id, a positive loadAt as a string, a flag of 1 when
     * pa.b.vf(adInfo) holds, model fields when a model exists, and the ad's log extra. A
     * JSONException stops filling, but the partly filled object is still returned, so the result
     * is never null.
     */
    public static JSONObject vf(com.bykv.vk.openvk.component.video.api.m.qv videoContext,
            String requestId, int loadAt, int itemPos, AdInfo4 adInfo, long playTime) {
        JSONObject infoJsonObj = new JSONObject();
        try {
            if (!TextUtils.isEmpty(requestId)) {
                infoJsonObj.put(Oooo.OooOOoo(new byte[]{}, 84), requestId);
            }
            // The start method passes the load type (1 or 2) as loadAt, so later reports repeat
            // the type recorded at start; 0 or a negative value omits the key.
            if (loadAt > 0) {
                infoJsonObj.put(Oooo.OooOOoo(new byte[]{}, 186), String.valueOf(loadAt));
            }
            if (com.bytedance.sdk.openadsdk.pa.b.vf(adInfo)) {
                infoJsonObj.put(Oooo.OooOOoo(new byte[]{}, 72), 1);
            }
            if (videoContext != null) {
                com.bykv.vk.openvk.component.video.api.m.m videoModel;
                // Only the g() branch adds an extra constant field, so reports show which model
                // source was used.
                if (videoContext.g()) {
                    videoModel = videoContext.ia();
                    infoJsonObj.put(OooOOoo.OooOOoo(new byte[]{}, 48),
                            OooOOoo.OooOOoo(new byte[]{}, 72));
                } else {
                    videoModel = videoContext.if__3();
                }
                if (videoModel != null) {
                    infoJsonObj.put(OooOOoo.OooOOoo(new byte[]{}, 202), videoModel.v());
                    infoJsonObj.put(OooOOoo.OooOOoo(new byte[]{}, 251), videoModel.cy());
                    String videoUrl = videoModel.n();
                    infoJsonObj.put(Oooo.OooOOoo(new byte[]{}, 189), videoUrl);
                    // The expiry flag is derived from the video URL by hs.n(String), which is a
                    // different overload from the hs.n(AdInfo4) used just below.
                    boolean isExpired = hs.n(videoUrl);
                    infoJsonObj.put(OooOOoo.OooOOoo(new byte[]{}, 121), isExpired);
                    double timestampSeconds = hs.n(adInfo);
                    // hs.n(adInfo) is multiplied by 1000 to match currentTimeMillis. For example,
                    // if it returns 100.0 and the clock reads 100500 ms, the stored value is
                    // floor(500.0) = 500.0.
                    double deltaTime = System.currentTimeMillis() - (timestampSeconds * 1000);
                    infoJsonObj.put(OooOOoo.OooOOoo(new byte[]{}, 14), Math.floor(deltaTime));
                    infoJsonObj.put(Oooo.OooOOoo(new byte[]{}, 49), playTime);
                    infoJsonObj.put(OooOOoo.OooOOoo(new byte[]{}, 192), itemPos);
                    infoJsonObj.put(Oooo.OooOOoo(new byte[]{}, 190), videoModel.ei());
                    // uv() is reported only when positive, so 0 or a negative value leaves the key
                    // out.
                    if (videoModel.uv() > 0) {
                        infoJsonObj.put(Oooo.OooOOoo(new byte[]{}, 164),
                                videoModel.uv());
                    }
                }
            }
            if (adInfo != null) {
                infoJsonObj.put(OooOOoo.OooOOoo(new byte[]{}, 141), adInfo.getLogExtra());
            }
        } catch (JSONException ignored) {
        }
        return infoJsonObj;
    }

    /**
     * Queues a report with an x payload holding params.m() and the duration, plus extra info with
     * progress and params.v(). Both duration and progress must be positive, which excludes a
     * report at position zero. The record is left in place.
     */
    public static void s(final com.bykv.vk.openvk.component.video.api.s.vf player, final kk.vf params) {
        com.bytedance.sdk.openadsdk.x.s.m.vf().vf(new Runnable() {
            @Override
            public void run() {
                if (player == null || params == null) {
                    return;
                }

                kk reporter = (kk) vf().get(player);

                if (reporter == null) return;

                final com.bykv.vk.openvk.component.video.api.m.qv videoContext = reporter.qv();
                final AdInfo4 adInfo = reporter.cy();

                if (videoContext == null || adInfo == null) return;

                long progress = params.s();
                long duration = params.qv();

                if (duration <= 0 || progress <= 0) return;

                x timeRangePayload = new x();
                timeRangePayload.vf(params.m());
                timeRangePayload.s(duration);

                int loadAt = reporter.m();

                long playTime = SystemClock.elapsedRealtime() - reporter.vf();
                JSONObject infoJsonObj = vf(videoContext, reporter.s(), loadAt, videoContext.xg(), adInfo,
                        playTime);
                vf(infoJsonObj, videoContext.cy(Oooo.OooOOoo(new byte[]{}, 91)));

                String adTypeName = hs.s(adInfo);
                com.bytedance.sdk.openadsdk.x.m.s<x> event = new com.bytedance.sdk.openadsdk.x.m.s<x>(adInfo, adTypeName, infoJsonObj,
                        timeRangePayload);
                event.vf(params.p());

                try {
                    JSONObject extraInfo = new JSONObject();
                    extraInfo.put(Oooo.OooOOoo(new byte[]{}, 119), progress);
                    extraInfo.put(OooOOoo.OooOOoo(new byte[]{}, 69), params.v());
                    vf(event, OooOOoo.OooOOoo(new byte[]{}, 15), extraInfo);
                } catch (JSONException e) {
                    Logger2.logError(e);
                }
            }
        });
    }

    /**
     * Passes a null extra object; the three-argument sender replaces it with an empty one.
     */
    private static void s(com.bytedance.sdk.openadsdk.x.m.s event, String baseEvent) {
        s(event, baseEvent, null);
    }

    /**
     * Central sender: a null event is dropped, and a null extra object becomes an empty one. When
     * the event's cy() flag is set, its type s() is non-empty, the creative check cy(event) fails
     * and the type equals one of three constants, a constant prefix is added to the base name. The
     * possibly prefixed name is passed to s.vf with the ad, and then the event goes to
     * AdStatsReporter.
     */
    private static void s(final com.bytedance.sdk.openadsdk.x.m.s event, String baseEvent, JSONObject extraInfo) {
        if (event == null) {
            return;
        }
        if (extraInfo == null) {
            extraInfo = new JSONObject();
        }

        if (event.cy() && !TextUtils.isEmpty(event.s())) {
            if (!cy(event)) {
                String eventType = event.s();
                if (eventType.equals(OooOOoo.OooOOoo(new byte[]{}, 16))
                        || eventType.equals(OooOOoo.OooOOoo(new byte[]{}, 154))
                        || eventType.equals(Oooo.OooOOoo(new byte[]{}, 238))) {
                    baseEvent = OooOOoo.OooOOoo(new byte[]{}, 92) + baseEvent;
                }
            }
        }

        // s.vf sees the final base name, including any prefix, so it and the report always agree
        // on the name.
        com.bytedance.sdk.openadsdk.x.s.s.vf(baseEvent, event.vf());
        // The callback fills the payload when the reporter invokes it, not at this call, so the
        // payload reflects the event's state at that later moment.
        com.bytedance.sdk.openadsdk.core.report.AdStatsReporter.sendEventWithJsonAndCallback(event.vf(), event.s(), baseEvent, extraInfo, new com.bytedance.sdk.openadsdk.x.vf.vf() {
            @Override
            public void vf(JSONObject report) throws JSONException {
                // The event's base JSON from m() is filled in by its qv() payload through a_. It
                // is then stored as a string under a constant key, not as a nested object.
                JSONObject json = event.m();
                if (event.qv() != null) {
                    event.qv().a_(json);
                }
                report.put(Oooo.OooOOoo(new byte[]{}, 129), json.toString());
            }
        });
    }

    /**
     * Submits a task to tt.g.vf().s with a constant label. When that executor invokes vf(), the
     * task builds JSON holding the scaled model value, the duration, v.qv(), the context's q(),
     * the cache file path and xg(). It returns a builder result made from a constant type,
     * hs.ei(adInfo) and that JSON string. Exceptions from put propagate through vf(), which
     * declares throws Exception.
     */
    private static void s(final AdInfo4 adInfo, final com.bykv.vk.openvk.component.video.api.m.qv videoContext,
            final kk.vf params) {

        com.bytedance.sdk.openadsdk.core.tt.g.vf().s(new com.bytedance.sdk.openadsdk.n.vf.vf() {
            @Override
            public com.bytedance.sdk.openadsdk.core.tt.vf.vf vf() throws Exception {
                JSONObject videoData = new JSONObject();
                videoData.put(Oooo.OooOOoo(new byte[]{}, 131), qv.vf(videoContext));
                videoData.put(OooOOoo.OooOOoo(new byte[]{}, 150), params.qv());
                videoData.put(Oooo.OooOOoo(new byte[]{}, 64), v.qv());
                videoData.put(OooOOoo.OooOOoo(new byte[]{}, 114), videoContext.q());
                videoData.put(Oooo.OooOOoo(new byte[]{}, 143),
                        qv.s(videoContext));
                videoData.put(Oooo.OooOOoo(new byte[]{}, 220),
                        videoContext.xg());
                return com.bytedance.sdk.openadsdk.core.tt.vf.s.s().vf(OooOOoo.OooOOoo(new byte[]{}, 108))
                        .vf(hs.ei(adInfo))
                        .s(videoData.toString());
            }
        }, Oooo.OooOOoo(new byte[]{}, 169));
    }

    /**
     * Returns the context stored for the player, or null when the player or its record is missing.
     * The lock is on the class, while other methods reach the map without it and rely on the map's
     * own synchronization.
     */
    public static synchronized com.bykv.vk.openvk.component.video.api.m.qv s(com.bykv.vk.openvk.component.video.api.s.vf player) {
        if (player == null)
            return null;

        kk statsReporter = vf.get(player);

        if (statsReporter == null) {
            return null;
        }
        return statsReporter.qv();
    }

    public static void vf(com.bytedance.sdk.openadsdk.x.m.s<com.bytedance.sdk.openadsdk.x.m.n> event) {
        s(event, Oooo.OooOOoo(new byte[]{}, 127));
    }

    /**
     * Decides whether the video counts as ready at start. In play mode 0 the cached amount must
     * reach a threshold: the context's s() when positive, otherwise the total, which is n() when
     * p() is true and x() otherwise. For example, with s() = 0 and total 5000, a cache of 3000 is
     * not ready; with s() = 2000 it is. Mode 1 asks the cache object directly, and any other mode
     * is not ready. adInfo must be non-null.
     */
    public static boolean vf(AdInfo4 adInfo, com.bykv.vk.openvk.component.video.api.s.vf player,
            com.bykv.vk.openvk.component.video.api.m.qv videoContext) {
        int playMode = adInfo.getPlayMode();
        com.bykv.vk.openvk.component.video.api.vf.s cacheDir = v
      .vf(playMode);

        boolean result = false;

        if (playMode == 0) {
            long cache = cacheDir.s(videoContext);
            long total = videoContext.p() ? videoContext.n() : videoContext.x();
            int minReadyCache = videoContext.s() > 0 ? videoContext.s() : (int) total;
            result = cache >= minReadyCache;
        } else if (playMode == 1) {
            result = cacheDir.vf(videoContext);
        }

        return result;
    }

    /**
     * Starts tracking: queues a task that creates a fresh request id and load type and stores a
     * new record for the player. It then sends the first report, with a q payload holding the
     * cache size and isChangePageData. Any null argument makes the task do nothing.
     */
    public static void vf(final AdInfo4 adInfo, final com.bykv.vk.openvk.component.video.api.s.vf player,
            final com.bykv.vk.openvk.component.video.api.m.qv videoContext, final boolean isChangePageData) {

        com.bytedance.sdk.openadsdk.x.s.m.vf().vf(new Runnable() {
            @Override
            public void run() {
                if (adInfo == null || player == null || videoContext == null) {
                    return;
                }

                String requestId = UUID.randomUUID().toString();

                com.bykv.vk.openvk.component.video.api.vf.s cacheDir = v
      .vf(adInfo.getPlayMode());

                boolean isReady = qv.vf(adInfo, player, videoContext);

                int type = isReady ? 1 : 2;

                kk reporter = new kk(SystemClock.elapsedRealtime(), requestId, type,
                        videoContext, adInfo);
                // put replaces any existing record for this player, so later reports use the new
                // request id and start time.
                vf().put(player, reporter);
                long cacheSize = cacheDir.s(videoContext);

                q flagPayload = new q();

                // The cache size is set on the payload only when positive, so a zero or negative
                // size leaves the payload's own default.
                if (cacheSize > 0) {
                    flagPayload.vf(cacheSize);
                }

                flagPayload.vf(isChangePageData);

                p.vf(type, cacheSize, adInfo, videoContext);
                // Play time is 0 here because the record was just created.
                JSONObject infoObj = vf(videoContext, requestId, type, videoContext.xg(), adInfo, 0);
                vf(infoObj, videoContext.cy(OooOOoo.OooOOoo(new byte[]{}, 136)));

                String typeName = hs.s(adInfo);
                com.bytedance.sdk.openadsdk.x.m.s<q> event = new com.bytedance.sdk.openadsdk.x.m.s<q>(adInfo, typeName, infoObj,
                        flagPayload);
                // Other reports set this flag from params.p(); here it is true only when the
                // context's xg() equals -1.
                event.vf(videoContext.xg() == -1);

                vf(event, Oooo.OooOOoo(new byte[]{}, 224));
            }
        });

    }

    /**
     * Queues a report with a v payload. It holds params.g() and params.d() as 1/0, the cached
     * amount and the elapsed play time. The record is not removed. When params.p() is false, the
     * separate detail task from s(adInfo, videoContext, params) is submitted first.
     */
    public static void vf(final com.bykv.vk.openvk.component.video.api.s.vf player, final kk.vf params) {
        com.bytedance.sdk.openadsdk.x.s.m.vf().vf(new Runnable() {
            @Override
            public void run() {
                if (player == null || params == null) {
                    return;
                }

                kk reporter = (kk) vf().get(player);

                if (reporter == null) return;

                final com.bykv.vk.openvk.component.video.api.m.qv videoContext = reporter.qv();
                final AdInfo4 adInfo = reporter.cy();

                if (videoContext == null || adInfo == null) return;

                // Nothing is sent, and no detail task is queued, when pa.b.vf(adInfo) holds but
                // tt.s(adInfo) does not.
                if (com.bytedance.sdk.openadsdk.pa.b.vf(adInfo) && !tt.s(adInfo)) {
                    return;
                }

                if (!params.p()) {
                    vf(adInfo, videoContext, params);
                }

                com.bytedance.sdk.openadsdk.x.m.v errorPayload = new com.bytedance.sdk.openadsdk.x.m.v();
                errorPayload.s(params.g() ? 1 : 0);
                errorPayload.vf(params.d() ? 1 : 0);
                errorPayload.s(v.vf(adInfo.getPlayMode()).s(videoContext));

                long playTime = SystemClock.elapsedRealtime() - reporter.vf();
                errorPayload.vf(playTime);
                int loadAt = reporter.m();
                JSONObject infoObj = vf(videoContext, reporter.s(), loadAt, videoContext.xg(), adInfo,
                        playTime);
                vf(infoObj, videoContext.cy(OooOOoo.OooOOoo(new byte[]{}, 130)));

                String typeName = hs.s(adInfo);
                com.bytedance.sdk.openadsdk.x.m.s<com.bytedance.sdk.openadsdk.x.m.v> event = new com.bytedance.sdk.openadsdk.x.m.s<com.bytedance.sdk.openadsdk.x.m.v>(adInfo, typeName, infoObj,
                        errorPayload);
                event.vf(params.p());
                // The base name may be swapped by the same mapping that the uv and cy end reports
                // use.
                vf(event, vf(adInfo,
                        Oooo.OooOOoo(new byte[]{}, 113)));
            }
        });
    }

    /**
     * Returns the record's request id, or a constant default when the player is null, no record
     * exists or the stored id is empty. Unlike the queued methods, it reads the map on the
     * caller's thread.
     */
    public static String vf(com.bykv.vk.openvk.component.video.api.s.vf player) {
        final String defaultId = OooOOoo.OooOOoo(new byte[]{}, 22);
        if (player == null)
            return defaultId;

        kk statsReporter = vf.get(player);

        if (statsReporter == null) {
            return defaultId;
        }
        String sessionId = statsReporter.s();
        if (TextUtils.isEmpty(sessionId)) {
            return defaultId;
        }

        return sessionId;
    }

    /**
     * Queues a report with an ei payload that also holds the play scene and params.q(). Like
     * s(player, params), it requires both duration and progress to be positive and leaves the
     * record in place.
     */
    public static void vf(final com.bykv.vk.openvk.component.video.api.s.vf player,
                                        final kk.vf params, final int playScene) {
        com.bytedance.sdk.openadsdk.x.s.m.vf().vf(new Runnable() {
            @Override
            public void run() {
                if (player == null || params == null) {
                    return;
                }

                kk reporter = (kk) vf().get(player);

                if (reporter == null) return;

                final com.bykv.vk.openvk.component.video.api.m.qv videoContext = reporter.qv();
                final AdInfo4 adInfo = reporter.cy();

                if (videoContext == null || adInfo == null) return;

                long progress = params.s();
                long duration = params.qv();

                if (duration <= 0 || progress <= 0) return;

                ei extraReport = new ei();
                extraReport.vf(params.m());
                extraReport.s(duration);
                extraReport.vf(playScene);
                extraReport.vf(params.q());

                long playTime = SystemClock.elapsedRealtime() - reporter.vf();
                int loadAt = reporter.m();
                JSONObject infoObj = vf(videoContext, reporter.s(), loadAt, videoContext.xg(), adInfo,
                        playTime);
                vf(infoObj, videoContext.cy(Oooo.OooOOoo(new byte[]{}, 23)));

                String typeName = hs.s(adInfo);
                com.bytedance.sdk.openadsdk.x.m.s<ei> event = new com.bytedance.sdk.openadsdk.x.m.s<ei>(adInfo, typeName, infoObj,
                        extraReport);
                event.vf(params.p());

                try {
                    JSONObject extraInfo = new JSONObject();
                    extraInfo.put(OooOOoo.OooOOoo(new byte[]{}, 135), progress);
                    extraInfo.put(OooOOoo.OooOOoo(new byte[]{}, 142), params.v());
                    vf(event, OooOOoo.OooOOoo(new byte[]{}, 66), extraInfo);
                } catch (JSONException e) {
                    Logger2.logError(e);
                }

            }
        });

    }

    /**
     * Queues a report with a d payload that carries the error string, the page-change value, the
     * first-load flag, the cached amount and progress. params.cy() and params.x() are included as
     * well. Unlike most siblings, only a negative duration is rejected, so a duration of 0 is
     * still reported. The record is removed 1000 ms after sending.
     */
    public static void vf(final com.bykv.vk.openvk.component.video.api.s.vf player,
            final kk.vf params, final String playError, final int isChangPage,
            final boolean isFirstLoad) {
        com.bytedance.sdk.openadsdk.x.s.m.vf().vf(new Runnable() {
            @Override
            public void run() {
                if (player == null || params == null) {
                    return;
                }

                kk reporter = (kk) vf().get(player);

                if (reporter == null) return;

                final com.bykv.vk.openvk.component.video.api.m.qv videoContext = reporter.qv();
                final AdInfo4 adInfo = reporter.cy();

                if (videoContext == null || adInfo == null) return;

                long progress = params.s();
                long duration = params.qv();

                if (duration < 0) return;

                d playReport = new d();
                playReport.m(params.m());
                playReport.qv(duration);
                playReport.m(params.cy());
                playReport.qv(params.x());
                playReport.s(isChangPage);
                playReport.s(v.vf(adInfo.getPlayMode()).s(videoContext));
                playReport.vf(playError);

                JSONArray playErrorInfo = params.vf();
                // The error JSON array from params is attached only when non-null, leaving the
                // payload's own default otherwise.
                if (playErrorInfo != null) {
                    playReport.vf(playErrorInfo);
                }

                playReport.vf(progress);
                playReport.vf(params.v());
                playReport.vf(isFirstLoad);

                long playTime = SystemClock.elapsedRealtime() - reporter.vf();
                int loadAt = reporter.m();
                JSONObject infoObj = vf(videoContext, reporter.s(), loadAt, videoContext.xg(), adInfo,
                        playTime);
                vf(infoObj, videoContext.cy(Oooo.OooOOoo(new byte[]{}, 193)));

                String typeName = hs.s(adInfo);
                com.bytedance.sdk.openadsdk.x.m.s<d> event = new com.bytedance.sdk.openadsdk.x.m.s<d>(adInfo, typeName, infoObj,
                        playReport);
                event.vf(params.p());

                try {
                    JSONObject extraInfo = new JSONObject();
                    extraInfo.put(Oooo.OooOOoo(new byte[]{}, 5), progress);
                    extraInfo.put(Oooo.OooOOoo(new byte[]{}, 249), params.v());
                    vf(event, Oooo.OooOOoo(new byte[]{}, 190),
                            extraInfo);
                } catch (JSONException e) {
                    Logger2.logError(e);
                }

                com.bytedance.sdk.openadsdk.x.s.m.vf().vf(new Runnable() {
                    @Override
                    public void run() {
                        vf().remove(player);
                    }
                }, 1000);

            }
        });

    }

    /**
     * Queues an end-of-play report with a cy payload. It holds params.m(), the duration,
     * params.b(), params.fc() and isDownloadAd. The record is removed at once. Unlike the other
     * reports, the extra fields come from the caller's map instead of the context.
     */
    public static void vf(final com.bykv.vk.openvk.component.video.api.s.vf player,
            final kk.vf params, final Map<String, Object> extraData,
            final int isDownloadAd) {
        com.bytedance.sdk.openadsdk.x.s.m.vf().vf(new Runnable() {
            @Override
            public void run() {
                if (player == null || params == null) {
                    return;
                }

                kk reporter = (kk) vf().get(player);

                if (reporter == null) return;

                final com.bykv.vk.openvk.component.video.api.m.qv videoContext = reporter.qv();
                final AdInfo4 adInfo = reporter.cy();

                if (videoContext == null || adInfo == null) return;

                long progress = params.s();
                long duration = params.qv();

                // A non-positive duration returns before the removal below, so the record is kept.
                if (duration <= 0) return;

                cy statsReport = new cy();
                statsReport.s(params.m());
                statsReport.vf(duration);
                statsReport.s(params.b());
                statsReport.m(params.fc());
                statsReport.vf(isDownloadAd);

                int loadAt = reporter.m();

                long playTime = SystemClock.elapsedRealtime() - reporter.vf();
                JSONObject infoObj = vf(videoContext, reporter.s(), loadAt, videoContext.xg(), adInfo,
                        playTime);
                // A null extraData adds nothing, because the merge ignores anything that is not a
                // Map.
                vf(infoObj, extraData);

                String typeName = hs.s(adInfo);
                com.bytedance.sdk.openadsdk.x.m.s<cy> event = new com.bytedance.sdk.openadsdk.x.m.s<cy>(adInfo, typeName, infoObj,
                        statsReport);
                event.vf(params.p());

                try {
                    JSONObject extraInfo = new JSONObject();
                    extraInfo.put(Oooo.OooOOoo(new byte[]{}, 242), progress);
                    int complete = params.v();
                    extraInfo.put(Oooo.OooOOoo(new byte[]{}, 6), complete);
                    p.vf(progress, adInfo, videoContext);
                    vf(event, vf(adInfo,
                            Oooo.OooOOoo(new byte[]{}, 74)), extraInfo);
                } catch (JSONException e) {
                    Logger2.logError(e);
                }
                vf().remove(player);

            }
        });

    }

    /**
     * Copies each entry of obj into jsonObject when obj is a Map; a null JSON target or a non-Map
     * obj does nothing. Entries are put one by one, so a JSONException stops the loop and leaves
     * the earlier entries in place. On Android's org.json, putting a null value removes that key
     * rather than storing it.
     */
    public static void vf(JSONObject jsonObject, Object obj) {
        if (jsonObject == null) {
            return;
        }
        Map<String, Object> m = null;
        try {
            if (obj instanceof Map) {
                m = (Map<String, Object>) obj;
            }
        } catch (Exception e) {
        }
        if (m != null) {
            try {
                for (Map.Entry<String, Object> entry : m
                        .entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                Logger2.logError(e);
            }
        }

    }

}
