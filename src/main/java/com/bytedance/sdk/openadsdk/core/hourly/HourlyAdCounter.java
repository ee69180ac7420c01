/*
 * Stores caller-supplied strings in a key-value store obtained from AtsStore and reads back the
 * value for the current hour and network type. getHourKey builds that key from the local hour of
 * day and whether the device is on Wi-Fi, so a value written under that key is read back during
 * the same hour and on the same network type.
 */
package com.bytedance.sdk.openadsdk.core.hourly;

import android.content.Context;

import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.ats.AtsStore;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.plugin3.CountStore;
import com.bytedance.sdk.openadsdk.core.plugin3.PluginEventArgs;
import com.bytedance.sdk.openadsdk.core.plugin3.ReportSender;
import com.stringcodec.runtime.text.StringDecoder;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import stringguard.runtime.codec.bytes.decoder.ByteStringDecoder;

public class HourlyAdCounter extends ReportSender implements CountStore {

    private AtomicBoolean ready = new AtomicBoolean(false);

    private static volatile HourlyAdCounter instance;

    private HourlyAdCounter() {
    }

    public static HourlyAdCounter getInstance() {
        if (instance == null) {
            synchronized (HourlyAdCounter.class) {
                if (instance == null) {
                    instance = new HourlyAdCounter();
                }
            }
        }
        return instance;
    }

    public static String getHourKey() {
        // Local hour in 0–23 from the default Calendar.
        final int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        final String netType = DeviceUtils.isWifi(AppContext.getContext()) ? StringDecoder.decode(new byte[]{113}, 251) : StringDecoder.decode(new byte[]{99}, 40);
        // Key is a fixed prefix, then the hour without zero padding, for example 9 or 14, then a
        // one-character Wi-Fi or non-Wi-Fi suffix.
        return StringDecoder.decode(new byte[]{}, 201) + hour + netType;
    }

    @Override
    public String getCacheKey() {
        return ByteStringDecoder.decode(new byte[]{}, 207);
    }

    @Override
    public String getCount(String key) {
        KeyValueStore atsStore = AtsStore.getStore(getCacheKey());
        // The key argument is ignored. Returns "" when nothing is stored for the current hour and
        // network key.
        return atsStore.getString(getHourKey(), "");
    }

    @Override
    public void recordCount(String key, String value) {
        KeyValueStore atsStore = AtsStore.getStore(getCacheKey());
        // Stores the value verbatim under the caller's key. getCount finds it only if that key
        // matches getHourKey() at read time.
        atsStore.putString(key, value);
    }

    @Override
    public boolean isEnabled() {
        // Always reports enabled, and buildPayload below always returns null.
        return true;
    }

    @Override
    public JSONObject buildPayload(Context context) {
        return null;
    }

    @Override
    public void onReceive(int code, PluginEventArgs event) {
    }
}
