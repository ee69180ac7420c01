/*
 * Builds a short info string from a decoded prefix, the app's package name, a decoded separator
 * and the app version, in that order. The header and user agent are always empty, and
 * setHeaderEnabled has no effect.
 */
package com.kwad.sdk.core.info;

import android.content.Context;

import com.text.codec.strings.StringDecoder;
import com.kwad.sdk.utils.AppUtils;

public final class BasicInfoProvider implements InfoProvider {

    @Override
    public final String getHeader() {
        return "";
    }

    @Override
    public final String getUserAgent(final Context ctx) {
        return "";
    }

    @Override
    public final String getInfo(final Context context) {
        StringBuilder infoBuilder = new StringBuilder(app.text.crypto.StringDecoder.decode(new byte[]{}, 184));
        infoBuilder.append(context.getPackageName());
        infoBuilder.append(StringDecoder.decode(new byte[]{113}, 71));
        infoBuilder.append(AppUtils.getAppVersion(context));
        return infoBuilder.toString();
    }

    @Override
    public final void setHeaderEnabled(boolean enabled) {}
}
