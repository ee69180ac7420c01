package com.kwad.components.ad.interstitial;

import android.app.Activity;

import com.kwad.components.ad.BaseAdImpl;
import com.kwad.components.ad.interstitial.page.InterstitialPresenter;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * A loaded interstitial ad. Showing reports the impression, tells the listener it showed and opens the
 * interstitial dialog over the activity, run by its page state {@link InterstitialPresenter}.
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
        if (activity != null) {
            InterstitialPresenter page = new InterstitialPresenter();
            page.setAdTemplate(adTemplate);
            page.adInteractionListener = listener;
            page.playConfig = config;
            new InterstitialDialog(activity, page).show();
        }
    }
}
