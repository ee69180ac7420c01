/*
 * Exposes three bridge callbacks that act on a weakly held ad context: one closes it, one sets a
 * count on it, and one reloads it. register builds one handler per callback name, each fixed to
 * its own action string, and handle picks the branch by comparing that string against constants.
 * The count branch reads the requested count from the incoming JSON, bounds it through clampCount
 * against the ad's maximum, and returns a status together with the applied count. An empty object
 * is returned when the context has been collected or the action matches no branch.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import com.text.util.codec.TextDecoder;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.component.bridge.SyncHandler;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdContext;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdSettings;

import java.lang.ref.WeakReference;

import app.text.crypto.encoding.util.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdControlHandler extends SyncHandler<JSONObject, JSONObject> {
    /**
     * Fixed at construction; it alone decides which branch handle runs.
     */
    private final String action;
    /**
     * Held weakly so the bridge does not keep the ad context alive, which is why handle must cope
     * with it being gone.
     */
    private final WeakReference<AdContext> adRef;

    public AdControlHandler(AdContext ctx, String action) {
        this.adRef = new WeakReference<>(ctx);
        this.action = action;
    }

    public static void register(Loader loader, AdContext ctx) {
        loader.addCallback(TextDecoder.decode(new byte[]{}, 168),
                new AdControlHandler(ctx, StringDecoder.decode(new byte[]{}, 117)));
        loader.addCallback(TextDecoder.decode(new byte[]{}, 81),
                new AdControlHandler(ctx, StringDecoder.decode(new byte[]{}, 157)));
        loader.addCallback(StringDecoder.decode(new byte[]{}, 217),
                new AdControlHandler(ctx, TextDecoder.decode(new byte[]{}, 3)));
    }


    @Override
    public JSONObject handle(JSONObject object, RequestContext requestContext) throws Exception {
        final JSONObject result = new JSONObject();
        // A collected context means nothing is done and an empty object goes back.
        if (adRef.get() == null){
            return result;
        }
        final AdContext ctx = adRef.get();

        final AdInfo4 materialMeta = ctx.getAdInfo();
        if (action.equals(StringDecoder.decode(new byte[]{}, 236))) {
            ctx.close();
        } else if (action.equals(TextDecoder.decode(new byte[]{}, 195))) {
            try {
                int status;
                // A missing flag defaults to 1, so the count is applied unless the caller sends
                // some other value.
                boolean valid = 1 == object.optInt(StringDecoder.decode(new byte[]{}, 234), 1);
                // A missing count defaults to -1, which clampCount turns into the ad's maximum.
                int expectedCount = clampCount(materialMeta, object.optInt(TextDecoder.decode(new byte[]{}, 2), -1));

                if (valid) {
                    ctx.setCount(expectedCount);
                    status = 0;
                } else {
                    // The clamped count is still returned below even though it is not applied.
                    status = -1;
                }

                result.put(StringDecoder.decode(new byte[]{}, 255), status);
                result.put(TextDecoder.decode(new byte[]{}, 99), expectedCount);
            } catch (JSONException e) {
                Logger2.e(e);
            }
        } else if (action.equals(TextDecoder.decode(new byte[]{}, 25))) {
            ctx.reload();
        }
        return result;
    }

    /**
     * Examples: a request of 5 with a maximum of 3 gives 3; -1 with a maximum of 3 gives 3; -1
     * with a negative maximum gives 0; a null meta gives a maximum of 0, so any non-negative
     * request becomes 0. A non-negative request with a negative maximum passes through unchanged.
     */
    public static int clampCount(AdInfo4 meta, int expectedCount) {
        final int maxCount = meta != null ? meta.getMaxCount() : 0;
        int loop = expectedCount;
        if (expectedCount >= 0 && maxCount >= 0) {
            loop = Math.min(expectedCount, maxCount);
        } else if (expectedCount < 0) {
            loop = maxCount >= 0 ? maxCount : 0;
        }
        // Bidding overrides everything above and forces the count to 0.
        if (AdSettings.isBiddingEnabled(meta)) {
            loop = 0;
        }
        return loop;
    }

}
