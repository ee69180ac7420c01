package com.bytedance.sdk.openadsdk.core.component.reward.business.session;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

/** The reward page a play-again flow runs on: its ad (and the first ad of the chain), its loading view and entry. */
public interface Host {
    Activity getActivity();

    AdInfo4 getMeta();

    AdInfo4 getOriginMeta();

    void onAgainAdLoaded();

    void onDialogCancel();

    void onDialogShow();

    void setLoadingView(int visibility, View view);

    void updateAgainEntry(boolean visible, String userId, String rewardName);
}
