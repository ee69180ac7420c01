/*
 * Looks up an ad SDK object by the ad data's key and, for bidding ads, tells that object whether
 * it won or lost the auction. Both methods first write two debug log lines with the ad's name and
 * the found object's class. They then pick the SDK type by comparing the object's simple class
 * name with decoded strings, and cast the object to that type. A win reports the ad's own eCPM
 * unchanged. A loss reports the value CacheConfig.randomUpScale returns for that eCPM, with reason
 * code 1. The class has no fields, so the ads array passed in is the only data the calls share.
 */
package ad.interstitial;

import android.util.SparseArray;

import com.common.strings.codec.StringDecoder;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import ad.adapter.AdData;
import app.ad.price.CacheConfig;
import app.common.text.codec.TextDecoder;
import app.util2.AppLog2;

public class BiddingNotifier {


    public BiddingNotifier() {
    }

    // Sends a loss notification to the ad object stored under the ad data's key.
    public void reportLoss(SparseArray ads, AdData adData) {
        // A null adData makes the call a no-op, so nothing is logged or sent.
        if (adData != null) {
            // SparseArray.get returns null when nothing is stored under the key, and every later
            // use of adObject checks for that case first.
            Object adObject = ads.get(adData.getAdKey());

            // String concatenation turns a missing object into the text "null" instead of
            // throwing, so both log lines are still written when the lookup fails.
            String tag = adData.getName() + TextDecoder.decode(new byte[]{}, 162) + (adObject == null ? null : adObject.getClass().getSimpleName());
            String tag1 = StringDecoder.decode(new byte[]{}, 188);
            AppLog2.logDebugMessage(tag1, tag);

            String tag2 = adData.getName() + StringDecoder.decode(new byte[]{}, 40) + (adObject == null ? null : adObject.getClass().getName());
            String tag3 = StringDecoder.decode(new byte[]{}, 50);
            AppLog2.logDebugMessage(tag3, tag2);
            // Non-bidding ads and missing objects stop after logging, so only bidding ads with a
            // stored object get a notification.
            if (adData.isBidding()) {
                if (adObject != null) {
                    // Matching is done by simple name, not by instanceof. A subclass of an SDK
                    // type has a different simple name, so it falls through to the final else and
                    // is only logged.
                    String simpleName = adObject.getClass().getSimpleName();
                    // Each branch logs first and then sends the loss notification. The price is
                    // the upscaled eCPM, the reason is 1, and the last argument is a decoded
                    // string.
                    if (simpleName.equals(TextDecoder.decode(new byte[]{}, 27))) {
                        String tag11 = StringDecoder.decode(new byte[]{}, 126);
                        String tag12 = TextDecoder.decode(new byte[]{}, 201);
                        AppLog2.logDebugText(tag11, tag12);
                        ((SplashAD) adObject).sendLossNotification(CacheConfig.randomUpScale(((SplashAD) adObject).getECPM()), 1, StringDecoder.decode(new byte[]{}, 45));
                    } else if (simpleName.equals(TextDecoder.decode(new byte[]{}, 148))) {
                        String tag5 = StringDecoder.decode(new byte[]{}, 30);
                        String tag6 = StringDecoder.decode(new byte[]{}, 125);
                        AppLog2.logDebugText(tag5, tag6);
                        ((UnifiedInterstitialAD) adObject).sendLossNotification(CacheConfig.randomUpScale(((UnifiedInterstitialAD) adObject).getECPM()), 1, TextDecoder.decode(new byte[]{}, 239));
                    } else if (simpleName.equals(StringDecoder.decode(new byte[]{}, 98))) {
                        ((UnifiedBannerView) adObject).sendLossNotification(CacheConfig.randomUpScale(((UnifiedBannerView) adObject).getECPM()), 1, StringDecoder.decode(new byte[]{}, 43));
                        // In this branch and the next one, the notification is sent before the
                        // debug log. If that call throws, the log line is never written, while the
                        // other branches log first.
                        String tag9 = StringDecoder.decode(new byte[]{}, 30);
                        String tag10 = StringDecoder.decode(new byte[]{}, 86);
                        AppLog2.logDebugText(tag9, tag10);
                    } else if (simpleName.equals(TextDecoder.decode(new byte[]{}, 163))) {
                        ((NativeExpressADView) adObject).sendLossNotification(CacheConfig.randomUpScale(((NativeExpressADView) adObject).getECPM()), 1, StringDecoder.decode(new byte[]{}, 157));
                        String tag14 = StringDecoder.decode(new byte[]{}, 164);
                        String tag4 = TextDecoder.decode(new byte[]{}, 19);
                        AppLog2.logDebugText(tag14, tag4);
                    } else if (simpleName.equals(StringDecoder.decode(new byte[]{}, 211))) {
                        String tag7 = TextDecoder.decode(new byte[]{}, 52);
                        String tag8 = StringDecoder.decode(new byte[]{}, 118);
                        AppLog2.logDebugText(tag7, tag8);
                        ((RewardVideoAD) adObject).sendLossNotification(CacheConfig.randomUpScale(((RewardVideoAD) adObject).getECPM()), 1, TextDecoder.decode(new byte[]{}, 143));
                    } else {
                        // An unmatched class name is logged with the class's simple name and gets
                        // no notification.
                        String tag13 = TextDecoder.decode(new byte[]{}, 242) + adObject.getClass().getSimpleName();
                        AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 212), tag13);
                    }
                }
            }
        }
    }

    // Sends a win notification with the ad's own eCPM to the ad object stored under the ad data's key.
    public void reportWin(SparseArray ads, AdData adData) {
        // Follows the same null check, lookup and two-line logging as reportLoss, with different
        // decoded log text.
        if (adData != null) {
            Object adObject = ads.get(adData.getAdKey());

            String tag = adData.getName() + TextDecoder.decode(new byte[]{}, 14) + (adObject == null ? null : adObject.getClass().getSimpleName());
            String tag1 = StringDecoder.decode(new byte[]{}, 20);
            AppLog2.logDebugMessage(tag1, tag);

            String tag2 = adData.getName() + TextDecoder.decode(new byte[]{}, 83) + (adObject == null ? null : adObject.getClass().getName());
            String tag3 = StringDecoder.decode(new byte[]{}, 45);
            AppLog2.logDebugMessage(tag3, tag2);
            // The same gate as in reportLoss applies here: only a bidding ad whose object was
            // found gets a win notification.
            if (adData.isBidding()) {
                if (adObject != null) {
                    String simpleName = adObject.getClass().getSimpleName();
                    // Each branch passes the ad's own getECPM value back unchanged. reportLoss
                    // instead passes that value through CacheConfig.randomUpScale.
                    if (simpleName.equals(TextDecoder.decode(new byte[]{}, 22))) {
                        ((SplashAD) adObject).sendWinNotification(((SplashAD) adObject).getECPM());
                    } else if (simpleName.equals(StringDecoder.decode(new byte[]{}, 20))) {
                        ((UnifiedInterstitialAD) adObject).sendWinNotification(((UnifiedInterstitialAD) adObject).getECPM());
                    } else if (simpleName.equals(StringDecoder.decode(new byte[]{}, 11))) {
                        ((UnifiedBannerView) adObject).sendWinNotification(((UnifiedBannerView) adObject).getECPM());
                    } else if (simpleName.equals(TextDecoder.decode(new byte[]{}, 253))) {
                        ((NativeExpressADView) adObject).sendWinNotification(((NativeExpressADView) adObject).getECPM());
                    } else if (simpleName.equals(StringDecoder.decode(new byte[]{}, 232))) {
                        ((RewardVideoAD) adObject).sendWinNotification(((RewardVideoAD) adObject).getECPM());
                    } else {
                        // An unrecognised type gets no win notification and leaves only this debug
                        // line with its simple class name.
                        String tag5 = StringDecoder.decode(new byte[]{}, 186) + adObject.getClass().getSimpleName();
                        AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 87), tag5);
                    }
                }
            }
        }
    }
}
