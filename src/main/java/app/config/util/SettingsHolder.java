/*
 * Keeps process-wide static settings: the latest config map, an enabled flag and a text summary
 * built from that map. getValue returns null until updateConfig has stored a map. Each
 * updateConfig call replaces the map and rebuilds the summary, while the flag changes only through
 * setEnabled and disable.
 */
package app.config.util;

import com.strings.codec.impl.StringDecoder;
import com.device.info.DeviceInfoHelper;

import java.util.HashMap;

public class SettingsHolder {
    /**
     * Raw HashMap; every read goes through DeviceInfoHelper.getMapValue with a decoded key.
     */
    private static HashMap config;
    private static boolean enabled;
    private static String summary;

    public static String getValue() {
        if (config == null) {
            return null;
        }
        return DeviceInfoHelper.getMapValue(config, StringDecoder.decode(new byte[]{}, 39));
    }

    public static void updateConfig(HashMap data) {
        config = data;
        // The summary interleaves decoded labels with values looked up in the new map. It ends
        // with the current time formatted by DeviceInfoHelper, so it records the moment of the
        // update, not of later reads.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringDecoder.decode(new byte[]{}, 218));
        stringBuilder.append(DeviceInfoHelper.getMapValue(data, app.text.crypto.StringDecoder.decode(new byte[]{}, 189)));
        stringBuilder.append(StringDecoder.decode(new byte[]{}, 49));
        stringBuilder.append(DeviceInfoHelper.getMapValue(data, StringDecoder.decode(new byte[]{}, 103)));
        stringBuilder.append(StringDecoder.decode(new byte[]{}, 127));
        stringBuilder.append(DeviceInfoHelper.getMapValue(data, StringDecoder.decode(new byte[]{}, 96)));
        stringBuilder.append(StringDecoder.decode(new byte[]{}, 136));
        stringBuilder.append(DeviceInfoHelper.getMapValue(data, StringDecoder.decode(new byte[]{}, 136)));
        stringBuilder.append(StringDecoder.decode(new byte[]{}, 166));
        stringBuilder.append(DeviceInfoHelper.getMapValue(data, StringDecoder.decode(new byte[]{}, 103)));
        stringBuilder.append(StringDecoder.decode(new byte[]{}, 143));
        stringBuilder.append(DeviceInfoHelper.getMapValue(data, app.text.crypto.StringDecoder.decode(new byte[]{}, 225)));
        stringBuilder.append(app.text.crypto.StringDecoder.decode(new byte[]{}, 70));
        stringBuilder.append(DeviceInfoHelper.formatTime(System.currentTimeMillis(), StringDecoder.decode(new byte[]{}, 182)));
        summary = stringBuilder.toString();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static String getSummary() {
        return summary;
    }

    /**
     * Same effect as setEnabled(false).
     */
    public static void disable() {
        enabled = false;
    }
}
