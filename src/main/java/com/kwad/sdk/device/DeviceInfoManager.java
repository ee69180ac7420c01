/*
 * Single entry point for device identifiers. Each getter forwards to the static delegate when one
 * is set; otherwise it returns the buildInfoJson string that marks failure with empty data and
 * status 2. Because the delegate is static, setDelegate changes the result for every holder of the
 * getInstance singleton, and setting it to null restores the default answer.
 */
package com.kwad.sdk.device;

import app.text.crypto.string.decode.StringDecoder;

import com.text.codec.util.TextDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DeviceInfoManager implements DeviceInfo {
    /**
     * Double-checked locking: volatile makes sure a thread that sees a non-null instance sees it
     * fully constructed.
     */
    private static volatile DeviceInfoManager instance;

    private static DeviceInfoDelegate delegate;

    private DeviceInfoManager() {
    }

    public static DeviceInfoManager getInstance() {
        if (instance == null) {
            synchronized (DeviceInfoManager.class) {
                if (instance == null) {
                    instance = new DeviceInfoManager();
                }
            }
        }
        return instance;
    }

    private static String getDefaultInfo() {
        return buildInfoJson(false, "", 2);
    }

    public static void setDelegate(DeviceInfoDelegate delegate) {
        DeviceInfoManager.delegate = delegate;
    }

    @Override
    public final String getImei() {
        // Copying the static field into a local first means the null check and the call use the
        // same delegate even if setDelegate runs in between.
        DeviceInfo current = delegate;
        return current != null ? current.getImei() : getDefaultInfo();
    }

    @Override
    public final String getMeid() {
        DeviceInfo current = delegate;
        return current != null ? current.getMeid() : getDefaultInfo();
    }

    @Override
    public final String getSerialNumber() {
        DeviceInfo current = delegate;
        return current != null ? current.getSerialNumber() : getDefaultInfo();
    }

    @Override
    public final String getIccId() {
        DeviceInfo current = delegate;
        return current != null ? current.getIccId() : getDefaultInfo();
    }

    @Override
    public final String getOaid() {
        DeviceInfo current = delegate;
        return current != null ? current.getOaid() : getDefaultInfo();
    }

    /**
     * successed and status are stored as strings, so (false, "", 2) gives the values "false", ""
     * and "2". HashMap gives no fixed key order in the output.
     */
    public static String buildInfoJson(boolean successed, Object data, int status) {
        Map<String, Object> map = new HashMap<>();
        map.put(StringDecoder.decode(new byte[]{}, 131), String.valueOf(successed));
        map.put(StringDecoder.decode(new byte[]{}, 243), data);
        map.put(TextDecoder.decode(new byte[]{}, 54), String.valueOf(status));
        return new JSONObject(map).toString();
    }
}
