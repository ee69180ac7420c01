package com.kwad.components.core.page.c.a;

import com.kwad.components.core.page.c.LandingPageState;
import com.kwad.sdk.mvp.Presenter;

/** The landing page presenters' base: each reads the page's shared state {@link #QP}, handed on at bind. */
public abstract class a extends Presenter {
    protected LandingPageState QP;

    @Override
    protected void onBind() {
        super.onBind();
        QP = (LandingPageState) getCallerContext();
    }
}
