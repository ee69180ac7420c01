package com.kwad.components.core.secondconfirm;

import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.mvp.Presenter;

/** A piece of the confirm dialog: bound to the dialog's view, it fills its content from the clicked ad. */
public class BaseConfirmView extends Presenter {
    protected SecondConfirmView mCallerContext;
    protected AdInfo mAdInfo;

    @Override
    protected void onBind() {
        mCallerContext = (SecondConfirmView) getCallerContext();
        mAdInfo = AdTemplateHelper.getAdInfo(mCallerContext.adInfoHolder.getAdTemplate());
        refreshContent();
    }

    public void refreshContent() {
    }
}
