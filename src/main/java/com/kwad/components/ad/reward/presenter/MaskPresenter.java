package com.kwad.components.ad.reward.presenter;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.core.response.model.AdInfo;

/** A clear mask over the page for an ad whose whole page is clickable: a tap opens the ad. */
public class MaskPresenter extends BasePresenter {
    private final AdInfo adInfo;
    private final ViewGroup rootView;
    private View mask;

    public MaskPresenter(AdInfo adInfo, ViewGroup rootView) {
        this.adInfo = adInfo;
        this.rootView = rootView;
    }

    @Override
    protected void onBind() {
        super.onBind();
        if (adInfo.adStyleInfo.playDetailInfo.detailCommonInfo.rewardFullClickSwitch != 1 || rootView == null) {
            return;
        }
        mask = new View(rootView.getContext());
        mask.setOnClickListener(v -> rewardPresenter.reportClick(1, v.getContext(), 0, 1));
        rootView.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        if (mask != null) {
            rootView.removeView(mask);
            mask = null;
        }
    }
}
