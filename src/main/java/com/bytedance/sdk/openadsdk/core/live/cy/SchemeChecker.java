/*
 * Checks ad link prefixes. hasValidLink and hasValidScheme accept a config item whose URL starts
 * with one of two decoded prefixes. isValidUrl maps each of two other prefixes to a package and
 * answers whether that package is installed.
 */
package com.bytedance.sdk.openadsdk.core.live.cy;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.model.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

import app.text.crypto.codec.impl.StringDecoder;

public class SchemeChecker {

    public static boolean hasValidLink(AdInfo4 ad) {
        if (ad == null) return false;
        AdConfigItem info = ad.getIfInfo();
        return hasValidScheme(info);
    }


    public static boolean hasValidScheme(AdConfigItem info) {
        // A null item, an empty URL or an unmatched prefix all give false.
        if (info == null) return false;

        String url = info.getUrl();
        if (TextUtils.isEmpty(url)) return false;
        return (url.startsWith(StringDecoder.decode(new byte[]{}, 151))
                || url.startsWith(com.strings.codec.util.StringDecoder.decode(new byte[]{}, 82)));
    }

    public static boolean isValidUrl(String url) {
        if (url == null) return false;

        // The first matching prefix decides; a URL matching neither returns false without a
        // package lookup.
        if (url.startsWith(com.strings.codec.util.StringDecoder.decode(new byte[]{}, 169))) {
            return SystemUtils.isPackageInstalled(StringDecoder.decode(new byte[]{}, 161));
        } else if (url.startsWith(com.strings.codec.util.StringDecoder.decode(new byte[]{}, 103))) {
            return SystemUtils.isPackageInstalled(com.strings.codec.util.StringDecoder.decode(new byte[]{}, 151));
        }

        return false;
    }

}
