/*
 * Handles a bridge call that dismisses a UgenoRenderer held through a weak reference. It replies
 * true after calling dismiss, and false when no reference was given or the renderer has been
 * collected. The arguments are ignored.
 */
package com.bytedance.sdk.openadsdk.core.kk.vf;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.core.AdContext;
import com.bytedance.sdk.openadsdk.core.ugeno.render.UgenoRenderer;

import java.lang.ref.WeakReference;

import app.text.crypto.codec.impl.StringDecoder;

import org.json.JSONObject;

public class pa extends com.bytedance.sdk.component.bridge.SyncHandler<JSONObject, JSONObject> {

    private AdContext vf;
    private WeakReference<UgenoRenderer> s;


    public pa(@Nullable AdContext controller, @Nullable WeakReference<UgenoRenderer> widgetRef) {
        this.vf = controller;
        this.s = widgetRef;
    }

    public static void vf(com.bytedance.sdk.component.bridge.Loader loader, @Nullable AdContext controller, @Nullable WeakReference<UgenoRenderer> widget) {
        loader.addCallback(StringDecoder.decode(new byte[]{}, 170), new pa(controller, widget));
    }

    @Nullable
    @Override
    public JSONObject handle(@NonNull JSONObject args, @NonNull com.bytedance.sdk.component.bridge.RequestContext requestContext) throws Exception {
        JSONObject result = new JSONObject();

        // A null reference and a collected renderer both produce false, and nothing is dismissed.
        if (s == null || s.get() == null) {
            result.put(StringDecoder.decode(new byte[]{}, 227), false);
            return result;
        }

        UgenoRenderer renderer = s.get();
        renderer.dismiss();
        // The reply is written after dismiss, so an exception from dismiss reaches the bridge
        // without a reply.
        result.put(StringDecoder.decode(new byte[]{}, 138), true);

        return result;
    }

}
