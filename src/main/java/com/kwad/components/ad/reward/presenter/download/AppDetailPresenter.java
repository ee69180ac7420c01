package com.kwad.components.ad.reward.presenter.download;

import android.text.TextUtils;
import android.widget.TextView;

import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.sdk.R;
import com.kwad.sdk.core.response.helper.AdInfoHelper;

/** The downloaded app's name on the page's call button. */
public class AppDetailPresenter extends BasePresenter {
    @Override
    protected void onBind() {
        super.onBind();
        TextView callButton = findViewById(R.id.ksad_detail_call_btn);
        String appName = AdInfoHelper.getAppName(rewardPresenter.adInfo);
        if (callButton != null && !TextUtils.isEmpty(appName)) {
            callButton.setContentDescription(appName);
        }
    }
}
