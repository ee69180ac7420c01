/*
 * Answers a JS bridge call with the ad's info JSON. The ad is held through a weak reference, so
 * this handler does not keep it alive. register adds one handler under a name produced by
 * TextCipher.decrypt. Each call to handle goes to getAdInfo, which returns an empty JSONObject
 * when the reference is missing or cleared, or when the lookup throws.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import com.bytedance.sdk.component.bridge.Callback;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.openadsdk.core.AdContext;
import com.guard.cipher.runtime.TextCipher;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 获取广告信息
 */
public class AdInfoHandler extends Callback<JSONObject, JSONObject> {
    private WeakReference<AdContext> adRef;

    public AdInfoHandler(AdContext ad) {
        this.adRef = new WeakReference<>(ad);
    }

    /**
     * 获取广告信息
     *
     * @return 广告信息，获取不到时为空的JSONObject
     */
    public JSONObject getAdInfo() {
        JSONObject result = new JSONObject();
        // Any Throwable from getAdInfoJson is swallowed before the assignment completes, so result
        // still holds the empty object created above.
        try {
            if (adRef == null) {
                return result;
            }
            AdContext ad = adRef.get();
            if (ad == null) {
                return result;
            }
            result = ad.getAdInfoJson();
        } catch (Throwable ignored) {
        }
        return result;
    }

    public static void register(Loader jsBridge, AdContext ad) {
        jsBridge.addCallback(TextCipher.decrypt(new byte[]{}, 127), new AdInfoHandler(ad));
    }

    @Override
    public JSONObject handle(JSONObject params, RequestContext ctx) throws Exception {
        return getAdInfo();
    }
}
