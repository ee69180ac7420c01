package com.kwad.components.ad;

import androidx.annotation.NonNull;

import com.kwad.components.ad.banner.BannerAdLoader;
import com.kwad.components.ad.draw.DrawAdImpl;
import com.kwad.components.ad.feed.FeedAdImpl;
import com.kwad.components.ad.fullscreen.FullScreenVideoAdImpl;
import com.kwad.components.ad.interstitial.InterstitialAdImpl;
import com.kwad.components.ad.nativead.NativeAdLoader;
import com.kwad.components.ad.reward.RewardVideoAdImpl;
import com.kwad.components.ad.splashscreen.SplashScreenAdImpl;
import com.kwad.components.core.cache.CacheDispatcher;
import com.kwad.components.core.cache.WeakAdCache;
import com.kwad.components.core.request.AdLoadListener;
import com.kwad.components.core.request.model.AdRequest;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.SdkStatus;
import com.kwad.sdk.api.KsAd;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads each ad format: asks the ad server through the cache dispatcher for the scene's ads and
 * wraps each answer's templates into the format's ad, or tells the listener why there is none.
 */
public final class KsAdLoadManager implements KsLoadManager {
    // the ad style each format asks the server for
    public static final int STYLE_FEED = 1;
    public static final int STYLE_REWARD = 2;
    public static final int STYLE_FULLSCREEN = 3;
    public static final int STYLE_SPLASH = 4;
    public static final int STYLE_DRAW = 6;
    public static final int STYLE_INTERSTITIAL = 13;

    private static final KsAdLoadManager INSTANCE = new KsAdLoadManager();

    private KsAdLoadManager() {
    }

    public static KsAdLoadManager getInstance() {
        return INSTANCE;
    }

    public void loadAd(AdRequest request) {
        CacheDispatcher.getInstance().load(request);
    }

    /** Keeps the ads given out (weakly), so that the cache does not serve them again. */
    public void addLoadedAds(List<? extends KsAd> ads) {
        for (KsAd ad : ads) {
            WeakAdCache.getInstance().add(ad);
        }
    }

    private interface Wrapper<T> {
        T wrap(AdTemplate template);
    }

    private interface Delivery<T> {
        void onLoad(List<T> ads);

        void onError(int code, String msg);
    }

    private <T extends KsAd> void load(KsScene scene, int adStyle, final Wrapper<T> wrapper, final Delivery<T> delivery) {
        if (!SdkStatus.getInstance().isAvailable()) {
            ThreadUtils.runOnUiThread(() -> delivery.onError(NetworkError.NO_AD.errorCode, NetworkError.NO_AD.msg));
            return;
        }
        final SceneImpl sceneImpl = SceneImpl.covert(scene);
        sceneImpl.setAdStyle(adStyle);
        com.kwad.sdk.commercial.d.d.c(sceneImpl);
        loadAd(new AdRequest.Builder().setImpInfo(new ImpInfo(sceneImpl)).setListener(new AdLoadListener() {
            @Override
            public void onSuccess(@NonNull AdResultData adResultData, boolean fromCache) {
                final List<T> ads = new ArrayList<>();
                for (AdTemplate template : adResultData.getProceedTemplateList()) {
                    com.kwad.sdk.commercial.e.a.bM(template);
                    ads.add(wrapper.wrap(template));
                }
                ThreadUtils.runOnUiThread(() -> {
                    if (ads.isEmpty()) {
                        com.kwad.sdk.commercial.d.d.a(adStyle, NetworkError.NO_AD.errorCode, NetworkError.NO_AD.msg,
                                String.valueOf(sceneImpl.getPosId()));
                        delivery.onError(NetworkError.NO_AD.errorCode, NetworkError.NO_AD.msg);
                    } else {
                        addLoadedAds(ads);
                        delivery.onLoad(ads);
                    }
                });
            }

            @Override
            public void onError(final int errorCode, final String errorMsg) {
                com.kwad.sdk.commercial.d.d.a(adStyle, errorCode, errorMsg, String.valueOf(sceneImpl.getPosId()));
                ThreadUtils.runOnUiThread(() -> delivery.onError(errorCode, errorMsg));
            }
        }).build());
    }

    @Override
    public void loadRewardVideoAd(KsScene scene, @NonNull final RewardVideoAdListener listener) {
        load(scene, STYLE_REWARD, RewardVideoAdImpl::new, new Delivery<KsRewardVideoAd>() {
            @Override
            public void onLoad(List<KsRewardVideoAd> ads) {
                listener.onRewardVideoAdLoad(ads);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    @Override
    public void loadFullScreenVideoAd(KsScene scene, @NonNull final FullScreenVideoAdListener listener) {
        load(scene, STYLE_FULLSCREEN, FullScreenVideoAdImpl::new, new Delivery<KsFullScreenVideoAd>() {
            @Override
            public void onLoad(List<KsFullScreenVideoAd> ads) {
                listener.onFullScreenVideoAdLoad(ads);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    @Override
    public void loadInterstitialAd(KsScene scene, @NonNull final InterstitialAdListener listener) {
        load(scene, STYLE_INTERSTITIAL, InterstitialAdImpl::new, new Delivery<KsInterstitialAd>() {
            @Override
            public void onLoad(List<KsInterstitialAd> ads) {
                listener.onInterstitialAdLoad(ads);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    @Override
    public void loadSplashScreenAd(KsScene scene, @NonNull final SplashScreenAdListener listener) {
        load(scene, STYLE_SPLASH, SplashScreenAdImpl::new, new Delivery<SplashScreenAdImpl>() {
            @Override
            public void onLoad(List<SplashScreenAdImpl> ads) {
                listener.onSplashScreenAdLoad(ads.get(0));
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    @Override
    public void loadConfigFeedAd(KsScene scene, @NonNull final FeedAdListener listener) {
        load(scene, STYLE_FEED, FeedAdImpl::new, new Delivery<KsFeedAd>() {
            @Override
            public void onLoad(List<KsFeedAd> ads) {
                listener.onFeedAdLoad(ads);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    @Override
    public void loadDrawAd(KsScene scene, @NonNull final DrawAdListener listener) {
        load(scene, STYLE_DRAW, DrawAdImpl::new, new Delivery<KsDrawAd>() {
            @Override
            public void onLoad(List<KsDrawAd> ads) {
                listener.onDrawAdLoad(ads);
            }

            @Override
            public void onError(int code, String msg) {
                listener.onError(code, msg);
            }
        });
    }

    @Override
    public void loadNativeAd(KsScene scene, @NonNull NativeAdListener listener) {
        NativeAdLoader.loadNativeAd(scene, listener);
    }

    @Override
    public void loadNativeAd(String adResponseJson, @NonNull NativeAdListener listener) {
        NativeAdLoader.loadNativeAd(adResponseJson, listener);
    }

    @Override
    public void loadBannerAd(KsScene scene, @NonNull BannerAdListener listener) {
        BannerAdLoader.loadBannerAd(scene, listener);
    }
}
