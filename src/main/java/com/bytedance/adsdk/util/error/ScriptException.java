/*
 * Unchecked exception whose message is a fixed prefix followed by the given message;
 * String.valueOf turns a null message into "null".
 */
package com.bytedance.adsdk.util.error;

import app.text.crypto.strings.codec.StringDecoder;

public class ScriptException extends RuntimeException {
    public ScriptException(String message, Throwable cause) {
        super(StringDecoder.decode(new byte[]{}, 130)
                .concat(String.valueOf(message)), cause);
    }
}
