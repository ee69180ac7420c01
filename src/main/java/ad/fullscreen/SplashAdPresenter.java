/*
 * Loads and shows Baidu splash ads for AdData requests, including a bidding path. loadAd creates a
 * SplashAd, stores it in adCache under the request id and starts loading, and the shared listener
 * reports load results to pendingRequest. showAd takes the stored ad out of adCache, inflates a
 * container, hands it to the host and shows the ad into it. After that, display callbacks report
 * to currentRequest. Dismiss, skip and landing-page close end in destroyAd, which tears the ad
 * down on the main thread. loadAd must run before showAd for the same request id, or showAd
 * reports a show failure.
 */
package ad.fullscreen;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.baidu.mobads.sdk.internal.Inspent;
import com.common.text.codec.StringDecoder;
import com.renririo.BaiduAdapter;
import com.ljs.qsztq.R;

import java.lang.ref.SoftReference;

import ad.adapter.AdData;
import ad.adapter.AdManager2;
import ad.adapter.ViewClickListener;
import app.ad.price.CacheConfig;
import app.cache.ui.AdReleaser;
import app.text.StringCodec;
import app.util2.AppLog2;
import app.util2.MainHandler;

public class SplashAdPresenter extends BiddingReporter{

    public ViewGroup parentView;
    /**
     * parentView is still null when this initializer runs, so adContainer starts null and gets a
     * value only when showAd inflates the layout; until then destroyAd does nothing.
     */
    public ViewGroup adContainer = new SoftReference<>(parentView).get();
    public SplashAd splashAd;
    /**
     * Set by showAd; the click, exposure, present and close callbacks report to it.
     */
    public AdData currentRequest;
    /**
     * Set by loadAd; one listener serves every load, so load callbacks always report to the
     * request from the most recent loadAd call.
     */
    public AdData pendingRequest = null;

