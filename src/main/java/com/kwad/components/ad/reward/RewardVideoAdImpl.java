package com.kwad.components.ad.reward;

import android.app.Activity;

import com.kwad.components.ad.BaseAdImpl;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * A loaded reward video ad. Showing reports the impression and opens the reward video page
 * ({@link RewardPage}) over the activity, which tells the listener how the video goes and grants the reward.
 */
public class RewardVideoAdImpl extends BaseAdImpl implements KsRewardVideoAd {
    private RewardAdInteractionListener listener;

    public RewardVideoAdImpl(AdTemplate adTemplate) {
        super(adTemplate);
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (activity == null || !markShown()) {
            if (listener != null) {
                listener.onVideoPlayError(-1, 0);
            }
            return;
        }
        RewardPage.show(activity, adTemplate, true, listener);
    }
}
