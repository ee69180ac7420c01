/*
 * Handles a bridge call that reports the ad context's page count. The context is held weakly, and
 * the reply is an empty object once the context has been collected.
 */
package com.bytedance.sdk.openadsdk.core.kk.vf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.core.AdContext;
import com.strings.crypto.runtime.StringDecoder;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class kk extends com.bytedance.sdk.component.bridge.SyncHandler<JSONObject, JSONObject> {


    private WeakReference<AdContext> vf;

    public kk(@Nullable AdContext adContext) {
        this.vf = new WeakReference<>(adContext);

    }

    public static void vf(com.bytedance.sdk.component.bridge.Loader loader, @Nullable AdContext controller) {
        loader.addCallback(app.text.crypto.codec.impl.StringDecoder.decode(new byte[]{}, 218), new kk(controller));
    }

    @Override
    public JSONObject handle(@Nullable JSONObject args, @NonNull com.bytedance.sdk.component.bridge.RequestContext requestContext) throws Exception {
        JSONObject jsonObject = new JSONObject();

        // get is read twice; the second check below covers a context collected between the two
        // reads.
        if (vf == null || vf.get() == null) return jsonObject;

        AdContext controller = vf.get();

        if (controller != null) {
            // The count is read from getPageCount at the moment of the call, not cached.
            jsonObject.put(StringDecoder.decode(new byte[]{}, 229), controller.getPageCount());
        }

        return jsonObject;
    }
}
