/*
 * Reads plugin switches and starts the plugin service. Each is*Enabled method tests one flag for
 * the value 1: the first reads AppSettings debug mode and the other two read the plugin switch
 * JSON from AppContext. initPlugin starts the service only after DeviceInfo2 allows plugins and
 * two boolean queries to the SDK manager's bridge function pass. It then passes each plugin event
 * from the service to the caller's callback.
 */
package com.bytedance.sdk.openadsdk.core.plugin3;

import android.util.SparseArray;

import com.text.codec.strings.StringDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.config.AppSettings;
import com.bytedance.sdk.openadsdk.core.plugin2.PluginFunction;
import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;

import java.util.function.Function;

import lib.codec.strings.decode.impl.ByteStringDecoder;

import org.json.JSONObject;

public class PluginSwitch {

    public static boolean isPrimaryEnabled() {
        return AppSettings.getInstance().debugMode() == 1;
    }

    /**
     * A missing switch block and a missing key both count as disabled, since optInt falls back to
     * 0.
     */
    public static boolean isSecondaryEnabled() {
        JSONObject switchBlock = AppContext.getInstance().getPluginSwitches();
        if (switchBlock == null) {
            return false;
        }
        return switchBlock.optInt(
                      ByteStringDecoder.decode(new byte[]{},  106), 0)
                      == 1;
    }

    public static boolean isTertiaryEnabled() {
        JSONObject switchBlock = AppContext.getInstance().getPluginSwitches();
        if (switchBlock == null) {
            return false;
        }
        return switchBlock.optInt(StringDecoder.decode(new byte[]{}, 253), 0) == 1;
    }

    public static void initPlugin(Function<SparseArray<Object>, Object> callback) {
        Function<SparseArray<Object>, Object> booster = AdSdkManager.getInstance().getBridgeFunction();
        if (!com.bytedance.sdk.openadsdk.core.DeviceInfo2.isPluginEnabled()) {
            return;
        }
        // Query type 6 must return true or initPlugin stops; a null reply counts as false.
        SparseArray<Object> query = AdRequestFactory.create().type(6)
                .resultType(Boolean.class)
                .put(0, StringDecoder.decode(new byte[]{},  138))
                .build();
        Object res = booster.apply(query);
        boolean primaryValue = res != null && (boolean) res;
        if (!primaryValue) {
            return;
        }
        // Query type 7 stops startup only when it is false and DeviceInfo also reports disabled
        // for this bridge function. For example, type 7 false with DeviceInfo true still proceeds.
        Object resp = booster.apply(AdRequestFactory.create().type(7)
                .resultType(Boolean.class)
                .put(0, ByteStringDecoder.decode(new byte[]{},  186)).build());
        boolean allowed = resp != null && (boolean) resp;
        if (!allowed && !DeviceInfo.getInstance().isEnabled(booster, false)) {
            return;
        }
        // If AutoService finds no AdPluginService, nothing is initialized and callback is never
        // called.
        AdPluginService service = AutoService.get(AdPluginService.class);
        if (service != null) {
            // Forwards every plugin event to the caller's callback
            service.initialize(AppContext.getContext(), new PluginFunction() {
                @Override
                public <T> T applyFunction(int opId, PluginValueSet payload, Class<T> resultType) {
                    if (callback != null) {
                        // Rewraps the inner payload from key -99999979 into a new request with the
                        // same op id, so op 0 from the service reaches callback as type 0. The
                        // plugin always gets null back.
                        SparseArray<Object> innerPayload = payload.objectValue(-99999979, SparseArray.class);
                        callback.apply(
                                AdRequestFactory.create().type(opId).resultType(Void.class).put(-99999979, innerPayload)
                                        .build());
                    }
                    return null;
                }
            });
        }
    }
}
