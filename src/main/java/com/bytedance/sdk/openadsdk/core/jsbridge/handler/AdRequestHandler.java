/*
 * Runs an asynchronous bridge task that loads ads for the page and reports them back. The factory
 * builds a fresh handler for each call; execute creates a load listener, then either serves the
 * request from the playable cache, when the payload asks for that and the cache accepts, or asks
 * the ad context to load. The listener turns the loaded ads into a JSON result, adds preload
 * details when the ads came from preload, delivers it and then flushes the SDK manager.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import com.text.util.codec.TextDecoder;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.component.bridge.Task;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdContext;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.listener.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.playable.PlayableCache;

import java.lang.ref.WeakReference;
import java.util.List;

import app.text.crypto.encoding.util.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdRequestHandler extends Task<JSONObject, JSONObject> {
    private AdInfo4 material;
    private WeakReference<AdContext> adRef;
    /**
     * Created anew in each execute and handed to the cache or to the context, which call it back
     * when loading ends.
     */
    private AdLoadListener listener3;

    public AdRequestHandler(AdContext ctx, AdInfo4 d){
        adRef = new WeakReference<>(ctx);
        this.material = d;
    }


    public static void register(Loader loader, AdContext ctx, AdInfo4 d) {
        loader.addTask(TextDecoder.decode(new byte[]{}, 140), new Factory() {
            @Override
            public Task create() {
                return new AdRequestHandler(ctx, d);
            }
        });
    }

    @Override
    public void execute(JSONObject object, RequestContext requestContext) throws Exception {
        // A collected context ends the task with an empty result instead of leaving the page
        // waiting.
        final AdContext ctx = adRef.get();
        if (ctx == null) {
            finishEmpty();
            return;
        }

        // Captured before loading starts so the listener can measure against the cache time.
        final long start = System.currentTimeMillis();

        listener3 = new AdLoadListener() {
            @Override
            public void onAdLoaded(boolean success, List<AdInfo4> ads, boolean preload) {
                try {
                    JSONObject json  = new JSONObject();
                    if (success){
                        JSONArray bidInfo = AdContext.toJsonArray(ads);
                        json.put(StringDecoder.decode(new byte[]{}, 227), bidInfo);
                        json.put(StringDecoder.decode(new byte[]{}, 185), preload);
                        if (preload) {
                            long cacheTime = PlayableCache.getInstance().getCacheTime(material);
                            // start minus the cached time: a request at 10000 ms against an entry
                            // cached at 4000 ms gives 6000.
                            long costTime = start - cacheTime;
                            json.put(StringDecoder.decode(new byte[]{0x74, 0x73, 0x53, 0x6A, 0x79, 0x4B, 0x58, 0x76, 0x6E, 0x6C, 0x30, 0x69, 0x49, 0x57, 0x4F, 0x4F, 0x6D, 0x61, 0x65, 0x73, 0x56, 0x72, 0x4D, 0x3D, 0x0A}, 155), costTime);
                        }
                        deliverResult(json);
                    } else {
                        // On failure an empty object is still delivered so the page gets an
                        // answer.
                        deliverResult(json);
                    }

                    AdSdkManager.getInstance().flush();
                } catch (Throwable e) {
                    // Any error while building or delivering is logged and swallowed, and the
                    // flush above is then skipped.
                    Logger2.e(TextDecoder.decode(new byte[]{}, 245), StringDecoder.decode(new byte[]{}, 225), e);
                }
            };

        };


        // 从缓存中获取
        boolean fromCache = object != null && object.optBoolean(StringDecoder.decode(new byte[]{}, 89), false);
        // The cache is tried only when the payload sets the flag; if loadFromCache reports false,
        // the request falls back to a normal load with the same listener.
        boolean hasCache = fromCache && PlayableCache.getInstance().loadFromCache(material, listener3);
        if (!hasCache) {
            ctx.load(object, listener3);
        }
    }

    /**
     * Cancelling takes no action here; the listener stays attached to any load already started.
     */
    @Override
    public void onCancel() {
    }

}
