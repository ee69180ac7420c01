/*
 * Connects the ad SDK to a plugin function looked up from AppContext under id 10003. initialize
 * builds a bootstrap config once, together with the context, a local value-store handler and the
 * task executor. It also adds a result handler that sets the ready flag, reports how long init
 * took and, on success, listens for foreground and background changes. subscribe and request
 * forward event keys to the same plugin function. The lifecycle callbacks reach it only through
 * getInvoker, which needs both the function and a true ready flag, so nothing is forwarded before
 * a successful bootstrap.
 */
package com.bytedance.sdk.openadsdk.core.plugin3;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.text.codec.strings.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ats.ATS;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.config2.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.network.NetworkPolicy;
import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;
import com.bytedance.sdk.openadsdk.plugin.PluginArgsReader;
import com.bytedance.sdk.openadsdk.bridge.CallbackResultBuilder;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import lib.codec.strings.decode.impl.ByteStringDecoder;
import app.result.impl.ValueSetBuilder;

import org.json.JSONException;
import org.json.JSONObject;

@ATS(single = true, value = "pitaya")
public class PitayaPlugin implements ActivityLifecycleTracker.ForegroundListener, AdPluginService {
    /**
     * Built lazily by ensureInvoker and passed to the plugin under key 38 of the bootstrap
     * request, so the plugin can call back into the value store; it stays null until the first
     * bootstrap attempt.
     */
    private Function<SparseArray<Object>, Object> pluginInvoker;
    /**
     * Private and set to true only at the compareAndSet in initialize and never cleared in this
     * class, so one instance sends at most one bootstrap, whether or not that bootstrap succeeds.
     */
    private AtomicBoolean initStarted = new AtomicBoolean(false);
    /**
     * Mirrors the success of the bootstrap outcome; while it is false, isReady and getInvoker
     * report not ready and lifecycle notices are dropped.
     */
    private AtomicBoolean ready = new AtomicBoolean(false);

    @Override
    public void onEnterForeground() {
        try {
            if (!AdSdkManager.getInstance().isEnabled()) {
                return;
            }
            Function<SparseArray<Object>, Object> host = getInvoker();
            if (host != null) {
                host.apply(AdRequestFactory.create()
                        .type(1008)
                        .resultType(Void.class)
                        .put(36, Integer.valueOf(0))
                        .build());
            }
        } catch (Throwable t) {
            // Any failure from the host call is logged here and not rethrown, so a lifecycle
            // callback never throws back into the tracker.
            Logger2.logThrowable(t);
        }
    }

    @Override
    public void onEnterBackground() {
        try {
            if (!AdSdkManager.getInstance().isEnabled()) {
                return;
            }
            Function<SparseArray<Object>, Object> host = getInvoker();
            if (host != null) {
                host.apply(AdRequestFactory.create()
                        .type(1008)
                        .resultType(Void.class)
                        .put(36, Integer.valueOf(1))
                        .build());
            }
        } catch (Throwable t) {
            Logger2.logThrowable(t);
        }
    }

    @ATSMethod(5)
    @Override
    public void unsubscribe(String eventKey, CacheItem holder) {

    }

    /**
     * Checks run in order and the first failing one returns false: device info available,
     * versionCode at least 5003, API level 28 or newer, not API 29 on a vendor flagged by
     * isVendorRestricted, then NetworkPolicy for the current environment. For example, a flagged
     * vendor on API 30 passes the vendor test and the result depends only on NetworkPolicy.
     */
    @ATSMethod(2)
    @Override
    public boolean isSupported() {
        if (!DeviceInfo2.isAvailable()) {
            return false;
        }
        if (DeviceInfo2.versionCode < 5003) {
            return false;
        }
        if (Build.VERSION.SDK_INT < 28) {
            return false;
        }
        if (isVendorRestricted() && Build.VERSION.SDK_INT == 29) {
            return false;
        }
        return NetworkPolicy.isAllowed(AppContext.getInstance().getEnvironment());
    }

    @ATSMethod(3)
    @Override
    public boolean isReady() {
        return ready.get();
    }

