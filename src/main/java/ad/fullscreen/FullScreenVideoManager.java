/*
 * Loads, caches and shows full-screen video ads from the Baidu SDK, keeping one SDK ad object per
 * AdData id. requestAd creates the ad and stores it in adCache before calling load, so the
 * listener can look it up again by id. Later, showAd takes the ad out of the cache, reports a bid
 * win if needed and shows it. While a type-5 ad is current, new requests wait in pendingQueue, and
 * closing that ad clears currentAd and starts the oldest waiting request.
 */
package ad.fullscreen;

import android.text.TextUtils;
import android.util.SparseArray;

import com.shared.strings.util.StringDecoder;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.internal.Inspent;
import com.renririo.BaiduAdapter;

import java.util.ArrayList;
import java.util.List;

import app.common.text.codec.bytes.TextDecoder;
import ad.adapter.AdData;
import ad.adapter.AdManager2;
import app.ad.price.CacheConfig;
import app.util2.AppLog2;

public class FullScreenVideoManager extends BiddingReporter {
    /**
     * Keyed by AdData.getId(); entries are added in requestAd and dropped when loading fails or in
     * showAd.
     */
    public SparseArray<FullScreenVideoAd> adCache = new SparseArray();
    /**
     * FIFO of non-bidding requests held back while a type-5 ad is current; one entry is drained
     * per close.
     */
    public List<AdData> pendingQueue = new ArrayList<>();
    /**
     * Set by showAd and cleared in onAdClose; its type decides whether requestAd loads now or
     * waits.
     */
    public AdData currentAd;

    public void requestAd(final AdData adData) {
        // 当前广告类型为5时，非竞价请求排队，等当前广告关闭后再加载
        if (currentAd != null && (currentAd == null || currentAd.getAdType() == 5)) {
            if (!adData.isBidding()) {
                pendingQueue.add(adData);
            }
            return;
        } else {
            FullScreenVideoAd vivoAD = new FullScreenVideoAd(AdManager2.getInstance().getApplication(), adData.getPlacementId(), new FullScreenVideoAd.FullScreenVideoAdListener() {
                @Override
                public void onAdLoaded() {
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 52));
                    adData.recordLoaded();
                    if (adData.isBidding()) {
                        // The ad was put in adCache before load() was called, so it is found here
                        // unless it was removed meanwhile.
                        FullScreenVideoAd ad_ = adCache.get(adData.getId());
                        // A win reports success; a loss hands the cache and this AdData to
                        // reportBidding from BiddingReporter.
                        adData.setBidCallback(new AdData.BidCallback() {
                            @Override
                            public void onWin() {
                                adData.reportSuccess();
                            }

                            @Override
                            public void onFail() {
                                reportBidding(adCache, adData);
                            }
                        });
                        if (ad_ != null && !TextUtils.isEmpty(ad_.getECPMLevel())) {
                            // The eCPM level string is parsed as a whole number, for example "350"
                            // gives 350, which is sent both as the event price and through
                            // reportPrice.
                            int price = Integer.parseInt(ad_.getECPMLevel());

                            Inspent.tjEvent(adData, "" + price);
                            adData.reportPrice(price);

                        } else {
                            // Without a cached ad or an eCPM level there is no price to bid, so
                            // the load is reported as an error.
                            adData.reportError("", StringDecoder.decode(new byte[]{}, 148));
                        }
                    } else {
                        // Non-bidding ads use the fixed price already carried by the AdData.
                        Inspent.tjEvent(adData, adData.getPrice() + "");
                        adData.reportSuccess();
                    }
                }

                @Override
                public void onAdFailed(String arg0) {
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, TextDecoder.decode(new byte[]{}, 132) + arg0);
                    // Dropping the failed ad from the cache makes a later showAd take its failure
                    // branch.
                    adCache.remove(adData.getId());
                    adData.reportError("", arg0);
                }

                @Override
                public void onAdClick() {
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, TextDecoder.decode(new byte[]{}, 72));
                    adData.recordClick();
                }

                @Override
                public void onAdClose(float arg0) {
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, TextDecoder.decode(new byte[]{}, 85));
                    adData.recordClose();
                    adData.release();
                    // Clearing currentAd first lets the queued request take the load path instead
                    // of being queued again.
                    currentAd = null;
                    if (pendingQueue.size() > 0) {
                        // Only the oldest waiting request is started per close; the rest wait for
                        // later closes.
                        requestAd(pendingQueue.get(0));
                        pendingQueue.remove(0);
                    }
                }

                @Override
                public void onAdShow() {
                    adData.recordShow();
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, TextDecoder.decode(new byte[]{}, 238));
                    Inspent.tjShowEvent(adData);
                }

                @Override
                public void onAdSkip(float arg0) {
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 142));
                }

                @Override
                public void playCompletion() {
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 0));
                }

                @Override
                public void onVideoDownloadSuccess() {
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 249));
                }

                @Override
                public void onVideoDownloadFailed() {
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, TextDecoder.decode(new byte[]{}, 233));

                }

            }, false);
            adCache.put(adData.getId(), vivoAD);
            vivoAD.load();
        }
    }

    public void showAd(AdData adData) {
        currentAd = adData;
        FullScreenVideoAd vivoAD = adCache.get(adData.getId());
        if (vivoAD != null) {
            // For a bidding ad with an eCPM level, the parsed price goes through
            // CacheConfig.randomDownScale and is sent with biddingSuccess before showing.
            if (adData.isBidding() && !TextUtils.isEmpty(vivoAD.getECPMLevel())) {
                int priceValue = Integer.parseInt(vivoAD.getECPMLevel());
                priceValue = CacheConfig.randomDownScale(priceValue);
                vivoAD.biddingSuccess(BiddingReporter.buildParams(TextDecoder.decode(new byte[]{}, 70), true, priceValue), null);
            }
            vivoAD.show();
        } else {
            // No cached ad, because it was never loaded, failed or was already shown, means a
            // failure is notified instead.
            adData.notifyFailure(StringDecoder.decode(new byte[]{}, 200), TextDecoder.decode(new byte[]{}, 217));
        }

        // The entry is removed in both branches, so each loaded ad can be shown at most once.
        adCache.remove(adData.getId());
    }


    public void removeAd(AdData adData) {
        // Removal is left to reportBidding, which receives the whole cache along with this AdData.
        reportBidding(adCache, adData);
    }
}
