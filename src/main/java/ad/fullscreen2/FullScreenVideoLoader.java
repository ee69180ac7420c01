/*
 * Loads, caches, shows and settles bidding for the network's full-screen video ads, keeping one
 * cached ad per ad index. loadAd builds an ad slot, optionally joins a rolling request sequence
 * read from the ad's extras, and asks the SDK to load. The cached callback stores the ad under its
 * index and then either reports it ready or, for a bidding ad, sets its bid price and registers
 * win and lose handlers. showAd reports a win with a lowered price, wires the interaction
 * callbacks and plays the ad. reportLoss and the lose handler report a raised price and drop the
 * cache entry.
 */
package ad.fullscreen2;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import com.text.decoder.core.StringDecoder;
import com.lordalia.headline.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import app.stats.SdkManager;
import app.util2.AppLog2;
import app.util2.DeviceHelper;
import app.util2.IntPair;
import app.ad.price.CacheConfig;
import ad.adapter.AdData;
import ad.adapter.AdManager2;
import ad.adapter.ViewClickListener;
import ad.text.codec.impl.internal.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class FullScreenVideoLoader extends DisplayCompat {

    /**
     * Counts loads since the last new round of the rolling sequence. It is shared by all ads this
     * loader handles.
     */
    public int requestCount;
    /**
     * Code id of the first ad that joined the rolling sequence. It is kept for the loader's
     * lifetime and sent as the prime unit on every new round.
     */
    public String primeRit;
    public int screenWidth, screenHeight;

    /**
     * Keyed by AdData.getAdIndex(). An entry lives from the cached callback until loss, lose
     * handler, close or the ad's own close event.
     */
    public SparseArray<TTFullScreenVideoAd> cachedAds = new SparseArray<>();

    public static SparseArray getCachedAds(FullScreenVideoLoader source) {
        return source.cachedAds;
    }

    public void loadAd(final AdData adData) {
        Activity activity = SdkManager.sharedInstance().getResumedActivity();
        // Refreshes the width and height passed below as the accepted image size. The measurement
        // uses the application's visible screen size, not the activity argument.
        initScreenSize(activity);
        AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 119) + adData.getAdIndex());
        AdSlot.Builder builder = new AdSlot.Builder()
                // 广告id
                .setCodeId(adData.getCodeId())
                // 是否支持deepLink
                .setSupportDeepLink(true)
                // 请求广告数量
                .setAdCount(1)
                // 广告宽高像素
                .setImageAcceptedSize(screenWidth, screenHeight)
                // 全屏视频广告的建议尺寸
                .setExpressViewAcceptedSize(500, 500)
                // 用户ID
                .setUserID(StringDecoder.decode(new byte[]{}, 230))
                // 透传参数
                .setMediaExtra(TextDecoder.decode(new byte[]{}, 12))
                // 广告加载类型
                .setAdLoadType(TTAdLoadType.PRELOAD)
                // 视频播放方向
                .setOrientation(2);
        // Optional JSON in the ad's extras turns on the rolling sequence. Without it, or when it
        // is malformed, the slot loads exactly as built.
        String mediaRequestInfo = adData.getExtra(StringDecoder.decode(new byte[]{}, 101));
        if (!TextUtils.isEmpty(mediaRequestInfo)) {
            try {
                JSONObject json = new JSONObject(mediaRequestInfo);

                // A missing first field throws to the outer catch, which skips the sequence
                // entirely. A missing rolling count only falls back to 0.
                int auto_select = json.getInt(TextDecoder.decode(new byte[]{}, 226));
                int rolling_times = 0;
                try {
                    rolling_times = json.getInt(TextDecoder.decode(new byte[]{}, 130));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (auto_select == 1) {
                    if (primeRit == null) {
                        primeRit = adData.getCodeId();
                    }
                    // A new round starts when the rolling count is 0 or the ad is not bidding.
                    // Otherwise requestCount is pre-incremented: with a count of 3, the loads
                    // after a round see 1 and 2 and pass, and the third sees 3, starts a new round
                    // and resets to 0.
                    if (rolling_times == 0 || !adData.isBidding()) {
                        if (adData.isBidding()) {
                            AppLog2.logDebugMessage(HeadlineAdapter.TAG,
                                    adData.getAdName() + StringDecoder.decode(new byte[]{}, 65) + rolling_times);
                        }
                        // 发起新一轮
                        builder.setPrimeRit(primeRit);
                        builder.setAdloadSeq(
                                Integer.valueOf(adData.getExtra(TextDecoder.decode(new byte[]{}, 228))));
                        AppLog2.logDebugMessage(HeadlineAdapter.TAG,
                                StringDecoder.decode(new byte[]{}, 174) + primeRit
                                        + TextDecoder.decode(new byte[]{}, 194)
                                        + adData.getExtra(TextDecoder.decode(new byte[]{}, 171)));
                        requestCount = 0;
                    } else if (++requestCount < rolling_times) {
                        // pass
                    } else {
                        // 发起新一轮
                        if (adData.isBidding()) {
                            AppLog2.logDebugMessage(HeadlineAdapter.TAG,
                                    adData.getAdName() + StringDecoder.decode(new byte[]{}, 65) + rolling_times);
                        }
                        builder.setPrimeRit(primeRit);
                        builder.setAdloadSeq(
                                Integer.valueOf(adData.getExtra(TextDecoder.decode(new byte[]{}, 228))));
                        AppLog2.logDebugMessage(HeadlineAdapter.TAG,
                                StringDecoder.decode(new byte[]{}, 174) + primeRit
                                        + TextDecoder.decode(new byte[]{}, 194)
                                        + adData.getExtra(TextDecoder.decode(new byte[]{}, 171)));
                        requestCount = 0;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Built only after the sequence step, so the prime unit and load sequence are included
        // when they were set.
        AdSlot adSlot = builder.build();
        /*
         * 创建全屏视频广告加载对象，该类负责广告资源的加载。
         */
        TTAdNative adNativeLoader =
                TTAdSdk.getAdManager().createAdNative(AdManager2.getInstance().getApplication());

        // 加载广告资源
        adNativeLoader.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                AppLog2.logDebugText(HeadlineAdapter.TAG,
                        TextDecoder.decode(new byte[]{}, 119) + code + StringDecoder.decode(new byte[]{}, 122) + message);
                // Load errors mark the ad failed, with the SDK's code as a string.
                adData.onLoadFailed(String.valueOf(code), message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Copies one value from the SDK's media extra map into the ad's extras when that
                // value is a non-empty string.
                if ( ad != null && ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String)ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 35)))) {
                    adData.putExtra(TextDecoder.decode(new byte[]{}, 158), (String)ad.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 139)));
                }
                // This only marks that the SDK returned an ad. The ad becomes ready later, in the
                // cached callback.
                adData.onLoaded();

                // Bidding ads report the price from the ad's media extra map; other ads report the
                // ecpm configured on the ad.
                if (adData.isBidding()) {
                    Inspent.tjEvent(adData, "" + ad.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 102)));
                } else {
                    Inspent.tjEvent(adData, "" + adData.getEcpm());
                }
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(final TTFullScreenVideoAd ad) {
                Integer priceLevel = (Integer) ad.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 202));
                AppLog2.logDebugText(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 34) + priceLevel);
                // Cached under the ad's index so that showAd, reportLoss and the bid handlers can
                // find it.
                cachedAds.put(adData.getAdIndex(), ad);
                if (adData.isBidding()) {
                    if (ad == null) {
                        adData.onLoadFailed("", TextDecoder.decode(new byte[]{}, 6));
                        return;
                    }
                    // For bidding ads, readiness waits for the auction. onWin marks the ad ready;
                    // onFail reports the loss with a raised price and drops the cache entry.
                    adData.setBidCallback(new AdData.BidCallback() {
                        @Override
                        public void onFail() {
                            AppLog2.logDebugStack(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 151));
                            if (cachedAds.get(adData.getAdIndex()) != null) {
                                cachedAds.get(adData.getAdIndex()).loss((double) CacheConfig.randomUpScale((Integer) cachedAds.get(adData.getAdIndex()).getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 213))), TextDecoder.decode(new byte[]{}, 246), null);
                            }
                            cachedAds.remove(adData.getAdIndex());
                        }

                        @Override
                        public void onWin() {
                            AppLog2.logDebugStack(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 37));
                            adData.onAdReady();
                        }
                    });
                    // Without a price in the media extra map, the bidding ad is failed instead of
                    // priced.
                    if (ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 144)) != null) {
                        adData.setBidPrice((Integer) ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 50)));

                    } else {
                        adData.onLoadFailed("", StringDecoder.decode(new byte[]{}, 183));
                    }

                } else {
                    // Non-bidding ads are ready as soon as the video is cached.
                    adData.onAdReady();
                }
            }
        });
    }

    /**
     * Reports a lost bidding ad to the SDK with a price raised by CacheConfig.randomUpScale. The
     * cache entry is removed for any ad, bidding or not.
     */
    public void reportLoss(AdData adData) {
        if (adData.isBidding() && cachedAds.get(adData.getAdIndex()) != null) {
            cachedAds.get(adData.getAdIndex()).loss((double) CacheConfig.randomUpScale((Integer) cachedAds.get(adData.getAdIndex()).getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 215))), StringDecoder.decode(new byte[]{}, 60), null);
        }
        cachedAds.remove(adData.getAdIndex());
    }

    /**
     * Drops the cached ad and finishes whichever activity is currently resumed.
     */
    public void closeAd(AdData adData) {
        cachedAds.remove(adData.getAdIndex());
        SdkManager.sharedInstance().getResumedActivity().finish();
    }

    public void initScreenSize(Activity act) {
        IntPair screenSize2 = DeviceHelper.getVisibleScreenSize( AdManager2.getInstance().getApplication());
        screenWidth = screenSize2.getFirst();
        screenHeight = screenSize2.getSecond();
    }

    public void showAd(final AdData adData, ViewClickListener clickListener) {
        final TTFullScreenVideoAd ad = cachedAds.get(adData.getAdIndex());
        if (adData.isBidding() && ad != null) {
            // A won bidding ad is told its price, lowered by CacheConfig.randomDownScale, before
            // it plays.
            ad.win((double) CacheConfig.randomDownScale((Integer) ad.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 151))));
        }
        if (ad != null) {
            // The ad plays only when the listener can supply an activity, yet it is shown on
            // SdkManager's resumed activity, not the listener's.
            if (clickListener != null && clickListener.getActivity() != null) {
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdVideoBarClick() {
                        Toast.makeText(AdManager2.getInstance().getApplication(),
                                StringDecoder.decode(new byte[]{}, 4), Toast.LENGTH_SHORT)
                                .show();
                        // Bar clicks show a short toast and report the click.
                        adData.onAdClicked();
                    }

                    @Override
                    public void onAdShow() {
                        adData.onAdShown();
                        Inspent.tjShowEvent(adData);
                    }

                    @Override
                    public void onAdClose() {
                        AppLog2.logDebugText(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 203));
                        // On close, the ad is told it closed, then the cache entry goes, then the
                        // ad is marked finished.
                        adData.onAdClosed();
                        cachedAds.remove(adData.getAdIndex());
                        adData.onAdFinished();
                    }

                    @Override
                    public void onVideoComplete() {
                        AppLog2.logDebugText(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 114));
                    }

                    @Override
                    public void onSkippedVideo() {
                        AppLog2.logDebugText(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 166));
                    }
                });
                ad.showFullScreenVideoAd(SdkManager.sharedInstance().getResumedActivity());
            } else {
                // Without a listener that has an activity, nothing is shown and the ad gets no
                // callback; only a log is written.
                AppLog2.logDebugStack(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 112));
            }
        } else {
            // No cached ad for this index, for example after a loss or close, also only logs.
            AppLog2.logDebugStack(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 195));
        }
    }
}
