/*
 * Configures the shared ThreadPoolConfig.INSTANCE. applyDefaults writes fixed defaults once per
 * process, including a listener that formats thread names, and loadSettings overlays values from
 * the remote thread-pool JSON held by AppConfigManager, also setting the static enabled flag and
 * TaskExecutor's enabled state. Whichever of the two runs later wins for the settings both write,
 * such as the maximum pool size, monitoring and stats.
 */
package com.bytedance.sdk.openadsdk.core.settings2;

import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.threadpool.ThreadPoolConfig;
import com.bytedance.sdk.component.thread.task.MonitorListener;
import com.bytedance.sdk.openadsdk.core.AppConfigManager;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.stringguard.runtime.text.TextDecoder;

import encodedtext.support.strings.decoding.impl.StringDecoder;

import org.json.JSONObject;

public class AdSettings {

    /**
     * Makes applyDefaults a one-time step; once set, later calls return at once.
     */
    private static boolean initialized;

    /**
     * Written only by loadSettings from the remote config; stays true until a config says
     * otherwise.
     */
    public static volatile boolean enabled = true;

    // Applies the thread pool values from the remote config, if any
    public static void loadSettings() {
        JSONObject settings = AppConfigManager.getInstance().getThreadPoolSettings();
        // With no remote config, every current value is left as it is.
        if (settings == null) {
            return;
        }
        ThreadPoolConfig canary = ThreadPoolConfig.INSTANCE;
        // The fallback is 50, so a missing key sets the maximum to 50, while an explicit 0 or a
        // negative value leaves it unchanged.
        int size = settings.optInt(StringDecoder.decode(new byte[]{}, 124), 50);
        if (size > 0) {
            canary.setMaxPoolSize(size);
        }
        // Fallback 0, so a missing key leaves the core size alone; a value of 4 sets it to 4.
        int core = settings.optInt(StringDecoder.decode(new byte[]{}, 166), 0);
        if (core > 0) {
            canary.setCorePoolSize2(core);
        }
        int ms = settings.optInt(StringDecoder.decode(new byte[]{}, 197), 0);
        if (ms > 0) {
            canary.setKeepAliveMs((long) ms);
        }
        // Booleans are always written, so a key missing from the config resets the setting to the
        // fallback shown even if it was set differently before.
        boolean prefer = settings.optBoolean(TextDecoder.decode(new byte[]{}, 73), false);
        canary.setPreferNormalPool(prefer);
        boolean monitor = settings.optBoolean(TextDecoder.decode(new byte[]{}, 71), true);
        canary.setMonitorEnabled(monitor);
        boolean stats = settings.optBoolean(TextDecoder.decode(new byte[]{}, 221), true);
        canary.setStatsEnabled(stats);
        boolean core_timeout = settings.optBoolean(TextDecoder.decode(new byte[]{}, 191), true);
        canary.setCoreTimeoutEnabled(core_timeout);
        boolean enable = settings.optBoolean(TextDecoder.decode(new byte[]{}, 155), true);
        enabled = enable;
        boolean api = settings.optBoolean(StringDecoder.decode(new byte[]{}, 14), true);
        TaskExecutor.setEnabled(api);
        boolean idle_stop = settings.optBoolean(TextDecoder.decode(new byte[]{}, 105), false);
        canary.setShutdownOnIdle(idle_stop);
        // Read as an int and widened to long; unlike the sizes above, this and the two values
        // below are written even when 0 or negative.
        long poll = (long) settings.optInt(TextDecoder.decode(new byte[]{}, 241), 50);
        canary.setPollIntervalMs(poll);
        long cleanup = (long) settings.optInt(StringDecoder.decode(new byte[]{}, 43), 2000);
        canary.setCleanupDelayMs(cleanup);
        long idle = (long) settings.optInt(StringDecoder.decode(new byte[]{}, 132), 6000);
        canary.setIdleTimeoutMs(idle);
    }

    // Sets the default thread pool values once
    public static void applyDefaults() {
        if (initialized) {
            return;
        }
        initialized = true;
        ThreadPoolConfig canary = ThreadPoolConfig.INSTANCE;
        int flags = 11;
        canary.setFlags(flags);
        // The maximum pool size comes from DeviceInfo2.getPoolSize here and may later be replaced
        // by loadSettings.
        canary.setMaxPoolSize(DeviceInfo2.getPoolSize());
        canary.setMonitorEnabled(true);
        canary.setTraceEnabled(true);
        canary.setStatsEnabled(true);
        canary.setListener(new MonitorListener() {
            @Override
            public String formatName(String name) {
                // A null name gets a fixed name, a name that already starts with the prefix is
                // returned unchanged, and any other name gets a different fixed string put in
                // front of it.
                if (name == null) {
                    return StringDecoder.decode(new byte[]{}, 42);
                }
                String prefix = StringDecoder.decode(new byte[]{}, 157);
                if (name.startsWith(prefix)) {
                    return name;
                }
                return TextDecoder.decode(new byte[]{}, 28).concat(String.valueOf(name));
            }
        });
    }
}
