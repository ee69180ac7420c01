/*
 * Collects device traits into an ordered key/value map and joins them into one info string. The
 * traits are CPU ABI, total memory, status bar height, network type, low-spec, dark mode, low
 * battery, language, screen size and density, and low-memory state. getInfo runs fillInfo only
 * while the map is empty, so later calls reuse the stored values. joinInfo then walks the map in
 * insertion order. A decoded prefix is inserted in front when headerEnabled is set, and
 * loadUserAgent fetches the user agent once and caches it in an instance field.
 */
package com.kwad.sdk.core.info;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Debug;
import android.os.LocaleList;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.text.codec.strings.StringDecoder;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.display.DisplayUtils;
import com.kwad.sdk.utils.AbiUtil;
import com.kwad.sdk.utils.AppUtils;
import com.kwad.sdk.utils.DeviceInfo;
import com.kwad.sdk.utils.NetworkUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class DeviceInfoProvider implements InfoProvider {
    /**
     * Static, so it is shared by every instance; each currentLanguage call overwrites it before
     * reading it.
     */
    private static Locale locale;
    /**
     * Once this is non-empty, loadUserAgent returns it without querying again.
     */
    private String userAgent;
    /**
     * Starts true; it drives both getHeader's choice and whether getInfo adds its prefix.
     */
    private boolean headerEnabled = true;

    /**
     * LinkedHashMap keeps insertion order, so the joined string lists fields in fillInfo's order.
     * Putting an existing key keeps its first position but stores the later value.
     */
    private Map<String, String> infoMap = new LinkedHashMap<>();

    /**
     * 将请求参数汇总，拼接
     */
    private StringBuilder joinInfo() {
        final StringBuilder infoBuilder = new StringBuilder();
        Map<String, String> params = infoMap;
        // Each entry adds a decoded delimiter, the key, a second decoded delimiter and the value;
        // an empty map gives an empty builder.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            infoBuilder.append(app.text.crypto.StringDecoder.decode(new byte[]{}, 72));
            infoBuilder.append(entry.getKey());
            infoBuilder.append(StringDecoder.decode(new byte[]{}, 138));
            infoBuilder.append(entry.getValue());
        }
        return infoBuilder;
    }

    private static String currentLanguage() {
        // From Android N the first entry of the locale list is used. A null locale falls back to
        // Chinese, so a language code is always returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        if (locale == null) {
            locale = Locale.CHINESE;
        }
        return locale.getLanguage();
    }

    /**
     * Caps a byte threshold at 500 MB. For example, a 700 MB threshold becomes 524288000, while
     * 300 MB passes unchanged.
     */
    private static long clampMemory(long threshold) {
        long MBSize = 1024 * 1024;
        if (threshold > 500 * MBSize) {
            return 500 * MBSize;
        }
        return threshold;
    }

    /**
     * Picks a margin in three bands by how many 512000-unit blocks the input holds. For 300000
     * (n=0) it returns 524288000, for 600000 (n=1) it returns 300000*1024 = 307200000, and for
     * 1200000 (n=2) it returns 400000*1024 = 409600000.
     */
    private static long scaleMemory(long delta) {
        long KBSize = 1024;
        long n = delta / (500 * KBSize);
        if (n == 0) {
            return 500 * KBSize * KBSize;
        }
        if (n == 1) {
            return (delta / 2) * KBSize;
        }
        return (delta / 3) * KBSize;
    }

    /**
     * 填充请求参数
     */
    private void fillInfo(Context ctx) {
        // Mixes fixed decoded values with live readings; joinInfo emits them in exactly this put
        // order.
        infoMap.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 114), StringDecoder.decode(new byte[]{}, 1));
        infoMap.put(StringDecoder.decode(new byte[]{}, 243), app.text.crypto.StringDecoder.decode(new byte[]{}, 193));
        infoMap.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 160), String.valueOf(AbiUtil.isArm64(ctx) ? 1 : 0));
        // 内存信息，单位兆
        long max = DeviceInfo.getTotalMemory(ctx) >> 20;
        // The stored value is total bytes shifted right by 20, so 8589934592 bytes becomes 8192.
        infoMap.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 196), String.valueOf(max));
        infoMap.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 54), app.text.crypto.StringDecoder.decode(new byte[]{}, 35));
        infoMap.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 132), app.text.crypto.StringDecoder.decode(new byte[]{}, 2));
        infoMap.put(StringDecoder.decode(new byte[]{}, 84), app.text.crypto.StringDecoder.decode(new byte[]{}, 236));
        infoMap.put(StringDecoder.decode(new byte[]{}, 2), String.valueOf(DisplayUtils.getStatusBarHeightDip(ctx)));
        infoMap.put(StringDecoder.decode(new byte[]{}, 65), StringDecoder.decode(new byte[]{}, 241));
        infoMap.put(StringDecoder.decode(new byte[]{}, 0), getNetworkType(ctx));
        infoMap.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 146), String.valueOf(isLowSpec(ctx)));
        infoMap.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 217), String.valueOf(isDarkMode(ctx)));
        int batteryLevel = DeviceInfo.getBatteryLevel(ctx);
        // The flag is 1 only for a level from 1 to 14; a level of 0 or below, or 15 and above,
        // gives 0.
        infoMap.put(StringDecoder.decode(new byte[]{}, 49), String.valueOf(batteryLevel > 0 && batteryLevel < 15 ? 1 : 0));
        infoMap.put(StringDecoder.decode(new byte[]{}, 22), currentLanguage());
        infoMap.put(StringDecoder.decode(new byte[]{}, 217), String.valueOf(AppUtils.getScreenHeight(ctx)));
        infoMap.put(StringDecoder.decode(new byte[]{}, 143), String.valueOf(AppUtils.getScreenWidth(ctx)));
        infoMap.put(StringDecoder.decode(new byte[]{}, 15), String.valueOf(AppUtils.getScreenDensity(ctx)));
        infoMap.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 20), app.text.crypto.StringDecoder.decode(new byte[]{}, 72));
        infoMap.put(StringDecoder.decode(new byte[]{}, 71), String.valueOf(isLowMemory(ctx)));
    }

    private String loadUserAgent(Context ctx) {
        // A null context returns an empty string without touching the cache.
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        if (ctx == null) {
            return "";
        }
        try {
            if (!TextUtils.isEmpty(userAgent)) {
                return userAgent;
            }
            // From API 17 the WebView default user agent is used; older versions read a system
            // property. An exception is logged, and the field, possibly still null, is returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                userAgent = WebSettings.getDefaultUserAgent(ctx);
            } else {
                userAgent = System.getProperty(app.text.crypto.StringDecoder.decode(new byte[]{}, 198));
            }
        } catch (Exception e) {
            LogManager.printStackTraceOnly(e);
        }
        return userAgent;
    }

    /**
     * A null context and missing network info each map to their own decoded label. Mobile returns
     * the subtype name, or the type name when the subtype is empty. Wi-Fi and every other type
     * return fixed decoded labels.
     */
    private static String getNetworkType(Context ctx) {
        if (ctx == null) {
            return app.text.crypto.StringDecoder.decode(new byte[]{}, 122);
        }
        NetworkInfo info = NetworkUtils.getNetworkInfo(ctx);
        if (info == null) {
            return StringDecoder.decode(new byte[]{}, 91);
        }
        int nType = info.getType();
        switch (nType) {
            case ConnectivityManager.TYPE_MOBILE:
                String extraNetInfo = info.getSubtypeName();
                return TextUtils.isEmpty(extraNetInfo) ? info.getTypeName() : extraNetInfo;
            case ConnectivityManager.TYPE_WIFI:
                return StringDecoder.decode(new byte[]{}, 111);
            default:
                return StringDecoder.decode(new byte[]{}, 228);
        }
    }

    /**
     * 低端机：32 位设备或内存不超过 4096 兆的设备
     */
    private static int isLowSpec(Context ctx) {
        // For example, a 64-bit device with 4294967296 bytes shifts to 4096 and still counts as
        // low-spec, while 6144 MB on arm64 gives 0.
        long maxMem = DeviceInfo.getTotalMemory(ctx);
        // 单位兆
        boolean lowSpec = !AbiUtil.isArm64(ctx)
                || (maxMem >> 20) <= 4096;
        return lowSpec ? 1 : 0;
    }

    /**
     * 是否处于暗色模式，0 表示否，1 表示是
     */
    private static int isDarkMode(Context ctx) {
        try {
            // Only the night bits of uiMode are compared. Any failure, including a null context,
            // is logged and reported as 0.
            Configuration configuration = ctx.getResources().getConfiguration();
            int uiMode = configuration.uiMode;
            return (uiMode & Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES ? 1 : 0;
        } catch (Throwable e) {
            LogManager.printStackTraceOnly(e);
        }
        return 0;
    }

    private static int isLowMemory(Context ctx) {
        long threshold;
        long availableMem;
        // Returns 1 when the system flags low memory, or when available memory is at most the
        // capped threshold plus a scaleMemory margin from this process's PSS in kilobytes. For
        // example, a 700 MB threshold caps to 524288000 and a PSS of 300000 adds 524288000, so
        // availMem up to 1048576000 bytes counts as low.
        ActivityManager am = (ActivityManager) ctx.getSystemService(app.text.crypto.StringDecoder.decode(new byte[]{}, 240));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        threshold = memoryInfo.threshold;
        availableMem = memoryInfo.availMem;
        return (memoryInfo.lowMemory || availableMem <= clampMemory(threshold) + scaleMemory(Debug.getPss())) ? 1 : 0;
    }

    @Override
    public final String getHeader() {
        // Chooses between two decoded header strings by the current flag.
        return headerEnabled ? StringDecoder.decode(new byte[]{}, 23) : app.text.crypto.StringDecoder.decode(new byte[]{}, 51);
    }

    @Override
    public final String getUserAgent(final Context ctx) {
        // Delegates to the caching loader, so repeated calls return the first non-empty agent.
        return loadUserAgent(ctx);
    }

    @Override
    public final String getInfo(Context ctx) {
        try {
            // Values captured by the first fill are reused on later calls, even when a different
            // context is passed.
            if (infoMap.isEmpty()) {
                fillInfo(ctx);
            }
            StringBuilder info = joinInfo();
            // The prefix is added after joining, so it depends only on the flag at call time, not
            // at fill time.
            if (headerEnabled) {
                info.insert(0, StringDecoder.decode(new byte[]{}, 42));
            }
            return info.toString();
        } catch (Throwable e) {
            // Any throwable is logged as a warning with its message, and the method returns an
            // empty string.
            LogManager.warn(app.text.crypto.StringDecoder.decode(new byte[]{}, 56), new StringBuilder(app.text.crypto.StringDecoder.decode(new byte[]{}, 98)).append(e.getMessage()).toString());
        }
        return "";
    }

    @Override
    public final void setHeaderEnabled(final boolean headerEnabled) {
        // Affects later getHeader and getInfo calls only; values already in the map are not
        // rebuilt.
        this.headerEnabled = headerEnabled;
    }
}
