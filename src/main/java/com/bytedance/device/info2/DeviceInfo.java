/*
 * Gathers a snapshot of the device and app into one JSONObject for reporting. It covers the app
 * label and fixed constants, OS version, model, brand, manufacturer and ABIs, screen density and
 * size, language, country and a clamped time-zone hour. It also records a ROM fingerprint, the
 * network type, the carrier name and code, and cached extra parameters. The static create method
 * builds an instance and runs each collector in turn on that instance's own object, which getJson
 * then exposes. Callers later add event-specific fields to the same object through putString,
 * putAll and putEventName, and each of these returns that object.
 */
package com.bytedance.device.info2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.text.codec.core.StringDecoder;
import com.bytedance.sdk.component.utils.ExceptionLogger;
import com.bytedance.telemetry.collect.AppInfoProvider;
import com.bytedance.device.info.ErrorLog;
import com.bytedance.device.info.RomDetector;
import com.bytedance.device.info.NetworkUtils;
import com.bytedance.device.info.RomUtils;
import com.bytedance.vf.core.SdkContext;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo {
    /**
     * Keys that putAll rewrites after its general merge, turning a String value into an int and
     * falling back to the raw value when parsing fails.
     */
    private static final String[] intKeys = {};

    /**
     * The one object that every collector and put method writes into; getJson returns this same
     * instance.
     */
    private JSONObject json = new JSONObject();
    private Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    /** 应用信息 */
    @SuppressLint("MissingPermission")
    private void putAppInfo(JSONObject obj) {
        try {
            String packageName = context.getPackageName();
            // Looks up the app's own package with flags 0; a lookup failure is swallowed by the
            // catch below, so no app fields are added.
            ApplicationInfo applicationInfo = context.getPackageManager().getPackageInfo(packageName, 0).applicationInfo;
            if (applicationInfo != null) {
                int labelRes = applicationInfo.labelRes;
                // Only a resource-backed label is read; a label given as a literal string leaves
                // labelRes at 0, and no label key is written.
                if (labelRes > 0) {
                    obj.put(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 197), context.getString(labelRes));
                }
            }
            // The remaining fields are fixed constants and build properties; if any put throws,
            // the fields written before it stay in the object.
            obj.put(StringDecoder.decode(new byte[]{}, 241), 137);
            obj.put(StringDecoder.decode(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 252));
            obj.put(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 198), app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 137));
            obj.put(StringDecoder.decode(new byte[]{}, 123), getOsVersion());
            obj.put(StringDecoder.decode(new byte[]{}, 249), Build.VERSION.SDK_INT);
            obj.put(StringDecoder.decode(new byte[]{}, 101), Build.MODEL);
            obj.put(StringDecoder.decode(new byte[]{}, 140), Build.BRAND);
            obj.put(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 125), Build.MANUFACTURER);
            obj.put(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 159), getCpuAbis());
        } catch (Exception e) {
        }
    }

    /** build信息 */
    private void putBuildInfo(JSONObject obj) {
        // Builds a ROM fingerprint from a marker chosen by whichever RomUtils check matches first,
        // followed by the incremental build string.
        StringBuilder fp = new StringBuilder();
        try {
            // The three branches are exclusive and tried in order, so a device that passes the
            // class check never reaches the build-info or command checks.
            if (RomUtils.checkClassPresent()) {
                fp.append(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 56));
            } else if (RomUtils.matchesBuildInfo()) {
                fp.append(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 66));
            } else {
                // Reads a ROM property; a marker goes before it when it has a known prefix or
                // brand, and a decoded separator follows it when it is non-empty.
                String romProp = RomUtils.getDefaultCommandResult();
                if (RomUtils.hasPrefixOrKnownBrand(romProp)) {
                    fp.append(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 63));
                }
                if (!TextUtils.isEmpty(romProp)) {
                    fp.append(romProp);
                    fp.append(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 31));
                }
            }
            // Appended in every branch, so the fingerprint is empty only when no marker, property
            // or incremental string was added.
            fp.append(Build.VERSION.INCREMENTAL);

            if (fp.length() > 0) {
                obj.put(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 161), fp.toString());
            }
            // Catching Throwable keeps a failing ROM probe from aborting create; if the failure
            // happens here, the fingerprint written above stays.
            obj.put(StringDecoder.decode(new byte[]{}, 9), RomDetector.getRomVersion());
        } catch (Throwable e) {
        }
    }

    /** 本地语言、国家、时区信息 */
    private void putLocaleInfo(JSONObject obj) {
        try {
            // Language comes from the app's resource configuration while country comes from the
            // JVM default locale, so the two can come from different locales.
            String language = context.getResources().getConfiguration().locale.getLanguage();
            if (!TextUtils.isEmpty(language)) {
                obj.put(StringDecoder.decode(new byte[]{}, 235), language);
            }
            String country = Locale.getDefault().getCountry();
            if (!TextUtils.isEmpty(country)) {
                obj.put(StringDecoder.decode(new byte[]{}, 37), country);
            }
            // Converts the raw UTC offset in milliseconds to whole hours, truncating toward zero
            // and ignoring daylight saving; UTC+5:30 gives 19,800,000 / 3,600,000 = 5, and
            // UTC-3:30 gives -3.
            int offset = TimeZone.getDefault().getRawOffset() / (1000 * 60 * 60);
            // Clamps the hour to the range -12 to 12, so a UTC+14 zone is reported as 12.
            if (offset < -12) {
                offset = -12;
            }
            if (offset > 12) {
                offset = 12;
            }
            obj.put(StringDecoder.decode(new byte[]{}, 179), offset);
        } catch (Exception e) {
        }
    }

    private void putDeviceId(JSONObject obj) {
        try {
            // Writes the network type name reported by NetworkUtils; only a JSON failure is caught
            // here, and it is logged.
            obj.put(StringDecoder.decode(new byte[]{}, 217), NetworkUtils.getNetworkTypeName(context));
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
    }

    /** 屏幕相关信息 */
    private void putDisplayInfo(JSONObject obj) {
        try {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int densityDpi = dm.densityDpi;
            // Default label for any density other than the three matched below, such as
            // DENSITY_MEDIUM (160) or DENSITY_XXHIGH (480).
            String density = app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 50);
            switch (densityDpi) {
                case DisplayMetrics.DENSITY_LOW:
                    density = app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 207);
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    density = StringDecoder.decode(new byte[]{}, 71);
                    break;
                case DisplayMetrics.DENSITY_XHIGH:
                    density = StringDecoder.decode(new byte[]{}, 23);
                    break;
                default:
                    break;
            }
            // The raw dpi is written next to the label, so unmatched densities still carry their
            // exact value.
            obj.put(StringDecoder.decode(new byte[]{}, 100), densityDpi);
            obj.put(StringDecoder.decode(new byte[]{}, 246), density);
            // Resolution is the height, then a decoded separator, then the width; for example,
            // 2400 and 1080 give 2400, separator, 1080.
            obj.put(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 165),
                    dm.heightPixels + StringDecoder.decode(new byte[]{}, 127) + dm.widthPixels);
        } catch (Exception e) {
        }
    }

    private void putOperatorInfo(JSONObject obj) {
        try {
            // A null telephony service skips both carrier fields.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 42));
            if (tm != null) {
                // The operator name and numeric operator code are each written only when
                // non-empty, so an empty result leaves out its key.
                String carrierName = tm.getNetworkOperatorName();
                if (!TextUtils.isEmpty(carrierName)) {
                    obj.put(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 32), carrierName);
                }
                String carrierCode = tm.getNetworkOperator();
                if (!TextUtils.isEmpty(carrierCode)) {
                    obj.put(StringDecoder.decode(new byte[]{}, 47), carrierCode);
                }
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    private void putExtraInfo(JSONObject deviceInfo) {
        // These lookups run outside the try, and the method returns quietly when the storage, the
        // target object or the cached params are null.
        AppInfoProvider appInfoProvider = SdkContext.getSdkStorage();
        if (appInfoProvider == null || deviceInfo == null) return;

        Map<String, Object> params = appInfoProvider.getCachedParams();
        if (params == null) return;

        try {
            JSONObject extraInfo = new JSONObject();
            // Copies each cached entry into a nested object, skipping empty keys and null values,
            // then stores that object under one decoded key.
            for (String key : params.keySet()) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                Object value = params.get(key);
                if (value == null) {
                    continue;
                }
                extraInfo.put(key, value);
            }

            deviceInfo.put(StringDecoder.decode(new byte[]{}, 17), extraInfo);
        } catch (Exception e) {
            ErrorLog.logError(e);
        }
    }

    /**
     * Runs each collector on the instance's own object in this order; most collectors catch their
     * own failures, so a failing section leaves the other sections' fields in place, and a later
     * collector writing the same key wins.
     */
    public static DeviceInfo create(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo(context);
        JSONObject obj = deviceInfo.getJson();
        deviceInfo.putAppInfo(obj);
        deviceInfo.putDisplayInfo(obj);
        deviceInfo.putLocaleInfo(obj);
        deviceInfo.putBuildInfo(obj);
        deviceInfo.putDeviceId(obj);
        deviceInfo.putOperatorInfo(obj);
        deviceInfo.putExtraInfo(obj);
        return deviceInfo;
    }

    /**
     * Returns Build.VERSION.RELEASE, appending a decoded suffix only when the release string lacks
     * a decoded marker; nothing is ever removed.
     */
    private String getOsVersion() {
        String osVersion = Build.VERSION.RELEASE;
        if (!osVersion.contains(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 121))) {
            osVersion += app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 88);
        }
        return osVersion;
    }

    /** 支持的ABI信息 */
    private String getCpuAbis() {
        try {
            StringBuilder abiBuilder = new StringBuilder();
            // On API 21 and later, the supported ABIs are joined in preference order with a
            // separator between entries, so arm64-v8a and armeabi-v7a give arm64-v8a, separator,
            // armeabi-v7a; older devices or an empty list fall back to CPU_ABI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                    && Build.SUPPORTED_ABIS.length > 0) {
                for (int i = 0; i < Build.SUPPORTED_ABIS.length; i++) {
                    String abi = Build.SUPPORTED_ABIS[i];
                    abiBuilder.append(abi);
                    if (i != Build.SUPPORTED_ABIS.length - 1) {
                        abiBuilder.append(StringDecoder.decode(new byte[]{}, 76));
                    }
                }
            } else {
                abiBuilder = new StringBuilder(Build.CPU_ABI);
            }
            // An empty result returns one decoded fallback, while an exception is logged and
            // returns a different decoded fallback.
            if (TextUtils.isEmpty(abiBuilder.toString())) {
                return StringDecoder.decode(new byte[]{}, 159);
            }
            return abiBuilder.toString();
        } catch (Exception e) {
            ErrorLog.logError(e);
            return app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 218);
        }
    }

    public JSONObject getJson() {
        return json;
    }

    /**
     * Stores a non-empty string under a fixed decoded key, replacing any earlier value; null or
     * empty input leaves the object unchanged.
     */
    public JSONObject putString(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                json.put(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 223), str);
            }
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
        return json;
    }

    public JSONObject putAll(@Nullable Map<String, Object> map) {
        try {
            if (map == null) {
                return json;
            }
            // Adds only keys that are not already present, so fields collected by create or set
            // earlier take precedence over the map.
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (!json.has(entry.getKey())) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            // Unlike the merge above, this step overwrites: a numeric string such as "42" becomes
            // the int 42, and a non-numeric or non-String value is stored as given.
            for (String intKey : intKeys) {
                if (map.containsKey(intKey)) {
                    try {
                        int intValue = Integer.parseInt((String) map.get(intKey));
                        json.put(intKey, intValue);
                    } catch (Exception e) {
                        json.put(intKey, map.get(intKey));
                    }
                }
            }


            // Runs only when one key is present and another is absent; a non-numeric or non-String
            // value throws and ends the method through the outer catch.
            if (map.containsKey(StringDecoder.decode(new byte[]{}, 210)) && !map.containsKey(StringDecoder.decode(new byte[]{}, 121))) {
                json.put(StringDecoder.decode(new byte[]{}, 221), Integer.parseInt((String) map.get(StringDecoder.decode(new byte[]{}, 39))));
            }

            // When this key is present, a value from the map is copied under another key and a
            // third key is removed from the object.
            if (map.containsKey(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 150))) {
                json.put(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 128), map.get(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 161)));
                json.remove(StringDecoder.decode(new byte[]{}, 160));
            }

        } catch (Throwable e) {
        }
        // A Throwable above ends processing early, but fields already written stay, and the shared
        // object is returned either way.
        return json;
    }

    public JSONObject putEventName(String eventName) {
        try {
            // Overwrites any earlier event name; with org.json, a null name removes the key.
            json.put(StringDecoder.decode(new byte[]{}, 168), eventName);
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
        return json;
    }
}
