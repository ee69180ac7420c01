/*
 * Decides from a response header map whether the server flagged an error, by reading one of two
 * headers and testing it for a marker substring.
 */
package com.bytedance.sdk.component.network;

import android.text.TextUtils;

import com.guard.strings.text.TextDecoder;

import java.util.Map;

import app.text.crypto.codec.strings.StringDecoder;

public class ErrorChecker {
    public static boolean isErrorResponse(Map<String, String> headers) {
        if (headers == null) return false;
        // Prefer the first header; fall back to the second one, else an empty value
        String error = TextUtils.isEmpty(headers.get(TextDecoder.decode(new byte[]{}, 42))) ? (!TextUtils.isEmpty(headers.get(StringDecoder.decode(new byte[]{}, 233))) ? headers.get(StringDecoder.decode(new byte[]{}, 254)) : "") : headers.get(TextDecoder.decode(new byte[]{}, 69));
        // True only when the chosen header value contains the marker; absent headers give an empty
        // value to test.
        return error.contains(StringDecoder.decode(new byte[]{}, 141));
    }
}
