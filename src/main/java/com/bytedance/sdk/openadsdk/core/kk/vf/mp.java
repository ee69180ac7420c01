package com.bytedance.sdk.openadsdk.core.kk.vf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.core.model.yr;
import com.bytedance.sdk.openadsdk.core.ia_2;
import com.strings.crypto.runtime.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class mp extends com.bytedance.sdk.component.bridge.SyncHandler<JSONObject, JSONObject> {


    @Nullable
    private yr vf;

    public mp(@Nullable yr adModel) {
        this.vf = adModel;
    }

    public static void vf(com.bytedance.sdk.component.bridge.Loader loader, yr adInfo) {
        loader.addCallback(StringDecoder.decode(new byte[]{}, 232), new mp(adInfo));
    }

    @Nullable
    @Override
    public JSONObject handle(@Nullable JSONObject args, @NonNull com.bytedance.sdk.component.bridge.RequestContext requestContext) throws Exception {
        JSONObject result = new JSONObject();

        if (vf == null) return result;

        com.bytedance.sdk.openadsdk.kk.m.vf.s handler = ia_2.vf(vf.yp(), com.bytedance.sdk.openadsdk.kk.m.vf.s.class);

        if (handler == null) return result;

        HashMap<String, Object> data = new HashMap<>();

        int eventType = args.optInt(StringDecoder.decode(new byte[]{}, 142), -1);

        if (eventType >= 200) {

            JSONObject extraData = args.optJSONObject(StringDecoder.decode(new byte[]{}, 17));

            if (extraData != null) {
                for (Iterator<String> it = extraData.keys(); it.hasNext(); ) {
                    String key = it.next();
                    data.put(key, extraData.opt(key));
                }
            }

            handler.vf(eventType, data);
        }

        return result;
    }
}
