/*
 * Registers one bridge callback that, on each call, asks the ad context for its info and extras
 * and returns both in a single JSON object; the request payload is not read.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.text.util.codec.TextDecoder;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.component.bridge.SyncHandler;
import com.bytedance.sdk.openadsdk.core.AdContext;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

import app.text.crypto.encoding.util.StringDecoder;

import org.json.JSONObject;

public class AdInfoHandler2 extends SyncHandler<JSONObject, JSONObject> {

    private AdInfo4 adData;
    /**
     * Held strongly, unlike the weak references in the sibling handlers, so it must be non-null
     * whenever handle runs.
     */
    private AdContext adContext;

    public AdInfoHandler2(AdInfo4 d, AdContext ctx) {
        this.adData = d;
        this.adContext = ctx;
    }

    public static void register(Loader loader, AdInfo4 d, AdContext adContext) {
        loader.addCallback(StringDecoder.decode(new byte[]{}, 15), new AdInfoHandler2(d, adContext));
    }

    @Override
    @Nullable
    public JSONObject handle(@NonNull JSONObject object, @NonNull RequestContext requestContext) throws Exception {
        final JSONObject result = new JSONObject();

        // Both values are fetched on every call rather than cached, so each answer reflects the
        // context's current state.
        final JSONObject info = adContext.getInfo();
        // If getInfo returns null, put removes the key instead of storing a null, so the result
        // can lack it.
        result.put(TextDecoder.decode(new byte[]{}, 114), info);

        final JSONObject extra = adContext.getExtras();
        result.put(TextDecoder.decode(new byte[]{}, 252), extra);

        return result;
    }

}
