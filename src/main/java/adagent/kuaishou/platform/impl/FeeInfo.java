/*
 * Loads an interstitial ad for a slot and, when the slot opens it, shows it over the listener's
 * activity with the SDK's default play settings. Load outcomes go back through KsAgent, and the
 * ad's interaction callbacks become the slot's show, click, close and show-error events.
 */
package adagent.kuaishou.platform.impl;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

import ad.adapter.AdData;
import ad.adapter.ViewClickListener;

/**
 * The interstitial agent.
 */
public class FeeInfo extends KsAgent<KsInterstitialAd> {
    @Override
    void request(KsLoadManager manager, KsScene scene, final AdData adData) {
        manager.loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                onLoadError(adData, code, msg);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
                onLoaded(adData, ads);
            }
        });
    }

    @Override
    void show(KsInterstitialAd ad, final AdData adData, ViewClickListener listener) {
        ad.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
                adData.onShow();
            }

            @Override
            public void onAdClicked() {
                adData.onClicked();
            }

            // The slot hears close both when the ad is closed and when its page is dismissed.
            @Override
            public void onAdClosed() {
                adData.onClose();
            }

            @Override
            public void onPageDismiss() {
                adData.onClose();
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                // The SDK's code becomes the error code and its extra goes into the message: code
                // 3 with extra 7 gives ("3", "video error 7").
                adData.onShowError(String.valueOf(code), "video error " + extra);
            }
        });
        // Without a listener there is no activity to pass, so null is given.
        ad.showInterstitialAd(listener == null ? null : listener.getActivity(), new KsVideoPlayConfig.Builder().build());
    }
}
