package com.kwad.components.core.dialog;

import com.kwad.sdk.mvp.Presenter;

/** A card of the ad dialog: a presenter bound to the dialog's {@link TipsHostParams}. */
public abstract class TipsCardBase extends Presenter {
    protected TipsHostParams hostParams;

    @Override
    protected void onBind() {
        super.onBind();
        hostParams = (TipsHostParams) getCallerContext();
    }
}