    /**
     * Forwards a subscription as request type 1003 with the event key (25), the attributes (26),
     * the sink (1) and a JSON object holding the current time (37). If function 10003 is missing,
     * nothing is sent and the sink gets a type 8 message instead. That message wraps a failed
     * result with code -6 and the event key under extra key 5.
     */
    @ATSMethod(4)
    @Override
    public void subscribe(String eventKey, JSONObject attrs, Function<SparseArray<Object>, Object> sink) {
        Function<SparseArray<Object>, Object> invoker = AppContext.getPluginFunction(10003);
        if (invoker == null) {
            if (sink != null) {
                SparseArray<Object> eventData = CallbackResultBuilder.create()
                        .setCode(-6)
                        .setSuccess(false)
                        .setMessage(StringDecoder.decode(new byte[]{},  101))
                        .setExtra(AdRequestFactory.create()
                                .put(5, eventKey)
                                .build())
                        .build();
                sink.apply(AdRequestFactory.create()
                        .type(8)
                        .resultType(Void.class)
                        .put(-99999979, eventData)
                        .build());
            }
        } else {
            JSONObject enriched = new JSONObject();
            try {
                // A JSONException here only loses the timestamp; the request below still goes out
                // with whatever the object holds.
                enriched.put(ByteStringDecoder.decode(new byte[]{},  191), System.currentTimeMillis());
            } catch (JSONException jsonFailure) {
                Logger2.logThrowable(jsonFailure);
            }
            invoker.apply(AdRequestFactory.create()
                    .type(1003)
                    .resultType(Void.class)
                    .put(25, eventKey)
                    .put(26, attrs)
                    .put(1, sink)
                    .put(37, enriched)
                    .build());
        }
    }

    /**
     * Sends type 1004 with the sink under key 1 and the event key under key 25. Unlike subscribe,
     * a missing function 10003 is ignored and the sink is never called.
     */
    @ATSMethod(6)
    @Override
    public void request(String eventKey, Function<SparseArray<Object>, Object> sink) {
        Function<SparseArray<Object>, Object> invoker = AppContext.getPluginFunction(10003);
        if (invoker != null) {
            ValueSetBuilder parameters = ValueSetBuilder.create();
            parameters.add(1, sink);
            parameters.addString(25, eventKey);
            invoker.apply(AdRequestFactory.from(parameters.build()
                            .sparseArray())
                    .type(1004)
                    .resultType(Void.class)
                    .build());
        }
    }

