/*
 * Collects facts about the host app and the device as strings and JSON for the SDK's requests and
 * reports. App values come from the app info AdSdkManager holds; device values come from
 * android.os.Build, the default Locale and system properties. Telephony and network values come
 * from system services reached through the context that TTAppContextHolder holds. Methods that
 * need that context give an empty string, null or false when it is not set. Every member is
 * static, so all callers share the same values.
 */
package com.bytedance.sdk.openadsdk.core;

import android.net.wifi.WifiInfo;
import android.telephony.TelephonyManager;
import com.bytedance.sdk.openadsdk.core.permission.Permission;
import com.bytedance.sdk.openadsdk.core.permission.PermissionHelper;

public class AdUtils {
    private static String appLogUrl;
    private static String batteryState;
    private static String md5Token;
    private static String mediaId;
    private static String systemUuid;
    private static WifiInfo wifiInfo;

    public static void attachPermission(Permission p0) {
    }

    public static void bindPermission(Permission p0) {
    }

    public static void complete() {
    }

    public static void configureWithPermission(Permission p0) {
    }

    public static String getAppChannel() {
        return AdSdkManager.getInstance().getChannel();
    }

    /** The app's build flavour: this build has no product flavours, so it is empty (as a build without them names it). */
    public static String getAppFlavor() {
        return "";
    }

    public static String getAppId() {
        return AdSdkManager.getInstance().getAppId();
    }

    public static String getAppLogUrl() {
        return appLogUrl;
    }

    public static String getAppName() {
        return AdSdkManager.getInstance().getAppName();
    }

    public static String getAppVersion() {
        // Gives the same value as getAppVersionName: both read the version name from
        // AdSdkManager's app info.
        return AdSdkManager.getInstance().getAppInfo().getVersionName();
    }

    public static String getAppVersionName() {
        return AdSdkManager.getInstance().getAppInfo().getVersionName();
    }

    public static String getBatteryState() {
        return batteryState;
    }

    public static String getBootTime() {
        // Gives the moment the device booted, in epoch milliseconds, as the wall clock now minus
        // the time since boot. For example, a clock at 5,000,000 and 1,200,000 since boot give
        // 3,800,000. Changing the wall clock changes the result.
        return String.valueOf(System.currentTimeMillis() - android.os.SystemClock.elapsedRealtime());
    }

    /** The system build as the device names it. */
    public static String getBuildDetail() {
        return android.os.Build.DISPLAY;
    }

    public static String getBuildInfo() {
        // Gives the full build identity string, which is more detailed than the readable name
        // getBuildDetail gives.
        return android.os.Build.FINGERPRINT;
    }

    public static String getBuildSerial() {
        // Always gives the platform's constant for an unknown build value; no serial is read.
        return android.os.Build.UNKNOWN;
    }

    public static String getBundleId(PermissionHelper p0) {
        return null;
    }

    public static String getCarrierName() {
        TelephonyManager tm = getTelephonyManager();
        // Gives an empty string rather than null when there is no context, and the name itself can
        // be empty on a device without a mobile network.
        return tm != null ? tm.getNetworkOperatorName() : "";
    }

