/*
 * Builds a new JSON object of device facts on every collect() call. It puts model, manufacturer,
 * OS version, language and CPU count each time, and adds screen size only when the SDK holds a
 * context.
 */
package com.kwad.sdk.collector;

import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.DeviceInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/** Collects the device facts the SDK's device report sends once. */
public final class DataCollector {
    private DataCollector() {
    }

    public static JSONObject collect() {
        JSONObject data = new JSONObject();
        JsonUtils.putValue(data, "model", DeviceInfo.getDeviceModel());
        JsonUtils.putValue(data, "manufacturer", DeviceInfo.getManufacturer());
        JsonUtils.putValue(data, "osVersion", DeviceInfo.getSystemVersion());
        JsonUtils.putValue(data, "language", DeviceInfo.getLanguage());
        JsonUtils.putValue(data, "cpuCount", DeviceInfo.getCpuCount());
        // Screen size needs a context. Without one, the two screen keys are left out rather than
        // written empty.
        if (ServiceProvider.getContext() != null) {
            JsonUtils.putValue(data, "screenWidth", DeviceInfo.getScreenWidth(ServiceProvider.getContext()));
            JsonUtils.putValue(data, "screenHeight", DeviceInfo.getScreenHeight(ServiceProvider.getContext()));
        }
        return data;
    }
}
