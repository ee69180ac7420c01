/*
 * Prepends the key prefix from the settings to a key, using a built-in prefix when that setting is
 * empty.
 */
package com.bytedance.sdk.openadsdk.core.appinfo;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AppContext;

public class KeyPrefixHelper {
    public static String withPrefix(String key) {
        String adId = AppContext.getSettings().getKeyPrefix();
        // A null key becomes the text "null" on both branches.
        return TextUtils.isEmpty(adId) ? (com.secure.strings.codec.StringDecoder.decode(new byte[]{}, 109)).concat(String.valueOf(key)) : adId + key;
    }
}
