/*
 * Loads banner ads and shows them, for both plain waterfall ads and bidding ads. loadBanner
 * creates the SDK banner view, stores it in banners under the ad id, and relays the SDK callbacks
 * to the AdData: failure, receive, exposure, click and close. A bidding ad is loaded in refresh
 * and only reports its eCPM; the win or loss comes later through its BidCallback. show wraps the
 * stored view in a white container and hands it to the host, then moves the entry from banners to
 * layouts so that release can free it. The banner field holds only the view created most recently,
 * and the receive callback reads it.
 */
package ad.interstitial;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.ljs.qsztq.R;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.strings.codec.core.StringDecoder;

import ad.adapter.AdData;
import ad.adapter.ViewClickListener;
import ad.adapter.AdManager2;
import app.config.parse.NoticeBannerManager;
import app.util2.AppLog2;
import app.cache.ui.AdReleaser;
import app.logging.bus.DimensionUtils;
import app.secure.text.codec.impl.TextDecoder;

public class BannerAdManager extends BiddingNotifier {
    /**
     * Overwritten by every loadBanner call, so it points at the latest view, not at one view per
     * ad.
     */
    private UnifiedBannerView banner;
    /**
     * Containers already handed to a host, keyed by ad id, until release frees them.
     */
    private final SparseArray<FrameLayout> layouts = new SparseArray<>();
    /**
     * Views that are loaded but not yet shown, keyed by ad id; show and release remove entries.
     */
    private final SparseArray<UnifiedBannerView> banners = new SparseArray<>();

