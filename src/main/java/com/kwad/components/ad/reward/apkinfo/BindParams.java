package com.kwad.components.ad.reward.apkinfo;

import com.kwad.sdk.core.response.model.AdTemplate;

/** What a card or dialog of the reward page is bound to: the ad it shows. */
public final class BindParams {
    private final AdTemplate adTemplate;

    private BindParams(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public static BindParams create(AdTemplate adTemplate) {
        return new BindParams(adTemplate);
    }

    public AdTemplate getAdTemplate() {
        return adTemplate;
    }
}
