/*
 * Forwards a result message from the page to a ResultCallback. handle reads a status code from the
 * params and treats 200 as success. Any other code is reported as a failure together with a
 * message string, and handle then returns an empty JSONObject.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import com.bytedance.sdk.component.bridge.Callback;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.openadsdk.core.ugeno.ResultCallback;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

/**
 * JSB消息回调，将结果转发给ResultCallback
 */
public class CallbackHandler extends Callback<JSONObject, JSONObject> {
    private ResultCallback callback;

    public JSONObject emptyResult() {
        return new JSONObject();
    }

    public CallbackHandler(ResultCallback callback) {
        this.callback = callback;
    }

    public static void register(Loader jsBridge, ResultCallback callback) {
        jsBridge.addCallback(StringDecoder.decode(new byte[]{}, 218), new CallbackHandler(callback));
    }

    @Override
    public JSONObject handle(JSONObject params, RequestContext ctx) throws Exception {
        handleResult(params);
        return emptyResult();
    }

    private void handleResult(JSONObject params) {
        // With null params or no callback nothing is forwarded, but the bridge caller still
        // receives the empty result.
        if (params != null && callback != null) {
            // optInt yields 0 when the key is absent or not numeric, so a message without a code
            // is reported to onFailure with code 0.
            int code = params.optInt(StringDecoder.decode(new byte[]{}, 157));
            if (code == 200) {
                callback.onSuccess();
            } else {
                String error = params.optString(StringDecoder.decode(new byte[]{}, 239));
                callback.onFailure(code, error);
            }
        }
    }
}
