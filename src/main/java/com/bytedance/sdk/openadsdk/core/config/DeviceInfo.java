/*
 * Builds a JSON object of device, app and runtime attributes, and records which URL schemes from a
 * required set appear in a recent cache. A one-minute window that opens at markStartTime decides,
 * through isStale, whether collectDeviceInfo reuses identifiers held in AdConfigStore or fetches
 * them again and saves them back with one Editor commit. fillUploadInfo and putUrlSchemes share
 * the stored data list and the syncRunning flag, so no new background refresh starts while one is
 * flagged as running.
 */
package com.bytedance.sdk.openadsdk.core.config;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.textcrypt.runtime.codec.StringDecoder;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.ei.report.log.EventReporter;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.AdUtils;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.appinfo.AppInfo;
import com.bytedance.sdk.openadsdk.core.device2.BuildInfo;
import com.bytedance.sdk.openadsdk.core.device2.ConfigCache;
import com.bytedance.sdk.openadsdk.core.device2.DeviceIdentity;
import com.bytedance.sdk.openadsdk.core.device2.DeviceInfo3;
import com.bytedance.sdk.openadsdk.core.device2.DeviceReporter;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.permission.PermissionHelper;
import com.bytedance.sdk.openadsdk.core.plugin3.ConfigValueReader;
import com.bytedance.sdk.openadsdk.token.SecTokenManager;

import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import stringcrypt.runtime.bytes.codec.BytesDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Collects device and app attributes into a JSON object.
public class DeviceInfo {
    /**
     * Caches the result of getLastKey; volatile so other threads see the value once it is written.
     */
    private static volatile String cachedDeviceId;
    /**
     * Set by markStartTime; -1 means the window has not started, and isStale then reports false.
     */
    private static long startTimeMillis = -1;
    /**
     * True while a background scheme refresh started by fillUploadInfo is running; reset at the
     * end of that task.
     */
    private static AtomicBoolean syncRunning = new AtomicBoolean(false);
    /**
     * Latch for isStale: once set it is never cleared, so later calls skip the clock.
     */
    private static boolean timedOut;

