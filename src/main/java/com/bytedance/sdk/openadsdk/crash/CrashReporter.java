/*
 * Sets up crash reporting by registering a crash filter and a report configuration with
 * SdkInitializer, then schedules one delayed report gated by a stored frequency limit. When the
 * filter receives a crash or a main-thread check, handleCrash turns the relevant stack trace into
 * text and claims the event only when that text contains one of several markers; it then tags the
 * shared stats map and passes it to SdkInitializer.addParams. The configuration builds its app,
 * user, common and device parameters on each call from config managers, system utilities and Build
 * fields. checkReportFrequency keeps a delimited list of report times in a preference, read
 * through getStoredTimestamps and written through saveTimestamps. Nothing is registered until init
 * is called with a Context.
 */
package com.bytedance.sdk.openadsdk.crash;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import app.text.crypto.strings.codec.StringDecoder;
import com.text.cipher.util.TextDecoder;
import com.bytedance.sdk.component.network.NetworkUtils;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.threadpool.ThreadPoolConfig;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ThreadManager;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.AdUtils;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.bytedance.sdk.openadsdk.core.StatsRecorder;
import com.bytedance.sdk.openadsdk.core.config.AdConfigStore;
import com.bytedance.sdk.openadsdk.core.device2.CrashGuard;
import com.bytedance.sdk.openadsdk.core.device2.DeviceInfo3;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.live.config.LiveConfig;
import com.bytedance.sdk.openadsdk.core.stats.StatsGate;
import com.bytedance.sdk.openadsdk.core.settings2.AdSettings;
import com.bytedance.vf.core.CrashFilter;
import com.bytedance.vf.core.ReportConfig;
import com.bytedance.vf.core.SdkInitializer;
import com.bytedance.vf.device.ReportTask;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CrashReporter {

    /**
     * Registers the filter before calling SdkInitializer.init, then posts the first report attempt
     * to the main handler, to run 5000 ms later.
     */
    private static void initCrashHandler(Context context){
        SdkInitializer.addEvent(new CrashFilter() {
            @Override
            public boolean accept(final Throwable throwable, final Thread thread) {
                try {
                    // The closed flag is set for every crash passed in, whether or not this
                    // reporter then claims it.
                    ThreadPoolConfig.INSTANCE.setClosed(AdSettings.enabled);
                    // The thread argument is passed as null, so handleCrash builds its text from
                    // the throwable's own stack trace.
                    if (onUncaughtException(throwable, null)) {
                        // CrashGuard is handed the crash on the executor rather than inside this
                        // call, so accept returns true without waiting for it to finish.
                        TaskExecutor.execute(new NamedRunnable(TextDecoder.decode(new byte[]{}, 103)) {
                            @Override
                            public void run() {
                                CrashGuard.getInstance().uncaughtException(thread, throwable);
                            }
                        });
                        return true;
                    }
                } catch (Throwable ignore) {
                }
                return false;
            }

            @Override
            public boolean accept() {
                try {
                    if (onUncaughtException(null, Looper.getMainLooper().getThread())) {
                        return true;
                    }
                } catch (Throwable ignore) {
                }
                return false;
            }
        });

        // nextInt(10) yields 0 to 9, so this is true about one time in ten; it feeds the last flag
        // given to SdkInitializer.init.
        boolean randomAllow = new SecureRandom().nextInt(10) == 0;

        // Of the two booleans after this configuration, the first is true when bit 1 of the config
        // flags is clear, and the second only when the one-in-ten draw passed and bit 0 is clear.
        SdkInitializer.init(context.getApplicationContext(), new ReportConfig() {
            @Override
            public String getAppId() {
                return AdConfigManager.getInstance().getAppId();
            }

            @Override
            public String getUserId() {
                // When no device ID is available, a fixed decoded string is returned, so the user
                // ID is never empty.
                String deviceId = AdUtils.getDeviceId();
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = StringDecoder.decode(new byte[]{}, 191);
                }
                return deviceId;
            }

            @Override
            public Map<String, Object> getCommonParams() {
                // A fresh map of five entries is built on each call, so values such as the device
                // model are read again each time.
                Map<String, Object> map = new HashMap<>();

                // When the manager has no app ID, the SDK version, converted to a string, is
                // stored under the same key.
                String openAdId = AdSdkManager.getInstance().getAppId();
                if (TextUtils.isEmpty(openAdId)) {
                    openAdId = String.valueOf(AdConfigManager.getInstance().getSdkVersion());
                }
                map.put(TextDecoder.decode(new byte[]{}, 145), openAdId);

                map.put(StringDecoder.decode(new byte[]{}, 152), TextDecoder.decode(new byte[]{}, 247));

                map.put(TextDecoder.decode(new byte[]{}, 226), StringDecoder.decode(new byte[]{}, 38));
                map.put(StringDecoder.decode(new byte[]{}, 229), DeviceInfo2.getDeviceModel());
                map.put(StringDecoder.decode(new byte[]{}, 219), DeviceInfo2.platform);
                return map;
            }

            @Override
            public Map<String, Object> getDeviceParams() {
                Map map = new HashMap();

                // Despite its name, this holds the app name, falling back to the device ID; its
                // key is left out entirely when both are empty.
                String userId = AdConfigManager.getInstance().getAppName();
                if (TextUtils.isEmpty(userId)) {
                    userId = AdUtils.getDeviceId();
                }
                if (!TextUtils.isEmpty(userId)) {
                    map.put(TextDecoder.decode(new byte[]{}, 23), userId);
                }

                map.put(StringDecoder.decode(new byte[]{}, 93), NetworkUtils.getNetworkTypeName(context));
                map.put(TextDecoder.decode(new byte[]{}, 30), AdConfigManager.getInstance().getSdkVersion());
                map.put(StringDecoder.decode(new byte[]{}, 40), AdConfigManager.getInstance().getPluginVersion());

                String versionName = SystemUtils.getVersionName();
                if (!TextUtils.isEmpty(versionName)) {
                    map.put(TextDecoder.decode(new byte[]{}, 218), versionName);
                }

                // The version code is stored as a string and again as an Integer. A value that
                // does not parse, such as "1.2", throws, and the catch stores 0 under its own key
                // instead.
                String versionCode = SystemUtils.getVersionCode();
                if (!TextUtils.isEmpty(versionCode)) {
                    map.put(StringDecoder.decode(new byte[]{}, 52), versionCode);
                    try {
                        map.put(StringDecoder.decode(new byte[]{}, 201), Integer.valueOf(versionCode));
                    } catch (Exception e) {

                        map.put(TextDecoder.decode(new byte[]{}, 238), 0);
                        e.getMessage();
                    }
                }

                map.put(TextDecoder.decode(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 119));
                map.put(TextDecoder.decode(new byte[]{}, 4), DeviceInfo2.platform);
                map.put(StringDecoder.decode(new byte[]{}, 240), TextDecoder.decode(new byte[]{}, 255));
                map.put(StringDecoder.decode(new byte[]{}, 211), TextDecoder.decode(new byte[]{}, 113));
                // The locale tag is read once and stored under two keys.
                String localeTag = AdUtils.getLocaleTag();
                map.put(TextDecoder.decode(new byte[]{}, 54), localeTag);
                map.put(StringDecoder.decode(new byte[]{}, 245), localeTag);

                map.put(TextDecoder.decode(new byte[]{}, 202), DeviceInfo3.getBuildFingerprint());
                map.put(StringDecoder.decode(new byte[]{}, 30), Build.CPU_ABI);
                map.put(StringDecoder.decode(new byte[]{}, 228), Build.BRAND);
                map.put(StringDecoder.decode(new byte[]{}, 63), DeviceInfo2.getDeviceModel());
                map.put(StringDecoder.decode(new byte[]{}, 184), Locale.getDefault().getLanguage());
                map.put(StringDecoder.decode(new byte[]{}, 245), String.valueOf(Build.VERSION.SDK_INT));
                try {
                    String version = Build.VERSION.RELEASE;
                    // Long release strings are cut to their first 10 characters, so
                    // "12.1.0-beta-x" becomes "12.1.0-bet"; a null release is stored as null.
                    if (version != null && version.length() > 10) {
                        version = version.substring(0, 10);
                    }
                    map.put(TextDecoder.decode(new byte[]{}, 27), version);
                } catch (Exception e) {
                }

                map.put(TextDecoder.decode(new byte[]{}, 235), AdUtils.getNetworkOperator());
                map.put(TextDecoder.decode(new byte[]{}, 249), String.valueOf(ScreenUtils2.getDensityDpi(context)));
                // Width and height are joined into one string with a decoded separator between
                // them.
                map.put(StringDecoder.decode(new byte[]{}, 20), ScreenUtils2.getScreenWidth(context) + StringDecoder.decode(new byte[]{}, 185) + ScreenUtils2.getScreenHeight(context));
                return map;
            }

            // This hook and the two that follow return null, so the configuration supplies no
            // count map, session ID or event keys.
            @Override
            public Map<String, Integer> getCountMap() {
                return null;
            }

            @Override
            public String getSessionId() {
                return null;
            }

            @Override
            public List<String> getEventKeys() {
                return null;
            }
        }, (AppContext.getInstance().getConfigFlags() & (1 << 1)) == 0, randomAllow && (AppContext.getInstance().getConfigFlags() & 1) == 0);
        ThreadManager.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When StatsGate blocks, the method returns before checkReportFrequency runs, so
                // no report time is recorded.
                if (StatsGate.isBlocked()) {
                    return;
                }
                boolean reportEnabled = AppContext.getInstance().isReportEnabled();
                // The frequency check runs before the && is evaluated, so a report time is stored
                // even when reporting is disabled.
                boolean frequency = checkReportFrequency();
                if (reportEnabled && frequency) {
                    // The task is an empty anonymous ReportTask, so it relies only on behaviour
                    // the ReportTask type already provides.
                    SdkInitializer.report(new ReportTask() {
                    });
                }
            }
        }, 5000);
    }

    /**
     * Returns true only when handleCrash claims the event.
     */
    public static boolean onUncaughtException(Throwable e, Thread t) {
        return handleCrash(e, t);
    }

    /**
     * Public entry point; calling it again would register a second filter and schedule another
     * delayed report.
     */
    public static void init(Context context) {
        initCrashHandler(context);
    }

    // The config holds an interval in minutes and a maximum report count for it;
    // the stored report times are trimmed to that count on each call.
    public static boolean checkReportFrequency() {
        // Any exception raised below is logged and reaches the final return true, so a failed
        // check lets the report go ahead.
        try {
            String config = AppContext.getInstance().getFrequencyConfig();
            if (!TextUtils.isEmpty(config)) {
                // A config without the separator, or one that splits into other than two parts,
                // does not limit reporting at all.
                if (config.contains(StringDecoder.decode(new byte[]{}, 14))) {
                    String[] split = config.split(StringDecoder.decode(new byte[]{}, 58));
                    if (split.length != 2) {
                        return true;
                    }
                    String intervalStr = split[0];
                    String countStr = split[1];
                    Long interval = -1L;
                    int count = -1;
                    try {
                        // The first part is minutes, converted to milliseconds, so "30" gives
                        // 1,800,000. If either part fails to parse, that value stays -1 and the
                        // next check allows the report.
                        interval = Long.valueOf(intervalStr) * 60L * 1000L;
                        count = Integer.valueOf(countStr);
                    } catch (Exception e) {
                        Logger2.logWarn(StringDecoder.decode(new byte[]{}, 100), StringDecoder.decode(new byte[]{}, 173), e.getMessage());
                    }
                    // Negative values, or a count above 60, are treated as no limit and allow the
                    // report.
                    if (interval < 0 || count < 0 || count > 60) {
                        return true;
                    }
                    // A zero interval or a zero count blocks every report.
                    if (interval == 0 || count == 0) {
                        return false;
                    }
                    // The average spacing between reports must be at least 5000 ms: 30 minutes
                    // over 5 reports gives 360,000 ms and passes, while 1 minute over 60 gives
                    // 1000 ms and is refused.
                    long gap = interval / count;
                    if (gap < 5000) {
                        return false;
                    }
                    String timestamps = getStoredTimestamps();
                    long now = System.currentTimeMillis();
                    StringBuilder builder = new StringBuilder();
                    // With no stored history, the current time becomes the first entry and the
                    // report is allowed.
                    if (TextUtils.isEmpty(timestamps)) {
                        saveTimestamps(builder.append(now).toString());
                        return true;
                    }
                    boolean reportable = false;
                    String[] values = timestamps.split(StringDecoder.decode(new byte[]{}, 185));
                    int length = values.length;
                    // Once at least count times are stored, the report is allowed only when the
                    // oldest stored time is more than the interval ago.
                    if (length >= count && length != 0) {
                        Long checkTime = Long.valueOf(values[0]);
                        if (now - checkTime > interval) {
                            reportable = true;
                        }
                        // The loop drops the oldest entries so that count entries remain after now
                        // is appended. For example, with count 3 and stored a,b,c,d, it starts at
                        // b, skips it, keeps c and d, and saves c,d,now. Now is saved even when
                        // the report is refused.
                        for (int i = length - count; i < length; i++) {
                            String temp = values[i];
                            if (i != length - count && !TextUtils.isEmpty(temp)) {
                                builder.append(temp);
                                builder.append(TextDecoder.decode(new byte[]{}, 104));
                            }
                        }
                        builder.append(now);
                        saveTimestamps(builder.toString());
                        return reportable;
                    }
                    // With fewer than count times stored, every stored time is kept, now is
                    // appended, and the report is allowed.
                    for (int i = 0; i < length; i++) {
                        builder.append(values[i]);
                        builder.append(StringDecoder.decode(new byte[]{}, 149));
                    }
                    builder.append(now);
                    saveTimestamps(builder.toString());
                    return true;
                }
            }
            return true;
        } catch (Exception e) {
            Logger2.logException(e);
        }
        return true;
    }

    private static boolean handleCrash(Throwable e, Thread t) {
        // In debug mode crashes are never claimed, so they pass to the other handlers.
        if (AdSdkManager.getInstance().isDebug()) {
            return false;
        }
        // The throwable's stack trace is preferred; if both arguments are null,
        // Arrays.toString(null) produces the text "null".
        StackTraceElement[] stackTrace = null;
        if (e != null) {
            stackTrace = e.getStackTrace();
        } else if (t != null) {
            stackTrace = t.getStackTrace();
        }
        String content = Arrays.toString(stackTrace);
        // The crash is claimed only if the trace text contains at least one of nine markers;
        // otherwise it is left for other handlers.
        if (!content.contains(TextDecoder.decode(new byte[]{},87)) &&
                !content.contains(StringDecoder.decode(new byte[]{},91)) &&
                !content.contains(TextDecoder.decode(new byte[]{},156)) &&
                !content.contains(TextDecoder.decode(new byte[]{},199)) &&
                !content.contains(StringDecoder.decode(new byte[]{},150)) &&
                !content.contains(StringDecoder.decode(new byte[]{},121)) &&
                !content.contains(StringDecoder.decode(new byte[]{},67)) &&
                !content.contains(TextDecoder.decode(new byte[]{},136)) &&
                !content.contains(StringDecoder.decode(new byte[]{},126))) {
            return false;
        }

        // When the stats map is null, the crash is still claimed, but no tags or params are added.
        Map<String,String> stats = StatsRecorder.getInstance().getStats();
        if (stats != null) {
            if (content.contains(TextDecoder.decode(new byte[]{},155))) {
                stats.put(StringDecoder.decode(new byte[]{},228), TextDecoder.decode(new byte[]{},88));
            }
            // The package name of LiveConfig serves as one of the markers, so it follows that
            // class if it moves.
            if (content.contains(LiveConfig.class.getPackage().getName()) ||
                    content.contains(TextDecoder.decode(new byte[]{},15)) ||
                    content.contains(TextDecoder.decode(new byte[]{},168))) {
                stats.put(TextDecoder.decode(new byte[]{},156), StringDecoder.decode(new byte[]{},211));
            }
            // Exactly one of these two entries is written on every claimed crash, depending on
            // whether any of the four markers appears.
            if (content.contains(StringDecoder.decode(new byte[]{},150)) ||
                    content.contains(TextDecoder.decode(new byte[]{},195)) ||
                    content.contains(StringDecoder.decode(new byte[]{},132)) ||
                    content.contains(TextDecoder.decode(new byte[]{},21))) {
                stats.put(StringDecoder.decode(new byte[]{},81), StringDecoder.decode(new byte[]{},98));
            } else {
                stats.put(TextDecoder.decode(new byte[]{},172), StringDecoder.decode(new byte[]{},28));
            }
            // The stats are fetched again rather than passing the local map, so the params come
            // from whatever getStats returns at this point.
            SdkInitializer.addParams(StatsRecorder.getInstance().getStats());
        }
        return true;
    }

    public static String getStoredTimestamps() {
        // Returns an empty string when nothing is stored, which checkReportFrequency treats as the
        // first report.
        return AdConfigStore.getInstance().getStringPref(TextDecoder.decode(new byte[]{},50), "");
    }

    public static void saveTimestamps(String data) {
        // Replaces the whole stored list on each call, so callers must pass every time they want
        // kept.
        AdConfigStore.getInstance().putStringPref(StringDecoder.decode(new byte[]{},45), data);
    }
}
