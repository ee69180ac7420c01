/*
 * Loads and shows Baidu express interstitial ads for AdData requests. Each ad is kept in adsById
 * under its ad id until it is shown or fails. loadAd creates the ad, wires a listener that passes
 * load, cache, price, exposure, click and close events back to the AdData, and then starts
 * loading. While currentAd has status 5, non-bidding requests are queued and bidding requests are
 * dropped, and each close loads the oldest queued request. showAd takes the stored ad, reports a
 * bidding win when needed, shows it and drops it from the map.
 */
package ad.fullscreen;

import android.text.TextUtils;
import android.util.SparseArray;

import com.app.text.codec.StringDecoder;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.internal.Inspent;
import com.renririo.BaiduAdapter;

import java.util.ArrayList;
import java.util.List;

import ad.adapter.AdData;
import ad.adapter.AdManager2;
import ad.adapter.ViewClickListener;
import app.ad.price.CacheConfig;
import app.util2.AppLog2;

public class InterstitialAdManager extends BiddingReporter {
    /**
     * Set only by showAd, and loadAd reads its status to decide whether to load now or queue.
     */
    public AdData currentAd;
    /**
     * Filled in loadAd before load() starts, and cleared by showAd and onAdFailed, so a second
     * load for the same ad id replaces the earlier entry.
     */
    public SparseArray<ExpressInterstitialAd> adsById = new SparseArray<>();
    // Non-bidding ads requested while another ad is showing; loaded when it closes
    public List<AdData> pendingAds = new ArrayList<>();

    public void showAd(final AdData adData, final ViewClickListener viewClickListener) {
        // currentAd changes even when no ad is stored for this id, so the status check in loadAd
        // follows the latest show attempt.
        currentAd = adData;
        ExpressInterstitialAd ad = adsById.get(adData.getAdId());
        if (ad != null) {
            if (adData.isBidding() && !TextUtils.isEmpty(ad.getECPMLevel())) {
                // The ECPM level string is parsed, for example "300" to 300, then passed through
                // CacheConfig.randomDownScale before the win is reported with that price.
                int price = CacheConfig.randomDownScale(Integer.valueOf(ad.getECPMLevel()));
                ad.biddingSuccess(BiddingReporter.buildParams(app.text.crypto.StringDecoder.decode(new byte[]{}, 95), true, price), null);
            }
            ad.show(viewClickListener.getActivity());
        } else {
            // No stored ad means it never loaded, was already shown, or failed, so a show failure
            // goes back to the AdData.
            adData.reportShowFailure(StringDecoder.decode(new byte[]{}, 66), app.text.crypto.StringDecoder.decode(new byte[]{}, 51));
        }
        // Removal happens on both paths, so one show attempt uses up the entry and a repeat show
        // reports failure.
        adsById.remove(adData.getAdId());
    }

    public void preloadAd(AdData adData) {
        // Hands the whole map to the inherited reportBidding along with this request.
        reportBidding(adsById, adData);
    }


    public void loadAd(final AdData adData) {

        // Reduces to "no current ad, or its status is not 5", and only then does a new ad load.
        if (currentAd == null || (currentAd != null && currentAd.getStatus() != 5)) {
            final ExpressInterstitialAd mExpressInterstitialAd = new ExpressInterstitialAd(AdManager2.getInstance().getContext(), adData.getPlacementId());
            mExpressInterstitialAd.setLoadListener(new ExpressInterstitialListener() {
                public void onADLoaded() {
                    adData.markLoaded();
                    if (adData.isBidding()) {
                        // The ECPM is read from the map entry, not from the local ad, so the
                        // lookup relies on the put below having happened.
                        if (TextUtils.isEmpty(adsById.get(adData.getAdId()).getECPMLevel())) {
                            AppLog2.logDebugText(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 25));
                        } else {
                            // Parsing and re-stringifying normalizes the level, for example "0300"
                            // becomes "300".
                            Inspent.tjEvent(adData, Integer.parseInt(adsById.get(adData.getAdId()).getECPMLevel()) + "");
                        }
                    } else {
                        // Non-bidding ads report their fixed configured price instead of the SDK's
                        // ECPM.
                        Inspent.tjEvent(adData, adData.getPrice() + "");
                    }
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, app.text.crypto.StringDecoder.decode(new byte[]{}, 83));
                }

                public void onAdCacheSuccess() {
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, app.text.crypto.StringDecoder.decode(new byte[]{}, 80) + adData.getAdId());
                    if (adData.isBidding()) {
                        ExpressInterstitialAd mExpressInterstitialAd = adsById.get(adData.getAdId());
                        // The bid callback is registered before the price is reported: a win
                        // notifies the AdData, and a loss re-runs reportBidding over the map.
                        adData.bid(new AdData.BidCallback() {
                            @Override
                            public void onWin() {
                                adData.notifyWin();
                            }

                            @Override
                            public void onFail() {
                                reportBidding(adsById, adData);
                            }
                        });

                        // A missing ad or an empty ECPM reports failure with an empty code instead
                        // of a price.
                        if (mExpressInterstitialAd == null || TextUtils.isEmpty(mExpressInterstitialAd.getECPMLevel())) {
                            adData.reportFailure("", app.text.crypto.StringDecoder.decode(new byte[]{}, 57));
                        } else {
                            int price = Integer.parseInt(mExpressInterstitialAd.getECPMLevel());
                            adData.reportPrice(price);
                        }
                    } else {
                        // Non-bidding ads count as won as soon as caching succeeds.
                        adData.notifyWin();
                    }
                }

                public void onADExposureFailed() {
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 108));
                }

                @Override
                public void onNoAd(int code, String message) {
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, code + StringDecoder.decode(new byte[]{}, 35) + message);
                }

                public void onAdCacheFailed() {
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, app.text.crypto.StringDecoder.decode(new byte[]{}, 179));
                    // Unlike onAdFailed, a cache failure leaves the ad in the map, so showAd can
                    // still find it.
                    adData.reportFailure("", app.text.crypto.StringDecoder.decode(new byte[]{}, 20));
                }

                public void onADExposed() {
                    adData.markExposed();
                    Inspent.tjShowEvent(adData);
                }

                public void onAdFailed(int code, String message) {
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, app.text.crypto.StringDecoder.decode(new byte[]{}, 178) + message);
                    // Dropping the entry makes a later showAd for this id report a show failure.
                    adsById.remove(adData.getAdId());
                    adData.reportFailure(code + "", message);
                }

                public void onAdClick() {
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 89));
                    adData.markClicked();
                }

                @Override
                public void onAdClose() {
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 196));
                    adData.markClosed();
                    adData.release();
                    // At most one queued request loads per close, the oldest one, and it is taken
                    // off the queue after its loadAd call.
                    if (pendingAds.size() > 0) {
                        loadAd(pendingAds.get(0));
                        pendingAds.remove(0);
                    }
                }

                @Override
                public void onLpClosed() {
                    AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 217));
                }
            });
            // Stored before load() so the listener callbacks can look the ad up by id.
            adsById.put(adData.getAdId(), mExpressInterstitialAd);
            mExpressInterstitialAd.load();
            AppLog2.logDebugMessage(BaiduAdapter.TAG, app.text.crypto.StringDecoder.decode(new byte[]{}, 79) + adData.getAdId());
        } else {
            // Bidding requests made while loading is blocked are dropped, not queued.
            if (!adData.isBidding()) {
                pendingAds.add(adData);
            }

        }
    }
}
