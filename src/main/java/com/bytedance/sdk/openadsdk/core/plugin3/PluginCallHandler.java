/*
 * Base callback the plugin calls into the host through. applyFunction pulls a SparseArray out of
 * the input value set, and dispatch routes it by event type. Some event types go to builders that
 * answer with the process id, start time or config JSON under fixed integer keys. Others go to
 * hooks that subclasses override, and event 10 forwards plugin data as a response event. getAsLong
 * supplies a fixed constant for every instance.
 */
package com.bytedance.sdk.openadsdk.core.plugin3;

import android.util.SparseArray;

import com.codec.strings.text.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.session.ComponentManager;
import com.bytedance.sdk.component.event.impl.model.item.ResponseModel;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdUtils;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.plugin2.PluginFunction;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.plugin.PluginArgsReader;

import java.util.UUID;
import java.util.function.LongSupplier;

import app.result.impl.values.proto.builder.AppHost;
import app.result.impl.ValueSetBuilder;
import app.text.crypto.decode.impl.StringDecryptor;

import org.json.JSONObject;

/**
 * 插件与宿主交互处理类
 */
public abstract class PluginCallHandler extends PluginFunction implements LongSupplier {
    @Override
    public <T> T applyFunction(int eventType, PluginValueSet input, Class<T> cls) {
        // Requires a non-null input; the value dispatch returns is not passed on, and
        // applyFunction returns null for every event.
        dispatch(eventType, input.objectValue(-99999979, SparseArray.class));
        return null;
    }

    /**
     * The default hooks return null; subclasses override only the ones they handle, as
     * AdReportCache does for onCustomCall.
     */
    public PluginValueSet onCustomCall(int eventType, SparseArray<Object> extras) {
        return null;
    }

    public PluginValueSet onCallEvent(int eventType, PluginEventArgs result) {
        return null;
    }

    public PluginValueSet onResultEvent(int eventType, PluginResult result) {
        return null;
    }

    /**
     * Returns null when the app holds no config JSON.
     */
    public PluginValueSet buildConfigValues(int eventType, SparseArray<Object> extras) {
        JSONObject json = AppContext.getInstance().getConfigJson();
        if (json != null) {
            ValueSetBuilder builder = AppHost.create();
            builder.putObject(33, json);
            return builder.build();
        }
        return null;
    }

    public PluginValueSet buildAppValues(int eventType) {
        ValueSetBuilder builder = AppHost.create();
        builder.putString(32, String.valueOf(SystemUtils.getStartTime()));
        return builder.build();
    }

    public PluginValueSet buildSdkValues(int eventType) {
        ValueSetBuilder builder = AppHost.create();
        builder.putString(31, AdUtils.getProcessId());
        return builder.build();
    }

    /**
     * Event types without a case, such as 2, 5 and 7, return null; event 10 only causes side
     * effects and also returns null.
     */
    public PluginValueSet dispatch(int eventType, SparseArray<Object> extras) {
        switch (eventType) {
            case 1:
                return buildSdkValues(eventType);
            case 3:
                return buildConfigValues(eventType, extras);
            case 4:
                return buildAppValues(eventType);
            case 6:
                return onResultEvent(eventType, new PluginResult(extras, eventType));
            case 8:
                return onCallEvent(eventType, new PluginEventArgs(extras, eventType));
            case 9:
                return onCustomCall(eventType, extras);
            case 10:
                handleEvent(extras);
                break;
            default:
                break;
        }
        return null;
    }

    /**
     * Reads a type string and a JSON object from the value set, adds the type into that object,
     * and sends it with a random UUID id, code 0 and status 2.
     */
    private void handleEvent(SparseArray<Object> extras) {
        if (extras != null) {
            try {
                PluginValueSet valueSet = new PluginArgsReader(extras).getValueSet();
                if (valueSet != null) {
                    String type = valueSet.stringValue(6);
                    JSONObject data = valueSet.objectValue(7, JSONObject.class);
                    // If the value set holds no object under key 7, data is null and this put
                    // throws; the exception is caught and logged, so no event is sent.
                    data.put(StringDecryptor.decode(new byte[]{}, 95), type);
                    ResponseModel responseModel = new ResponseModel(UUID.randomUUID().toString(), data);
                    responseModel.setCode((byte) 0);
                    responseModel.setStatus((byte) 2);
                    ComponentManager.sendEvent(responseModel, StringDecoder.decode(new byte[]{}, 236));
                }
            } catch (Exception e) {
                Logger2.logError(e);
            }
        }
    }

    @Override
    public long getAsLong() {
        return -99999981L;
    }
}
