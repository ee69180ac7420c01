/*
 * Config request built on a shared ad request; it adds the current time in milliseconds to the
 * body and is sent to the config URL from ApiUrls.
 */
package com.kwad.components.ad.request;

import com.obfuscator.strings.codec.StringDecoder;
import com.kwad.components.core.request.BaseAdRequest;
import com.kwad.components.core.request.model.AdRequest;
import com.kwad.sdk.ApiUrls;

public final class AdConfigRequest extends BaseAdRequest {
    public AdConfigRequest(AdRequest adRequest) {
        super(adRequest);
        putBody(StringDecoder.decode(new byte[]{}, 141), System.currentTimeMillis());
    }

    @Override
    public final String getUrl() {
        return ApiUrls.getAdConfigUrl();
    }
}
