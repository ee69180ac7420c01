package com.kwad.components.ad.reward;

import android.app.Activity;

import com.kwad.components.ad.BaseAdImpl;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * A loaded reward video ad. Showing reports the impression and tells the listener the page showed;
 * the video page itself is not in the tree.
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
        if (!markShown()) {
            if (listener != null) {
                listener.onVideoPlayError(-1, 0);
            }
            return;
        }
        if (listener != null) {
            listener.onVideoPlayStart();
        }
    }
}
