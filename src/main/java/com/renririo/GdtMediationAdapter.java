/*
 * Routes ad requests to one of several ad agents according to the ad's type string, which each
 * lifecycle method tests against decoded constants. init must run before any method that reaches
 * an agent field, because those fields stay null until then; splash work instead goes through the
 * SplashAdManager singleton, which needs no setup here. loadAdSource sets the SDK's privacy flags
 * and then starts the SDK. After that, loadAD, openAD, closeAD and clearTimeOutAd each map the
 * same type strings to their own local index and call the matching agent, and unknown types are
 * ignored once they are logged.
 */
package com.renririo;

import android.app.Activity;

import com.helper.text.codec.StringDecoder;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.HashMap;
import java.util.Map;

import ad.adapter.AdData;
import ad.adapter.BaseAdAdapter;
import ad.adapter.ParamStore;
import ad.adapter.ViewClickListener;
import app.util2.AppLog2;
import ad.interstitial.AdSdkInitializer;
import ad.interstitial.BannerAdManager;
import ad.interstitial.InterstitialAdManager;
import ad.interstitial.InterstitialAdManager2;
import ad.interstitial.NativeAdController;
import ad.interstitial.NativeExpressLoader;
import ad.interstitial.RewardVideoLoader;
import ad.interstitial.SplashAdManager;
import ad.strings.codec.impl.bytes.ByteStringDecoder;

public class GdtMediationAdapter extends BaseAdAdapter {
    /**
     * Both constants are computed once when the class is initialized; TAG is public, so other code
     * can read the same value.
     */
    public static final String  TAG        = ByteStringDecoder.decode(new byte[]{}, 13);
    private static final String adapterName= ByteStringDecoder.decode(new byte[]{}, 235);
    /**
     * Each agent field is null until init assigns it, and a second init call replaces all of them,
     * dropping whatever state the earlier agents held.
     */
    private BannerAdManager       mGDTBannerAgent;
    private NativeAdController     mGDTMsgNativeAgent;
    private InterstitialAdManager  mGDTPlaqueAgent;
    private InterstitialAdManager2 mGDTPlaqueVideoAgent;
    private RewardVideoLoader     mGDTVideoAgent;
    private NativeExpressLoader    mGDTNativeExpressAgent;

    /**
     * Does nothing for any ad type.
     */
    @Override
    public void checkAD(AdData adData) {

    }

    /**
     * Runs a different action per type on timeout: some types reload (load, loadAd), others reset,
     * release or remove their view, and seven types are recognized in all.
     */
    @Override
    public void clearTimeOutAd(AdData adData) {
        AppLog2.logDebugMessage(ByteStringDecoder.decode(new byte[]{}, 81),
                ByteStringDecoder.decode(new byte[]{}, 21));
        // type must not be null, since hashCode is called on it directly.
        String type = adData.getType();
        byte index = -1;
        // hashCode only narrows the choice and equals confirms it, so a string that shares a hash
        // but not the text leaves index at -1 and nothing runs. The indices are local to each
        // method: hash -1396342996 gives 0 here, 2 in closeAD and 1 in loadAD and openAD.
        switch (type.hashCode()) {
            case -1396342996:
                if (type.equals(ByteStringDecoder.decode(new byte[]{}, 214))) {
                    index = 0;
                }
                break;
            case -985760068:
                if (type.equals(ByteStringDecoder.decode(new byte[]{}, 106))) {
                    index = 1;
                }
                break;
            case -895866265:
                if (type.equals(StringDecoder.decode(new byte[]{}, 99))) {
                    index = 2;
                }
                break;
            case 108417:
                if (type.equals(StringDecoder.decode(new byte[]{}, 78))) {
                    index = 3;
                }
                break;
            case 112202875:
                if (type.equals(StringDecoder.decode(new byte[]{}, 24))) {
                    index = 4;
                }
                break;
            case 115328330:
                if (type.equals(ByteStringDecoder.decode(new byte[]{}, 188))) {
                    index = 5;
                }
                break;
            case 433879839:
                if (type.equals(ByteStringDecoder.decode(new byte[]{}, 180))) {
                    index = 6;
                }
                break;
        }

        // Indices 0 to 6 each call exactly one agent, and -1 falls to default with no call.
        switch (index) {
            case 0:
                mGDTBannerAgent.load(adData);
                break;
            case 1:
                mGDTPlaqueAgent.reset(adData);
                break;
            case 2:
                SplashAdManager.getInstance().loadAd(adData);
                break;
            case 3:
                // removeAdView takes no adData, so it acts on whatever view the native controller
                // currently holds, whatever position id was passed.
                mGDTMsgNativeAgent.removeAdView();
                break;
            case 4:
                mGDTVideoAgent.loadAd(adData);
                break;
            case 5:
                mGDTNativeExpressAgent.release(adData);
                break;
            case 6:
                mGDTPlaqueVideoAgent.load(adData);
                break;
            default:
                break;
        }
    }

