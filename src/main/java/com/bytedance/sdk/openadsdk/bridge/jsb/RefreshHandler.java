/*
 * Synchronous bridge callback that asks the ad context to refresh. It always answers with an empty
 * JSON object, whether or not the refresh took place. One instance is created at registration and
 * reused for every call.
 */
package com.bytedance.sdk.openadsdk.bridge.jsb;

import com.app.text.codec.StringCipher;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.component.bridge.SyncHandler;
import com.bytedance.sdk.openadsdk.core.AdContext;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class RefreshHandler extends SyncHandler<JSONObject, JSONObject> {

    private WeakReference<AdContext> adRef;

    public RefreshHandler(AdContext ad) {
        adRef= new WeakReference<>(ad);
    }

    public static void register(Loader loader, AdContext ad) {
        loader.addCallback(StringCipher.decode(new byte[]{}, 45), new RefreshHandler(ad));
    }

    @Override
    public JSONObject handle(JSONObject data, RequestContext req) throws Exception {
        JSONObject resp = new JSONObject();
        // If the ad context has been collected, the refresh is skipped without any error.
        if (adRef == null || adRef.get() == null) return resp;
        // The reference is read once more into a local, since the weak reference can be cleared
        // between the check above and this use.
        AdContext adContext = adRef.get();
        if (adContext == null) return resp;
        adContext.refresh();

        return resp;
    }
}
