package com.kwad.components.ad.interstitial;

import android.app.Activity;

import com.kwad.components.ad.BaseAdImpl;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * A loaded interstitial ad. Showing reports the impression and tells the listener it showed; the
 * interstitial dialog itself is not in the tree.
 */
public class InterstitialAdImpl extends BaseAdImpl implements KsInterstitialAd {
    private AdInteractionListener listener;

    public InterstitialAdImpl(AdTemplate adTemplate) {
        super(adTemplate);
    }

    @Override
    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        if (!markShown()) {
            if (listener != null) {
                listener.onVideoPlayError(-1, 0);
            }
            return;
        }
        if (listener != null) {
            listener.onAdShow();
        }
    }
}
