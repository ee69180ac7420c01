/*
 * Returns the string form of the first argument that is neither empty nor equal to one fixed
 * decoded string, or null when no argument qualifies.
 */
package com.bytedance.adsdk.expression;

import android.text.TextUtils;

import app.text.crypto.string.decoder.StringDecoder;

import org.json.JSONObject;

public class FirstNonEmptyFunction implements Function4 {
    @Override
    public Object evaluate(JSONObject jsonObject, Object[] args) {
        if (args == null || args.length <= 0) {
            return null;
        } else {
            for (int i = 0; i < args.length; i++) {
                // String.valueOf turns a null argument into the text "null", so it is compared as
                // text rather than skipped.
                String str = String.valueOf(args[i]);
                if (!TextUtils.isEmpty(str) && !TextUtils.equals(str, StringDecoder.decode(new byte[]{}, 169))) {
                    return str;
                }
            }
        }
        return null;
    }
}
