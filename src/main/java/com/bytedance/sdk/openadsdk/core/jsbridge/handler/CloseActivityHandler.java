/*
 * Registers one bridge callback that finishes the hosting activity when its action matches, and
 * reports the outcome in the returned JSON. The action string is fixed at registration and
 * compared with a constant in handle before anything is done.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.text.util.codec.TextDecoder;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.component.bridge.SyncHandler;

import app.text.crypto.encoding.util.StringDecoder;

import org.json.JSONObject;

public class CloseActivityHandler extends SyncHandler<JSONObject, JSONObject> {

    private String action;
    /**
     * Cast to Activity in handle, so a context that is not an activity throws ClassCastException
     * there.
     */
    private Context context;
    public CloseActivityHandler(String action, Context c) {
        this.action = action;
        this.context = c;
    }

    public static void register(Loader loader, Context c) {
        loader.addCallback(TextDecoder.decode(new byte[]{}, 52),
                new CloseActivityHandler(StringDecoder.decode(new byte[]{}, 83), c));
    }

    @Nullable
    @Override
    public JSONObject handle(JSONObject object, RequestContext requestContext) throws Exception {
        final JSONObject result = new JSONObject();
        if (action.equals(TextDecoder.decode(new byte[]{}, 231))) {
            // Without a context, false is reported and nothing is finished.
            if (context != null) {
                ((Activity) context).finish();
                result.put(StringDecoder.decode(new byte[]{}, 83), true);
            } else {
                result.put(TextDecoder.decode(new byte[]{}, 101), false);
            }
        }
        // An action that does not match yields an empty object.
        return result;
    }

}
