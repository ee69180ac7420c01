/*
 * Collects error reports as JSON and uploads them in batches. reportError drops a report unless
 * the switch is on and its detail string has not already passed that calendar day. It captures the
 * caller's stack and then builds the JSON on an executor task, adding app, device and stack-frame
 * data. Each report goes into a shared buffer, which is sent once it holds three entries or when
 * the app moves to the background. The singleton registers itself for those lifecycle callbacks
 * when it is first built.
 */
package com.bytedance.sdk.openadsdk.core.report2;

import android.text.TextUtils;

import com.text.crypto.decoder.StringDecoder;
import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.net.callback.Callback2;
import com.bytedance.sdk.component.cache.BaseRequest;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.config.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.device2.JsonSender;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;
import com.bytedance.sdk.openadsdk.stats.event.model.ErrorSummary;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import text.cipher.runtime.strings.decoder.StringCipher;

public class JsErrorReporter implements ActivityLifecycleTracker.ForegroundListener {
    private static final String TAG = JsErrorReporter.class.getName();
    /**
     * Filled by executor tasks and read and cleared by flushErrors. Copy-on-write lets the for
     * loop walk a snapshot while new reports are added.
     */
    private CopyOnWriteArrayList<JSONObject> pendingErrors = new CopyOnWriteArrayList<>();
    private static volatile JsErrorReporter instance;
    private ActivityLifecycleTracker reporter;
    /**
     * Maps each detail string to the millisecond time it was last let through. Entries are
     * overwritten but never removed.
     */
    private static HashMap<String, Long> lastReportTimes = new HashMap<>();
    /**
     * Holds frame signatures in the form class name, decoded separator, method name.
     * buildStackTraceArray skips any frame that matches one.
     */
    private static final HashSet ignoredFrames = new HashSet<>(Arrays.asList(new String[]{}));

    /**
     * Registering here is what makes onEnterBackground fire. If the tracker is null, only the
     * three-entry threshold in reportError triggers a send.
     */
    private JsErrorReporter() {
        reporter = AdSdkManager.get().getLifecycleTracker();
        if (reporter != null) {
            reporter.setForegroundListener(this);
        }
    }

    /**
     * Double-checked locking. The volatile field makes other threads see a fully built instance.
     */
    public static JsErrorReporter getInstance() {
        if (instance == null) {
            synchronized (JsErrorReporter.class) {
                if (instance == null) {
                    instance = new JsErrorReporter();
                }
            }
        }
        return instance;
    }

    /**
     * All buffered reports go into one array under a single decoded key. The buffer is cleared
     * before the async send, and neither callback re-queues anything, so a failed upload is only
     * logged.
     */
    private void flushErrors() {
        if (pendingErrors == null || pendingErrors.size() <= 0) {
            return;
        }
        JSONArray array = new JSONArray();
        for (JSONObject o : pendingErrors) {
            array.put(o);
        }
        JSONObject root = new JSONObject();
        try {
            root.put(StringCipher.decode(new byte[]{}, 151), array);
        } catch (JSONException e) {
            Logger2.error(e);
        }
        pendingErrors.clear();
        String path = SystemUtils.getDeepLinkOrHost(StringDecoder.decode(new byte[]{}, 97));
        JsonSender sender = new JsonSender(NetworkFactory.getInstance().getClient().getClient());
        sender.setUrl(path);
        sender.setJsonBody(root, StringCipher.decode(new byte[]{}, 152));
        // The request runs asynchronously. Both callbacks only log the outcome or the failure
        // message.
        sender.enqueue(new Callback2() {
            @Override
            public void onResponse(BaseRequest request, NetResponse response) {
                if (response != null) {
                    Logger2.log(StringCipher.decode(new byte[]{}, 225), response.isSuccessful(), response.getMessage());
                } else {
                    Logger2.log(StringDecoder.decode(new byte[]{}, 102),
                            StringCipher.decode(new byte[]{}, 36));
                }
            }

            @Override
            public void onFailure(BaseRequest request, IOException exception) {
                Logger2.log(StringCipher.decode(new byte[]{}, 37), exception.getMessage());
            }
        });
    }

    @Override
    public void onEnterForeground() {
    }

    @Override
    public void onEnterBackground() {
        // Until the SDK is ready, buffered reports stay in place for a later background event or
        // for the size threshold.
        if (!AdSdkManager.get().isReady()) return;
        flushErrors();
    }

    /**
     * Forwards the summary's reason as the detail string, so that reason is also the per-day
     * dedupe key. A null summary is ignored.
     */
    public void reportEvent(int code, ErrorSummary summary) {
        if (summary == null) return;
        String reason = summary.getReason();
        reportError(code, reason);
    }

