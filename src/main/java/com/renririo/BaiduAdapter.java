/*
 * Routes ad requests to one manager object per ad format. init builds the six managers, and
 * loadAD, openAD, closeAD and clearTimeOutAd each read the ad's type string and hand the AdData to
 * the manager whose decoded constant matches. loadAdSource sets up the ad SDK from a stored
 * parameter. openSplash goes through the SplashAdManager singleton rather than the presenter built
 * in init. All dispatch methods dereference the manager fields, so they depend on init having run
 * first; before that, a matching type throws NullPointerException.
 */
package com.renririo;

import android.app.Activity;

import com.guard.text.cipher.StringCipher;

import ad.adapter.AdData;
import ad.adapter.BaseAdAdapter;
import ad.adapter.ParamStore;
import ad.adapter.ViewClickListener;
import app.util2.MainHandler;
import sdk.crypto.text.strings.decode.StringDecoder;
import ad.fullscreen.AdSdkInitializer;
import ad.fullscreen.ExpressAdManager;
import ad.fullscreen.FullScreenVideoManager;
import ad.fullscreen.InterstitialAdManager;
import ad.fullscreen.NativeFeedAdManager;
import ad.fullscreen.RewardVideoManager;
import ad.fullscreen.SplashAdManager;
import ad.fullscreen.SplashAdPresenter;
import app.util5.LogFacade;

/**
 * Ad adapter that routes ad requests by ad type to the Baidu ad managers.
 */
public class BaiduAdapter extends BaseAdAdapter {
    public static String TAG = "ad-baidu";
    private static final String adapterName = StringDecoder.decode(new byte[]{}, 104);

    /**
     * Manager fields stay null until init assigns them; nothing else in this class writes them.
     */
    private InterstitialAdManager baiduPlaque;
    private ExpressAdManager baiduNativeModel;
    private NativeFeedAdManager baiduNative;
    private SplashAdPresenter baiduSplash;
    private RewardVideoManager baiduRewardVideo;
    private FullScreenVideoManager baiduPlaqueVideo;
    private boolean inited = false;

