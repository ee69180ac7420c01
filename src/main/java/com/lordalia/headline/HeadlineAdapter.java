/*
 * Routes ad lifecycle calls for one ad SDK to a set of per-format loader objects. init must run
 * first, because it creates the loaders that loadAD, openAD, closeAD and clearTimeOutAd call;
 * before that the fields are null. loadAdSource starts the shared AdSdkManager with a parameter
 * taken from ParamStore. Each lifecycle method maps AdData.getType() to a small index with a
 * hash-then-equals switch, then dispatches on that index. Splash calls go to SplashManager and
 * NativeAdController singletons instead of fields. Each method numbers its indices independently,
 * so one type can get a different index in different methods.
 */
package com.lordalia.headline;

import android.app.Activity;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.Inspent;
import com.device.info.DeviceInfoHelper;
import com.encoding.text.util.TextDecoder;

import app.text.crypto.codec.strings.StringDecoder;
import app.util2.AppLog2;
import ad.adapter.AdData;
import ad.adapter.BaseAdAdapter;
import ad.adapter.ParamStore;
import ad.adapter.ViewClickListener;
import ad.fullscreen2.AdSdkManager;
import ad.fullscreen2.BannerAdLoader;
import ad.fullscreen2.ExpressDrawAdLoader;
import ad.fullscreen2.FeedAdLoader;
import ad.fullscreen2.FullScreenVideoLoader;
import ad.fullscreen2.NativeAdController;
import ad.fullscreen2.NativeAdManager;
import ad.fullscreen2.NativeExpressLoader;
import ad.fullscreen2.RewardVideoManager;
import ad.fullscreen2.SplashAdManager;
import ad.fullscreen2.SplashManager;

public class HeadlineAdapter extends BaseAdAdapter {

    /**
     * Tag passed to every AppLog2 debug message in this class.
     */
    public static String TAG = "ad-headline";
    /**
     * These loader fields are assigned only in init and are used by the lifecycle methods; before
     * init, calling those methods throws NullPointerException.
     */
    private RewardVideoManager mHeadlineVideo;
    private FeedAdLoader mHeadlineMsgNative;
    private FullScreenVideoLoader mHeadlinePlaqueVideo;
    private NativeAdManager mHeadlineNative;
    private SharedPreferences sp;
    private NativeExpressLoader headlineMsgModel;
    private ExpressDrawAdLoader headlineDraw;
    private BannerAdLoader headlineBanner;
    private SharedPreferences.Editor edit;
    /**
     * Decoded once, when the class is initialized, and shared by every instance because it is
     * static final.
     */
    public static final String adapterName = TextDecoder.decode(new byte[]{}, 132);

    /**
     * Each call builds a fresh instance of every loader, so calling init again replaces them and
     * drops whatever ad state the earlier instances held. Always returns true, whatever super.init
     * does.
     */
    @Override
    public boolean init(Activity activity) {
        mHeadlineVideo = new RewardVideoManager();
        mHeadlineMsgNative = new FeedAdLoader();
        mHeadlinePlaqueVideo = new FullScreenVideoLoader();
        mHeadlineNative = new NativeAdManager();
        headlineMsgModel = new NativeExpressLoader();
        headlineDraw = new ExpressDrawAdLoader();
        headlineBanner = new BannerAdLoader();
        super.init(activity);
        return true;
    }

    @Override
    public void loadAdSource(ParamStore parameters) {
        // The OAID lookup runs on every call, because the message string is concatenated before
        // logDebugMessage receives it.
        AppLog2.logDebugMessage(TAG, StringDecoder.decode(new byte[]{}, 25) + DeviceInfoHelper.getOrCreateOaid());
        String value = parameters.getSecondaryValue();
        // Only the secondary value from the parameters reaches the SDK manager; the loader fields
        // are not touched here.
        AdSdkManager.getInstance().init(value);
    }


