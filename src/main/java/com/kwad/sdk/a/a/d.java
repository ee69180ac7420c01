package com.kwad.sdk.a.a;

import com.kwad.sdk.R;
import com.kwad.sdk.core.config.SdkConfigs;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.service.ServiceProvider;

/** The install prompt's ({@link a_2}) texts: the configured tip (empty: the prompt names the app), its two buttons. */
public final class d {
    private d() {
    }

    public static String F(AdInfo adInfo) {
        String tips = SdkConfigs.tipsConfig.getValue();
        return tips == null ? "" : tips;
    }

    public static String Cm() {
        return ServiceProvider.getContext().getString(R.string.ksad_install_now);
    }

    public static String Cn() {
        return ServiceProvider.getContext().getString(R.string.ksad_install_later);
    }
}
