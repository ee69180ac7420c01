package com.kwad.components.ad.fullscreen;

import android.app.Activity;

import com.kwad.components.ad.BaseAdImpl;
import com.kwad.components.ad.reward.RewardPage;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * A loaded full-screen video ad. Showing reports the impression and opens the video page of the reward
 * ad ({@link RewardPage}) in its full-screen mode, which grants no reward: the listener hears how the
 * video goes and when the page closes.
 */
public class FullScreenVideoAdImpl extends BaseAdImpl implements KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public FullScreenVideoAdImpl(AdTemplate adTemplate) {
        super(adTemplate);
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (activity == null || !markShown()) {
            if (listener != null) {
                listener.onVideoPlayError(-1, 0);
            }
            return;
        }
        final FullScreenVideoAdInteractionListener l = listener;
        RewardPage.show(activity, adTemplate, false, l == null ? null : new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                l.onAdClicked();
            }

            @Override
            public void onPageDismiss() {
                l.onPageDismiss();
            }

            @Override
            public void onVideoPlayStart() {
                l.onVideoPlayStart();
            }

            @Override
            public void onVideoPlayEnd() {
                l.onVideoPlayEnd();
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                l.onVideoPlayError(code, extra);
            }

            @Override
            public void onRewardVerify() {
                // a full-screen video grants nothing: its page never verifies a reward
            }

            @Override
            public void onExtraRewardVerify(int type) {
                // nor an extra one
            }
        });
    }
}
