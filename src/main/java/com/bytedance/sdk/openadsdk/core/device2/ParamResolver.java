/*
 * Returns the map value under one of two keys, chosen by whether the value under a third key is
 * empty; a null or empty map gives null.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.text.TextUtils;

import app.text.crypto.codec.runtime.TextDecoder;
import com.runtime.strings.codec.StringDecoder;

import java.util.Map;

public class ParamResolver {

    public static String resolveValue(Map<String, String> params) {
        if (params == null || params.isEmpty()) return null;
        // 按首个键的取值是否为空，决定读取哪个键
        String u = params.get(TextUtils.isEmpty(params.get(StringDecoder.decode(new byte[]{}, 211)))?TextDecoder.decode(new byte[]{}, 121):TextDecoder.decode(new byte[]{}, 240));
        return u;
    }


}
