/*
 * Handles a bridge call that forwards a page event to the JsEventHandler that AdServiceLocator
 * finds under the ad's unique key. Only event types of 200 or more are dispatched, with the
 * entries of an optional extra object copied into a map. The reply is always an empty object,
 * whether or not anything was dispatched.
 */
package com.bytedance.sdk.openadsdk.core.kk.vf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.bridge.model.handler.JsEventHandler;
import com.bytedance.sdk.openadsdk.core.AdServiceLocator;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.strings.crypto.runtime.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class mp extends com.bytedance.sdk.component.bridge.SyncHandler<JSONObject, JSONObject> {


    @Nullable
    private AdInfo4 vf;

    public mp(@Nullable AdInfo4 adModel) {
        this.vf = adModel;
    }

    public static void vf(com.bytedance.sdk.component.bridge.Loader loader, AdInfo4 adInfo) {
        loader.addCallback(StringDecoder.decode(new byte[]{}, 232), new mp(adInfo));
    }

    @Nullable
    @Override
    public JSONObject handle(@Nullable JSONObject args, @NonNull com.bytedance.sdk.component.bridge.RequestContext requestContext) throws Exception {
        JSONObject result = new JSONObject();

        // Without an ad info there is no key to look up, so nothing is dispatched.
        if (vf == null) return result;

        JsEventHandler handler = AdServiceLocator.get(vf.getUniqueKey(), JsEventHandler.class);

        // No handler registered under this ad's key: the event is dropped.
        if (handler == null) return result;

        HashMap<String, Object> data = new HashMap<>();

        // A missing type reads as -1 and, like any type under 200, is dropped; 201 is dispatched,
        // 199 is not.
        int eventType = args.optInt(StringDecoder.decode(new byte[]{}, 142), -1);

        if (eventType >= 200) {

            JSONObject extraData = args.optJSONObject(StringDecoder.decode(new byte[]{}, 17));

            if (extraData != null) {
                // Only top-level keys are copied; nested JSON objects and arrays go into the map
                // as the JSON values opt returns.
                for (Iterator<String> it = extraData.keys(); it.hasNext(); ) {
                    String key = it.next();
                    data.put(key, extraData.opt(key));
                }
            }

            // The handler receives an empty map when the extra object is absent.
            handler.dispatch(eventType, data);
        }

        return result;
    }
}
