package com.bytedance.sdk.openadsdk.core.kk.vf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.crypto.codec.impl.StringDecoder;

import org.json.JSONObject;

public class n extends com.bytedance.sdk.component.vf.cy<JSONObject, JSONObject> {
    private JSONObject vf;

    public n(JSONObject jsonData) {
        this.vf = jsonData;

    }

    public static void vf(com.bytedance.sdk.component.vf.kk loader, JSONObject obj) {
        loader.vf(StringDecoder.decode(new byte[]{}, 12), new n(obj));
    }

    @Override
    public JSONObject vf(@Nullable JSONObject args, @NonNull com.bytedance.sdk.component.vf.x requestContext) throws Exception {
        return com.bytedance.sdk.openadsdk.core.nativeexpress.s.s.vf(vf, args);
    }
}
