/*
 * Synchronous bridge callback that reads a nested position object from the request. It passes that
 * object's four numeric fields, plus one top-level integer, to the ad context's
 * updateViewPosition. It returns an empty JSON object in every case, so the caller cannot tell
 * whether the update was applied. A single instance is registered and reused.
 */
package com.bytedance.sdk.openadsdk.bridge.jsb;

import app.text.crypto.core.codec.StringDecoder;
import com.app.text.codec.StringCipher;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.component.bridge.SyncHandler;
import com.bytedance.sdk.openadsdk.core.AdContext;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class ViewPositionHandler extends SyncHandler<JSONObject, JSONObject> {
    private WeakReference<AdContext> adRef;

    public ViewPositionHandler(AdContext adContext) {
        this.adRef = new WeakReference<>(adContext);
    }

    public static void register(Loader loader, AdContext adContext) {
        loader.addCallback(
                StringDecoder.decode(new byte[]{}, 45),
                new ViewPositionHandler(adContext)
        );
    }

    @Override
    public JSONObject handle(JSONObject data, RequestContext req) throws Exception {
        JSONObject result = new JSONObject();
        if (adRef == null || adRef.get() == null || data == null) return result;
        AdContext adContext = adRef.get();
        if (adContext == null) return result;
        // Without the nested object, nothing is updated.
        JSONObject pos = data.optJSONObject(StringCipher.decode(new byte[]{}, 73));
        if (pos == null) return result;

        // optDouble returns NaN for missing or non-numeric keys, which casts to Float.NaN. So a
        // partial object still reaches updateViewPosition with NaN in the missing slots, and the
        // top-level integer defaults to 0.
        adContext.updateViewPosition((float)pos.optDouble(StringCipher.decode(new byte[]{}, 7)),
                (float)pos.optDouble(StringCipher.decode(new byte[]{}, 72)),
                (float)pos.optDouble(StringCipher.decode(new byte[]{}, 64)),
                (float)pos.optDouble(StringDecoder.decode(new byte[]{}, 29)),
                data.optInt(StringCipher.decode(new byte[]{}, 41)));

        return result;
    }
}
