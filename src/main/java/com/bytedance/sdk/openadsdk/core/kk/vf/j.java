/*
 * Handles a bridge call that forwards a numeric action from the page to the widget given at
 * registration, and always replies with an empty JSON object. handle first passes the arguments to
 * the private vf, then takes its reply from m.
 */
package com.bytedance.sdk.openadsdk.core.kk.vf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.strings.crypto.runtime.StringDecoder;

import org.json.JSONObject;

public class j extends com.bytedance.sdk.component.bridge.SyncHandler<JSONObject, JSONObject> {


    private com.bytedance.sdk.openadsdk.core.widget.uv.vf vf;

    public j(@Nullable com.bytedance.sdk.openadsdk.core.widget.uv.vf widgetRef) {
        this.vf = widgetRef;
    }

    public JSONObject m() {
        return new JSONObject();
    }

    public static void vf(com.bytedance.sdk.component.bridge.Loader loader, @Nullable com.bytedance.sdk.openadsdk.core.widget.uv.vf widget) {
        loader.addCallback(StringDecoder.decode(new byte[]{}, 97), new j(widget));
    }

    @Override
    public JSONObject handle(@Nullable JSONObject args, @NonNull com.bytedance.sdk.component.bridge.RequestContext requestContext) throws Exception {
        vf(args);
        return m();
    }


    // Forwards the action code sent by the page to the widget.
    private void vf(@Nullable JSONObject actionObj) {

        // Missing arguments or a missing widget make the call a no-op, but the call is still
        // answered.
        if (actionObj == null || vf == null) return;

        // optInt returns 0 when the key is missing or not a number. 0, and any value outside 1 to
        // 5, matches no case and does nothing.
        int action = actionObj.optInt(StringDecoder.decode(new byte[]{}, 131));
        // Each code maps to one widget method, four of them called with a null argument; for
        // example, 3 calls vf() with no argument.
        switch (action) {
            case 1:
                vf.m(null);
                break;
            case 2:
                vf.vf(null);
                break;
            case 3:
                vf.vf();
                break;
            case 4:
                vf.s(null);
                break;
            case 5:
                vf.qv(null);
                break;
        }
    }

}
