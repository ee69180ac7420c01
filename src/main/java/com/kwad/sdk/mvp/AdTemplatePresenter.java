package com.kwad.sdk.mvp;

import com.kwad.sdk.core.response.model.AdTemplate;

/** A presenter that carries the ad its page shows. */
public class AdTemplatePresenter extends Presenter {
    public AdTemplate mAdTemplate;

    /** A page's shared state lets go of what it holds as the page ends. */
    public void release() {
    }
}
