/*
 * Bridge task that opens the ad info through AdActionHelper and then tells the ad context it was
 * opened. A collected ad context or a null ad info makes the call return without doing anything.
 * This task does not notify AdSdkManager of the call.
 */
package com.bytedance.sdk.openadsdk.bridge.jsb;

import app.text.crypto.core.codec.StringDecoder;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.component.bridge.Task;
import com.bytedance.sdk.openadsdk.core.AdContext;
import com.bytedance.sdk.openadsdk.core.device2.AdActionHelper;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class OpenAdInfoHandler extends Task<JSONObject, JSONObject> {

    private WeakReference<AdContext> adRef;

    public OpenAdInfoHandler(AdContext ad) {
        this.adRef = new WeakReference<>(ad);
    }

    public static void register(Loader loader, AdContext ad) {
        loader.addTask(StringDecoder.decode(new byte[]{}, 228), new Factory() {
            @Override
            public Task create() {
                return new OpenAdInfoHandler(ad);
            }
        });
    }

    @Override
    public void execute(
            JSONObject data,
            RequestContext req) throws Exception {
        // adRef is set in the constructor. This check guards the get call that follows.
        if (adRef == null) return;
        AdContext ad = adRef.get();
        if(ad == null){
            return;
        }
        AdInfo4 adInfo = ad.getAdInfo();
        if (adInfo == null) return; // ad info must not be null
        AdActionHelper.openAdInfo(req.getContext(), adInfo);
        // This runs only after openAdInfo returns normally, so an exception thrown there skips the
        // callback.
        ad.onAdInfoOpened();
    }

    @Override
    public void onCancel() {

    }
}
