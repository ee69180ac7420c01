package com.bytedance.sdk.openadsdk.core;

import android.util.SparseArray;
import app.logging.file.core.api.Logger;
import java.util.function.Function;
import org.json.JSONObject;

public class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();
    private Logger logger;
    private static int networkType;
    private static boolean primaryClass;

    public void fillDeviceInfo(JSONObject p0) {
    }

    /** The device's model, as the logs name it. */
    public static String get() {
        return android.os.Build.MODEL;
    }

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    public static com.bytedance.sdk.openadsdk.core.DeviceInfo getInstance() {
        return INSTANCE;
    }

    public Logger getLogger() {
        return logger;
    }

    public static int getNetworkType() {
        return networkType;
    }

    /** The OS release the device runs. */
    public static String getVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static boolean hasPrimaryClass() {
        return primaryClass;
    }

    /** Asks the host's bridge function whether the device takes the plugin; without an answer, the default. */
    public boolean isEnabled(Function<SparseArray<Object>, Object> bridge, boolean defaultValue) {
        Object answer = bridge != null ? bridge.apply(com.bytedance.sdk.openadsdk.bridge.AdRequestFactory.create()
                .type(7).resultType(Boolean.class).build()) : null;
        return answer instanceof Boolean ? (Boolean) answer : defaultValue;
    }

    // video mode 1 plays on a TextureView, which needs a hardware-accelerated window (API 23+ here)
    public static boolean isVideoModeSupported() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;
    }

    public static void refresh() {
    }
}
