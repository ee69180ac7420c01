package com.bytedance.sdk.component.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The plain payload form (type 3) of the SDK's request and response bodies: the text packed by {@link StringCodec}
 * in an envelope that names its type, under the keys the response parser reads ({@code AdResponseParser.decryptPayload}).
 */
public class PayloadCodec {
    private static final int TYPE_PLAIN = 3;

    /** The text a type-3 payload carries. */
    public static String decode(String payload) {
        return StringCodec.decode(payload);
    }

    /** The type-3 envelope of a text; an empty envelope of that type for no text. */
    public static JSONObject encode(String text) {
        JSONObject envelope = new JSONObject();
        try {
            envelope.put(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 236), TYPE_PLAIN);
            if (text != null) {
                envelope.put(app.text.crypto.strings.StringDecoder.decode(new byte[]{}, 72), StringCodec.encode(text));
            }
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        return envelope;
    }
}
