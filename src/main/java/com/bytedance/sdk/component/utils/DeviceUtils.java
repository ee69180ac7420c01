package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.URLUtil;
import android.webkit.WebSettings;

import org.json.JSONObject;

/**
 * Device and network facts. Network types: 0 offline, 1 mobile (unknown generation), 2 2G, 3 3G,
 * 4 Wi-Fi, 5 4G, 6 5G.
 */
public final class DeviceUtils {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_MOBILE = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_WIFI = 4;
    public static final int NETWORK_4G = 5;
    public static final int NETWORK_5G = 6;

    private DeviceUtils() {
    }

    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NETWORK_NONE;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                return NETWORK_WIFI;
            }
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return NETWORK_MOBILE;
            }
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return NETWORK_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return NETWORK_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    return NETWORK_4G;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return NETWORK_5G;
                default:
                    return NETWORK_MOBILE;
            }
        } catch (Throwable t) {
            return NETWORK_MOBILE;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != NETWORK_NONE;
    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == NETWORK_WIFI;
    }

    public static boolean is4G(Context context) {
        return getNetworkType(context) == NETWORK_4G;
    }

    public static boolean is5G(Context context) {
        return getNetworkType(context) == NETWORK_5G;
    }

    public static boolean isMobileNetwork(Context context) {
        int type = getNetworkType(context);
        return type != NETWORK_NONE && type != NETWORK_WIFI;
    }

    public static boolean isFastNetwork(Context context) {
        int type = getNetworkType(context);
        return type == NETWORK_4G || type == NETWORK_5G;
    }

    /** Good enough for a large download: Wi-Fi, 4G or 5G. */
    public static boolean isNetworkSuitable(Context context) {
        return isWifi(context) || isFastNetwork(context);
    }

    /** A link with a scheme, an app's own (qsztq://) too. */
    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && !TextUtils.isEmpty(Uri.parse(url).getScheme());
    }

    public static boolean isWebUrl(String url) {
        return !TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url);
    }

    public static String getBrowserUa(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Throwable t) {
            return System.getProperty("http.agent", "");
        }
    }

    public static String getDeviceId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable t) {
            return null;
        }
    }

    public static String getDeviceModel(Context context) {
        return Build.MODEL;
    }

    public static int getDisplayDensity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.densityDpi;
    }

    /** "interactive" while the screen is on, else "idle". */
    public static String getDeviceState(Context context) {
        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return pm != null && pm.isInteractive() ? "interactive" : "idle";
        } catch (Throwable t) {
            return "idle";
        }
    }

    public static JSONObject getDeviceInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("os_version", Build.VERSION.RELEASE);
            json.put("os_api", Build.VERSION.SDK_INT);
            json.put("screen_width", metrics.widthPixels);
            json.put("screen_height", metrics.heightPixels);
            json.put("density_dpi", metrics.densityDpi);
            json.put("network_type", getNetworkType(context));
        } catch (Throwable ignored) {
        }
        return json;
    }

    public static JSONObject getDeviceParam(Context context) {
        JSONObject json = getDeviceInfo(context);
        try {
            json.put("device_id", getDeviceId(context));
        } catch (Throwable ignored) {
        }
        return json;
    }
}
