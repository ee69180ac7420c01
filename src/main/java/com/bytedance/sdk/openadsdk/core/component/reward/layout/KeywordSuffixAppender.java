/*
 * Returns the text unchanged when debug logging is off or the input is null or empty. Otherwise,
 * for each configured item found in the text, it appends the config's name after one of two
 * separators. The separator depends on whether the text already contains a decoded marker.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.layout;

import android.text.TextUtils;

import com.text.codec.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.model.StringListConfig;

public class KeywordSuffixAppender {
    public static String appendKeywordSuffixes(String str) {
        if (!Logger2.isDebug()) {
            return str;
        }
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        StringListConfig stringListConfig = new StringListConfig(AdSdkManager.getInstance().getConfig());
        StringBuilder sb = new StringBuilder(str);
        for (String item : stringListConfig.getItems()) {
            // The check runs on the growing builder. A name appended for one item can itself match
            // a later item, and every matching item appends again.
            if (sb.toString().contains(item)) {
                if (sb.toString().contains(app.text.crypto.StringDecoder.decode(new byte[0], 41))) {
                    sb.append(StringDecoder.decode(new byte[]{118}, 122));
                    sb.append(stringListConfig.getName());
                } else {
                    sb.append(app.text.crypto.StringDecoder.decode(new byte[0], 232));
                    sb.append(stringListConfig.getName());
                }
            }
        }
        return sb.toString();
    }
}
