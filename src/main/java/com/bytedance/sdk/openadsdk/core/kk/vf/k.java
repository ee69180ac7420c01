/*
 * Handles a bridge call whose reply comes from the k_2 object given at registration. When that
 * object is absent, m builds a reply with a -1 code and a message; otherwise it returns what fc
 * gives, unchanged. The arguments are ignored.
 */
package com.bytedance.sdk.openadsdk.core.kk.vf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.core.k_2;

import app.text.crypto.codec.impl.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class k extends com.bytedance.sdk.component.bridge.SyncHandler<JSONObject, JSONObject> {


    @Nullable
    private k_2 vf;

    public k(@Nullable k_2 adInfo) {
        this.vf = adInfo;
    }

    public JSONObject m() {
        JSONObject result = new JSONObject();

        if (vf == null) {
            try {
                result.put(StringDecoder.decode(new byte[]{}, 134), -1);
                result.put(StringDecoder.decode(new byte[]{}, 23), StringDecoder.decode(new byte[]{}, 29));
            } catch (JSONException e) {
                // Rethrown unchecked so m need not declare it; handle then passes it on to the
                // bridge.
                throw new RuntimeException(e);
            }
            return result;
        }

        return vf.fc();
    }

    public static void vf(com.bytedance.sdk.component.bridge.Loader loader, @Nullable k_2 controller) {
        loader.addCallback(StringDecoder.decode(new byte[]{}, 135), new k(controller));
    }

    @Override
    public JSONObject handle(@Nullable JSONObject args, @NonNull com.bytedance.sdk.component.bridge.RequestContext requestContext) throws Exception {
        return m();
    }

}
