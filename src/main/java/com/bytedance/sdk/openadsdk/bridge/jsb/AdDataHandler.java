/*
 * Bridge task that, when called from the web side, notifies AdSdkManager of the call and then
 * opens the ad info's getHlText value through AdActionHelper, using the request's context. The ad
 * context is held weakly, so once it has been collected each call does nothing past the
 * notification. register installs a factory, so the loader builds a new handler for each call, and
 * every handler points at the same ad context.
 */
package com.bytedance.sdk.openadsdk.bridge.jsb;

import app.text.crypto.core.codec.StringDecoder;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.component.bridge.Task;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdContext;
import com.bytedance.sdk.openadsdk.core.device2.AdActionHelper;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class AdDataHandler extends Task<JSONObject, JSONObject> {

    /**
     * Weak, so a bridge registration that outlives the ad does not keep its context in memory.
     */
    private WeakReference<AdContext> adRef;

    public AdDataHandler(AdContext adInfo) {
        this.adRef = new WeakReference<>(adInfo);
    }

    public static void register(Loader loader, AdContext adInfo) {
        loader.addTask(StringDecoder.decode(new byte[]{}, 91), new Factory() {
            @Override
            public Task create() {
                return new AdDataHandler(adInfo);
            }
        });
    }

    @Override
    public void execute(
            JSONObject data,
            RequestContext req
    ) throws Exception {
        // This runs before the ad lookup, so the manager hears of the call even when the ad
        // context is gone.
        AdSdkManager.getInstance().onBridgeInvoked();
        AdContext ad = adRef.get();
        if(ad == null){
            return;
        }
        AdInfo4 adInfo = ad.getAdInfo();
        if (adInfo == null) return; // ad info must not be null
        AdActionHelper.openHlText(req.getContext(),
                adInfo.getHlText()
        );
    }

    @Override
    public void onCancel() {

    }
}
