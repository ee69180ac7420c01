/*
 * Answers device and app attribute queries, one method per attribute, each tagged with an ATS
 * number. Most methods delegate to shared helpers; the rest read Build, Locale, TimeZone or the
 * clocks directly. The class keeps no state, so every call reads current values.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ats.ATS;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.AdUtils;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.config2.AdRequestInfoProvider;
import com.strings.codec.runtime.StringDecoder;

import java.text.DecimalFormat;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

import textcodec.runtime.decode.support.impl.TextDecoder;

@ATS(single = true, value = "device_info")
public class DeviceInfo2 {
    @ATSMethod(23)
    public String getBuildInfo() {
        return AdUtils.getBuildInfo();
    }

    @ATSMethod(22)
    public String getBuildSerial() {
        return AdUtils.getBuildSerial();
    }

    /**
     * Returns an empty string when there is no context or below API 17, where Settings.Global does
     * not exist; otherwise it returns the stored value, which can be null.
     */
    @ATSMethod(5)
    public String getGlobalSetting() {
        Context context = AppContext.getContext();
        if (context == null) {
            return "";
        }
        return Build.VERSION.SDK_INT >= 17 ? Settings.Global.getString(context.getContentResolver(), TextDecoder.decode(new byte[]{}, 234)) : "";
    }

    @ATSMethod(16)
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @ATSMethod(30)
    public String getDeviceBrand() {
        return AdRequestInfoProvider.getDeviceBrand();
    }

    @ATSMethod(9)
    public String getDeviceId() {
        return AdUtils.getDeviceId();
    }

    @ATSMethod(27)
    public String getDeviceModel() {
        return AdUtils.getDeviceModel();
    }

    @ATSMethod(32)
    public String getAdvertisingId() {
        // Display info for the app context is passed along to the provider.
        return AdRequestInfoProvider.getAdvertisingId(ScreenUtils2.getDisplayInfo(AppContext.getContext()));
    }

    @ATSMethod(12)
    public String getOsVersion() {
        // Concatenation with an empty string turns the release value into a String.
        return "" + Build.VERSION.RELEASE;
    }

    @ATSMethod(15)
    public String getTotalMemory() {
        return String.valueOf(SystemUtils.getTotalMemory());
    }

    @ATSMethod(28)
    public int getScreenState() {
        return DeviceInfo.getScreenState(AppContext.getContext(), false);
    }

    @ATSMethod(25)
    public String getNetworkType() {
        return AdUtils.getNetworkType();
    }

    @ATSMethod(24)
    public String getSerialNumber() {
        return AdUtils.getSerialNumber();
    }

    @ATSMethod(18)
    public String getBootTime() {
        return AdUtils.getBootTime();
    }

    @ATSMethod(3)
    public int getDisplayDensity() {
        return DeviceUtils.getDisplayDensity(AppContext.getContext());
    }

    @ATSMethod(31)
    public int getAppVersionCode() {
        return AdRequestInfoProvider.getAppVersionCode();
    }

    /**
     * The arguments ask for the short, non-daylight name of the default zone (0 is
     * TimeZone.SHORT). Any Throwable is logged and an empty string is returned.
     */
    @ATSMethod(13)
    public String getTimeZoneName() {
        try {
            return TimeZone.getDefault().getDisplayName(false, 0);
        } catch (Throwable th) {
            Logger2.logThrowable(th);
            return "";
        }
    }

    /**
     * Multiplies the helper's value by 1024, for example "2048" becomes "2097152". A non-numeric
     * value makes parseLong throw to the caller.
     */
    @ATSMethod(14)
    public String getStorageSize() {
        return String.valueOf(Long.parseLong(SystemUtils.getStorageSize()) * 1024);
    }

    @ATSMethod(29)
    public String getCpuInfo() {
        return SystemUtils.getCpuInfo();
    }

    /**
     * Wall-clock time minus time since boot gives the boot moment in seconds. Example:
     * 1,700,000,000,000 ms minus 3,600,000 ms gives 1,699,996,400.0. If the first pattern fails or
     * yields an empty string, a DecimalFormat pattern is tried; if both fail, "" is returned.
     */
    @ATSMethod(17)
    public String getUptimeSeconds() {
        double currentTimeMillis = (System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000.0d;
        String str = "";
        try {
            str = new Formatter().format(StringDecoder.decode(new byte[]{}, 65), Double.valueOf(currentTimeMillis)).toString();
        } catch (Exception unused) {
        }
        if (TextUtils.isEmpty(str)) {
            try {
                return new DecimalFormat(StringDecoder.decode(new byte[]{}, 231)).format(currentTimeMillis);
            } catch (Exception unused2) {
            }
        }
        return str;
    }

    @ATSMethod(4)
    public String getRomVersion() {
        return AdUtils.getRomVersion();
    }

    @ATSMethod(2)
    public String getSdkInt() {
        // Returns the API level as text, for example "33".
        return "" + Build.VERSION.SDK_INT;
    }

    @ATSMethod(21)
    public String getUserAgent() {
        return AdUtils.getDeviceId();
    }

    @ATSMethod(20)
    public String getDeviceLabel() {
        return DeviceInfo.getIpv4Address();
    }

    @ATSMethod(8)
    public String getDeviceCategory() {
        return DeviceInfo.getLocaleLanguage();
    }

    @ATSMethod(10)
    public String getCarrierName() {
        return AdUtils.getCarrierName();
    }

    @ATSMethod(1)
    public String getDeviceName() {
        return AdUtils.getDeviceName();
    }

    @ATSMethod(7)
    public String getLanguage3() {
        return Locale.getDefault().getLanguage();
    }

    @ATSMethod(19)
    public String getBatteryState() {
        return AdUtils.getBatteryState();
    }

    @ATSMethod(26)
    public String getSystemUuid() {
        return AdUtils.getSystemUuid();
    }

    @ATSMethod(11)
    public int getDeviceType() {
        // Returns the constant 1 on every call.
        return 1;
    }
}
