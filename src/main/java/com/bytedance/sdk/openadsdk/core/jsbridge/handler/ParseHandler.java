/*
 * Looks up the progress record for a URI sent from the page. parseUrl reads the URI from the
 * params and returns what ProgressCache.getProgress gives for it. A null params object or an empty
 * URI produces an error object with code 1 and type and subtype 1, built by putResult. A Throwable
 * thrown during the lookup leaves the empty JSONObject as the reply.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge.handler;

import android.text.TextUtils;

import com.bytedance.sdk.component.bridge.Callback;
import com.bytedance.sdk.component.bridge.Loader;
import com.bytedance.sdk.component.bridge.RequestContext;
import com.bytedance.sdk.openadsdk.core.download.ProgressCache;
import com.guard.cipher.runtime.TextCipher;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

/**
 * 按传入的uri查询并返回结果
 */
public class ParseHandler extends Callback<JSONObject, JSONObject> {

    public static void register(Loader jsBridge) {
        jsBridge.addCallback(StringDecoder.decode(new byte[]{}, 207), new ParseHandler());
    }

    @Override
    public JSONObject handle(JSONObject params, RequestContext ctx) throws Exception {
        return parseUrl(params);
    }

    public static JSONObject parseUrl(JSONObject object){
        JSONObject result = new JSONObject();
        if (object == null) {
            putResult(result, 1, TextCipher.decrypt(new byte[]{}, 205), 1, 1);
            return result;
        }

        try {
            String uri = object.optString(TextCipher.decrypt(new byte[]{}, 6));
            // TextUtils.isEmpty treats both null and "" as empty, and optString returns "" for a
            // missing key, so a request without the key also ends here.
            if (TextUtils.isEmpty(uri)) {
                putResult(result, 1, StringDecoder.decode(new byte[]{}, 30), 1, 1);
                return result;
            }

            // The cache's object is returned as is, so the reply shape for a valid URI is whatever
            // getProgress builds, not the code/desc/type layout used for errors.
            return ProgressCache.getProgress(uri);
        } catch (Throwable ignored) {

        }
        return result;
    }

    /**
     * Writes four fields in order; a JSONException from put is swallowed, leaving whichever fields
     * were already written.
     */
    private static void putResult(JSONObject result, int code, String codeDesc, int type, int subType) {
        if (result == null) {
            return;
        }
        try {
            result.put(TextCipher.decrypt(new byte[]{}, 70), code);
            result.put(StringDecoder.decode(new byte[]{}, 157), codeDesc);
            result.put(StringDecoder.decode(new byte[]{}, 70), type);
            result.put(StringDecoder.decode(new byte[]{}, 234), subType);
        } catch (Exception ignored) {
        }
    }
}
