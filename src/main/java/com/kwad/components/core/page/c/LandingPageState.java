package com.kwad.components.core.page.c;

import com.kwad.sdk.core.response.model.AdTemplate;

/** What the landing page's presenters (page.c.a.*) share: the page's ad. */
public class LandingPageState {
    public AdTemplate mAdTemplate;
}
