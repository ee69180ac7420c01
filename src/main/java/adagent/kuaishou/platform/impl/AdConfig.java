package adagent.kuaishou.platform.impl;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

import ad.adapter.AdData;
import ad.adapter.ViewClickListener;

/**
 * The reward video agent.
 */
public class AdConfig extends KsAgent<KsRewardVideoAd> {
    @Override
    void request(KsLoadManager manager, KsScene scene, final AdData adData) {
        manager.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                onLoadError(adData, code, msg);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
                onLoaded(adData, ads);
            }
        });
    }

    @Override
    void show(KsRewardVideoAd ad, final AdData adData, ViewClickListener listener) {
        ad.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                adData.onClicked();
            }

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

            @Override
            public void onVideoPlayError(int code, int extra) {
                adData.onShowError(String.valueOf(code), "video error " + extra);
            }

            @Override
            public void onRewardVerify() {
                adData.onRewardVerified();
            }

            @Override
            public void onExtraRewardVerify(int type) {
            }
        });
        ad.showRewardVideoAd(listener == null ? null : listener.getActivity(), new KsVideoPlayConfig.Builder().build());
    }
}