    @Override
    public void openAD(AdData adInfo, ViewClickListener listener) {
        // A null type would throw NullPointerException at hashCode() below, before anything is
        // shown or reported.
        String adType = adInfo.getType();
        AppLog2.logDebugMessage(TAG, TextDecoder.decode(new byte[]{}, 186) + adType + TextDecoder.decode(new byte[]{}, 37) + adInfo.getPosition());
        // 先按类型哈希定位，再与解码后的类型名比对
        int index;
        // A type whose hash matches a case but whose text differs ends with index -1, the same as
        // an unknown type.
        switch (adType.hashCode()) {
            case -2143881299:
                index = adType.equals(TextDecoder.decode(new byte[]{}, 251)) ? 3 : -1;
                break;
            case -1733298371:
                index = adType.equals(TextDecoder.decode(new byte[]{}, 125)) ? 6 : -1;
                break;
            case -1643404568:
                index = adType.equals(StringDecoder.decode(new byte[]{}, 128)) ? 1 : -1;
                break;
            case -1396342996:
                index = adType.equals(TextDecoder.decode(new byte[]{}, 140)) ? 2 : -1;
                break;
            case -985760068:
                index = adType.equals(StringDecoder.decode(new byte[]{}, 135)) ? 7 : -1;
                break;
            case -895866265:
                index = adType.equals(TextDecoder.decode(new byte[]{}, 115)) ? 0 : -1;
                break;
            case 108417:
                index = adType.equals(TextDecoder.decode(new byte[]{}, 97)) ? 5 : -1;
                break;
            case 112202875:
                index = adType.equals(StringDecoder.decode(new byte[]{}, 161)) ? 9 : -1;
                break;
            case 115328330:
                index = adType.equals(StringDecoder.decode(new byte[]{}, 59)) ? 4 : -1;
                break;
            case 433879839:
                index = adType.equals(StringDecoder.decode(new byte[]{}, 138)) ? 8 : -1;
                break;
            case 2027751386:
                index = adType.equals(StringDecoder.decode(new byte[]{}, 171)) ? 10 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Indices 4, 5 and 10, as well as -1, have no case here, so those types return without
        // calling the loaders or the listener.
        switch (index) {
            case 0:
                // Splash is shown through the SplashManager singleton, so its state is shared
                // across adapter instances rather than held in a field.
                SplashManager.getInstance().showSplash(adInfo, listener);
                break;
            case 1:
                // Indices 1, 3 and 6 all go to the same NativeAdManager, each through a different
                // method.
                mHeadlineNative.showLoadedAd(adInfo, listener);
                break;
            case 2:
                headlineBanner.showAd(adInfo, listener);
                break;
            case 3:
                mHeadlineNative.requestNativeAd(adInfo, listener);
                break;
            case 6:
                mHeadlineNative.showRenderedAd(adInfo, listener);
                break;
            case 7:
            // The types with hashes -985760068 and 433879839 share the full-screen loader. loadAD,
            // closeAD and clearTimeOutAd pair them the same way.
            case 8:
                mHeadlinePlaqueVideo.showAd(adInfo, listener);
                break;
            case 9:
                mHeadlineVideo.showAd(adInfo, listener);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadAD(AdData adInfo) {
        String adType = adInfo.getType();
        // Registers the slot ID, as a string, with its type before the dispatch below, so this
        // runs even for a type that later falls to the error branch.
        Inspent.setAdStyle(String.valueOf(adInfo.getSlotId()), adInfo.getType());
        AppLog2.logDebugMessage(TAG, StringDecoder.decode(new byte[]{}, 195) + adType + TextDecoder.decode(new byte[]{}, 165) + adInfo.getSourceName() + TextDecoder.decode(new byte[]{}, 167) + adInfo.getWeight());
        int index;
        // Numbering differs from openAD. For example, hash -2143881299 becomes index 0 here but 3
        // in openAD, and hash 3091780 appears here and in closeAD but not in openAD.
        switch (adType.hashCode()) {
            case -2143881299:
                index = adType.equals(TextDecoder.decode(new byte[]{}, 52)) ? 0 : -1;
                break;
            case -1733298371:
                index = adType.equals(TextDecoder.decode(new byte[]{}, 34)) ? 1 : -1;
                break;
            case -1643404568:
                index = adType.equals(TextDecoder.decode(new byte[]{}, 45)) ? 2 : -1;
                break;
            case -1396342996:
                index = adType.equals(TextDecoder.decode(new byte[]{}, 233)) ? 3 : -1;
                break;
            case -985760068:
                index = adType.equals(StringDecoder.decode(new byte[]{}, 222)) ? 4 : -1;
                break;
            case -895866265:
                index = adType.equals(StringDecoder.decode(new byte[]{}, 31)) ? 5 : -1;
                break;
            case 108417:
                index = adType.equals(StringDecoder.decode(new byte[]{}, 155)) ? 6 : -1;
                break;
            case 3091780:
                index = adType.equals(StringDecoder.decode(new byte[]{}, 245)) ? 7 : -1;
                break;
            case 112202875:
                index = adType.equals(StringDecoder.decode(new byte[]{}, 105)) ? 8 : -1;
                break;
            case 115328330:
                index = adType.equals(StringDecoder.decode(new byte[]{}, 183)) ? 9 : -1;
                break;
            case 433879839:
                index = adType.equals(StringDecoder.decode(new byte[]{}, 86)) ? 10 : -1;
                break;
            case 2027751386:
                index = adType.equals(TextDecoder.decode(new byte[]{}, 207)) ? 11 : -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                mHeadlineNative.requestFeedAd(adInfo);
                break;
            // These two types are accepted without loading anything and without reporting an
            // error, unlike unmatched types, which reach the default branch.
            case 1:
            case 11:
                break;
            case 2:
                mHeadlineNative.onAdAborted(adInfo);
                break;
            case 3:
                headlineBanner.requestAd(adInfo);
                break;
            case 4:
            // Load side of the full-screen pair that openAD shows as indices 7 and 8.
            case 10:
                mHeadlinePlaqueVideo.loadAd(adInfo);
                break;
            case 5:
                // Loading the splash goes through the same SplashManager singleton that openAD and
                // closeAD use.
                SplashManager.getInstance().loadSplash(adInfo);
                break;
            case 6:
                mHeadlineMsgNative.loadAd(adInfo);
                break;
            case 7:
                headlineDraw.loadExpressAd(adInfo);
                break;
            case 8:
                mHeadlineVideo.loadRewardAd(adInfo);
                break;
            case 9:
                headlineMsgModel.loadAd(adInfo);
                break;
            default:
                // The only path in this class that reports a failure back through AdData. It is
                // keyed by the slot ID string and covers unknown types and hash matches whose text
                // differs.
                adInfo.reportError(String.valueOf(adInfo.getSlotId()), StringDecoder.decode(new byte[]{}, 246));
                break;
        }
    }

    @Override
    public String getName() {
        // Decoded on each call and independent of the adapterName constant.
        return StringDecoder.decode(new byte[]{}, 192);
    }

    @Override
    public boolean onBackPressed() {
        // The non-short-circuit | reads both singleton flags on every call. The result is true
        // when either the splash is marked loaded or the native controller marks an ad as shown.
        boolean result = SplashManager.getInstance().loaded | NativeAdController.getInstance().adShown;
        return result;
    }

    @Override
    public void openSplash(String slotId, String appId, String appKey, String splashSource) {
        // equals is called on splashSource, so a null source throws NullPointerException. Any
        // value other than the decoded constant, including an empty one, takes the
        // NativeAdController branch.
        if (splashSource.equals(StringDecoder.decode(new byte[]{}, 40))) {
            SplashAdManager.getInstance().showSplash(slotId, appId, appKey);
        } else {
            // The same slot ID, app ID and key are passed to either manager unchanged.
            NativeAdController.getInstance().requestAd(slotId, appId, appKey);
        }
    }

    @Override
    public void closeAD(AdData adInfo) {
        final String adType = adInfo.getType();
        AppLog2.logDebugMessage(TAG, TextDecoder.decode(new byte[]{}, 6) + adType + TextDecoder.decode(new byte[]{}, 70) + adInfo.getPosition());
        int index;
        // For the hashes shared with openAD, the indices match openAD's except 2027751386, which
        // is 11 here and 10 there. Hash 3091780 is added as index 10.
        switch (adType.hashCode()) {
            case -2143881299:
                index = adType.equals(StringDecoder.decode(new byte[]{}, 102)) ? 3 : -1;
                break;
            case -1733298371:
                index = adType.equals(TextDecoder.decode(new byte[]{}, 68)) ? 6 : -1;
                break;
            case -1643404568:
                index = adType.equals(StringDecoder.decode(new byte[]{}, 251)) ? 1 : -1;
                break;
            case -1396342996:
                index = adType.equals(StringDecoder.decode(new byte[]{}, 221)) ? 2 : -1;
                break;
            case -985760068:
                index = adType.equals(TextDecoder.decode(new byte[]{}, 97)) ? 7 : -1;
                break;
            case -895866265:
                index = adType.equals(StringDecoder.decode(new byte[]{}, 4)) ? 0 : -1;
                break;
            case 108417:
                index = adType.equals(TextDecoder.decode(new byte[]{}, 110)) ? 5 : -1;
                break;
            case 3091780:
                index = adType.equals(TextDecoder.decode(new byte[]{}, 171)) ? 10 : -1;
                break;
            case 112202875:
                index = adType.equals(TextDecoder.decode(new byte[]{}, 63)) ? 9 : -1;
                break;
            case 115328330:
                index = adType.equals(TextDecoder.decode(new byte[]{}, 228)) ? 4 : -1;
                break;
            case 433879839:
                index = adType.equals(StringDecoder.decode(new byte[]{}, 130)) ? 8 : -1;
                break;
            case 2027751386:
                index = adType.equals(StringDecoder.decode(new byte[]{}, 19)) ? 11 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Index 11 has no case, so closing that type does nothing, matching loadAD, which also
        // loads nothing for it.
        switch (index) {
            case 0:
                // Closes the splash on the same singleton that openAD and loadAD use, so a close
                // affects splash state shared by every adapter instance.
                SplashManager.getInstance().closeSplash(adInfo);
                break;
            case 1:
                mHeadlineNative.skipAd(adInfo);
                break;
            case 2:
                headlineBanner.releaseAd(adInfo);
                break;
            case 3:
                mHeadlineNative.finishAd(adInfo);
                break;
            case 4:
                headlineMsgModel.onAdSkipped(adInfo);
                break;
            case 5:
                mHeadlineMsgNative.releaseAd(adInfo);
                break;
            case 6:
                mHeadlineNative.removeAdLayout(adInfo);
                break;
            case 7:
            case 8:
                mHeadlinePlaqueVideo.closeAd(adInfo);
                break;
            case 9:
                mHeadlineVideo.removeAd(adInfo);
                break;
            case 10:
                // The type with hash 3091780 is closed through the draw loader that loadAD used to
                // load it.
                headlineDraw.notifyLoadStart(adInfo);
                break;
            default:
                break;
        }

    }

    @Override
    public void checkAD(AdData adInfo) {

    }

    @Override
    public void clearTimeOutAd(AdData adInfo) {
        String adType = adInfo.getType();
        int index;
        // Only seven hashes are handled here. Every other type, including the ones mapped to
        // NativeAdManager elsewhere, falls to -1 and is ignored.
        switch (adType.hashCode()) {
            case -1396342996:
                index = adType.equals(StringDecoder.decode(new byte[]{}, 73)) ? 0 : -1;
                break;
            case -985760068:
                index = adType.equals(StringDecoder.decode(new byte[]{}, 80)) ? 1 : -1;
                break;
            case -895866265:
                index = adType.equals(TextDecoder.decode(new byte[]{}, 65)) ? 2 : -1;
                break;
            case 108417:
                index = adType.equals(TextDecoder.decode(new byte[]{}, 254)) ? 3 : -1;
                break;
            case 112202875:
                index = adType.equals(StringDecoder.decode(new byte[]{}, 209)) ? 4 : -1;
                break;
            case 115328330:
                index = adType.equals(TextDecoder.decode(new byte[]{}, 202)) ? 5 : -1;
                break;
            case 433879839:
                index = adType.equals(StringDecoder.decode(new byte[]{}, 43)) ? 6 : -1;
                break;
            default:
                index = -1;
                break;
        }
        switch (index) {
            case 0:
                headlineBanner.removeAd(adInfo);
                break;
            case 1:
            // Timeout for either full-screen type is reported as a loss on the shared full-screen
            // loader.
            case 6:
                mHeadlinePlaqueVideo.reportLoss(adInfo);
                break;
            case 2:
                // Splash timeout is reported on the SplashManager singleton, not on a field of
                // this adapter.
                SplashManager.getInstance().reportLoss(adInfo);
                break;
            case 3:
                mHeadlineMsgNative.onAdDismissed(adInfo);
                break;
            case 4:
                // The reward video loader both reports the loss and removes the ad in one call,
                // unlike the other branches, which make a single report or release call.
                mHeadlineVideo.reportLossAndRemove(adInfo);
                break;
            case 5:
                headlineMsgModel.onAdClosed(adInfo);
                break;
            default:
                break;
        }

    }
}