    /**
     * Recognizes eleven type strings, but only indices 0, 2, 5, 6 and 8 lead to an agent call.
     */
    @Override
    public void closeAD(AdData adData) {

        String type = adData.getType();
        // The log message joins two decoded pieces with the type and the position id.
        String message = ByteStringDecoder.decode(new byte[]{}, 43) + type
                + ByteStringDecoder.decode(new byte[]{}, 14) + adData.getPosId();
        AppLog2.logDebugMessage(ByteStringDecoder.decode(new byte[]{}, 121), message);
        byte index = -1;
        switch (type.hashCode()) {
            case -2143881299:
                if (type.equals(ByteStringDecoder.decode(new byte[]{}, 205))) {
                    index = 3;
                }
                break;
            case -1733298371:
                if (type.equals(ByteStringDecoder.decode(new byte[]{}, 63))) {
                    index = 7;
                }
                break;
            case -1643404568:
                if (type.equals(StringDecoder.decode(new byte[]{}, 194))) {
                    index = 1;
                }
                break;
            case -1396342996:
                if (type.equals(StringDecoder.decode(new byte[]{}, 202))) {
                    index = 2;
                }
                break;
            case -985760068:
                if (type.equals(StringDecoder.decode(new byte[]{}, 90))) {
                    index = 6;
                }
                break;
            case -895866265:
                if (type.equals(ByteStringDecoder.decode(new byte[]{}, 38))) {
                    index = 0;
                }
                break;
            case 108417:
                if (type.equals(StringDecoder.decode(new byte[]{}, 215))) {
                    index = 5;
                }
                break;
            case 112202875:
                if (type.equals(ByteStringDecoder.decode(new byte[]{}, 177))) {
                    index = 9;
                }
                break;
            case 115328330:
                if (type.equals(ByteStringDecoder.decode(new byte[]{}, 176))) {
                    index = 4;
                }
                break;
            case 433879839:
                if (type.equals(ByteStringDecoder.decode(new byte[]{}, 182))) {
                    index = 8;
                }
                break;
            case 2027751386:
                if (type.equals(ByteStringDecoder.decode(new byte[]{},
                        222))) {
                    // This is the last case, so no break is needed before the switch ends.
                    index = 10;
                }
        }

        // Only some ad types have an agent that needs closing
        switch (index) {
            case 0:
                SplashAdManager.getInstance().finishAd(adData);
                break;
            case 2:
                mGDTBannerAgent.release(adData);
                break;
            case 5:
                mGDTMsgNativeAgent.removeAdView();
                break;
            case 6:
                mGDTPlaqueAgent.close(adData);
                break;
            case 8:
                mGDTPlaqueVideoAgent.onReleased(adData);
                break;
            // Indices 1, 3, 4, 7, 9 and 10, and -1 for an unknown type, all end here and return
            // without touching any agent.
            default:
                return;
        }

    }

    /**
     * Decodes its value again on every call rather than reading the adapterName constant.
     */
    @Override
    public String getName() {
        return ByteStringDecoder.decode(new byte[]{}, 41);
    }