    @Override
    public void clearTimeOutAd(final AdData adParam) {
        // The type is compared with each decoded constant in turn, and the first match wins. A
        // type matching none is ignored with no callback, and a null type throws on equals.
        String type = adParam.getType();
        if (type.equals(StringDecoder.decode(new byte[]{}, 116))) {
            baiduPlaque.preloadAd(adParam);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 233))) {
            baiduPlaqueVideo.removeAd(adParam);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 67))) {
            baiduNativeModel.refreshAd(adParam);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 138))) {
            baiduNative.updatePendingAd(adParam);
        } else if (type.equals(StringCipher.decode(new byte[]{}, 85))) {
            baiduSplash.handleRequest(adParam);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 140))) {
            baiduRewardVideo.enqueueAd(adParam);
        }
    }

    @Override
    public void openAD(final AdData adParam, ViewClickListener interactionInterceptor) {
        // The ad's type selects the target manager; the notice logs that type together with the ad
        // id.
        String placementId = adParam.getType();
        LogFacade.noticeMessage(TAG, StringCipher.decode(new byte[]{}, 61) + placementId + StringCipher.decode(new byte[]{}, 119) + adParam.getId());

        // Only the interstitial and splash branches receive the click listener; the reward and
        // full-screen video managers are called with the ad alone.
        if (placementId.equals(StringDecoder.decode(new byte[]{}, 13))) {
            baiduPlaque.showAd(adParam, interactionInterceptor);
        } else if (placementId.equals(StringCipher.decode(new byte[]{}, 243))) {
            // nothing to open for this type
        } else if (placementId.equals(StringDecoder.decode(new byte[]{}, 29))) {
            baiduSplash.showAd(adParam, interactionInterceptor);
        } else if (placementId.equals(StringDecoder.decode(new byte[]{}, 186))) {
            baiduRewardVideo.showAd(adParam);
        } else if (placementId.equals(StringCipher.decode(new byte[]{}, 69))) {
            baiduPlaqueVideo.showAd(adParam);
        } else {
            // Any unmatched type is reported back through openFail with an empty first argument,
            // so the caller always hears about an unsupported open.
            adParam.openFail("", StringCipher.decode(new byte[]{}, 61));
        }
    }


    @Override
    public void loadAD(final AdData adParam) {
        String placementId = adParam.getType();
        LogFacade.noticeMessage(TAG, StringCipher.decode(new byte[]{}, 82) + placementId);

        // Interstitial, feed and express loads are started directly inside this call, while the
        // splash, reward video and full-screen video loads are deferred.
        if (placementId.equals(StringCipher.decode(new byte[]{}, 15))) {
            baiduPlaque.loadAd(adParam);
        } else if (placementId.equals(StringDecoder.decode(new byte[]{}, 109))) {
            // The load is posted through MainHandler.postDelayed2 with a 500 ms delay, so loadAD
            // returns before this manager starts loading; the anonymous Runnable captures the
            // final adParam for that later run.
            MainHandler.postDelayed2(new Runnable() {
                @Override
                public void run() {
                    baiduSplash.loadAd(adParam);
                }
            }, 500L);
        } else if (placementId.equals(StringCipher.decode(new byte[]{}, 218))) {
            MainHandler.postDelayed2(new Runnable() {
                @Override
                public void run() {
                    baiduRewardVideo.loadAd(adParam);
                }
            }, 500L);
        } else if (placementId.equals(StringCipher.decode(new byte[]{}, 161))) {
            baiduNative.loadFeedAd2(adParam);
        } else if (placementId.equals(StringCipher.decode(new byte[]{}, 98))) {
            baiduNativeModel.loadAd(adParam);
        } else if (placementId.equals(StringCipher.decode(new byte[]{}, 11))) {
            MainHandler.postDelayed2(new Runnable() {
                @Override
                public void run() {
                    baiduPlaqueVideo.requestAd(adParam);
                }
            }, 500L);
        } else {
            // An unmatched type goes to loadFail with an empty first argument, mirroring the open
            // path.
            adParam.loadFail("", StringDecoder.decode(new byte[]{}, 174));
        }
    }

    @Override
    public String getName() {
        // The name is a decoded constant, computed on every call.
        return StringDecoder.decode(new byte[]{}, 118);
    }

    @Override
    public void openSplash(String appKey, String appName, String splashId, String channel) {
        // The channel argument is not used; appKey, appName and splashId go to the singleton,
        // which both initializes and loads in one call.
        LogFacade.noticeMessage(TAG, StringCipher.decode(new byte[]{}, 110) + appKey);
        SplashAdManager.getInstance().initAndLoadSplash(appKey, appName, splashId);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void checkAD(AdData adParam) {
    }

    @Override
    public boolean init(Activity activity) {
        baiduNative = new NativeFeedAdManager();
        baiduSplash = new SplashAdPresenter();
        baiduPlaque = new InterstitialAdManager();
        baiduRewardVideo = new RewardVideoManager();
        baiduPlaqueVideo = new FullScreenVideoManager();
        baiduNativeModel = new ExpressAdManager();
        // The managers are built before super.init. A second init call replaces all six with fresh
        // instances and drops any state the old ones held.
        super.init(activity);
        return true;
    }

    @Override
    public void closeAD(AdData adParam) {
        String placementId = adParam.getType();
        // Only one type has a teardown step, passed to the feed manager's destroyAd; every other
        // type just logs a notice and leaves its manager unchanged.
        if (placementId.equals(StringDecoder.decode(new byte[]{}, 248))) {
            baiduNative.destroyAd(adParam);
        } else {
            LogFacade.noticeMessage(StringDecoder.decode(new byte[]{}, 239), StringDecoder.decode(new byte[]{}, 108));
        }
    }

    @Override
    public void loadAdSource(ParamStore param) {
        LogFacade.noticeMessage(TAG, StringDecoder.decode(new byte[]{}, 250));
        // The store's secondary value is the only input passed to AdSdkInitializer.initialize.
        String appName = param.getSecondaryValue();
        AdSdkInitializer.initialize(appName);
    }


}