    public static String getDeviceId() {
        // An empty or null cache is not kept, so the store is queried again on every call until it
        // returns a non-empty key.
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }
        cachedDeviceId = AdConfigStore.getInstance().getLastKey(null);
        return cachedDeviceId;
    }

    public static AtomicBoolean getSyncRunning() {
        return syncRunning;
    }

    // True once more than a minute has passed since markStartTime(); stays true afterwards.
    public static boolean isStale() {
        if (timedOut) return true;
        if (startTimeMillis == -1) return false;
        // Example: with a start of 5,000 and a clock of 65,001, the difference 60,001 exceeds
        // 60,000, so this latches true.
        timedOut = SystemClock.elapsedRealtime() - startTimeMillis > 60000;
        return timedOut;
    }

    public static void addUrlSchemes(JSONObject target) throws JSONException {
        putUrlSchemes(target);
    }

    public static void markStartTime() {
        // Only the first call sets the start; later calls leave the window where it began.
        if (startTimeMillis > -1) {
            return;
        }
        startTimeMillis = SystemClock.elapsedRealtime();
    }

    public static JSONObject getDeviceInfo(Context ctx, int adType) {
        return collectDeviceInfo(ctx, adType);
    }

    /**
     * Each cached field follows one pattern: a non-null stored value is reused, and a stored empty
     * string becomes null, which org.json treats as removing the key. Otherwise the value is
     * fetched, put, and staged in the editor with null saved as empty string. Example: a fresh
     * fetch returns null, the key is left out and "" is stored, so the next cached call also
     * leaves it out without fetching again.
     */
    public static JSONObject collectDeviceInfo(Context ctx, int adType) {
        JSONObject result = new JSONObject();
        try {
            PermissionHelper permissionHelper = new PermissionHelper();
            // Read once, so every field in this call uses the same cached-or-fresh choice even if
            // the minute runs out partway through.
            boolean useCached = !isStale();

            // Collects only freshly fetched values; nothing is persisted until commit below.
            AdConfigStore.Editor editor = new AdConfigStore.Editor();

            String ext = null;
            String md5Token;
            // ext is still null here, so getExt receives null.
            if (useCached && (md5Token = AdConfigStore.getInstance().getExt(ext)) != null) {
                result.put(StringDecoder.decode(new byte[]{}, 227), TextUtils.isEmpty(md5Token) ? null : md5Token);
            } else {
                ext = AdUtils.getExt(permissionHelper);
                result.put(BytesDecoder.decode(new byte[]{}, 49), ext);
                editor.withExt(ext == null ? "" : ext);
            }

            String md5Token2;
            if (useCached && (md5Token2 = AdConfigStore.getInstance().getMd5Token()) != null) {
                result.put(BytesDecoder.decode(new byte[]{}, 211), TextUtils.isEmpty(md5Token2) ? null : md5Token2);
            } else {
                md5Token2 = AdUtils.getMd5Token();
                result.put(BytesDecoder.decode(new byte[]{}, 89), md5Token2);
                editor.withMd5Token(md5Token2 == null ? "" : md5Token2);
            }

            result.put(StringDecoder.decode(new byte[]{}, 232), getDeviceId());

            String pkg;
            if (useCached && (pkg = AdConfigStore.getInstance().getPackageName()) != null) {
                result.put(BytesDecoder.decode(new byte[]{}, 215), TextUtils.isEmpty(pkg) ? null : pkg);
            } else {
                pkg = AdUtils.getPackageName(permissionHelper);
                result.put(StringDecoder.decode(new byte[]{}, 18), pkg);
                editor.withPackageName(pkg == null ? "" : pkg);
            }

            // The ad type chooses between two sources for this field: supported-type info, or
            // client info built with the permission helper.
            if (AdConfigStore.getInstance().isSupportedType(adType)) {
                result.put(BytesDecoder.decode(new byte[]{}, 128), AdUtils.getSupportedTypeInfo());
            } else {
                result.put(StringDecoder.decode(new byte[]{}, 121), AdUtils.getClientInfo(permissionHelper));
            }

            String bundle;
            if (useCached && (bundle = AdConfigStore.getInstance().getBundleId()) != null) {
                result.put(StringDecoder.decode(new byte[]{}, 10), TextUtils.isEmpty(bundle) ? null : bundle);
            } else {
                bundle = AdUtils.getBundleId(permissionHelper);
                result.put(StringDecoder.decode(new byte[]{}, 41), bundle);
                editor.withBundleId(bundle == null ? "" : bundle);
            }

            // Wall-clock time at boot.
            result.put(BytesDecoder.decode(new byte[]{}, 141), "" + (System.currentTimeMillis() - SystemClock.elapsedRealtime()));
            // Milliseconds since boot.
            result.put(BytesDecoder.decode(new byte[]{}, 255), "" + SystemClock.elapsedRealtime());

            result.put(StringDecoder.decode(new byte[]{}, 208), DeviceInfo3.getBuildFingerprint());
            result.put(StringDecoder.decode(new byte[]{}, 53), DeviceInfo3.getDeviceInfo());
            result.put(BytesDecoder.decode(new byte[]{}, 182), AdUtils.getSystemInfo());
            result.put(BytesDecoder.decode(new byte[]{}, 16), com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.getDeviceType(ctx, useCached));
            result.put(StringDecoder.decode(new byte[]{}, 170), 1);

            result.put(BytesDecoder.decode(new byte[]{}, 170), Build.VERSION.SDK_INT);
            result.put(BytesDecoder.decode(new byte[]{}, 229), Build.VERSION.RELEASE + "");
            result.put(StringDecoder.decode(new byte[]{}, 212), Build.MANUFACTURER);
            result.put(BytesDecoder.decode(new byte[]{}, 116), AdUtils.getBuildDetail());
            result.put(StringDecoder.decode(new byte[]{}, 43), Locale.getDefault().getLanguage());

            result.put(StringDecoder.decode(new byte[]{}, 103), com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.getNetworkType());

            String adId;
            if (useCached && (adId = AdConfigStore.getInstance().getDeviceId()) != null) {
                result.put(BytesDecoder.decode(new byte[]{}, 167), TextUtils.isEmpty(adId) ? null : adId);
            } else {
                adId = AdUtils.getDeviceId(permissionHelper);
                result.put(StringDecoder.decode(new byte[]{}, 59), adId);
                editor.withDeviceId(adId == null ? "" : adId);
            }

            int[] size = ScreenUtils2.getScreenSize(ctx);
            result.put(StringDecoder.decode(new byte[]{}, 203), size[0]);
            result.put(BytesDecoder.decode(new byte[]{}, 7), size[1]);

            result.put(BytesDecoder.decode(new byte[]{}, 28), DeviceIdentity.getDeviceId(useCached));

            result.put(StringDecoder.decode(new byte[]{}, 66), BuildInfo.value);
            result.put(BytesDecoder.decode(new byte[]{}, 144), com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.getLocaleLanguage());
            float brightness = com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.getBrightness();
            // Rounds up to one decimal: 0.42 becomes ceil(4.2) = 5, then 0.5.
            result.put(BytesDecoder.decode(new byte[]{}, 29), Math.ceil(brightness * 10) / 10);
            // Screen on is reported as 0 and screen off as 1.
            result.put(StringDecoder.decode(new byte[]{}, 137), com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.isScreenOn() ? 0 : 1);

            result.put(StringDecoder.decode(new byte[]{}, 124), SystemUtils.getCachedCount());

            result.put(BytesDecoder.decode(new byte[]{}, 174), SystemUtils.getCachedIntB());
            result.put(BytesDecoder.decode(new byte[]{}, 251), SystemUtils.getCachedMaxCount());

            result.put(StringDecoder.decode(new byte[]{}, 82), (int) com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.BatteryState.getBatteryLevel(ctx));
            result.put(BytesDecoder.decode(new byte[]{}, 62), com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.BatteryState.getBatteryStatus(ctx));

            String cachedDeviceKey = SystemUtils.getCachedDeviceKey();
            // The cached key is parsed as a long and scaled by 1024, e.g. "2048" gives "2097152".
            // A null or non-numeric key throws NumberFormatException, which the outer catch takes,
            // so the fields after this point are left out.
            result.put(BytesDecoder.decode(new byte[]{}, 244), String.valueOf(Long.parseLong(cachedDeviceKey) * 1024));
            result.put(StringDecoder.decode(new byte[]{}, 213), String.valueOf(SystemUtils.getCacheSize()));
            result.put(BytesDecoder.decode(new byte[]{}, 242), String.valueOf(SystemUtils.getCachedMaxAgeValue()));
            result.put(StringDecoder.decode(new byte[]{}, 181), String.valueOf(SystemUtils.getCachedTimeoutValue()));
            result.put(BytesDecoder.decode(new byte[]{}, 101), SystemUtils.getCachedConfigInt());

            // Added only when the type is not supported, the same test that picked client info
            // above.
            if (!AdConfigStore.getInstance().isSupportedType(adType)) {
                result.put(BytesDecoder.decode(new byte[]{}, 66), com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.getAccessibilityState());
            }

            String cachedB;
            if (useCached && (cachedB = AdConfigStore.getInstance().getRegion()) != null) {
                result.put(StringDecoder.decode(new byte[]{}, 169), TextUtils.isEmpty(cachedB) ? null : cachedB);
            } else {
                cachedB = AdUtils.getRegion();
                result.put(StringDecoder.decode(new byte[]{}, 250), cachedB);
                editor.withRegion(cachedB == null ? "" : cachedB);
            }
            String cachedMediaId;
            if (useCached && (cachedMediaId = AdConfigStore.getInstance().getMediaId()) != null) {
                result.put(StringDecoder.decode(new byte[]{}, 192), TextUtils.isEmpty(cachedMediaId) ? null : cachedMediaId);
            } else {
                cachedMediaId = AdUtils.getMediaId();
                result.put(BytesDecoder.decode(new byte[]{}, 4), cachedMediaId);
                editor.withMediaId(cachedMediaId == null ? "" : cachedMediaId);
            }
            String cachedAppName;
            if (useCached && (cachedAppName = AdConfigStore.getInstance().getAppName()) != null) {
                result.put(StringDecoder.decode(new byte[]{}, 132), TextUtils.isEmpty(cachedAppName) ? null : cachedAppName);
            } else {
                cachedAppName = AdUtils.getAppName();
                result.put(BytesDecoder.decode(new byte[]{}, 122), cachedAppName);
                editor.withAppName(cachedAppName == null ? "" : cachedAppName);
            }
            String cachedAppId;
            if (useCached && (cachedAppId = AdConfigStore.getInstance().getAppId()) != null) {
                result.put(StringDecoder.decode(new byte[]{}, 195), TextUtils.isEmpty(cachedAppId) ? null : cachedAppId);
            } else {
                cachedAppId = AdUtils.getAppId();
                result.put(StringDecoder.decode(new byte[]{}, 63), cachedAppId);
                editor.withAppId(cachedAppId == null ? "" : cachedAppId);
            }
            String cachedSdkVersion;
            if (useCached && (cachedSdkVersion = AdConfigStore.getInstance().getSdkVersion()) != null) {
                // Unlike the other cached fields, a stored empty string is put as-is here, not
                // turned into null.
                result.put(StringDecoder.decode(new byte[]{}, 86), cachedSdkVersion);
            } else {
                cachedSdkVersion = AppInfo.getMetaDataJson(ctx);
                result.put(BytesDecoder.decode(new byte[]{}, 135), cachedSdkVersion);
                editor.withSdkVersion(cachedSdkVersion == null ? "" : cachedSdkVersion);
            }
            // Persists only the values fetched in this call. If anything above throws, this is
            // skipped and none of them are saved.
            editor.commit();

            String lastReport = EventReporter.getLastReport();
            result.put(StringDecoder.decode(new byte[]{}, 14), lastReport);

            String region;
            // Unlike the fields above, an empty cached value falls through to a fresh read, and
            // the fresh value is not staged, because the editor has already been committed.
            if (useCached && !TextUtils.isEmpty(region = AdConfigStore.getInstance().getRegionCode())) {
                result.put(StringDecoder.decode(new byte[]{}, 121), region);
            } else {
                region = AdConfigManager.getInstance().getConfigValue();
                result.put(BytesDecoder.decode(new byte[]{}, 66), region);
            }

            String token = SecTokenManager.getToken();
            result.put(BytesDecoder.decode(new byte[]{}, 138), token);

            // Omitted while the config version is unset (-1).
            long configVersion = com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.getConfigVersion();
            if (configVersion != -1) {
                result.put(BytesDecoder.decode(new byte[]{}, 107), configVersion);
            }
            result.put(BytesDecoder.decode(new byte[]{}, 142), com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.getSystemVolume());

            String snapshot = DeviceReporter.getSnapshotString();
            if (snapshot != null) {
                result.put(BytesDecoder.decode(new byte[]{}, 133), snapshot);
            }

            // Numeric config value; -1 when it does not parse.
            try {
                ConfigValueReader reader = ConfigValueReader.getInstance();
                // Any string that Double.parseDouble rejects, including the default passed here,
                // ends in the catch below; other exceptions go to the outer catch.
                double value = Double.parseDouble(reader.getString(StringDecoder.decode(new byte[]{84, 49, 69, 33, 74, 17, 81, -101, -49, -58}, 66), StringDecoder.decode(new byte[]{}, 229)));
                result.put(BytesDecoder.decode(new byte[]{57, 74, 72, 108, 103, 101, 113, 120, 47, 67, 82, 110, 90, 67, 84, 89, 10}, 210), value);
            } catch (NumberFormatException e) {
                result.put(BytesDecoder.decode(new byte[]{}, 200), -1);
            }

            // Adds its network fields directly to result.
            com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.putNetworkInfo(result);
        } catch (Throwable throwable) {
            // Every throwable is logged and swallowed; the caller gets whatever fields were put
            // before the failure.
            Logger2.error(throwable);
        }
        return result;
    }

    /**
     * Unsupported types get schemes computed in this thread. For supported types, a stored list is
     * added if non-empty and refreshed in the background. With no stored list, this falls back to
     * computing schemes into info in this thread.
     */
    public static void fillUploadInfo(JSONObject info, int adType) throws JSONException {
        if (!FeatureGate.getInstance().isSupported(adType)) {
            putUrlSchemes(info);
            return;
        }

        JSONArray dataList = AdConfigStore.getInstance().getDataList();
        if (dataList != null) {
            if (dataList.length() > 0) {
                info.put(BytesDecoder.decode(new byte[]{}, 13), dataList);
            }
            // The check and the set are two separate calls on the flag; a task is started only
            // when no refresh is flagged as running.
            if (syncRunning.get()) {
                return;
            }
            syncRunning.set(true);
            TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 160)) {
                @Override
                public void run() {
                    try {
                        // Passing null makes putUrlSchemes store its list in this worker thread,
                        // not queue another task.
                        addUrlSchemes(null);
                    } catch (Exception ignored) {
                    }
                    // Cleared after success or a caught exception, so a later call can start a new
                    // refresh.
                    syncRunning.set(false);
                }
            });
        } else {
            putUrlSchemes(info);
        }
    }

    public static String[] getPrivacyIds(int adType) {
        try {
            // Cached values are allowed only while isStale is false; on any exception two empty
            // strings are returned.
            return com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.loadIpAddresses(!isStale());
        } catch (Exception e) {
            return new String[]{"", ""};
        }
    }

    public static String wrapValue(String input, int adType) {
        return com.bytedance.sdk.openadsdk.core.device2.DeviceInfo.getDeviceId(input);
    }

    private static void putUrlSchemes(JSONObject data) throws JSONException {
        Set<String> necessaryUrls = AppContext.getInstance().getNecessaryUrls();
        // With no required URLs it returns early, leaving the stored data list unchanged.
        if (necessaryUrls == null || necessaryUrls.size() <= 0) {
            return;
        }
        // 259_200_000 ms = 3 days.
        Map<String, Boolean> cache = ConfigCache.getSnapshot(259200000);
        final JSONArray enumerated = new JSONArray();
        JSONArray labeled = new JSONArray();
        for (Map.Entry<String, Boolean> scheme : cache.entrySet()) {
            String url = scheme.getKey();
            if (necessaryUrls.contains(url)) {
                Uri uri = Uri.parse(url);
                String schemeName = uri.getScheme();
                if (scheme.getValue()) {
                    enumerated.put(schemeName);
                } else {
                    labeled.put(schemeName);
                }
            }
        }
        if (data != null && enumerated.length() > 0) {
            data.put(BytesDecoder.decode(new byte[]{}, 95), enumerated);
        }
        if (data != null && labeled.length() > 0) {
            data.put(StringDecoder.decode(new byte[]{}, 88), labeled);
        }
        // Only the enumerated array is stored. With a target object the write is queued on the
        // executor; with null the caller is already on a worker, so it writes directly.
        if (data != null) {
            TaskExecutor.execute(new NamedRunnable(BytesDecoder.decode(new byte[]{}, 160)) {
                @Override
                public void run() {
                    AdConfigStore.getInstance().setDataList(enumerated);
                }
            });
        } else {
            AdConfigStore.getInstance().setDataList(enumerated);
        }
    }
}
