/*
 * Unchecked exception whose message joins a prefix and a function name with a fixed separator.
 */
package com.bytedance.adsdk.util.error;

import com.strings.text.codec.TextDecoder;

public class SeparatedException extends RuntimeException {
    public SeparatedException(String prefix, String funcName) {
        super(prefix + TextDecoder.decode(new byte[]{}, 9) + funcName);
    }
}
