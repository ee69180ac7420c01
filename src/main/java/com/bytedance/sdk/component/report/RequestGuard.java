/*
 * Watches the outcome of network requests for one configuration type and decides when to trigger a
 * configuration refresh and when to swap a request's host for a replacement. onResponse and
 * onRequestError feed two sets of counters, one for failed response codes and one for thrown
 * errors. Once a set reaches the thresholds in the current SettingsConfig, it posts message 10000
 * to the main-thread handler, which calls fetchConfig to ask the scheduler to report now unless
 * the refresh interval has not yet passed. Responses may also carry a header with a version and
 * timestamp that is persisted and can schedule a delayed forced refresh. rewriteUrl consults the
 * config's host map and skips replacement hosts that hostCounts records as failing; init must run
 * first to set the context, loader and scheduler.
 */
package com.bytedance.sdk.component.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.text.codec.util.StringDecoder;
import com.bytedance.sdk.component.http.client.RequestInfo;
import com.bytedance.sdk.component.http.client.HttpResponse;
import com.bytedance.sdk.component.net.network.Logger2;
import com.bytedance.sdk.component.network.NetworkUtils;
import com.bytedance.sdk.component.utils.ThrowableLogger;
import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;

import java.net.InetAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import app.text.crypto.strings.TextDecoder;

public class RequestGuard {

    private Context context;

    private SettingsLoader configLoader;

    private ConfigListener listener;

    private ReportScheduler engine;

    /**
     * Time in milliseconds, from SystemClock.elapsedRealtime, of the last refresh that fetchConfig
     * let through; starting at 0 means the first unforced refresh passes once uptime exceeds the
     * config's ttl.
     */
    private long lastRequestTime = 0;

    private int type;

    private boolean initialized = false;

    private boolean active;

    private int configVersion = 0;

    /**
     * Timestamp of the newest configuration header accepted; parseConfigHeader ignores any header
     * whose timestamp is not strictly greater, and init replaces this default from preferences
     * when enabled.
     */
    private long configTimestamp = 19700101000L;

    /**
     * Counters for requests that threw: the total number of errors, plus the distinct paths and
     * resolved IPs they came from. Only the map keys matter; the values stay 0.
     */
    private int failureCount = 0;
    private HashMap<String, Integer> failedPaths = new HashMap<>();
    private HashMap<String, Integer> failedIps = new HashMap<>();

    /**
     * The same kind of counters for responses whose code is outside the success range and not
     * ignored by isStatusCodeListed.
     */
    private int timeoutCount = 0;
    private HashMap<String, Integer> paths = new HashMap<>();
    private HashMap<String, Integer> ips = new HashMap<>();

    private boolean enabled = true;

    /**
     * Failure counts keyed by replacement host, that is, by values of the config's host map; a
     * count of 3 or more makes isBlocked refuse that replacement.
     */
    private Map<String, Integer> hostCounts = new HashMap<>();

    /**
     * Called after a success that follows failures and after a refresh has been posted, so each
     * threshold is measured over a fresh run of failures.
     */
    private void reset() {
        Logger2.debug(TextDecoder.decode(new byte[]{}, 184),
                TextDecoder.decode(new byte[]{}, 139));
        failureCount = 0;
        failedPaths.clear();
        failedIps.clear();

        timeoutCount = 0;
        paths.clear();
        ips.clear();
    }

    /**
     * Restores the last accepted header version and timestamp; init calls this only when the guard
     * is enabled, so a disabled guard keeps the defaults.
     */
    private void loadPrefs() {
        SharedPreferences prefs = PluginPaths.getSharedPreferences(context, getPrefsName(), 0);
        configVersion = prefs.getInt(StringDecoder.decode(new byte[]{}, 233), 0);
        configTimestamp = prefs.getLong(StringDecoder.decode(new byte[]{}, 13), 19700101000L);
    }