    /** The host app as a request describes it: package, name and version. */
    public static org.json.JSONObject getClientInfo(PermissionHelper permissions) {
        AdSdkManager.HostApp app = AdSdkManager.getInstance().getAppInfo();
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            // In org.json, putting a null value removes the key, so an app field that is null is
            // left out instead of being written as null.
            json.put("package_name", app.getPackageName()).put("app_name", app.getAppName())
                    .put("version_name", app.getVersionName()).put("version_code", app.getVersionCode());
        } catch (org.json.JSONException ignored) {
            // plain values
        }
        return json;
    }

    public static String getDeviceId() {
        // Reads the id from AdSdkManager; the overload that takes a PermissionHelper is a separate
        // method.
        return AdSdkManager.getInstance().getDeviceId();
    }

    public static String getDeviceId(PermissionHelper p0) {
        return null;
    }

    public static String getDeviceModel() {
        // MODEL is the name users see, while getDeviceName gives the internal device code.
        return android.os.Build.MODEL;
    }

    public static String getDeviceName() {
        return android.os.Build.DEVICE;
    }

    public static String getExt(PermissionHelper p0) {
        return null;
    }

    public static String getLocaleTag() {
        // Gives a BCP 47 tag of the default locale, such as "en-US".
        return java.util.Locale.getDefault().toLanguageTag();
    }

    public static String getMd5Token() {
        return md5Token;
    }

    public static String getMediaId() {
        return mediaId;
    }

    /** The mobile network's operator code (MCC+MNC), empty without telephony. */
    public static String getNetworkOperator() {
        TelephonyManager tm = getTelephonyManager();
        // Gives an empty string when there is no telephony service, and the code can also be empty
        // when the device is not on a mobile network.
        return tm != null ? tm.getNetworkOperator() : "";
    }

    public static String getNetworkType() {
        android.content.Context context = com.bytedance.sdk.openadsdk.TTAppContextHolder.getContext();
        // Gives the number DeviceUtils reports, written as a decimal string. Without a context the
        // result is an empty string, not a number.
        return context != null ? String.valueOf(com.bytedance.sdk.component.utils.DeviceUtils.getNetworkType(context)) : "";
    }

    public static String getPackageName() {
        android.content.Context context = com.bytedance.sdk.openadsdk.TTAppContextHolder.getContext();
        // Gives null without a context, not the empty string the telephony getters use.
        return context != null ? context.getPackageName() : null;
    }

    public static String getPackageName(PermissionHelper p0) {
        return null;
    }

    public static String getProcessId() {
        // Each of the app's processes reports its own pid.
        return String.valueOf(android.os.Process.myPid());
    }

    public static String getRegion() {
        // Gives the country of the default locale, such as "US", or an empty string when the
        // locale has no country.
        return java.util.Locale.getDefault().getCountry();
    }

    /** The SDK build that reports name (its version code). */
    public static String getReportValue() {
        // Gives the SDK version code as a decimal string.
        return String.valueOf(AdSdkManager.SDK_VERSION_CODE);
    }

    public static String getRomVersion() {
        return android.os.Build.VERSION.INCREMENTAL;
    }

    /** The SDK's build flavour: it is built without product flavours, so it is empty. */
    public static String getSdkFlavor() {
        return "";
    }

    public static String getSerialNumber() {
        // Gives the same unknown-value constant as getBuildSerial.
        return android.os.Build.UNKNOWN;
    }

    /** The CPU ABIs the device runs. */
    public static org.json.JSONArray getSupportedTypeInfo() {
        // The array keeps the device's order, with the preferred ABI first.
        return new org.json.JSONArray(java.util.Arrays.asList(android.os.Build.SUPPORTED_ABIS));
    }

    /** The OS and device: release, API level, maker and model. */
    public static org.json.JSONObject getSystemInfo() {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            // os_api goes in as an int and the other values as strings; a Build string that is
            // null drops its key.
            json.put("os_version", android.os.Build.VERSION.RELEASE).put("os_api", android.os.Build.VERSION.SDK_INT)
                    .put("brand", android.os.Build.BRAND).put("model", android.os.Build.MODEL);
        } catch (org.json.JSONException ignored) {
            // plain values
        }
        return json;
    }

    public static String getSystemUuid() {
        return systemUuid;
    }

    public static TelephonyManager getTelephonyManager() {
        android.content.Context context = com.bytedance.sdk.openadsdk.TTAppContextHolder.getContext();
        // Gives null when there is no context, and getCarrierName and getNetworkOperator check for
        // that before use.
        return context != null ? (TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE) : null;
    }

    public static String getUserAgent() {
        // Reads the http.agent system property and falls back to an empty string when it is not
        // set.
        return System.getProperty("http.agent", "");
    }

    public static String getVersionCode() {
        return String.valueOf(AdSdkManager.getInstance().getAppInfo().getVersionCode());
    }

    public static WifiInfo getWifiInfo() {
        return wifiInfo;
    }

    /** Whether the device has a phone radio. */
    public static boolean hasTelephony() {
        android.content.Context context = com.bytedance.sdk.openadsdk.TTAppContextHolder.getContext();
        // Gives false when there is no context, as well as on a device without the telephony
        // feature.
        return context != null && context.getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY);
    }

    public static void initWithPermission(Permission p0) {
    }

    public static void prepare() {
    }

    public static void registerPermission(Permission p0) {
    }
}
