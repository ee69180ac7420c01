package com.bytedance.sdk.openadsdk.core;

import android.net.wifi.WifiInfo;
import android.telephony.TelephonyManager;
import com.bytedance.sdk.openadsdk.core.permission.Permission;
import com.bytedance.sdk.openadsdk.core.permission.PermissionHelper;

public class AdUtils {
    private static String appId;
    private static String appLogUrl;
    private static String appName;
    private static String appVersionName;
    private static String batteryState;
    private static String bootTime;
    private static String buildInfo;
    private static String buildSerial;
    private static String carrierName;
    private static String deviceId;
    private static String deviceModel;
    private static String deviceName;
    private static String localeTag;
    private static String md5Token;
    private static String mediaId;
    private static String networkType;
    private static String packageName;
    private static String processId;
    private static String region;
    private static String romVersion;
    private static String serialNumber;
    private static String systemUuid;
    private static TelephonyManager telephonyManager;
    private static String userAgent;
    private static String versionCode;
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

    public static void getAppFlavor() {
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppLogUrl() {
        return appLogUrl;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getAppVersion() {
        return AdSdkManager.getInstance().getAppInfo().getVersionName();
    }

    public static String getAppVersionName() {
        return appVersionName;
    }

    public static String getBatteryState() {
        return batteryState;
    }

    public static String getBootTime() {
        return bootTime;
    }

    /** The system build as the device names it. */
    public static String getBuildDetail() {
        return android.os.Build.DISPLAY;
    }

    public static String getBuildInfo() {
        return buildInfo;
    }

    public static String getBuildSerial() {
        return buildSerial;
    }

    public static String getBundleId(PermissionHelper p0) {
        return null;
    }

    public static String getCarrierName() {
        return carrierName;
    }

    /** The host app as a request describes it: package, name and version. */
    public static org.json.JSONObject getClientInfo(PermissionHelper permissions) {
        AdSdkManager.HostApp app = AdSdkManager.getInstance().getAppInfo();
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("package_name", app.getPackageName()).put("app_name", app.getAppName())
                    .put("version_name", app.getVersionName()).put("version_code", app.getVersionCode());
        } catch (org.json.JSONException ignored) {
            // plain values
        }
        return json;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getDeviceId(PermissionHelper p0) {
        return null;
    }

    public static String getDeviceModel() {
        return deviceModel;
    }

    public static String getDeviceName() {
        return deviceName;
    }

    public static String getExt(PermissionHelper p0) {
        return null;
    }

    public static String getLocaleTag() {
        return localeTag;
    }

    public static String getMd5Token() {
        return md5Token;
    }

    public static String getMediaId() {
        return mediaId;
    }

    public static void getNetworkOperator() {
    }

    public static String getNetworkType() {
        return networkType;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static String getPackageName(PermissionHelper p0) {
        return null;
    }

    public static String getProcessId() {
        return processId;
    }

    public static String getRegion() {
        return region;
    }

    public static void getReportValue() {
    }

    public static String getRomVersion() {
        return romVersion;
    }

    public static void getSdkFlavor() {
    }

    public static String getSerialNumber() {
        return serialNumber;
    }

    /** The CPU ABIs the device runs. */
    public static org.json.JSONArray getSupportedTypeInfo() {
        return new org.json.JSONArray(java.util.Arrays.asList(android.os.Build.SUPPORTED_ABIS));
    }

    /** The OS and device: release, API level, maker and model. */
    public static org.json.JSONObject getSystemInfo() {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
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
        return telephonyManager;
    }

    public static String getUserAgent() {
        return userAgent;
    }

    public static String getVersionCode() {
        return versionCode;
    }

    public static WifiInfo getWifiInfo() {
        return wifiInfo;
    }

    /** Whether the device has a phone radio. */
    public static boolean hasTelephony() {
        android.content.Context context = com.bytedance.sdk.openadsdk.TTAppContextHolder.getContext();
        return context != null && context.getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY);
    }

    public static void initWithPermission(Permission p0) {
    }

    public static void prepare() {
    }

    public static void registerPermission(Permission p0) {
    }
}