    /**
     * Runs on the main looper, so fetchConfig executes on the main thread while the counting
     * methods run synchronized on whichever thread reports. Messages other than 10000 are ignored.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != 10000) {
                return;
            }
            // arg1 != 0 forces the refresh regardless of the minimum interval
            boolean delay = msg.arg1 != 0;
            RequestGuard.dispatchRefresh(RequestGuard.this, delay);
        }
    };

    /**
     * The handler's entry point; calling it directly runs fetchConfig on the caller's thread
     * instead.
     */
    public static void dispatchRefresh(RequestGuard guard, boolean delay) {
        guard.fetchConfig(delay);
    }

    public void clearHostCounts() {
        hostCounts.clear();
    }

    public SettingsLoader getConfigLoader() {
        return configLoader;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * The preference file name is a fixed prefix followed by the type, so each type keeps its own
     * stored version and timestamp.
     */
    public String getPrefsName() {
        return StringDecoder.decode(new byte[]{}, 129) + type;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setListener(ConfigListener listener) {
        this.listener = listener;
    }

    public ConfigListener getListener() {
        return listener;
    }

    public ReportScheduler getEngine() {
        return engine;
    }

    /**
     * Returns the config's extras map from original host to replacement host, or null when there
     * is no loader or config; every host lookup in this class goes through it.
     */
    public Map<String, String> getHostMap() {
        SettingsConfig config = getConfig();
        if (config != null) {
            return config.extras;
        }
        return null;
    }

    public SettingsConfig getConfig() {
        if (configLoader != null) {
            return configLoader.getConfig();
        }
        return null;
    }

    /**
     * Resets the count to 0 only for a host that is already present, so a success never adds
     * entries for hosts that have never failed.
     */
    private void clearHostFailure(String host) {

        if (TextUtils.isEmpty(host)) {
            return;
        }
        if (!hostCounts.containsKey(host)) {
            return;
        }

        hostCounts.put(host, 0);

    }

    /**
     * Looks up the replacement for rawHost and returns true only when that replacement has 3 or
     * more recorded failures; with no map or no replacement, the host is never blocked. For
     * example, with a map entry a to b and hostCounts b=3, isBlocked(a) is true and rewriteUrl
     * keeps a.
     */
    private boolean isBlocked(String rawHost) {
        Map<String, String> map = getHostMap();
        if (map == null) {
            return false;
        }

        // the replacement host is skipped once it has failed three times
        String host = map.get(rawHost);
        if (!TextUtils.isEmpty(host)) {
            if (hostCounts.get(host) != null && hostCounts.get(host) >= 3) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, 62),
                        StringDecoder.decode(new byte[]{}, 43) + rawHost);
                return true;
            }
        }