    /**
     * Keeps a 6.4:1 width-to-height ratio. For a 1080-px-wide display, orientation 0 gives 540 x
     * round(84.375) = 84, and any other orientation gives 1080 x round(168.75) = 169.
     */
    private FrameLayout.LayoutParams createLayoutParams(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        FrameLayout.LayoutParams layoutParams;
        if (NoticeBannerManager.getInstance().getOrientation() == 0) {
            layoutParams = new FrameLayout.LayoutParams(point.x / 2, Math.round(point.x / 6.4f / 2));
        } else {
            layoutParams = new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4f));
        }
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    private void loadBanner(final AdData ad) {
        // The listener captures this ad, so each view reports only to the AdData it was created
        // for.
        banner = new UnifiedBannerView(AdManager2.getInstance().getActivity(),
                ad.getPosId(),
                new UnifiedBannerADListener() {
                    @Override
                    public void onNoAD(AdError error) {
                        // Outside bidding a failure ends the load; in bidding it only fails the
                        // bid.
                        if (!ad.isBidding()) {
                            String msg = TextDecoder.decode(new byte[]{}, 152) + error.getErrorCode()
                                    + TextDecoder.decode(new byte[]{}, 112) + error.getErrorMsg();
                            AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 187), msg);
                            ad.notifyLoadFailed(String.valueOf(error.getErrorCode()), error.getErrorMsg());
                        } else {
                            String msg = TextDecoder.decode(new byte[]{}, 61) + ad.getSlotId() + error.getErrorCode()
                                    + TextDecoder.decode(new byte[]{}, 81) + error.getErrorMsg();
                            AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 211), msg);
                            ad.notifyBidFailed(String.valueOf(error.getErrorCode()), error.getErrorMsg());
                        }
                    }

                    @Override
                    public void onADReceive() {
                        AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 153),
                                StringDecoder.decode(new byte[]{}, 231));
                        String apkInfoUrl = getBanner(BannerAdManager.this).getApkInfoUrl();
                        // The extra-info value is copied onto the ad only when it is present and
                        // non-empty. A waterfall ad then records its configured bid price right
                        // away.
                        if (getBanner(BannerAdManager.this) != null && getBanner(BannerAdManager.this).getExtraInfo() != null
                                && !TextUtils.isEmpty((String) getBanner(BannerAdManager.this).getExtraInfo()
                                .get(TextDecoder.decode(new byte[]{}, 228)))) {
                            ad.putExtra(StringDecoder.decode(new byte[]{}, 118), (String) getBanner(BannerAdManager.this).getExtraInfo()
                                    .get(TextDecoder.decode(new byte[]{}, 48)));
                            String logDebugMessage = StringDecoder.decode(new byte[]{}, 105) + apkInfoUrl;
                            AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 44), logDebugMessage);
                            if (!ad.isBidding()) {
                                ReportManager.collectRecord(ad, apkInfoUrl, "" + ad.getBidPrice());
                            }
                        }
                        // A bidding ad must find its own view by ad id. Without it there is no
                        // eCPM to offer, so the bid fails.
                        if (ad.isBidding()) {
                            UnifiedBannerView view = (UnifiedBannerView) getBanners(BannerAdManager.this).get(ad.getAdId());
                            if (view == null) {
                                ad.notifyBidFailed("", TextDecoder.decode(new byte[]{}, 223));
                            } else {
                                // The bid record uses the eCPM the view reports, not the
                                // configured price.
                                ReportManager.collectRecord(ad, apkInfoUrl, "" + view.getECPM());
                                ad.setBidCallback(new AdData.BidCallback() {
                                    @Override
                                    public void onWin() {
                                        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 112),
                                                TextDecoder.decode(new byte[]{}, 224));
                                        // Winning loads the ad through the AdData, which carries
                                        // the ad on to display.
                                        ad.loadAd();
                                    }

                                    @Override
                                    public void onFail() {
                                        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 168),
                                                TextDecoder.decode(new byte[]{}, 13));
                                        // Losing reports the loss for this ad through the
                                        // inherited notifier, using the pending views.
                                        BannerAdManager.this.reportLoss(getBanners(BannerAdManager.this), ad);
                                    }
                                });
                                // An eCPM of -1 means no usable price, so the bid fails instead of
                                // storing -1.
                                if (view.getECPM() != -1) {
                                    ad.setEcpm(view.getECPM());
                                } else {
                                    ad.notifyBidFailed("", StringDecoder.decode(new byte[]{}, 179));
                                }
                            }
                        }
                    }

                    @Override
                    public void onADExposure() {
                        String logDebugMessage = TextDecoder.decode(new byte[]{}, 202) + ad.getAdId();
                        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 42), logDebugMessage);
                        // The order is: mark the ad exposed, upload the records collected at
                        // receive time, then count the exposure.
                        ad.markExposed();
                        ReportManager.uploadRecords(ad);
                        ad.recordExposure();
                    }

                    @Override
                    public void onADClosed() {
                        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 239),
                                TextDecoder.decode(new byte[]{}, 64));
                        // Closing by the user frees the container, the view and the ad, as an
                        // explicit release does.
                        release(ad);
                    }

                    @Override
                    public void onADLeftApplication() {
                    }

                    @Override
                    public void onADClicked() {
                        AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 81),
                                StringDecoder.decode(new byte[]{}, 65));
                        ad.markClicked();
                    }

                });
        // The view is registered before loadAD so that the receive callback can find it by ad id.
        banners.put(ad.getAdId(), banner);
        //turn off automatic refresh
        banner.setRefresh(0);
        banner.loadAD();
    }

    public void show(final AdData ad, ViewClickListener host) {
        // Without a host activity there is nowhere to attach the view, so the load fails at once.
        if (host == null || host.getActivity() == null) {
            ad.notifyLoadFailed("", TextDecoder.decode(new byte[]{}, 160));
            AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 96),
                    StringDecoder.decode(new byte[]{}, 200));
            return;
        }
        // A waterfall ad loads here; a bidding ad already loaded in refresh, so only its win is
        // reported.
        if (!ad.isBidding()) {
            loadBanner(ad);
        } else {
            reportWin(banners, ad);
        }
        FrameLayout fl = new FrameLayout(host.getActivity());
        fl.setBackgroundColor(0xffffffff);
        fl.setId(R.id.o2p);
        // The container takes whatever view is pending for this ad id.
        fl.addView(banners.get(ad.getAdId()), createLayoutParams(host.getActivity()));
        FrameLayout.LayoutParams ls = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(AdManager2.getInstance().getApplication(), 50.0f));
        ls.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        host.onViewClick(fl, StringDecoder.decode(new byte[]{}, 240));
        // The view now lives inside the container, so the entry moves to layouts and release frees
        // it from there.
        banners.remove(ad.getAdId());
        layouts.put(ad.getAdId(), fl);
    }

    public void release(AdData ad) {
        // The container is freed first. A view still in banners was never shown, so it is
        // destroyed directly.
        AdReleaser.release(layouts.get(ad.getAdId()));
        layouts.remove(ad.getAdId());
        if (banners.get(ad.getAdId()) != null) {
            banners.get(ad.getAdId()).destroy();
        }
        ad.destroy();
    }

    public void refresh(AdData ad) {
        // A bidding ad must load its banner before it can bid. Other ads delegate to the AdData's
        // own load.
        if (ad.isBidding()) {
            loadBanner(ad);
        } else {
            ad.loadAd();
        }
    }

    public void load(AdData ad) {
        // Ends this ad's round as a loss through the inherited notifier.
        reportLoss(banners, ad);
    }

    public static UnifiedBannerView getBanner(BannerAdManager manager) {
        return manager.banner;
    }

    /**
     * Returns the raw SparseArray, so callers must cast each element.
     */
    public static SparseArray getBanners(BannerAdManager manager) {
        return manager.banners;
    }
}
