/*
 * Loads and shows rewarded video ads through TTAdSdk for a given AdData. Each loaded ad is kept in
 * a SparseArray keyed by the ad id until it is shown and closed, lost, or removed. loadRewardAd
 * builds an AdSlot and registers load callbacks that either report a bid price or mark the load
 * complete. showAd takes the stored ad, reports a win for bidding ads, attaches interaction and
 * download listeners, and plays it on the resumed activity's UI thread. The first loadRewardAd
 * call measures the screen that later requests depend on, and rewardVerified is shared by every ad
 * shown through one instance.
 */
package ad.fullscreen2;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import com.text.codec.base.StringDecoder;
import com.lordalia.headline.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.device.info.DeviceInfoHelper;

import ad.adapter.AdData;
import ad.adapter.AdManager2;
import ad.adapter.ViewClickListener;
import app.ad.price.CacheConfig;
import app.config.parse.NoticeBannerManager;
import app.config.util.PropertyFileStore;
import app.stats.SdkManager;
import app.util2.AppLog2;
import app.util2.DeviceHelper;
import app.util2.IntPair;
import app.strings.codec.core.impl.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * loadCounter, primeRit and retryCount build up across calls, so requests only behave as described
 * below when one instance serves all of them.
 */
public class RewardVideoManager extends DisplayCompat {
    /**
     * Set by onVideoComplete and onRewardVerify in showAd's listener, and cleared in onAdClose
     * after a normal close is recorded; a skip or close while it is false is reported as an error.
     */
    public boolean rewardVerified = false;
    /**
     * Ads keyed by AdData.getAdId(). An entry is put in onRewardVideoAdLoad and removed on close,
     * on a lost bid, or by removeAd; a second load with the same id replaces the earlier entry.
     */
    public final SparseArray<TTRewardVideoAd> rewardAds = new SparseArray<>();
    /**
     * Only the value 1 triggers screen measurement and the delayed retry; every later call loads
     * directly.
     */
    public int loadCounter = 0;
    /**
     * Code id of the first AdData that reaches prime strategy 1; it is kept for the life of the
     * instance and passed to setPrimeRit on every later prime request, whatever that request's own
     * code id is.
     */
    public String primeRit;
    /**
     * Number of bidding requests sent without prime since prime was last applied; reset to 0
     * whenever prime is applied.
     */
    public int retryCount;
    /**
     * Visible screen size from initAdSize; both stay 0 until the first loadRewardAd call measures
     * them.
     */
    public int imageWidth, imageHeight;

    /**
     * Drops the stored ad without reporting a loss, so showAd finds nothing for this id
     * afterwards.
     */
    public void removeAd(AdData adData) {
        rewardAds.remove(adData.getAdId());
    }

