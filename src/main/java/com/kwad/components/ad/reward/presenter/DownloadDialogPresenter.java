package com.kwad.components.ad.reward.presenter;

import com.kwad.components.core.action.task.AdTaskManager;
import com.kwad.components.core.secondconfirm.SecondConfirmDialog;

/** At the play end of an app-download ad, the download's confirm dialog shows over the page. */
public class DownloadDialogPresenter extends PlayEndPresenter {
    @Override
    protected void onPlayEndPageShow() {
        SecondConfirmDialog.showConfirmDialog(getActivity(),
                new AdTaskManager.AdInfoHolder(getContext()).setAdTemplate(mAdTemplate)
                        .setApkDownloadHelper(rewardPresenter.mApkDownloadHelper));
    }
}
