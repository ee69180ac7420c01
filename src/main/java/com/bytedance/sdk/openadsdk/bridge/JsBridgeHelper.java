/*
 * Hands ad-event JSON and request text to recorder bridges obtained from LogBridge, each looked up
 * by its own key. reportEvent and sendEvent encode the JSON with PayloadEncoder, pack it with the
 * caller's id into a two-entry map and pass that map to bridge call id 3 or 2 respectively,
 * swallowing every Throwable. applyParams passes raw text to call id 1 and merges the returned
 * replacement text and parameters into the request.
 */
package com.bytedance.sdk.openadsdk.bridge;

import android.text.TextUtils;

import com.bytedance.sdk.component.cache.BaseRequest;
import com.bytedance.sdk.openadsdk.codec.PayloadEncoder;
import com.bytedance.sdk.openadsdk.core.logging.LogBridge;
import com.cipher.text.codec.ByteStringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.text.crypto.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class JsBridgeHelper extends AbstractJsBridge {
    public static JsBridge bridge;

    public static void reportEvent(JSONObject object, int id) {
        try {
            JsBridge h = LogBridge.getRecorder(StringDecoder.decode(new byte[]{}, 89));
            // A null event is dropped here, before encoding, so toString is never reached for it.
            if (h == null || object == null) {
                return;
            }
            String objJSON = PayloadEncoder.encode(object.toString()).toString();
            Map<String, Object> param = new HashMap<>();
            param.put(ByteStringDecoder.decode(new byte[]{}, 106), objJSON);
            param.put(StringDecoder.decode(new byte[]{}, 131), id);
            h.call(3, param);
        } catch (Throwable ignored) {
        }
    }

    public static void sendEvent(JSONObject object, int id) {
        try {
            JsBridge h = LogBridge.getRecorder(ByteStringDecoder.decode(new byte[]{}, 199));
            // Only the bridge is checked here; a null event throws at toString inside the try, the
            // catch swallows it, and nothing is sent.
            if (h == null) {
                return;
            }
            String objJSON = PayloadEncoder.encode(object.toString()).toString();
            Map<String, Object> param = new HashMap<>();
            param.put(ByteStringDecoder.decode(new byte[]{}, 125), objJSON);
            param.put(ByteStringDecoder.decode(new byte[]{}, 67), id);
            h.call(2, param);
        } catch (Throwable ignored) {
        }
    }

    public static String applyParams(BaseRequest request, String text) {
        JsBridge h = LogBridge.getRecorder(StringDecoder.decode(new byte[]{}, 72));
        if (h == null) {
            return text;
        }
        // The result may carry a replacement text and extra parameters for the request
        Map<String, Object> p = h.call(1, text);
        // A null result returns the text untouched and adds no parameters to the request.
        if (p == null) {
            return text;
        }
        String t = (String) p.get(StringDecoder.decode(new byte[]{}, 152));
        if (!TextUtils.isEmpty(t)) {
            text = t;
        }
        Map<String, String> params = (Map<String, String>) p.get(StringDecoder.decode(new byte[]{}, 205));
        if (params != null) {
            Set<String> keys = params.keySet();
            // Each returned key/value pair is added to the request in the map's iteration order;
            // the values are cast unchecked as strings.
            for (String key : keys) {
                request.addParam(key, params.get(key));
            }
        }
        return text;
    }

    @Override
    public String getTag() {
        return ByteStringDecoder.decode(new byte[]{}, 21);
    }
    
}