    /**
     * For bidding ads with a stored entry, reports a loss priced by CacheConfig.randomUpScale
     * applied to an Integer read from the ad's media extra info. The cast throws if that value is
     * absent or not an Integer.
     */
    public void reportLossAndRemove(AdData adData) {
        if(adData.isBidding()) {
            if(rewardAds.get(adData.getAdId()) != null)
                rewardAds.get(adData.getAdId()).loss((double) CacheConfig.randomUpScale((Integer) rewardAds.get(adData.getAdId()).getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 38))), StringDecoder.decode(new byte[]{}, 13), null);
        }
        // Runs for non-bidding ads too, and when nothing was stored.
        rewardAds.remove(adData.getAdId());
    }

    /**
     * Results arrive through the listener: onRewardVideoAdLoad stores the ad and calls onAdLoaded,
     * onRewardVideoCached settles the bid or completes the load, and onError reports the SDK code
     * and message.
     */
    public void loadRewardAd(final AdData adData) {
        loadCounter++;
        // The first request only measures the screen and retries after a delay.
        if(loadCounter == 1) {
            initAdSize();
            // The retry calls loadRewardAd again, which makes loadCounter 2 so the else branch
            // runs. new Handler() binds to the calling thread's Looper, so the first call must
            // come from a thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRewardAd(adData);
                }
            }, 2000);
        } else {
            // NoticeBannerManager orientation 0 maps to 2; any other value maps to 1.
            int orientation = NoticeBannerManager.getInstance().getOrientation() == 0 ? 2 : 1;


            // If the first put throws, the second is skipped, but the request is still sent with
            // whatever was added.
            JSONObject mediaExtra = new JSONObject();
            try {
                mediaExtra.put(TextDecoder.decode(new byte[]{}, 242), adData.getRequestId());
                mediaExtra.put(StringDecoder.decode(new byte[]{}, 243), adData.getAdType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 125) + mediaExtra.toString());
            // The express view size is fixed at 500 by 500, while the image size uses the measured
            // screen.
            final AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(adData.getCodeId())
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(500, 500)
                    .setImageAcceptedSize(imageWidth, imageHeight)
                    .setUserID(DeviceInfoHelper.getOrCreateOaid())
                    .setMediaExtra(mediaExtra.toString()).setOrientation(orientation)
                    .setAdLoadType(TTAdLoadType.PRELOAD);

            // Prime config is a JSON object string. An empty or missing value skips prime;
            // malformed JSON or a missing strategy field is caught below and also skips it.
            String prime = adData.getConfigString(StringDecoder.decode(new byte[]{}, 62));
            if (!TextUtils.isEmpty(prime)) {
                try {
                    JSONObject primeObj = new JSONObject(prime);
                    int strategy = primeObj.getInt(TextDecoder.decode(new byte[]{}, 150));
                    int maxRetry = 0;
                    // The retry limit is optional. When it is absent, maxRetry stays 0, and prime
                    // is applied on every strategy-1 request.
                    try {
                        maxRetry = primeObj.getInt(StringDecoder.decode(new byte[]{}, 174));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(strategy == 1) {
                        if(primeRit == null)
                            primeRit = adData.getCodeId();
                        // Prime applies with no limit, for non-bidding ads, or on the maxRetry-th
                        // bidding attempt. Example with maxRetry 3: retryCount goes 0 to 1, then 1
                        // to 2; on the next request 2+1>=3, so prime applies and the count resets,
                        // giving prime on every third bidding request.
                        if(maxRetry == 0 || !adData.isBidding() || retryCount + 1 >= maxRetry) {
                            if(adData.isBidding())
                                AppLog2.logDebugMessage(HeadlineAdapter.TAG, adData.getAdType() + StringDecoder.decode(new byte[]{}, 155) + maxRetry);
                            builder.setPrimeRit(primeRit);
                            // Integer.valueOf throws NumberFormatException on a missing or
                            // non-numeric value. That is not a JSONException, so the catch below
                            // does not handle it.
                            builder.setAdloadSeq(Integer.valueOf(adData.getConfigString(StringDecoder.decode(new byte[]{}, 42))));
                            AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 14) + primeRit + TextDecoder.decode(new byte[]{}, 117) + adData.getConfigString(StringDecoder.decode(new byte[]{}, 212)));
                            retryCount = 0;
                        } else
                            retryCount++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            final AdSlot slot = builder.build();
            // A new TTAdNative is created for each request from the application context.
            TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(AdManager2.getInstance().getApplication());
            mTTAdNative.loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {

                @Override
                public void onError(int code, String message) {
                    AppLog2.logDebugText(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 147) + message);
                    // The SDK error code is passed on as a string together with its message.
                    adData.reportError(String.valueOf(code), message);
                }

                @Override
                public void onRewardVideoCached() {

                }

                @Override
                public void onRewardVideoCached(TTRewardVideoAd ad) {
                    AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 79));
                    if(adData.isBidding()) {
                        if (ad == null)
                            adData.reportError("", TextDecoder.decode(new byte[]{}, 44));
                        else {
                            adData.setBidCallback(new AdData.BidCallback() {
                                @Override
                                public void onWin() {
                                    adData.onBidComplete();
                                }

                                @Override
                                public void onFail() {
                                    // Loss reporting and removal repeat what reportLossAndRemove
                                    // does when the bid is lost.
                                    if(rewardAds.get(adData.getAdId()) != null)
                                        rewardAds.get(adData.getAdId()).loss((double) CacheConfig.randomUpScale((Integer) rewardAds.get(adData.getAdId()).getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 169))), StringDecoder.decode(new byte[]{}, 209), null);
                                    rewardAds.remove(adData.getAdId());
                                }
                            });
                            // If the price entry is absent, the bid is reported as an error and no
                            // price is set.
                            if (ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 92)) != null) {
                                adData.setBidPrice((Integer) ad.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 234)));
                            }
                            else
                                adData.reportError("", TextDecoder.decode(new byte[]{}, 51));
                        }
                    } else
                        adData.onBidComplete();
                }

                @Override
                public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                    AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 66) + adData.getAdId());
                    // Copies a string from the ad's media extra info into AdData extras, only when
                    // the ad, its extra info and that string are all present and non-empty.
                    if(ad != null && ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 168)))) {
                        adData.putExtra(TextDecoder.decode(new byte[]{}, 137), (String) ad.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 35)));
                    }
                    adData.onAdLoaded();
                    // The event label is a media extra value for bidding ads and the source type
                    // for the others.
                    Inspent.tjEvent(adData, adData.isBidding() ? (ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 91)) + "") : (adData.getSourceType() + ""));

                    // The stored entry is what showAd, reportLossAndRemove and the bid-loss
                    // callback read later.
                    rewardAds.put(adData.getAdId(), ad);
                    assert ad != null;
                    // Handles the play-again flow: a show or click is recorded on AdData, and
                    // completion or a positive verification marks the reward verified; close,
                    // error, skip and arrival do nothing.
                    ad.setRewardPlayAgainInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {


                        @Override
                        public void onAdShow() {
                            AppLog2.logDebugText(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 12));
                            adData.recordShow();
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            AppLog2.logDebugText(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 212));
                            adData.recordClick();
                        }

                        @Override
                        public void onAdClose() {

                        }

                        @Override
                        public void onVideoComplete() {
                            AppLog2.logDebugText(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 243));
                            // Completion alone marks the reward verified, without waiting for
                            // onRewardVerify.
                            adData.markRewardVerified(true);
                        }

                        @Override
                        public void onVideoError() {

                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                            AppLog2.logDebugText(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 165));
                            if(rewardVerify)
                                adData.markRewardVerified(true);
                        }

                        @Override
                        public void onSkippedVideo() {

                        }

                        @Override
                        public void onRewardArrived(boolean b, int i, Bundle bundle) {

                        }
                    });
                }
            });
        }
    }

    public void initAdSize() {
        // Measures from the application context; the pair's first value is used as width and the
        // second as height.
        IntPair spec = DeviceHelper.getVisibleScreenSize(AdManager2.getInstance().getApplication());
        imageWidth = spec.getFirst();
        imageHeight = spec.getSecond();
    }

    public void showAd(final AdData adData, final ViewClickListener openListener) {
        final TTRewardVideoAd rewardAd = rewardAds.get(adData.getAdId());
        // The win is reported before the listener is checked, so it is sent even when the show is
        // then abandoned.
        if(adData.isBidding() && rewardAd != null) {
            rewardAd.win((double) CacheConfig.randomDownScale((Integer) rewardAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 188))));
        }

        if (rewardAd != null) {
            // With no listener or activity, returns early and leaves the ad stored, so a later
            // showAd can still play it.
            if (openListener == null || openListener.getActivity() == null) {
                AppLog2.logDebugStack(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 88));
                return;
            } else
                AppLog2.logDebugStack(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 83));
            // Replaces any interaction listener set earlier on this ad.
            rewardAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    adData.markShown();
                    Inspent.tjShowEvent(adData);
                    AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 239));
                    PropertyFileStore.reportAdShow(adData.getSlotInfo());
                }

                @Override
                public void onAdVideoBarClick() {
                    AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 166) + rewardAd.getInteractionType());
                    // Every bar click is recorded; only interaction type 3 also shows a toast.
                    if(rewardAd.getInteractionType() == 3) {
                        Toast.makeText(AdManager2.getInstance().getApplication(), StringDecoder.decode(new byte[]{}, 195), Toast.LENGTH_SHORT).show();
                    }
                    adData.recordBarClick();
                }

                @Override
                public void onAdClose() {
                    AppLog2.logDebugText(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 82));
                    // A verified close is recorded and clears the shared flag for the next ad; an
                    // unverified close is reported as a close error.
                    if (rewardVerified) {
                        adData.recordClose();
                        rewardVerified = false;
                    } else {
                        adData.reportCloseError("", TextDecoder.decode(new byte[]{}, 68));
                    }
                    // Removal and finishAd happen in both branches, so the same ad cannot be shown
                    // twice.
                    rewardAds.remove(adData.getAdId());
                    adData.finishAd();

                }


                @Override
                public void onVideoComplete() {
                    // Completion sets the flag, so a finished video counts as rewarded even if no
                    // verify callback arrives.
                    rewardVerified = true;
                    AppLog2.logDebugText(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 235));
                }


                @Override
                public void onVideoError() {
                    AppLog2.logDebugText(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 106));
                }


                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 72) + rewardVerify + StringDecoder.decode(new byte[]{}, 213) + rewardAmount + TextDecoder.decode(new byte[]{}, 7) + rewardName);
                    // Overwrites the flag, so a negative verification after completion clears it;
                    // notifyRewardVerified is called whatever the outcome.
                    rewardVerified = rewardVerify;
                    adData.notifyRewardVerified();
                }

                @Override
                public void onSkippedVideo() {
                    AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 40));
                    // A skip before any reward reports a close error and shows a toast. If
                    // onAdClose follows while the flag is still false, it reports one more close
                    // error.
                    if(!rewardVerified) {
                        adData.reportCloseError("", StringDecoder.decode(new byte[]{}, 24));
                        Toast.makeText(AdManager2.getInstance().getApplication(), StringDecoder.decode(new byte[]{}, 224), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onRewardArrived(boolean b, int i, Bundle bundle) {
                    AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 175) + b + StringDecoder.decode(new byte[]{}, 197) + i);
                }
            });
            // Only paused, failed and finished downloads are logged; the other callbacks are
            // empty.
            rewardAd.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 137));
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    AppLog2.logDebugText(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 144) + appName + TextDecoder.decode(new byte[]{}, 137) + fileName);
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 153) + appName + TextDecoder.decode(new byte[]{}, 135) + fileName);
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                }
            });

            // Shows on the UI thread of the activity SdkManager reports as resumed, not on the
            // listener's activity; the activity is looked up again inside the runnable.
            SdkManager.sharedInstance().getResumedActivity().runOnUiThread(new Runnable() {
                public void run() {
                    rewardAd.showRewardVideoAd(SdkManager.sharedInstance().getResumedActivity());
                }
            });

        } else {
            // Reached when no ad is stored for this id, for example after it was closed, lost or
            // removed.
            AppLog2.logDebugStack(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 149));
        }
    }
}
