package com.kwad.components.ad.reward.presenter.component;

import android.view.View;

import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.sdk.R;

/** The full-screen page has no reward to wait for: its call button shows from the start. */
public class FullscreenComponentPresenter extends BasePresenter {
    @Override
    protected void onBind() {
        super.onBind();
        View callButton = findViewById(R.id.ksad_detail_call_btn);
        if (callButton != null) {
            callButton.setVisibility(View.VISIBLE);
        }
    }
}