        return false;
    }

    /**
     * Counts a failure only when the host is a replacement value in the host map, so failures on
     * original hosts never touch hostCounts; the first failure stores 1 and each later one adds 1.
     */
    private void recordHostFailure(String host) {
        if (TextUtils.isEmpty(host)) {
            return;
        }

        Map<String, String> map = getHostMap();
        if (map == null) {
            return;
        }

        if (!map.containsValue(host)) {
            return;
        }

        if (hostCounts.get(host) == null) {
            hostCounts.put(host, 1);
        } else {
            int count = hostCounts.get(host);
            hostCounts.put(host, count + 1);
        }
    }

    private RequestGuard() {
    }

    public RequestGuard(int type) {
        this.type = type;
    }

    /**
     * Runs once per instance; later calls, even with a different context or flag, change nothing
     * because initialized stays true. It builds the SettingsLoader for this type and takes the
     * shared scheduler from ConfigManager.
     */
    public synchronized void init(Context context, boolean enabled) {
        if (!initialized) {
            this.context = context;
            this.enabled = enabled;

            configLoader = new SettingsLoader(context, enabled, type);
            if (enabled) {
                loadPrefs();
            }

            Logger2.debug(StringDecoder.decode(new byte[]{}, 191),
                    StringDecoder.decode(new byte[]{}, 190) + enabled + TextDecoder.decode(new byte[]{}, 240)
                            + configVersion + StringDecoder.decode(new byte[]{}, 252) + configTimestamp);
            engine = ConfigManager.getInstance().getScheduler(type, this.context);
            initialized = true;
        }
    }

    /**
     * Returns without action while no config is loaded. Unforced calls are throttled by config.ttl
     * in seconds: with ttl 60, lastRequestTime 1000 and a current time of 30000, 1000 + 60000 >
     * 30000, so the call is dropped; at 61001 it passes.
     */
    private void fetchConfig(boolean force) {
        SettingsConfig config = getConfig();
        if (config == null) {
            return;
        }

        Logger2.debug(StringDecoder.decode(new byte[]{}, 2),
                TextDecoder.decode(new byte[]{}, 127) + force);

        long currentTime = SystemClock.elapsedRealtime();
        long interval = config.ttl * 1000L;
        if (!force && (lastRequestTime + interval) > currentTime) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 252),
                    StringDecoder.decode(new byte[]{}, 126));
            return;
        }
        // lastRequestTime is updated on forced calls too, so a forced refresh also restarts the
        // throttle window for later unforced ones.
        lastRequestTime = currentTime;

        ConfigManager.getInstance().getScheduler(type, context).reportNow();
    }

    /**
     * Replaces the scheme-and-host prefix of a URL with the configured replacement host. In every
     * rejected case the URL comes back unchanged: empty input, one of three marker substrings, an
     * unparseable URL, another scheme, no host, a blocked host or no mapping.
     */
    public String rewriteUrl(String oldUrl) {
        if (TextUtils.isEmpty(oldUrl)) {
            return oldUrl;
        }

        // URLs containing any of these three substrings are never rewritten.
        if (oldUrl.contains(TextDecoder.decode(new byte[]{}, 176)) || oldUrl.contains(TextDecoder.decode(new byte[]{}, 253)) || oldUrl.contains(TextDecoder.decode(new byte[]{}, 247))) {
            return oldUrl;
        }

        String scheme = null;
        String oldHost = null;

        // A malformed URL is only logged; scheme stays null, so the check below returns the input.
        try {
            URL url = new URL(oldUrl);
            scheme = url.getProtocol();
            oldHost = url.getHost();
        } catch (Throwable e) {
            ThrowableLogger.log(e);
        }

        if (TextUtils.isEmpty(scheme)
                || (!TextDecoder.decode(new byte[]{}, 55).equals(scheme) && !StringDecoder.decode(new byte[]{}, 51).equals(scheme))) {
            return oldUrl;
        }

        if (TextUtils.isEmpty(oldHost)) {
            return oldUrl;
        }

        if (isBlocked(oldHost)) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 8),
                    TextDecoder.decode(new byte[]{}, 130) + oldHost);
            return oldUrl;
        }

        Map<String, String> map = getHostMap();
        if (map == null || !map.containsKey(oldHost)) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 234),
                    StringDecoder.decode(new byte[]{}, 61) + oldHost);
            return oldUrl;
        }

        String newHost = map.get(oldHost);
        if (TextUtils.isEmpty(newHost)) {
            return oldUrl;
        }

        Logger2.debug(StringDecoder.decode(new byte[]{}, 244),
                TextDecoder.decode(new byte[]{}, 172) + oldUrl);

        // The prefix is built from scheme, separator and host, and is replaced only when the URL
        // starts with it. replaceFirst treats oldDomain as a regular expression, but the
        // startsWith check ensures a literal match exists at index 0, which is where the first
        // match is found.
        String oldDomain = scheme + StringDecoder.decode(new byte[]{}, 114) + oldHost;
        String newDomain = scheme + TextDecoder.decode(new byte[]{}, 243) + newHost;
        if (oldUrl.startsWith(oldDomain)) {
            oldUrl = oldUrl.replaceFirst(oldDomain, newDomain);
        }

        Logger2.debug(StringDecoder.decode(new byte[]{}, 179),
                TextDecoder.decode(new byte[]{}, 254) + oldUrl);
        return oldUrl;
    }

    /**
     * Resolves the URL's host through InetAddress.getByName, which may block on a network lookup.
     * Any failure or missing request yields the empty string, which onResponse treats as a reason
     * to ignore the response.
     */
    private String resolveHostAddress(RequestInfo info) {
        String ip = "";

        if (info == null || info.request() == null || info.request().url() == null) {
            return ip;
        }

        try {
            ip = InetAddress.getByName(info.request().url().getHost()).getHostAddress();
        } catch (Exception e) {
        }
        return ip;
    }

    /**
     * Codes 200 through 399 count as success, so redirects also reset the failure counters.
     */
    private boolean isSuccessCode(int responseCode) {
        if (responseCode >= 200 && responseCode < 400) {
            return true;
        }
        return false;
    }

    /**
     * Returns true, meaning the code is ignored, for codes outside 100..999, or when the code's
     * decimal text occurs anywhere in config.tag. For example, a tag of "404,503" makes 503
     * ignored while 500 is counted.
     */
    private boolean isStatusCodeListed(int statusCode) {
        if (statusCode < 100 || statusCode >= 1000) {
            return true;
        }

        SettingsConfig config = getConfig();
        if (config == null) {
            return false;
        }

        if (TextUtils.isEmpty(config.tag)) {
            return false;
        }

        return config.tag.contains(String.valueOf(statusCode));
    }

    /**
     * Gated by enabled and connectivity, so failures while offline are not counted, and it
     * requires an accepted scheme and a resolved IP. A success clears both counter sets and the
     * host's failure count; any other code that is not ignored counts as a failed response and may
     * post a refresh.
     */
    public synchronized void onResponse(RequestInfo request, HttpResponse response) {
        if (request == null || response == null) {
            return;
        }

        if (!enabled) {
            return;
        }

        if (!NetworkUtils.isConnected(context)) {
            return;
        }

        URL url = null;
        try {
            url = request.request().url();
        } catch (Exception e) {
        }
        if (url == null) {
            return;
        }
        String scheme = url.getProtocol();
        String host = url.getHost();
        String path = url.getPath();
        String ip = resolveHostAddress(request);
        int responseCode = response.code();

        if (!StringDecoder.decode(new byte[]{}, 177).equals(scheme) && !TextDecoder.decode(new byte[]{}, 201).equals(scheme)) {
            return;
        }
        if (TextUtils.isEmpty(ip)) {
            return;
        }

        Logger2.debug(TextDecoder.decode(new byte[]{}, 162),
                TextDecoder.decode(new byte[]{}, 64) + scheme + StringDecoder.decode(new byte[]{}, 45) + host
                        + StringDecoder.decode(new byte[]{}, 157) + ip + TextDecoder.decode(new byte[]{}, 95)
                        + responseCode);

        SettingsConfig config = getConfig();
        if (config != null) {
            // The configuration header is read only when config.useCache is set, and before the
            // counting below, so a header-triggered refresh can be queued ahead of a threshold
            // one; while the first is still pending, sendRefreshMessage drops the second.
            if (config.useCache) {
                parseConfigHeader(response, host);
            }
        }

        if (config == null) {
            return;
        }

        Logger2.debug(StringDecoder.decode(new byte[]{}, 51),
                StringDecoder.decode(new byte[]{}, 14) + scheme + TextDecoder.decode(new byte[]{}, 185) + host
                        + StringDecoder.decode(new byte[]{}, 230) + ip + StringDecoder.decode(new byte[]{}, 196)
                        + responseCode + StringDecoder.decode(new byte[]{}, 80) + failureCount
                        + StringDecoder.decode(new byte[]{}, 233) + failedPaths.size() + TextDecoder.decode(new byte[]{}, 39)
                        + failedIps.size() + TextDecoder.decode(new byte[]{}, 74) + timeoutCount
                        + TextDecoder.decode(new byte[]{}, 189) + paths.size() + TextDecoder.decode(new byte[]{}, 74)
                        + ips.size());

        // Codes of 0 or below are neither successes nor failures and change no state.
        if (responseCode > 0) {
            if (isSuccessCode(responseCode)) {
                if (failureCount > 0 || timeoutCount > 0) {
                    reset();
                }

                clearHostFailure(host);
                return;
            }

            if (isStatusCodeListed(responseCode)) {
                return;
            }

            timeoutCount++;
            paths.put(path, 0);
            ips.put(ip, 0);

            // All three thresholds must hold at once. With maxEntries 3, version 2 and batchSize
            // 1, three failed responses from two distinct paths on one IP post an unforced
            // refresh; three failed responses from a single path do not.
            if (timeoutCount >= config.maxEntries && paths.size() >= config.version && ips.size() >= config.batchSize) {
                Logger2.debug(StringDecoder.decode(new byte[]{}, 32),
                        TextDecoder.decode(new byte[]{}, 192) + scheme + StringDecoder.decode(new byte[]{}, 206) + host
                                + StringDecoder.decode(new byte[]{}, 7) + ip + TextDecoder.decode(new byte[]{}, 204)
                                + responseCode);
                sendRefreshMessage(false, 0);
                reset();
            }

            // The host failure is recorded even when a refresh was just posted, so hostCounts
            // outlives the counter reset.
            recordHostFailure(host);
        }
    }

    /**
     * Mirrors onResponse for requests that threw, counting into the error set with its own
     * thresholds. Unlike onResponse, it does not check whether the IP resolved before counting.
     */
    public synchronized void onRequestError(RequestInfo request, Exception error) {
        if (request == null || request.request() == null || error == null) {
            return;
        }

        if (!enabled) {
            return;
        }

        if (!NetworkUtils.isConnected(context)) {
            return;
        }

        URL url = null;
        try {
            url = request.request().url();
        } catch (Exception e) {
        }

        if (url == null) {
            return;
        }
        String scheme = url.getProtocol();
        String host = url.getHost();
        String path = url.getPath();
        String ip = resolveHostAddress(request);

        if (!StringDecoder.decode(new byte[]{}, 169).equals(scheme)
                && !StringDecoder.decode(new byte[]{}, 125).equals(scheme)) {
            return;
        }

        SettingsConfig config = getConfig();

        if (config == null) {
            return;
        }

        Logger2.debug(TextDecoder.decode(new byte[]{}, 223),
                TextDecoder.decode(new byte[]{}, 89) + scheme + TextDecoder.decode(new byte[]{}, 13) + host
                        + TextDecoder.decode(new byte[]{}, 121) + ip + StringDecoder.decode(new byte[]{}, 46)
                        + failureCount + StringDecoder.decode(new byte[]{}, 252) + failedPaths.size()
                        + StringDecoder.decode(new byte[]{}, 202) + failedIps.size() + StringDecoder.decode(new byte[]{}, 22)
                        + timeoutCount + TextDecoder.decode(new byte[]{}, 126) + paths.size()
                        + TextDecoder.decode(new byte[]{}, 196) + ips.size());

        failureCount++;
        failedPaths.put(path, 0);
        failedIps.put(ip, 0);

        // The thresholds are retryCount total errors, minLevel distinct paths and maxPages
        // distinct IPs. For example, retryCount 2, minLevel 1 and maxPages 1 fire on the second
        // error.
        if (failureCount >= config.retryCount && failedPaths.size() >= config.minLevel && failedIps.size() >= config.maxPages) {
            Logger2.debug(TextDecoder.decode(new byte[]{}, 154),
                    StringDecoder.decode(new byte[]{}, 13) + scheme + StringDecoder.decode(new byte[]{}, 190) + host
                            + StringDecoder.decode(new byte[]{}, 99) + ip);
            sendRefreshMessage(false, 0);
            reset();
        }

        recordHostFailure(host);
    }

    /**
     * Reads a response header whose value holds a version and a timestamp. A newer timestamp is
     * stored both in fields and in preferences, and version 10000 then schedules a forced refresh
     * after a random delay.
     */
    private void parseConfigHeader(HttpResponse response, String host) {
        if (response == null) {
            return;
        }

        if (!enabled) {
            return;
        }

        String key = TextDecoder.decode(new byte[]{}, 124);
        String config = response.header(key, null);
        if (TextUtils.isEmpty(config)) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 26),
                    TextDecoder.decode(new byte[]{}, 229) + host);
            return;
        }

        // A snapshot taken before parsing and used for the newer-than check below.
        long savedTimestamp = configTimestamp;

        // header value holds two parts: version and timestamp
        String[] items = config.split(TextDecoder.decode(new byte[]{}, 69));
        if (items == null || items.length != 2) {
            Logger2.debug(TextDecoder.decode(new byte[]{}, 167),
                    TextDecoder.decode(new byte[]{}, 248) + host);
            return;
        }

        // If parsing fails, both values stay 0; with a positive saved timestamp such as the
        // default, the check below then discards the header.
        int version = 0;
        long timestamp = 0;

        try {
            version = Integer.parseInt(items[0]);
            timestamp = Long.parseLong(items[1]);
        } catch (Throwable throwable) {
            ThrowableLogger.log(throwable);
            Logger2.debug(StringDecoder.decode(new byte[]{}, 66),
                    TextDecoder.decode(new byte[]{}, 65) + host);
        }

        Logger2.debug(TextDecoder.decode(new byte[]{}, 43),
                TextDecoder.decode(new byte[]{}, 245) + configVersion + TextDecoder.decode(new byte[]{}, 44)
                        + configTimestamp + StringDecoder.decode(new byte[]{}, 231) + version
                        + StringDecoder.decode(new byte[]{}, 219) + timestamp + TextDecoder.decode(new byte[]{}, 137)
                        + host);

        // Equal timestamps are rejected too, so a repeated header takes effect only once.
        if (timestamp <= savedTimestamp) {
            return;
        }

        configVersion = version;
        configTimestamp = timestamp;

        // apply writes asynchronously, but the fields already hold the new values for this
        // process.
        SharedPreferences prefs = PluginPaths.getSharedPreferences(context, getPrefsName(), 0);
        prefs.edit().putInt(StringDecoder.decode(new byte[]{}, 233), configVersion)
                .putLong(StringDecoder.decode(new byte[]{}, 70), configTimestamp).apply();

        if (configVersion == 10000) {
            SettingsConfig cfg = getConfig();
            if (cfg == null) {
                return;
            }

            // The delay is a whole number of seconds in [0, intervalSeconds): with intervalSeconds
            // 30 it is 0 to 29000 ms, and an interval of 0 or less means no delay.
            Random random = new Random(System.currentTimeMillis());
            long timeDelay = 0L;
            int interval = cfg.intervalSeconds;
            if (interval > 0) {
                timeDelay = random.nextInt(interval) * 1000L;
            }
            Logger2.debug(TextDecoder.decode(new byte[]{}, 137),
                    TextDecoder.decode(new byte[]{}, 96) + timeDelay + TextDecoder.decode(new byte[]{}, 165) + host);
            // The refresh is forced, so fetchConfig skips the ttl throttle for it.
            sendRefreshMessage(true, timeDelay);
        }
    }

    /**
     * At most one refresh message is queued at a time: while one is pending, later requests are
     * dropped, forced ones included. arg1 carries the force flag, and a timeDelay of 0 or less
     * sends the message at once.
     */
    private void sendRefreshMessage(boolean delay, long timeDelay) {
        if (handler.hasMessages(10000)) {
            return;
        }

        Message msg = handler.obtainMessage();
        msg.what = 10000;
        msg.arg1 = delay ? 1 : 0;
        if (timeDelay > 0) {
            handler.sendMessageDelayed(msg, timeDelay);
        } else {
            handler.sendMessage(msg);
        }
    }

}
