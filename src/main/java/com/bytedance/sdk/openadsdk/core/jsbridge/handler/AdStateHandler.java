/*
 * Lets a page ask the ad to refresh through the JS bridge. The ad is held weakly and refresh runs
 * only while it is still reachable. The reply is an empty JSONObject in every case.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import com.bytedance.sdk.component.bridge.Callback;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.openadsdk.core.AdContext;

import java.lang.ref.WeakReference;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

public class AdStateHandler extends Callback<JSONObject, JSONObject> {
    private WeakReference<AdContext> adRef;

    public AdStateHandler(AdContext ad) {
        this.adRef = new WeakReference<>(ad);
    }

    public static void register(Loader jsBridge, AdContext ad) {
        jsBridge.addCallback(StringDecoder.decode(new byte[]{}, 110), new AdStateHandler(ad));
    }

    @Override
    public JSONObject handle(JSONObject params, RequestContext ctx) throws Exception {
        JSONObject result = new JSONObject();
        if (adRef != null && adRef.get() != null) {
            // get() is read again here because the referent can be cleared between the check above
            // and this call, which is why a second null test follows.
            AdContext ad = adRef.get();
            if (ad != null) {
                ad.refresh();
            }
        }
        return result;
    }
}
