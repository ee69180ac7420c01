/*
 * Loads a full-screen video ad for a slot and, when the slot opens it, plays it over the
 * listener's activity with the SDK's default play settings. As in the other agents, load outcomes
 * go through KsAgent. The play callbacks are mapped onto the slot's events, and the show is
 * counted when the video starts playing.
 */
package adagent.kuaishou.platform.impl;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

import ad.adapter.AdData;
import ad.adapter.ViewClickListener;

/**
 * The full-screen video (interstitial video) agent.
 */
public class HttpManager extends KsAgent<KsFullScreenVideoAd> {
    @Override
    void request(KsLoadManager manager, KsScene scene, final AdData adData) {
        manager.loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                onLoadError(adData, code, msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads) {
                onLoaded(adData, ads);
            }
        });
    }

    @Override
    void show(KsFullScreenVideoAd ad, final AdData adData, ViewClickListener listener) {
        ad.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                adData.onClicked();
            }

            // The slot hears close both when the page is dismissed and when the user skips the
            // video, so either exit reaches it.
            @Override
            public void onPageDismiss() {
                adData.onClose();
            }

            @Override
            public void onVideoPlayStart() {
                adData.onShow();
            }

            @Override
            public void onVideoPlayEnd() {
            }

            // The code becomes the error code string and extra goes into the message: code 2 with
            // extra 5 gives ("2", "video error 5").
            @Override
            public void onVideoPlayError(int code, int extra) {
                adData.onShowError(String.valueOf(code), "video error " + extra);
            }

            @Override
            public void onSkippedVideo() {
                adData.onClose();
            }
        });
        ad.showFullScreenVideoAd(listener == null ? null : listener.getActivity(), new KsVideoPlayConfig.Builder().build());
    }
}
