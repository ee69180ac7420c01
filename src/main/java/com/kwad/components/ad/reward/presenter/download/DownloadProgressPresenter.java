package com.kwad.components.ad.reward.presenter.download;

import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.components.core.download.helper.ApkDownloadHelper;

/** The page's app download, which its buttons start and follow: made once for the page's ad. */
public class DownloadProgressPresenter extends BasePresenter {
    @Override
    protected void onBind() {
        super.onBind();
        if (rewardPresenter.mApkDownloadHelper == null) {
            rewardPresenter.mApkDownloadHelper = new ApkDownloadHelper(mAdTemplate);
        }
    }
}