    /**
     * Calls back with type -1 when function 10003 is missing and with type 0 when already ready.
     * Otherwise it starts the bootstrap, and its outcome reaches callback later through the
     * handler under key 1. While initStarted is already true and ready is false, a call sends
     * nothing and does not call callback. mark holds the start time used for the elapsed value
     * reported by the handler.
     */
    @ATSMethod(1)
    @Override
    public void initialize(Context context, Function<SparseArray<Object>, Object> callback) {
        long mark = System.currentTimeMillis();
        Function<SparseArray<Object>, Object> kit = AppContext.getPluginFunction(10003);
        if (kit == null) {
            if (callback != null) {
                callback.apply(AdRequestFactory.create()
                        .type(-1)
                        .resultType(Void.class)
                        .build());
            }
        } else if (isReady()) {
            if (callback != null) {
                callback.apply(AdRequestFactory.create()
                        .type(0)
                        .resultType(Void.class)
                        .build());
            }
        } else {
            try {
                // Only the first call sends the init request
                if (initStarted.compareAndSet(false, true)) {
                    // Bootstrap config placed under key 21. A JSONException from any of these puts
                    // jumps to the catch below, which reports type -1 to callback.
                    JSONObject bootstrap = new JSONObject();
                    bootstrap.put(ByteStringDecoder.decode(new byte[]{},  220), ByteStringDecoder.decode(new byte[]{},  153));
                    bootstrap.put(ByteStringDecoder.decode(new byte[]{},  46), DeviceInfo2.versionName);
                    bootstrap.put(StringDecoder.decode(new byte[]{},  130), DeviceInfo2.sdkName);
                    bootstrap.put(ByteStringDecoder.decode(new byte[]{},  133), StringDecoder.decode(new byte[]{},  246));
                    bootstrap.put(ByteStringDecoder.decode(new byte[]{},  114), false);
                    bootstrap.put(StringDecoder.decode(new byte[]{},  198), true);
                    bootstrap.put(ByteStringDecoder.decode(new byte[]{90, 65, 116, 43, 72, 88, 107, 111, 87, 53, 84,
                            114, 53, 76, 108, 79, 90, 86, 112, 75, 114, 48, 113, 56, 102, 87, 69, 61, 10}, 80),
                            2);
                    bootstrap.put(ByteStringDecoder.decode(new byte[]{99, 65, 108, 85, 79, 108, 48, 78, 102, 75, 76,
                            119, 55, 114, 108, 79, 90, 86, 89, 61, 10},  232), 2);
                    bootstrap.put(ByteStringDecoder.decode(new byte[]{103, 118, 67, 100, 53, 111, 102, 100, 113, 108, 52,
                            102, 65, 48, 71, 48, 107, 55, 52, 61, 10},  105), true);
                    bootstrap.put(ByteStringDecoder.decode(new byte[]{55, 89, 110, 103, 115, 115, 109, 83, 56, 121, 116, 105, 89, 84, 51, 55, 50, 118, 81, 61, 10},  111), AdEventReporter.sessionId);
                    // Runs before the params are built so that key 38 carries a non-null handler.
                    ensureInvoker();
                    ValueSetBuilder params = ValueSetBuilder.create();
                    params.add(21, bootstrap);
                    params.add(22, context);
                    params.add(38, pluginInvoker);
                    // Handles the bootstrap outcome. ready takes the value of isSuccess, and
                    // callback gets -1 on failure (after logging any error) or 0 on success.
                    // Success also starts lifecycle listening. Every outcome, success or not, is
                    // passed to forwardEvent with the time since mark; for example, an outcome
                    // arriving 120 ms after mark reports 120.
                    params.add(1, new PluginCallHandler() {
                        @Override
                        public PluginValueSet onResultEvent(int resultType, PluginResult outcome) {
                            PitayaPlugin.getReadyFlag(PitayaPlugin.this).set(outcome.isSuccess());
                            if (!outcome.isSuccess()) {
                                if (outcome.getError() != null) {
                                    Logger2.log(
                                            ByteStringDecoder.decode(new byte[]{},  134),
                                            new StringBuilder(StringDecoder.decode(new byte[]{}, 34)).append(outcome.getError().toString()).toString());
                                }
                                if (callback != null) {
                                    callback.apply(AdRequestFactory.create()
                                            .type(-1)
                                            .resultType(Void.class)
                                            .build());
                                }
                            }
                            else {
                                if (callback != null) {
                                    callback.apply(AdRequestFactory.create()
                                            .type(0)
                                            .resultType(Void.class)
                                            .build());
                                }
                                // Registration waits for success so that lifecycle notices begin
                                // only once getInvoker can return a function.
                                onReady(PitayaPlugin.this);
                            }
                            PitayaPlugin.forwardEvent(PitayaPlugin.this, System.currentTimeMillis() - mark,
                                    outcome);
                            // Passes the result on to the base handler after local handling.
                            return super.onResultEvent(resultType, outcome);
                        }
                    });
                    params.add(13, TaskExecutor.getExecutor());
                    callback.apply(AdRequestFactory.from(params.build()
                                    .sparseArray())
                            .type(1001)
                            .resultType(Void.class)
                            .build());
                }
            } catch (Throwable err) {
                // A failure while building or sending the bootstrap is logged with its message and
                // reported as type -1. initStarted stays true, so later calls made before ready is
                // set do not send the bootstrap again.
                Logger2.log(
                        StringDecoder.decode(new byte[]{},  54),
                        new StringBuilder(ByteStringDecoder.decode(new byte[]{}, 8)).append(err.getMessage()).toString());
                if (callback != null) {
                    callback.apply(AdRequestFactory.create()
                            .type(-1)
                            .resultType(Void.class)
                            .build());
                }
            }
        }
    }

