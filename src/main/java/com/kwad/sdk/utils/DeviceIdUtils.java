package com.kwad.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.kwad.sdk.core.oaid.OaidManager;
import com.kwad.sdk.service.ServiceProvider;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's ids as the system lets an app read them: what the system refuses comes back empty.
 */
public final class DeviceIdUtils {
    private DeviceIdUtils() {
    }

    /** The SDK's id for this device: from the Android id, or the SDK's own id where there is none. */
    public static String getDeviceId() {
        String androidId = getAndroidId(ServiceProvider.getContext());
        return TextUtils.isEmpty(androidId) ? PrefStore.getUuid() : "ANDROID_" + androidId;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getImei();
            return imei == null ? "" : imei;
        } catch (Throwable e) {
            // apps may not read it without the privileged permission
            return "";
        }
    }

    public static String getOaid() {
        String oaid = OaidManager.getCachedOaid();
        return oaid == null ? "" : oaid;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The Wi-Fi interface's hardware address, or empty where the system hides it. */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (!"wlan0".equalsIgnoreCase(nif.getName()) || mac == null) {
                    continue;
                }
                StringBuilder text = new StringBuilder();
                for (byte b : mac) {
                    text.append(text.length() == 0 ? "" : ":").append(String.format("%02X", b));
                }
                return text.toString();
            }
        } catch (Throwable e) {
            return "";
        }
        return "";
    }
}
