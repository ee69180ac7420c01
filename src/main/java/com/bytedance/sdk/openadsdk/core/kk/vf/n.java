/*
 * Handles a bridge call that replies with the JSON given at registration, filtered against the
 * call's arguments through NativeExpressJsonUtils.filterJson.
 */
package com.bytedance.sdk.openadsdk.core.kk.vf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.crypto.codec.impl.StringDecoder;

import org.json.JSONObject;

public class n extends com.bytedance.sdk.component.bridge.SyncHandler<JSONObject, JSONObject> {
    /**
     * Stored as given and passed to filterJson on every call.
     */
    private JSONObject vf;

    public n(JSONObject jsonData) {
        this.vf = jsonData;

    }

    public static void vf(com.bytedance.sdk.component.bridge.Loader loader, JSONObject obj) {
        loader.addCallback(StringDecoder.decode(new byte[]{}, 12), new n(obj));
    }

    @Override
    public JSONObject handle(@Nullable JSONObject args, @NonNull com.bytedance.sdk.component.bridge.RequestContext requestContext) throws Exception {
        return com.bytedance.sdk.openadsdk.core.nativeexpress.json.NativeExpressJsonUtils.filterJson(vf, args);
    }
}
