package com.kwad.components.core.dialog;

import androidx.annotation.Nullable;

import com.kwad.components.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.view.AdBaseFrameLayout;

/** What a tips card of the ad dialog is bound to: the dialog, its options, the ad, its root and download. */
public final class TipsHostParams {
    @Nullable
    public AdDialog current;
    public AdDialog.AdDialogOptions options;
    public AdTemplate mAdTemplate;
    public AdBaseFrameLayout mRootContainer;
    @Nullable
    public ApkDownloadHelper mApkDownloadHelper;
}
