/*
 * Checks a string against two values decoded at run time; isAllowed also requires the ad-express
 * context to be enabled, checked first so the comparison is skipped when disabled.
 */
package com.bytedance.sdk.component.adexpress.common;

import android.text.TextUtils;

import app.text.crypto.strings.decoder.StringDecoder;
import com.bytedance.sdk.component.adexpress.AdExpressContext;

public class StringChecker {

    public static boolean isAllowed(String corrode) {
        return AdExpressContext.isEnabled() && isSpecialValue(corrode);
    }

    public static boolean isSpecialValue(String clientId) {
        return TextUtils.equals(clientId, StringDecoder.decode(new byte[]{}, 187))
                || TextUtils.equals(clientId, StringDecoder.decode(new byte[]{}, 134));
    }
}
