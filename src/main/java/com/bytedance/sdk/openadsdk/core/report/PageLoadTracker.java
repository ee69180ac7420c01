/*
 * Tracks how an ad landing page loads in a WebView and reports timing and failure events to the ad
 * stats reporter. The WebView callbacks passed in here move loadState from 0 (idle) to 1
 * (loading), then to 2 (loaded) or 3 (failed), and record start and end timestamps. onPageFinished
 * sends a single finish report through onLoadFinished. reportStayDuration, called later, reports
 * how long the loaded page was shown. A JavaScript bridge writes page-reported progress into a
 * shared percent counter. Every report goes through sendEventWithDuration, which sends nothing
 * until setEnabled(true); release detaches the bridge and sends the per-resource counts.
 */
package com.bytedance.sdk.openadsdk.core.report;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.OooO.ooo.o.Oooo;
import com.bytedance.sdk.component.utils.JsLoader;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.webview.WebViewWrapper;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.preload.ScriptPreloader;
import com.bytedance.sdk.openadsdk.core.preload.screen.BlankScreenDetector;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.video.AdEventData;
import com.bytedance.sdk.openadsdk.core.tt.video.JsonSerializable;
import com.bytedance.sdk.openadsdk.stats.task.EventTask;
import com.bytedance.sdk.openadsdk.stats.AdEventListener;
import com.bytedance.sdk.openadsdk.event.callback.EventCallback;
import com.bytedance.sdk.openadsdk.common.AdJsonHelper;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageLoadTracker {

    /**
     * Upper bound of 600,000 ms applied to every reported duration, so a zero or stale start
     * timestamp cannot produce an unbounded value.
     */
    private static final long MAX_REPORT_DURATION_MS = 10 * 60 * 1000;

    private final AdInfo4 adInfo;
    private WebViewWrapper webView;
    /**
     * 0 before any progress, 1 after the first positive progress, 2 after a finish with no
     * main-frame error, 3 after such an error; onReceivedError skips when already 2 and
     * onPageFinished keeps 3, so 2 and 3 never overwrite each other.
     */
    private int loadState = 0;
    /**
     * Set by the first onPageStarted; together with finished, release uses it to detect a load
     * that started but never finished.
     */
    private volatile boolean jsLoaded = false;
    private int errorCode = -1;
    private String description;
    private String failingUrl;
    /**
     * Compared against fixed strings to choose extra reporting paths; setTemplate replaces it only
     * with a non-empty value.
     */
    private String template = OooOOoo.OooOOoo(new byte[]{}, 9);
    /**
     * Start point of the stay duration; set by markActive and again when the page finishes.
     */
    private long lastActiveTime = 0L;
    private long lastLoadTime = 0L;
    private long startTime = 0L;
    private long endTime = 0L;
    private boolean progressDone = false;
    /**
     * Time of the first page start or first activation; release measures abandoned-load time from
     * here.
     */
    private long visibleTime = 0L;
    private long startDuration = 0L;
    private long readyTime = 0L;
    /**
     * -1 means unset; only non-negative values are added to the finish report.
     */
    private long sequence = -1L;
    private boolean jsInjected = false;
    /**
     * Shared with PercentBridge, which writes the clamped page progress, and read by the stay
     * report.
     */
    private AtomicInteger percent = new AtomicInteger(0);
    private boolean enabled = false;
    /**
     * Ensures onPageFinished reports only once, even when the WebView calls it again for later
     * navigations.
     */
    private AtomicBoolean finished = new AtomicBoolean(false);
    private boolean ready = false;
    private boolean firstRun = true;
    private AdEventListener statsListener;
    private WeakReference<PercentListener> callback;
    private JSONObject extraInfo;
    /**
     * When positive it forces the stay report even if ready is set, and it also acts as a lower
     * bound on the timestamp the stay is measured from.
     */
    private long minStayMillis = 0L;
    /**
     * Returned directly by getResources; release reports whatever entries it holds at that moment.
     */
    private final Map<String, com.bytedance.sdk.openadsdk.core.device2.WebResourceCache.PathStats> resources = new ConcurrentHashMap<>();
    private long createTime;

    private Runnable timeoutTask;

    public interface PercentListener {
        void onPercent(String percent);
    }

    public static class PercentBridge {

        private final AtomicInteger percent;
        private final WeakReference<PercentListener> callback;

        public PercentBridge(AtomicInteger percent, WeakReference<PercentListener> callback) {
            this.percent = percent;
            this.callback = callback;
        }

        /**
         * WebView calls this on its own background thread, so the result goes into an
         * AtomicInteger. Example: "150.7" truncates to 150 and clamps to 100; unparsable text
         * leaves 0. The listener receives the raw string, not the clamped value.
         */
        @JavascriptInterface
        public void readPercent(String content) {
            int value = 0;
            try {
                float val = Float.valueOf(content);
                int intVal = (int) val;
                value = intVal > 100 ? 100 : (intVal < 0 ? 0 : intVal);
            } catch (Throwable t) {
            }
            if (percent != null) {
                percent.set(value);
            }
            if (callback != null && callback.get() != null) {
                callback.get().onPercent(content);
            }
        }

        @JavascriptInterface
        public void readHtml(String html, String url) {
        }

        @JavascriptInterface
        public String getUrl() {
            return "";
        }
    }

    /**
     * Static entry point used by the preload callback created in onLoadFinished.
     */
    public static void triggerReport(final PageLoadTracker tracker) {
        tracker.reportToWeb();
    }

    /**
     * Copies the preloaded script, puts a JSON payload of ad fields plus readyTime and
     * startDuration in place of a placeholder, and loads the result into the page. It returns
     * quietly if the script is not loaded yet or adInfo is null, and only logs a failure.
     */
    private void reportToWeb() {
        try {
            if (TextUtils.isEmpty(ScriptPreloader.scriptContent) || adInfo == null) {
                return;
            }
            StringBuilder scriptBuilder = new StringBuilder(ScriptPreloader.scriptContent);

            JSONObject data = new JSONObject();
            data.putOpt(Oooo.OooOOoo(new byte[]{}, 135), adInfo.getUText());
            data.putOpt(OooOOoo.OooOOoo(new byte[]{}, 91), adInfo.getTt3Text());
            data.put(Oooo.OooOOoo(new byte[]{}, 230), adInfo.getFText());

            JSONObject perf = new JSONObject();
            perf.put(OooOOoo.OooOOoo(new byte[]{}, 169), readyTime);
            perf.put(OooOOoo.OooOOoo(new byte[]{}, 233), startDuration);
            perf.put(OooOOoo.OooOOoo(new byte[]{}, 251), adInfo.getXText());
            data.put(Oooo.OooOOoo(new byte[]{}, 150), perf);

            // Edits scriptBuilder in place; data.toString() is inserted as literal JSON text.
            ScriptPreloader.replaceSubstring(scriptBuilder, OooOOoo.OooOOoo(new byte[]{}, 202), data.toString());

            String script = scriptBuilder.toString();
            if (!TextUtils.isEmpty(script)) {
                String js = OooOOoo.OooOOoo(new byte[]{}, 163) + script;
                // webView is null after release, so a preload that completes late does nothing.
                if (webView != null) {
                    JsLoader.loadUrl(webView, js);
                }
            }
        } catch (Throwable e) {
            Logger2.logMessage(e.getMessage());
        }
    }

    /**
     * The bridge shares this tracker's percent counter. createTime is the start of the timing sent
     * with the first stay report.
     */
    public PageLoadTracker(AdInfo4 adInfo, WebViewWrapper webView) {
        this.adInfo = adInfo;
        this.webView = webView;
        if (webView != null) {
            webView.addJavascriptInterface(new PercentBridge(percent, callback), Oooo.OooOOoo(new byte[]{}, 229));
        }
        this.createTime = System.currentTimeMillis();
    }

    public PageLoadTracker setSequence(long sequence) {
        this.sequence = sequence;
        return this;
    }

    /**
     * The first call sends one event carrying the creation time, the current time and ad fields.
     * Each call then reports the stay only after a successful load, and only when minStayMillis is
     * set or the page is not ready. Example: lastActiveTime 10,000, minStayMillis 0, now 25,000
     * gives 15,000 ms.
     */
    public void reportStayDuration() {
        // Reported only once per tracker
        if (firstRun) {
            firstRun = false;
            final JSONObject timing = new JSONObject();
            try {
                timing.put(OooOOoo.OooOOoo(new byte[]{}, 14), createTime);
                timing.put(Oooo.OooOOoo(new byte[]{}, 110), System.currentTimeMillis());
                AdJsonHelper.fillAdInfo(timing, adInfo);
            } catch (JSONException e) {
                Logger2.logException(e);
            }
            // timing is captured as final so the callback can add it when the event is built.
            AdStatsReporter.sendEventWithCallback(adInfo, OooOOoo.OooOOoo(new byte[]{}, 145), Oooo.OooOOoo(new byte[]{}, 79),
                    new EventCallback() {
                        @Override
                        public void fill(JSONObject extra) throws JSONException {
                            extra.put(OooOOoo.OooOOoo(new byte[]{}, 196), timing);
                        }
                    });
        }
        if (loadState == 2 && (minStayMillis > 0 || !isReady())) {
            // Measured from the later of the last activation and the given start
            long duration = (lastLoadTime = System.currentTimeMillis()) - Math.max(lastActiveTime, minStayMillis);
            JSONObject extra = new JSONObject();
            try {
                extra.put(Oooo.OooOOoo(new byte[]{}, 135), loadState);
                extra.put(Oooo.OooOOoo(new byte[]{}, 10), percent.get());
                extra.putOpt(OooOOoo.OooOOoo(new byte[]{}, 58), Oooo.OooOOoo(new byte[]{}, 7));
                extra.putOpt(OooOOoo.OooOOoo(new byte[]{}, 111), 0);
            } catch (JSONException ignored) {
            }
            sendEventWithDuration(Oooo.OooOOoo(new byte[]{}, 173), extra, Math.min(duration, MAX_REPORT_DURATION_MS));
        }
    }

    /**
     * Acts only after a successful load whose progress reached 100, and only if the settings
     * supply a blank-screen detector.
     */
    public void attachToWebView() {
        if (loadState != 2 || !progressDone) {
            return;
        }
        BlankScreenDetector detector = AppContext.getSettings().getBlankScreenDetector();
        if (detector != null && webView != null) {
            detector.checkWebView(webView.getWebView(), adInfo);
        }
    }

    public void release() {
        if (webView != null) {
            webView.removeJavascriptInterface(Oooo.OooOOoo(new byte[]{}, 210));
        }
        // Nulled before any reporting so pending reportToWeb calls cannot touch the released view.
        webView = null;

        // Reports elapsed time since visibleTime only for a page that started but never finished.
        if (!finished.get() && jsLoaded) {
            AdStatsReporter.reportLoadDuration(adInfo, template, System.currentTimeMillis() - visibleTime);
        }

        timeoutTask = null;

        if (!resources.isEmpty()) {
            // The task builds its event when the reporter asks for it, reading getResources at
            // that time, so counts added before the build are included.
            EventReporter.getInstance().enqueueTagged(new EventTask() {
                @Override
                public JsonSerializable build() {
                    AdEventData data = AdEventData.create().setType(Oooo.OooOOoo(new byte[]{}, 97));
                    if (adInfo != null) {
                        data.setLandingUrl(adInfo.getPaText());
                    }
                    JSONObject json = new JSONObject();
                    JSONArray resArray = new JSONArray();
                    for (com.bytedance.sdk.openadsdk.core.device2.WebResourceCache.PathStats value : getResources().values()) {
                        JSONObject res = new JSONObject();
                        try {
                            res.put(OooOOoo.OooOOoo(new byte[]{}, 155), value.getPath2());
                            res.put(Oooo.OooOOoo(new byte[]{}, 114), value.getSuccessCount());
                            res.put(OooOOoo.OooOOoo(new byte[]{}, 121), value.getFailureCount());
                            resArray.put(res);
                        } catch (JSONException e) {
                        }
                    }
                    try {
                        json.put(Oooo.OooOOoo(new byte[]{}, 81), resArray);
                    } catch (JSONException e) {
                    }
                    data.setImageUrl(json.toString());
                    return data;
                }
            }, Oooo.OooOOoo(new byte[]{}, 240));
        }
    }

    public AdEventListener getStatsListener() {
        return statsListener;
    }

    /**
     * lastActiveTime moves on every call, while visibleTime is set only if onPageStarted has not
     * set it already.
     */
    public void markActive() {
        lastActiveTime = System.currentTimeMillis();
        if (visibleTime == 0) {
            visibleTime = System.currentTimeMillis();
        }
    }

    public boolean isReady() {
        return ready;
    }

    public Map<String, com.bytedance.sdk.openadsdk.core.device2.WebResourceCache.PathStats> getResources() {
        return resources;
    }

    public void setCallback(PercentListener callback) {
        this.callback = new WeakReference<>(callback);
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public PageLoadTracker setReadyTime(long readyTime) {
        this.readyTime = readyTime;
        return this;
    }

    public PageLoadTracker setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public void setTemplate(String template) {
        if (TextUtils.isEmpty(template)) {
            return;
        }
        this.template = template;
    }

    public void setMinStayMillis(long millis) {
        this.minStayMillis = millis;
    }

    public PageLoadTracker setStartDuration(long startDuration) {
        this.startDuration = startDuration;
        return this;
    }

    public String getTemplate() {
        return template;
    }

    public void setStatsListener(AdEventListener listener) {
        this.statsListener = listener;
    }

    public void setExtraInfo(JSONObject extra) {
        this.extraInfo = extra;
    }

    /**
     * No-op unless enabled. For one type and template pair it also starts a script preload whose
     * completion runs reportToWeb. Example: startTime 1,000 and endTime 4,500 give 3,500 ms; if
     * progress never started, startTime 0 makes the raw value huge, and it is capped at 600,000.
     */
    public void onLoadFinished(String type) {
        if (!enabled) {
            return;
        }

        if (OooOOoo.OooOOoo(new byte[]{}, 165).equals(type) && OooOOoo.OooOOoo(new byte[]{}, 190).equals(template)) {
            timeoutTask = new Runnable() {
                @Override
                public void run() {
                    PageLoadTracker.triggerReport(PageLoadTracker.this);
                }
            };
            // The runnable is also kept in timeoutTask, which release clears.
            ScriptPreloader.preloadScript(new ScriptPreloader.WeakRunnable(timeoutTask));
        }

        long duration = endTime - startTime;
        JSONObject extra = new JSONObject();
        try {
            extra.put(Oooo.OooOOoo(new byte[]{}, 134), errorCode);
            extra.put(OooOOoo.OooOOoo(new byte[]{}, 46), failingUrl);
            extra.put(Oooo.OooOOoo(new byte[]{}, 117), description);
            extra.putOpt(Oooo.OooOOoo(new byte[]{}, 203), Oooo.OooOOoo(new byte[]{}, 161));
            extra.putOpt(Oooo.OooOOoo(new byte[]{}, 117), 0);
            // startDuration and readyTime are subtracted from endTime as timestamps and are added
            // only when positive.
            if (startDuration > 0) {
                extra.put(OooOOoo.OooOOoo(new byte[]{}, 224), endTime - startDuration);
            }
            if (readyTime > 0) {
                extra.put(Oooo.OooOOoo(new byte[]{}, 60), endTime - readyTime);
            }
            if (sequence >= 0) {
                extra.put(Oooo.OooOOoo(new byte[]{}, 205), sequence);
            }
        } catch (Exception ignored) {
        }

        sendEventWithDuration(type, extra, Math.min(duration, MAX_REPORT_DURATION_MS));
    }

    /**
     * Because of the else-if, a first callback already at 100 only starts the timer, and
     * progressDone waits for a later 100. For one template the finish report is sent here at 100
     * unless the load failed.
     */
    public void onProgressChanged(WebView view, int progress) {
        if (startTime == 0 && progress > 0) {
            loadState = 1;
            startTime = System.currentTimeMillis();
        } else if (progress == 100 && !progressDone) {
            progressDone = true;
            endTime = System.currentTimeMillis();
            if (OooOOoo.OooOOoo(new byte[]{}, 206).equals(template) && loadState != 3) {
                onLoadFinished(Oooo.OooOOoo(new byte[]{}, 107));
            }
        }
    }

    /**
     * The listener is notified on every start, but only the first start stamps visibleTime
     * (overwriting any value from markActive) and sends the page-start event.
     */
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (statsListener != null) {
            statsListener.onLoadStart();
        }
        if (!jsLoaded) {
            visibleTime = System.currentTimeMillis();
            jsLoaded = true;
            JSONObject page = new JSONObject();
            try {
                page.putOpt(OooOOoo.OooOOoo(new byte[]{}, 72), Oooo.OooOOoo(new byte[]{}, 241));
                page.putOpt(OooOOoo.OooOOoo(new byte[]{}, 176), 0);
            } catch (Exception ignored) {
            }
            sendEvent(OooOOoo.OooOOoo(new byte[]{}, 192), page);
        }
    }

    /**
     * The listener and endTime are handled on every call (endTime is kept if progress already set
     * it), and the script is injected once when enabled. The rest runs only once because of
     * finished.
     */
    public void onPageFinished(WebView view) {
        if (statsListener != null) {
            statsListener.onLoadFinish();
        }
        if (endTime <= 0) {
            endTime = System.currentTimeMillis();
        }
        if (view != null && !jsInjected && enabled) {
            jsInjected = true;
            JsLoader.loadUrlInWebView(view, OooOOoo.OooOOoo(new byte[]{}, 143));
        }
        if (finished.get()) {
            return;
        }
        if (loadState != 3) {
            loadState = 2;
        }
        finished.set(true);
        // Resets the stay start, so a stay is measured from the finish, not from the load start.
        lastActiveTime = System.currentTimeMillis();
        if (loadState == 2) {
            onLoadFinished(Oooo.OooOOoo(new byte[]{}, 107));
        } else {
            JSONObject page = new JSONObject();
            try {
                page.put(Oooo.OooOOoo(new byte[]{}, 99), errorCode);
                page.put(Oooo.OooOOoo(new byte[]{}, 199), failingUrl);
                page.put(Oooo.OooOOoo(new byte[]{}, 8), description);
                page.putOpt(Oooo.OooOOoo(new byte[]{}, 252), OooOOoo.OooOOoo(new byte[]{}, 58));
                page.putOpt(Oooo.OooOOoo(new byte[]{}, 57), 0);
            } catch (Exception ignored) {
            }
            sendEvent(Oooo.OooOOoo(new byte[]{}, 47), page);
        }
    }

    /**
     * Errors for request URLs with the checked prefix, or any error after a successful load, leave
     * loadState unchanged; the error details are still stored for later reports.
     */
    public void onReceivedError(int errorCode, String description, String failingUrl, String requestUrl) {
        if (statsListener != null) {
            statsListener.onLoadError();
        }
        if ((requestUrl == null || !requestUrl.startsWith(OooOOoo.OooOOoo(new byte[]{}, 67))) && loadState != 2) {
            loadState = 3;
        }
        this.errorCode = errorCode;
        this.failingUrl = description;
        this.description = failingUrl;
    }

    private void sendEvent(String eventType, JSONObject extra) {
        sendEventWithDuration(eventType, extra, -1L);
    }

    /**
     * Drops the event if reporting is disabled, adInfo is null or the type is empty. extra is sent
     * as a string inside params. The duration is added only when positive, so sendEvent's -1 omits
     * it; a null extra sends null params.
     */
    private void sendEventWithDuration(String eventType, JSONObject extra, long duration) {
        if (!enabled) {
            return;
        }
        if (adInfo == null || TextUtils.isEmpty(eventType)) {
            return;
        }
        JSONObject params = null;
        try {
            if (extra != null) {
                params = new JSONObject();
                params.put(OooOOoo.OooOOoo(new byte[]{}, 156), extra.toString());
                if (duration > 0) {
                    params.put(OooOOoo.OooOOoo(new byte[]{}, 3), duration);
                }
            }
        } catch (JSONException ignored) {
        }
        AdStatsReporter.reportWithJsonObject(adInfo, template, eventType, params);
    }
}
