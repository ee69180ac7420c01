/*
 * Bridge task that closes the ad context when the web side calls it, after notifying AdSdkManager
 * and writing a debug log. The context is held weakly. If it has been collected, the task logs
 * that and calls finishEmpty, so the caller still gets a reply. Each call gets a new handler from
 * the registered factory.
 */
package com.bytedance.sdk.openadsdk.bridge.jsb;

import app.text.crypto.core.codec.StringDecoder;
import com.app.text.codec.StringCipher;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.component.bridge.Task;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdContext;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class CloseHandler extends Task<JSONObject, JSONObject> {
    private WeakReference<AdContext> adRef;

    public CloseHandler(AdContext ad) {
        this.adRef = new WeakReference<>(ad);
    }

    public static void register(Loader loader, AdContext ad) {
        // The factory returns a new CloseHandler for each call, and each one shares the same ad
        // context.
        loader.addTask(StringCipher.decode(new byte[]{}, 114), new Factory() {
            @Override
            public Task create() {
                return new CloseHandler(ad);
            }
        });
    }

    @Override
    public void execute(
            JSONObject data,
            RequestContext req
    ) throws Exception {
        AdSdkManager.getInstance().onBridgeInvoked();

        Logger2.debug(StringCipher.decode(new byte[]{}, 175), StringDecoder.decode(new byte[]{}, 30));

        AdContext adContext = adRef.get();
        if (adContext == null) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 91), StringCipher.decode(new byte[]{}, 218));
            // There is nothing to close, so the request ends with an empty result instead of being
            // left unanswered.
            finishEmpty();
            return;
        }

        // Closing is left to the ad context. On this path the task sends no result itself.
        adContext.close();
    }

    @Override
    public void onCancel() {

    }

}