    // Serves value store requests from the plugin: 1 stores a value, 2 reads one back
    private void ensureInvoker() {
        // The handler is created once and reused by any later call that reaches this point.
        if (pluginInvoker == null) {
            pluginInvoker = new PluginCallHandler() {
                @Override
                public <T> T applyFunction(int opCode, PluginValueSet params, Class<T> resultType) {
                    // Arguments arrive as a SparseArray under key -99999979, and the JSON
                    // arguments are read from key 10 of its values.
                    SparseArray<Object> payload = params.objectValue(-99999979, SparseArray.class);
                    PluginArgsReader input = new PluginArgsReader(payload);
                    try {
                        switch (opCode) {
                            case 1:
                                // Store operation: reads three fields with optString, so absent
                                // fields do not throw, and saves them through ConfigValueReader.
                                // It replies with a JSON object holding a true flag under key 37.
                                JSONObject argList = input.getValues()
                                        .objectValue(10, JSONObject.class);
                                String sid = argList.optString(ByteStringDecoder.decode(new byte[]{}, 44));
                                String targetAd = argList.optString(StringDecoder.decode(new byte[]{}, 248));
                                String evtName = argList.optString(StringDecoder.decode(new byte[]{}, 203));
                                ConfigValueReader.getInstance()
                                        .save(sid, targetAd, evtName);
                                JSONObject reply = new JSONObject();
                                reply.put(ByteStringDecoder.decode(new byte[]{}, 164), true);
                                return (T) AdRequestFactory.create()
                                        .put(37, reply)
                                        .build();
                            case 2:
                                // Read operation: looks up a value by the two fields and replies
                                // under key 37.
                                JSONObject params2 = input.getValues()
                                        .objectValue(10, JSONObject.class);
                                String sid2 = params2.optString(ByteStringDecoder.decode(new byte[]{}, 36));
                                String targetAd2 = params2.optString(ByteStringDecoder.decode(new byte[]{}, 68));
                                String queried = ConfigValueReader.getInstance()
                                        .getValue(sid2, targetAd2);
                                JSONObject rpl = new JSONObject();
                                // The reply is keyed by the requested name itself; asking for name
                                // k returns {k: stored value}.
                                rpl.put(targetAd2, queried);
                                return (T) AdRequestFactory.create()
                                        .put(37, rpl)
                                        .build();
                            default:
                                return super.applyFunction(opCode, params, resultType);
                        }
                    } catch (JSONException jseEx) {
                        // On a JSON failure the handler still returns a request with an empty JSON
                        // object under key 37, so the caller gets the same reply shape.
                        Logger2.logThrowable(jseEx);
                        JSONObject fail = new JSONObject();
                        return (T) AdRequestFactory.create()
                                .put(37, fail)
                                .build();
                    }
                }
            };
        }
    }

    /**
     * Returns function 10003 only when it exists and ready is true, and null otherwise; both
     * lifecycle callbacks treat null as skip.
     */
    private Function<SparseArray<Object>, Object> getInvoker() {
        Function<SparseArray<Object>, Object> host = AppContext.getPluginFunction(10003);
        if (host == null) {
            return null;
        }
        boolean mut = isReady();
        if (!mut) {
            return null;
        }
        return host;
    }

    /**
     * Adds this object as a foreground listener when the SDK manager has a lifecycle tracker; it
     * is reached through onReady after a successful bootstrap.
     */
    private void registerWithKit() {
        ActivityLifecycleTracker tracker = AdSdkManager.getInstance().getLifecycleTracker();
        if (tracker != null) {
            tracker.addForegroundListener(this);
        }
    }

    /**
     * Lower-cases Build.MANUFACTURER and tests it for either of two substrings. A null or empty
     * manufacturer counts as not restricted, because TextUtils.isEmpty covers both.
     */
    public boolean isVendorRestricted() {
        String vendor = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(vendor)) {
            return vendor.toLowerCase()
                    .contains(StringDecoder.decode(new byte[]{},  27)) || vendor.toLowerCase()
                    .contains(StringDecoder.decode(new byte[]{},  195));
        }
        return false;
    }

    /**
     * Reports the elapsed init time and the outcome to EventReporter.
     */
    private void dispatchEvent(long elapsedMs, PluginResult outcome) {
        EventReporter.getInstance()
                .reportPluginResult(elapsedMs, outcome);
    }

    /**
     * These static helpers take an explicit instance so the anonymous handler in initialize can
     * reach this object's private members.
     */
    public static void onReady(PitayaPlugin bridge) {
        bridge.registerWithKit();
    }

    public static void forwardEvent(PitayaPlugin bridge, long elapsedMs, PluginResult outcome) {
        bridge.dispatchEvent(elapsedMs, outcome);
    }

    public static AtomicBoolean getReadyFlag(PitayaPlugin bridge) {
        return bridge.ready;
    }
}
