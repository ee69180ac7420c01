/*
 * Template for plugin-backed reports. sendReport checks isEnabled, builds a payload with
 * buildPayload and subscribes it to the plugin service under a fixed topic. When the plugin calls
 * back, the extras and the payload go to EventReporter before onReceive gets the wrapped extras.
 * Nothing is built or sent when the report is disabled or the service is missing or not ready.
 */
package com.bytedance.sdk.openadsdk.core.plugin3;

import android.content.Context;
import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.plugin2.PluginFunction;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;

import app.text.crypto.decode.impl.StringDecryptor;

import org.json.JSONObject;

public abstract class ReportSender {
    public abstract void onReceive(int token, PluginEventArgs args);

    public abstract boolean isEnabled();

    public abstract JSONObject buildPayload(Context context);

    public void sendReport(Context context) {
        if (!isEnabled()) {
            return;
        }

        AdPluginService adPluginService = AutoService.getService(AdPluginService.class);
        if (adPluginService != null && adPluginService.isReady()) {
            // The payload is built once and captured, so every callback reports the same object.
            final JSONObject payload = buildPayload(context);
            adPluginService.subscribe(StringDecryptor.decode(new byte[]{}, 18), payload, new PluginFunction() {
                @Override
                public <T> T applyFunction(int eventType, PluginValueSet input, Class<T> clazz) {
                    SparseArray<Object> extras = input.objectValue(-99999979, SparseArray.class);
                    EventReporter.getInstance();
                    EventReporter.report(extras, payload);
                    onReceive(eventType, new PluginEventArgs(extras, eventType));
                    return null;
                }
            });
        }
    }
}