    /**
     * Loaded ads keyed by request id; an entry is added in loadAd and removed on load failure or
     * when showAd takes it.
     */
    public SparseArray<SplashAd> adCache = new SparseArray<>();
    public SplashInteractionListener listener = new SplashInteractionListener() {
        @Override
        public void onADLoaded() {
            // Load events that arrive with no pending request are ignored.
            if (pendingRequest != null) {
                AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 227));
                pendingRequest.onAdLoaded();
                // A bidding request does not report success right away: its callback reports
                // success only on a win, while a loss goes to reportBidding with the cached ads.
                if (pendingRequest.isBidding()) {
                    final SplashAd ad = adCache.get(pendingRequest.getRequestId());
                    pendingRequest.setBidCallback(new AdData.BidCallback() {
                        @Override
                        public void onFail() {
                            reportBidding(adCache, pendingRequest);
                        }

                        @Override
                        public void onWin() {
                            pendingRequest.notifyLoadSuccess();
                        }
                    });
                    // The ad's eCPM level string is parsed as an int and submitted as the bid, so
                    // "350" submits 350; a missing ad or an empty level reports a price error
                    // instead.
                    if (ad != null && !TextUtils.isEmpty(ad.getECPMLevel())) {
                        int ecpm = Integer.parseInt(ad.getECPMLevel());
                        Inspent.tjEvent(pendingRequest,ecpm + "");
                        pendingRequest.submitBidPrice(ecpm);
                    } else {
                        pendingRequest.notifyPriceError("", StringCodec.decode(new byte[]{}, 202));
                    }
                } else {
                    // Non-bidding requests use their own configured price and succeed immediately.
                    Inspent.tjEvent(pendingRequest,pendingRequest.getPrice() + "");
                    pendingRequest.notifyLoadSuccess();
                }
            }
        }

        @Override
        public void onAdCacheFailed() {
            AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 112));
        }

        @Override
        public void onAdCacheSuccess() {
            AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 152));
        }

        @Override
        public void onAdClick() {
            AppLog2.logDebugMessage(BaiduAdapter.TAG, StringCodec.decode(new byte[]{}, 42));
            if (currentRequest != null) {
                currentRequest.notifyClicked();
            }
        }

        @Override
        public void onAdDismissed() {
            AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 187));
            if (currentRequest != null) {
                currentRequest.notifyClosed();
            }
            // Each closing path (dismiss, skip, landing page closed) notifies the request first
            // and then releases the ad.
            destroyAd();
        }

        @Override
        public void onAdExposed() {
            if (currentRequest != null) {
                currentRequest.notifyExposed();
            }
        }

        @Override
        public void onAdFailed(String s) {
            AppLog2.logDebugMessage(BaiduAdapter.TAG, StringCodec.decode(new byte[]{}, 67) + s);
            if (pendingRequest != null) {
                // Dropping the cache entry means a later showAd for this id reports a show
                // failure.
                adCache.remove(pendingRequest.getRequestId());
                pendingRequest.notifyLoadFailed(StringDecoder.decode(new byte[]{}, 89), StringDecoder.decode(new byte[]{}, 216), StringCodec.decode(new byte[]{}, 233), s);
            }
        }

        @Override
        public void onAdPresent() {
            AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 156));
            currentRequest.notifyShown();
            Inspent.tjShowEvent(currentRequest);
        }

        @Override
        public void onAdSkip() {
            AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 66));
            if (currentRequest != null) {
                currentRequest.notifyClosed();
            }
            destroyAd();
        }

        @Override
        public void onLpClosed() {
            AppLog2.logDebugMessage(BaiduAdapter.TAG, StringDecoder.decode(new byte[]{}, 41));
            if (currentRequest != null) {
                currentRequest.notifyClosed();
            }
            destroyAd();
        }
    };

    /**
     * Delegates to the inherited reportBidding with the whole cache.
     */
    public void handleRequest(AdData request) {
        reportBidding(adCache, request);
    }

    public void showAd(AdData request, ViewClickListener host) {
        currentRequest = request;

        // Showing needs a host that has an activity; otherwise the request fails and the cache is
        // left untouched.
        if (host != null && host.getActivity() != null) {
            splashAd = adCache.get(request.getRequestId());
            // The ad is removed once taken, so each loaded ad can be shown only once.
            adCache.remove(request.getRequestId());

            if (splashAd != null) {
                // report the winning price to the SDK before showing a bidding ad
                if (request.isBidding() && !TextUtils.isEmpty(splashAd.getECPMLevel())) {
                    // For a bidding ad with a non-empty eCPM level, the parsed value is passed
                    // through CacheConfig.randomDownScale and reported to the SDK as a won bid
                    // before showing.
                    int ecpm = CacheConfig.randomDownScale(Integer.parseInt(splashAd.getECPMLevel()));
                    splashAd.biddingSuccess(BiddingReporter.buildParams(StringCodec.decode(new byte[]{},19), true, ecpm), null);
                }
                AppLog2.logDebugMessage(BaiduAdapter.TAG, StringCodec.decode(new byte[]{}, 148));
                // A new container is inflated on each show and kept in adContainer so that
                // destroyAd can release it.
                adContainer = (RelativeLayout) View.inflate(AdManager2.getInstance().getContext(), R.layout.jgp, null);
                // The host receives the container before the ad is shown into it.
                host.onViewClick(adContainer, StringDecoder.decode(new byte[]{}, 23));
                splashAd.show(adContainer);
            } else {
                AppLog2.logDebugMessage(BaiduAdapter.TAG, StringCodec.decode(new byte[]{}, 179));
                request.notifyShowFailed("", StringCodec.decode(new byte[]{}, 67));
            }
        } else {
            AppLog2.logDebugMessage(BaiduAdapter.TAG, StringCodec.decode(new byte[]{}, 147));
            request.notifyShowFailed("", StringCodec.decode(new byte[]{}, 222));
        }
    }

    public void loadAd(AdData request) {
        pendingRequest = request;
        // Requests a 720 by 1280 splash with fixed extra parameters.
        RequestParameters params = new RequestParameters.Builder()
                .setWidth(720)
                .setHeight(1280)
                .addExtra(StringDecoder.decode(new byte[]{}, 179), StringCodec.decode(new byte[]{}, 138))
                .addExtra(StringDecoder.decode(new byte[]{}, 138), StringDecoder.decode(new byte[]{}, 206))
                .addExtra(StringCodec.decode(new byte[]{}, 51), StringDecoder.decode(new byte[]{}, 65))
                .addExtra(StringCodec.decode(new byte[]{}, 162), StringDecoder.decode(new byte[]{}, 73))
                .build();
        AppLog2.logDebugMessage(BaiduAdapter.TAG, request.getAdSlotId() + StringCodec.decode(new byte[]{}, 119) + (AdManager2.getInstance().getContext() == null));
        SplashAd ad = new SplashAd(AdManager2.getInstance().getContext(), request.getAdSlotId(), params, listener);
        // The ad is cached before loading starts so that onADLoaded can find it by request id when
        // bidding.
        adCache.put(request.getRequestId(), ad);
        ad.load();
    }

    public void destroyAd() {
        // Teardown runs on the main thread through MainHandler.
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                // splashAd is destroyed only when a container exists, which means showAd has
                // inflated one.
                if (adContainer != null) {
                    if (splashAd != null) {
                        splashAd.destroy();
                        // Clearing the reference keeps a repeated destroyAd from destroying the
                        // same ad twice.
                        splashAd = null;
                    }
                    AdReleaser.release(adContainer);
                }
            }
        });
    }
}