    /**
     * Calls the base init first, then builds the six agents and returns true unconditionally; the
     * constructors shown take no arguments and do not depend on each other's order.
     */
    @Override
    public boolean init(Activity activity) {
        super.init(activity);
        mGDTVideoAgent = new RewardVideoLoader();
        mGDTNativeExpressAgent = new NativeExpressLoader();
        mGDTMsgNativeAgent = new NativeAdController();
        mGDTPlaqueAgent = new InterstitialAdManager();
        mGDTPlaqueVideoAgent = new InterstitialAdManager2();
        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 182),
                ByteStringDecoder.decode(new byte[]{}, 227));
        // The banner agent is built after the log call, so a failure in the logger would leave it
        // null.
        mGDTBannerAgent = new BannerAdManager();
        return true;
    }

    /**
     * Ten type strings map to indices 0 to 9, and several pairs share one agent call: 0 and 8 go
     * to fetchAd, 4 and 5 to the native controller, and 6 and 9 to queueAd.
     */
    @Override
    public void loadAD(AdData adData) {

        String type = adData.getType();
        // The message is one decoded prefix followed by the raw type.
        String message = StringDecoder.decode(new byte[]{}, 232) + type;
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 111), message);
        byte index = -1;
        switch (type.hashCode()) {
            case -1733298371:
                if (type.equals(ByteStringDecoder.decode(new byte[]{}, 77))) {
                    index = 0;
                }
                break;
            case -1396342996:
                if (type.equals(ByteStringDecoder.decode(new byte[]{}, 8))) {
                    index = 1;
                }
                break;
            case -985760068:
                if (type.equals(StringDecoder.decode(new byte[]{}, 16))) {
                    index = 2;
                }
                break;
            case -895866265:
                if (type.equals(StringDecoder.decode(new byte[]{}, 155))) {
                    index = 3;
                }
                break;
            case 108417:
                if (type.equals(StringDecoder.decode(new byte[]{}, 157))) {
                    index = 4;
                }
                break;
            case 112202875:
                if (type.equals(ByteStringDecoder.decode(new byte[]{}, 95))) {
                    index = 6;
                }
                break;
            case 433879839:
                if (type.equals(StringDecoder.decode(new byte[]{}, 96))) {
                    index = 8;
                }
                break;
            case 2027751386:
                if (type.equals(StringDecoder.decode(new byte[]{},
                        79))) {
                    index = 9;
                }
                break;
            case 115328330:
                if (type.equals(StringDecoder.decode(new byte[]{}, 252))) {
                    index = 7;
                }
                break;
            case 3091780:
                if (type.equals(StringDecoder.decode(new byte[]{}, 198))) {
                    index = 5;
                }
        }

        switch (index) {
            case 0:
            case 8:
                mGDTPlaqueVideoAgent.fetchAd(adData);
                break;
            case 1:
                mGDTBannerAgent.refresh(adData);
                break;
            case 2:
                mGDTPlaqueAgent.requestAd(adData);
                break;
            case 3:
                SplashAdManager.getInstance().loadSplash(adData);
                break;
            case 4:
            case 5:
                // Only the position id is passed, with null key and extra, unlike openSplash,
                // which passes all three values to the same loadAd.
                mGDTMsgNativeAgent.loadAd(adData.getPosId(), null, null);
                break;
            case 6:
            case 9:
                mGDTVideoAgent.queueAd(adData);
                break;
            case 7:
                mGDTNativeExpressAgent.loadAd(adData);
                break;
            // An unmatched type is logged above and otherwise ignored.
            default:
        }
    }

    /**
     * Applies the privacy setting before initSdk, so the SDK already has the flag when it starts.
     */
    @Override
    public void loadAdSource(ParamStore params) {
        Map<String, Boolean> privacyInfo = new HashMap<>();
        // The map holds a single key set to FALSE, and the whole map is handed to the global
        // setting.
        privacyInfo.put(StringDecoder.decode(new byte[]{}, 226), Boolean.FALSE);
        GlobalSetting.setAgreeReadPrivacyInfo(privacyInfo);

        AppLog2.logDebugStack(ByteStringDecoder.decode(new byte[]{}, 110),
                StringDecoder.decode(new byte[]{}, 107));

        // Only the secondary value from the parameter store reaches the SDK initializer.
        AdSdkInitializer.initSdk(params.getSecondaryValue());
    }

    /**
     * Returns true while a splash ad is showing or the native controller is loading, which tells
     * the caller the back press was consumed.
     */
    @Override
    public boolean onBackPressed() {
        // The non-short-circuit | evaluates both operands, so mGDTMsgNativeAgent must be non-null
        // even when the splash check alone would decide the result.
        return SplashAdManager.getInstance().adShowing | mGDTMsgNativeAgent
                                                                           .loading;
    }

    /**
     * Seven type strings are matched; the native (108417) and 115328330 types have no case here,
     * so opening them does nothing.
     */
    @Override
    public void openAD(AdData adData, ViewClickListener listener) {

        String type = adData.getType();
        String message = StringDecoder.decode(new byte[]{}, 190) + type
                + StringDecoder.decode(new byte[]{}, 242) + adData.getPosId();
        AppLog2.logDebugMessage(ByteStringDecoder.decode(new byte[]{}, 219), message);
        byte index = -1;
        switch (type.hashCode()) {
            // Cases are listed out of index order, but each hash still maps to one fixed index,
            // e.g. -985760068 gives 2.
            case -1733298371:
                if (type.equals(StringDecoder.decode(new byte[]{}, 31))) {
                    index = 0;
                }
                break;
            case -1396342996:
                if (type.equals(StringDecoder.decode(new byte[]{}, 250))) {
                    index = 1;
                }
                break;
            case -895866265:
                if (type.equals(StringDecoder.decode(new byte[]{}, 67))) {
                    index = 3;
                }
                break;
            case 112202875:
                if (type.equals(StringDecoder.decode(new byte[]{}, 3))) {
                    index = 4;
                }
                break;
            case 433879839:
                if (type.equals(StringDecoder.decode(new byte[]{}, 109))) {
                    index = 5;
                }
                break;
            case 2027751386:
                if (type.equals(StringDecoder.decode(new byte[]{}, 10))) {
                    index = 6;
                }
                break;
            case -985760068:
                if (type.equals(StringDecoder.decode(new byte[]{}, 134))) {
                    index = 2;
                }
        }

        switch (index) {
            case 0:
            // Indices 0 and 5 share the interstitial-video agent's show, just as their hashes
            // share fetchAd in loadAD.
            case 5:
                mGDTPlaqueVideoAgent.show(adData, listener);
                break;
            case 1:
                mGDTBannerAgent.show(adData, listener);
                break;
            case 2:
                mGDTPlaqueAgent.show(adData, listener);
                break;
            case 3:
                // Showing a splash uses the two-argument loadAd that takes the listener, not the
                // one-argument loadAd used on timeout.
                SplashAdManager.getInstance().loadAd(adData, listener);
                break;
            case 4:
            // Indices 4 and 6 both show through the reward-video agent; there is no break because
            // this is the last case.
            case 6:
                mGDTVideoAgent.showAd(adData, listener);
        }

    }

    /**
     * adSource must not be null because equals is called on it; it only chooses the path and is
     * not passed on.
     */
    @Override
    public void openSplash(String adId, String adKey, String adExtra, String adSource) {
        if (adSource.equals(ByteStringDecoder.decode(new byte[]{}, 206))) {
            AppLog2.logDebugMessage(ByteStringDecoder.decode(new byte[]{},
                    255), StringDecoder.decode(new byte[]{}, 203));
            // A matching source starts the splash singleton with the id, key and extra.
            SplashAdManager.getInstance().startSplash(adId, adKey, adExtra);
        } else {
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 240),
                    ByteStringDecoder.decode(new byte[]{}, 230));
            // Any other source loads through the native controller with all three values, so init
            // must have run first.
            mGDTMsgNativeAgent.loadAd(adId, adKey, adExtra);
        }
    }
}
