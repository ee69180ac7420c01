/*
 * Gathers app and device details for the SDK: channel, device id, OS info, user agents, target SDK
 * level, app label and a filtered JSON of manifest meta-data. Most getters forward to utility
 * classes or return a constant, while three keep static caches. The device id is read from a
 * time-limited config entry first; otherwise it is taken from the device and stored back only when
 * it passes a shape check. App label and meta-data are computed on first use and then served from
 * volatile fields, so concurrent first calls may each compute the value.
 */
package com.bytedance.sdk.openadsdk.core.appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.component.sdk.annotation.HungeonFlag;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.AdUtils;
import com.bytedance.sdk.openadsdk.core.config.AdConfigStore;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;

import java.util.Locale;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public class AppInfo {
    private static String cachedDeviceId;
    private static volatile String cachedAppName;
    private static volatile String cachedMetaData;

    public static String getSdkChannel() {
        return AdSdkManager.getInstance().getChannel();
    }

    @HungeonFlag
    public static String getDeviceId() {
        String str;
        try {
            // A non-empty cached id is returned without touching the store or the device.
            if (!TextUtils.isEmpty(cachedDeviceId)) {
                str = cachedDeviceId;
            } else {
                // 2592000000 ms = 30 days
                cachedDeviceId = AdConfigStore.getInstance().getTimedString(StringDecoder.decode(new byte[]{}, 34), 2592000000L);
                if (!TextUtils.isEmpty(cachedDeviceId)) {
                    str = cachedDeviceId;
                } else {
                    // Reached when the stored entry is empty or expired: the raw device id is
                    // checked, uppercased with the default locale and written to the store, and an
                    // id failing isValidIdList yields an empty string.
                    cachedDeviceId = DeviceUtils.getDeviceId(AppContext.getContext());
                    if (isValidIdList(cachedDeviceId)) {
                        cachedDeviceId = cachedDeviceId.toUpperCase(Locale.getDefault());
                        AdConfigStore.getInstance().putTimedString(StringDecoder.decode(new byte[]{}, 249), cachedDeviceId);
                        str = cachedDeviceId;
                    } else {
                        str = "";
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from the store or device lookup yields an empty string instead of
            // propagating.
            str = "";
        }
        return str;
    }

    public static String getAppKey() {
        return StringDecoder.decode(new byte[]{}, 208);
    }

    public static String getOsInfo() {
        return SystemUtils.getOsInfo();
    }

    public static String getSdkConfigKey() {
        return StringDecoder.decode(new byte[]{}, 121);
    }

    public static String getUserAgent() {
        return AdUtils.getUserAgent();
    }

    public static String getSdkTag() {
        return com.secure.strings.codec.StringDecoder.decode(new byte[]{}, 255);
    }

    public static String getBrowserUa() {
        return DeviceUtils.getBrowserUa(AppContext.getContext());
    }

    public static int getTargetSdkVersion(Context context) {
        int i = 0;
        try {
            // Stays 0 when the package lookup fails.
            i = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logThrowable(e);
        }
        return i;
    }

    public static String getAppName(Context context) {
        String str;
        if (cachedAppName != null) {
            str = cachedAppName;
        } else {
            try {
                PackageManager packageManager = context.getApplicationContext().getPackageManager();
                // Flag 128 is PackageManager.GET_META_DATA; the label is cast to String, so a
                // non-String label throws and is caught below.
                cachedAppName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(), 128));
                str = cachedAppName;
            } catch (Exception e) {
                // The cache is still unset here, so this returns null unless another thread has
                // filled it.
                str = cachedAppName;
            }
        }
        return str;
    }

    public static String getMetaDataJson(Context context) {
        try {
            if (cachedMetaData != null) {
                return cachedMetaData;
            }
            // Nothing cached yet, so the manifest meta-data of this package is read.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            if (applicationInfo == null) {
                // A null info returns an empty string without caching, so the lookup runs again on
                // the next call.
                return "";
            }
            JSONObject jSONObject = new JSONObject();
            Bundle bundle = applicationInfo.metaData;
            if (bundle != null && bundle.keySet() != null) {
                for (String str : bundle.keySet()) {
                    // Only keys whose lowercase form contains the decoded marker are kept; each
                    // value is stored as its toString(), or as an empty string when null.
                    if (str != null && str.toLowerCase().contains((com.secure.strings.codec.StringDecoder.decode(new byte[]{}, 228)))) {
                        Object obj = bundle.get(str);
                        jSONObject.putOpt(str, obj != null ? obj.toString() : "");
                    }
                }
            }
            String jSONObject2 = jSONObject.toString();
            // Cached even when no key matched, in which case the stored value is "{}".
            cachedMetaData = jSONObject2;
            return jSONObject2;
        } catch (Throwable th) {
            Logger2.error((com.secure.strings.codec.StringDecoder.decode(new byte[]{}, 64)), th);
            // On any error the previous cache is returned, which is null if nothing was cached.
            return cachedMetaData;
        }
    }

    // Valid when split into at least 20 parts that are not all the same placeholder part.
    private static boolean isValidIdList(String str) {
        boolean z = false;
        if (!TextUtils.isEmpty(str)) {
            String[] split = str.split(StringDecoder.decode(new byte[]{}, 143));
            // Fewer than 20 parts is invalid, so a 19-part string fails here.
            if (split == null || split.length < 20) {
                return false;
            }
            for (String str2 : split) {
                // z turns true once any part differs from the placeholder, so a list made only of
                // placeholders stays false.
                if (!(StringDecoder.decode(new byte[]{}, 227)).equals(str2)) {
                    z = true;
                }
            }
        }
        return z;
    }
}
