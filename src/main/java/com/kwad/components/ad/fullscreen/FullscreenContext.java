package com.kwad.components.ad.fullscreen;

import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

/** What the full-screen video page knows of its ad, and whether it binds the reward parts only when drawn by its own parts. */
public final class FullscreenContext {
    private final AdTemplate adTemplate;
    public boolean bindOnDefaultRender;

    public FullscreenContext(AdTemplate adTemplate) {
        this.adTemplate = adTemplate;
    }

    public AdTemplate getAdTemplate() {
        return adTemplate;
    }

    public AdInfo getAdInfo() {
        return AdTemplateHelper.getAdInfo(adTemplate);
    }

    /** A landscape video may be shown in landscape. */
    public boolean supportsLandscape() {
        return !AdInfoHelper.isVideoNotLandscape(getAdInfo());
    }
}
