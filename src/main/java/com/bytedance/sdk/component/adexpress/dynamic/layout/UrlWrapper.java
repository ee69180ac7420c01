/*
 * Prepends a decoded prefix to a template id, and appends a decoded suffix unless the id contains
 * a decoded marker after its first character.
 */
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import android.text.TextUtils;

import com.support.strings.codec.StringDecoder;

/**
 * URL 包装工具类
 */
public class UrlWrapper {

    /**
     * 包装 URL，添加前缀，并按需添加后缀
     */
    public static String wrapUrl(String tempId) {
        // A null or empty id is returned unchanged, without the prefix.
        if (TextUtils.isEmpty(tempId)) {
            return tempId;
        }
        StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 141));
        // The check needs indexOf > 0, so a marker at position 0 still gets the suffix appended.
        if (tempId.indexOf(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 195)) > 0) {
            sb.append(tempId);
        } else {
            sb.append(tempId).append(StringDecoder.decode(new byte[]{}, 56));
        }
        return sb.toString();
    }
}