    private boolean isDifferentDay(Long last) {
        return !isSameDay(new Date(), new Date(last));
    }

    /**
     * Compares year, month and day of month in the default time zone. For example, 23:59 and 00:01
     * the next day count as different days although they are two minutes apart.
     */
    private boolean isSameDay(Date a, Date b) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.MONTH) == cb.get(Calendar.MONTH)
                && ca.get(Calendar.DATE) == cb.get(Calendar.DATE);
    }

    // Lets each key through at most once per calendar day
    private boolean shouldReport(String key) {
        try {
            // An empty key is never reported. The first time a key is seen, the current time is
            // stored. For a key seen at 09:00, a repeat at 15:00 returns false, and a repeat at
            // 08:00 the next day returns true and stores the new time. Any throwable returns true,
            // so errors here let the report through.
            if (TextUtils.isEmpty(key)) return false;
            Long last = lastReportTimes.get(key);
            if (last != null && last != 0L) {
                if (!isDifferentDay(last)) return false;
                lastReportTimes.put(key, System.currentTimeMillis());
            } else {
                long now = System.currentTimeMillis();
                if (now > 0L) lastReportTimes.put(key, now);
            }
            return true;
        } catch (Throwable t) {
            Logger2.warn(StringCipher.decode(new byte[]{}, 164) + t.getMessage());
            return true;
        }
    }

    public void reportError(int code, String detail) {
        if (!ReportSwitch.isEnabled()) return;
        if (!shouldReport(detail)) return;
        // The stack is taken on the calling thread. Inside the task it would show the executor's
        // frames instead of the reporting code path.
        final StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 204)) {
            @Override
            public void run() {
                JSONObject json = createErrorJson(code, detail, stack);
                pendingErrors.add(json);
                // Reports stay buffered until there are three. The third report sends all three at
                // once.
                if (pendingErrors.size() < 3) return;
                try {
                    flushErrors();
                } catch (OutOfMemoryError oom) {
                    Logger2.error(oom);
                }
            }
        }, 1);
    }

    /**
     * Adds, in order, the detail, app id, version name, build info, a constant pair, the code, the
     * current time, the stack array, another constant pair and device info for the code. A
     * JSONException skips the remaining puts, but the partly filled object is still returned.
     */
    private JSONObject createErrorJson(int code, String detail, Object stackTrace) {
        JSONObject root = new JSONObject();
        try {
            root.put(StringDecoder.decode(new byte[]{}, 200), detail);
            root.put(StringCipher.decode(new byte[]{}, 37), AdSdkManager.get().getAppId());
            root.put(StringCipher.decode(new byte[]{}, 233), SystemUtils.getVersionName());
            root.put(StringCipher.decode(new byte[]{}, 247), DeviceInfo2.buildInfo);
            root.put(StringDecoder.decode(new byte[]{}, 61),
                    StringDecoder.decode(new byte[]{}, 225));
            root.put(StringDecoder.decode(new byte[]{}, 169), code);
            root.put(StringDecoder.decode(new byte[]{}, 243), System.currentTimeMillis());
            JSONArray stackArr = buildStackTraceArray(stackTrace);
            root.put(StringDecoder.decode(new byte[]{}, 246), stackArr);
            root.put(StringCipher.decode(new byte[]{}, 237),
                    StringCipher.decode(new byte[]{}, 64));
            root.put(StringCipher.decode(new byte[]{}, 20), DeviceInfo.getDeviceInfo(AppContext.getContext(), code));
        } catch (JSONException e) {
            Logger2.error(e);
        }
        return root;
    }

    private JSONArray buildStackTraceArray(Object stackTrace) {
        JSONArray array = new JSONArray();
        if (stackTrace == null) return array;
        // The cast assumes a StackTraceElement array. Any other type throws ClassCastException.
        StackTraceElement[] elements = (StackTraceElement[]) stackTrace;
        for (StackTraceElement ste : elements) {
            if (ste == null) continue;
            String signature = ste.getClassName() + StringCipher.decode(new byte[]{}, 44) + ste.getMethodName();
            if (ignoredFrames.contains(signature)) continue;
            String cls = ste.getClassName();
            // Frames run from innermost outward. The first frame whose class starts with the
            // decoded prefix ends the loop, so that frame and every outer frame are dropped.
            if (cls != null && cls.startsWith(StringCipher.decode(new byte[]{}, 220))) break;
            array.put(ste.toString());
        }
        return array;
    }
}
