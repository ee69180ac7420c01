/*
 * Shows full-screen splash ads from the splash SDK along two paths. In the direct path,
 * startSplash inflates the splash layout into a host container, and showSplashAd fetches and shows
 * an ad at once; listener events go to the current AdData callback, or are reported with
 * AdData.reportEvent and posId when there is none. In the cached path, loadSplash fetches an ad
 * without showing it and stores it in adCache under the AdData id. A later loadAd with a holder
 * takes the ad out, shows it through showLoadedAd and reports a bidding win, while loadAd without
 * a holder reports a loss. In both paths, dismissAd and releaseSplash remove the container, cancel
 * the timeout and clear adShowing.
 */
package ad.interstitial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.codec.text.impl.StringDecoder;
import com.ljs.qsztq.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import ad.adapter.ViewClickListener;
import ad.adapter.AdData;
import ad.adapter.AdManager2;
import app.config.parse.NoticeBannerManager;
import app.util2.AppLog2;
import app.cache.ui.AdReleaser;
import app.text.codec.core.impl.TextDecoder;

/**
 * reportWin and reportLoss, which the cached path calls with adCache, are inherited from
 * BiddingNotifier.
 */
public class SplashAdManager extends BiddingNotifier {

    /**
     * The constructor assigns this field, so the most recently constructed manager is the one that
     * getInstance and the listeners' SplashAdManager.getInstance() calls reach.
     */
    private static SplashAdManager instance;
    private ViewGroup skipContainer;
    /**
     * Set to true by startSplash and showLoadedAd, and cleared only in releaseSplash.
     * timeoutRunnable and the DISMISS report in dismissAd both depend on it.
     */
    public boolean adShowing = false;
    /**
     * Set only by showLoadedAd and cleared in dismissAd. While it is null, the direct-path
     * listener reports events itself under posId.
     */
    private AdData callback = null;
    /**
     * Set by the direct-path onADPresent. Together with adShowing, it controls whether dismissAd
     * reports DISMISS.
     */
    private boolean adPresented = false;
    /**
     * Keyed by AdData.getId(). loadSplash fills it, and loadAd removes an entry once that ad has
     * been shown.
     */
    private final SparseArray<SplashAD> adCache = new SparseArray<>();
    /**
     * The cached-path listener sets this on present and clears it on dismiss, so
     * callback.onPresent fires at most once per present.
     */
    private boolean adPresenting = false;
    private RelativeLayout adContainer;
    private TextView countdownText;
    private String posId = "";
    /**
     * showLoadedAd posts this 6000 ms after showAd. It dismisses only if the ad is still marked as
     * showing, and releaseSplash removes it from the handler.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (adShowing) dismissAd();
        }
    };
    /**
     * A Handler built with no arguments uses the Looper of the thread that constructs the manager.
     */
    private final Handler handler = new Handler();

    /**
     * The constructor registers itself as the shared instance.
     */
    public SplashAdManager() {
        instance = this;
    }

    /**
     * Creates the manager on the first call. The constructor stores it in instance.
     */
    public static SplashAdManager getInstance() {
        if (instance == null) {
            new SplashAdManager();
        }
        return instance;
    }

    /**
     * Builds a SplashAD with a listener, then calls fetchAdOnly followed by showAd, so the ad is
     * shown in adsContainer as soon as it loads.
     */
    private void showSplashAd(Activity activity, ViewGroup adsContainer, String splashPosId) {
        // 初始化一个开屏对象
        SplashAD splashAD = new SplashAD(activity, splashPosId, new SplashADListener() {
            @Override
            public void onADPresent() {
                AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 24), TextDecoder.decode(new byte[]{}, 180));
                // The callback-or-report choice repeated in the handlers below works like this: an
                // attached AdData gets the event, otherwise it is reported directly using posId.
                if (callback != null) {
                    callback.onPresent();
                }else{
                    AdData.reportEvent(TextDecoder.decode(new byte[]{}, 117), AdData.AdEventKeys.PRESENT, posId);
                }
                adPresented = true;
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                String msg = TextDecoder.decode(new byte[]{}, 62) + expireTimestamp;
                AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 19), msg);
                if (callback != null) {
                    callback.onLoaded();
                }else{
                    // With no callback, LOADED and SHOW are both reported when the ad loads.
                    AdData.reportEvent(TextDecoder.decode(new byte[]{}, 248), AdData.AdEventKeys.LOADED, posId);
                    AdData.reportEvent(StringDecoder.decode(new byte[]{}, 103), AdData.AdEventKeys.SHOW, posId);
                }
            }

            @Override
            public void onADClicked() {
                //被点击
                AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 206), StringDecoder.decode(new byte[]{}, 162));
                if (callback != null) {
                    callback.onAdClicked();
                }else{
                    AdData.reportEvent(StringDecoder.decode(new byte[]{}, 116), AdData.AdEventKeys.CLICK, posId);
                }

            }

            @Override
            public void onADTick(long time) {
                String msg = TextDecoder.decode(new byte[]{}, 141) + time + StringDecoder.decode(new byte[]{}, 72);
                AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 58), msg);
                // The remaining milliseconds are rounded to whole seconds for display. For
                // example, 2600 becomes round(2.6) = 3, and 400 becomes 0.
                countdownText.setText(String.format(StringDecoder.decode(new byte[]{}, 219), Math.round(time / (float) 1000)));
                // The test is on the formatted text, and it also needs the sub-second remainder to
                // be under half a second. For example, at time = 400 the value rounds to 0 and 400
                // % 1000 = 400 < 500, so the ad is dismissed before the SDK's own dismiss.
                if (countdownText.getText().toString().contains(String.valueOf(0)) && time % 1000 < 500) {
                    AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 2), TextDecoder.decode(new byte[]{}, 160));
                    dismissAd();
                }
            }

            @Override
            public void onADDismissed() {
                AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 255), TextDecoder.decode(new byte[]{}, 229));
                dismissAd();
            }

            @Override
            public void onNoAD(AdError error) {
                String msg = TextDecoder.decode(new byte[]{}, 232) + error.getErrorCode() + StringDecoder.decode(new byte[]{}, 49) + error.getErrorMsg();
                AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 218), msg);
                dismissAd();
                if (callback != null) {
                    callback.onError(String.valueOf(error.getErrorCode()), error.getErrorMsg());
                }else{
                    AdData.reportEvent(TextDecoder.decode(new byte[]{}, 154), AdData.AdEventKeys.ERROR, posId);
                }
            }

            @Override
            public void onADExposure() {
                AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 167), StringDecoder.decode(new byte[]{}, 51));
            }
        }, 0);

        // 拉取并展示广告
        splashAD.fetchAdOnly();
        splashAD.showAd(adsContainer);
    }

    /**
     * Initialises the SDK and marks the ad as showing before validating its input. If either id is
     * missing, the callback gets onLoadFail and is released, then dismissAd tears down.
     */
    @SuppressLint("AllowAllHostnameVerifier")
    public void startSplash(String posId, String appId, String token) {
        AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 222), TextDecoder.decode(new byte[]{}, 151));
        AdSdkInitializer.initSdk(appId);
        this.adShowing = true;
        // A null or empty appId or posId counts as missing.
        if (appId == null || appId.length() == 0 || (posId == null || posId.length() == 0)) {
            if (callback != null) {
                callback.onLoadFail("", StringDecoder.decode(new byte[]{}, 114));
                callback.release();
            }
            dismissAd();

            return;
        }
        // posId is stored only after validation, so the events reported later use this position.
        this.posId = posId;
        ViewGroup baseView = (ViewGroup) AdManager2.getInstance().getActivity().getLayoutInflater().inflate(R.layout.app_ad_splash, null);
        adContainer = (RelativeLayout) baseView;
        // -1, -1 are MATCH_PARENT for both width and height, so the splash layout fills the host
        // container.
        AdManager2.getInstance().findContainer(TextDecoder.decode(new byte[]{}, 24)).addView(baseView, new ViewGroup.LayoutParams(-1, -1));
        skipContainer = baseView.findViewById(R.id.hky);
        // The ad itself is rendered into skipContainer, so any banner view added here shares that
        // container with the ad.
        View bannerView = NoticeBannerManager.getInstance().createBannerView(AdManager2.getInstance().getActivity(), false);
        if (bannerView != null) {
            skipContainer.addView(bannerView);
        }
        countdownText = baseView.findViewById(R.id.mme);
        countdownText.setVisibility(View.INVISIBLE);
        showSplashAd(AdManager2.getInstance().getActivity(), skipContainer, posId);
    }

    /**
     * Swaps in a cached ad. Any previous container is detached from its parent and the previous
     * callback is released, then adData becomes the callback that later events and dismissAd act
     * on.
     */
    public void showLoadedAd(ViewClickListener holder, final SplashAD ad, AdData adData) {
        adShowing = true;
        AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 170), TextDecoder.decode(new byte[]{}, 3));
        if (adContainer != null) {
            ViewGroup parent = (ViewGroup) adContainer.getParent();
            if (parent != null) {
                parent.removeView(adContainer);
            }
            if (callback != null) callback.release();
        }
        this.callback = adData;
        View baseView = holder.getActivity().getLayoutInflater().inflate(R.layout.app_ad_splash, null);
        adContainer = (RelativeLayout) baseView;
        // The freshly inflated layout is passed to the holder together with a decoded key.
        holder.onViewClick(baseView, TextDecoder.decode(new byte[]{}, 47));
        skipContainer = baseView.findViewById(R.id.hky);
        countdownText = baseView.findViewById(R.id.mme);
        countdownText.setVisibility(View.INVISIBLE);
        skipContainer.setVisibility(View.VISIBLE);
        // Showing is deferred to the first layout pass so that the container has a measured height
        // (which is logged) before showAd runs.
        skipContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                String msg = TextDecoder.decode(new byte[]{}, 99) + getAdContainer(SplashAdManager.this).getHeight();
                AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 44), msg);
                ad.showAd(getAdContainer(SplashAdManager.this));
                // This starts the 6000 ms timeout. If the ad is still showing when it fires,
                // dismissAd runs.
                getHandler(SplashAdManager.this).postDelayed(getTimeoutRunnable(SplashAdManager.this), 6000);
                //移除监听，避免重复回调
                getAdContainer(SplashAdManager.this).getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Without a holder nothing can be shown, so the cached ads are handed to reportLoss for this
     * adData.
     */
    public void loadAd(AdData adData) {
        reportLoss(adCache, adData);
    }

    public void loadAd(AdData adData, ViewClickListener holder) {
        // A null holder or a holder without an activity fails the load at once.
        if (holder == null || holder.getActivity() == null) {
            AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 128), TextDecoder.decode(new byte[]{}, 105));
            adData.onLoadFail("",TextDecoder.decode(new byte[]{}, 188));
            return;
        }
        // An ad found under this id is shown and reported as a win. With no cached ad, the load
        // fails.
        SplashAD splashAD = adCache.get(adData.getId());
        if (splashAD != null) {
            showLoadedAd(holder, splashAD, adData);
            reportWin(adCache, adData);
            // The entry is removed after reportWin has seen the cache, so the same ad cannot be
            // shown twice.
            adCache.remove(adData.getId());
        } else {
            adData.onLoadFail("",StringDecoder.decode(new byte[]{}, 229));
        }
    }

    /**
     * Releases and clears the callback first. DISMISS is reported only if the ad presented and is
     * still marked as showing; releaseSplash then clears adShowing, so a repeated call reports
     * nothing more.
     */
    public void dismissAd() {
        if (callback != null) callback.release();
        callback = null;
        if (adPresented && adShowing) {
            AdData.reportEvent(StringDecoder.decode(new byte[]{}, 178), AdData.AdEventKeys.DISMISS, posId);
        }
        releaseSplash();
    }

    /**
     * Releases adData and then releases the splash of the shared instance, not necessarily of this
     * object.
     */
    public void finishAd(AdData adData) {
        adData.release();
        SplashAdManager.getInstance().releaseSplash();
    }

    /**
     * Releases the container and drops its reference, cancels any pending timeout, and marks the
     * ad as no longer showing.
     */
    public void releaseSplash() {
        AdReleaser.release(adContainer);
        adContainer = null;
        handler.removeCallbacks(timeoutRunnable);
        adShowing = false;
    }

    /**
     * Fetches without showing, using the application context. In this path the listener reports to
     * adData directly rather than through callback.
     */
    public void loadSplash(final AdData adData) {
        SplashAD splashAD = new SplashAD(AdManager2.getInstance().getApplication(), adData.getPosId(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 197));
                // In this path onPresent is delivered to the current callback only at dismiss
                // time, and only if a present was seen since the last dismiss.
                if (isAdPresenting(SplashAdManager.this)) {
                    if (getCallback(SplashAdManager.this) != null) getCallback(SplashAdManager.this).onPresent();
                    setAdPresenting(SplashAdManager.this, false);
                }
                SplashAdManager.getInstance().dismissAd();
            }

            @Override
            public void onNoAD(AdError error) {
                String msg = TextDecoder.decode(new byte[]{}, 203) + error.getErrorCode() + StringDecoder.decode(new byte[]{}, 189) + error.getErrorMsg();
                AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 139), msg);

                // 这几个错误码按加载失败处理，其余按错误上报
                if (error.getErrorCode() == 5012 || error.getErrorCode() == 4004 || error.getErrorCode() == 4005 || error.getErrorCode() == 4015) {
                    SplashAdManager.getInstance().dismissAd();
                    adData.onLoadFail(String.valueOf(error.getErrorCode()), error.getErrorMsg());
                } else
                    adData.onError(String.valueOf(error.getErrorCode()), error.getErrorMsg());
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                String msg = TextDecoder.decode(new byte[]{}, 172) + expireTimestamp;
                AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 221), msg);

                // The ad was put into the cache before the fetch, so it is normally found here
                // unless loadAd has already removed it.
                SplashAD splashAD = adCache.get(adData.getId());


                if (splashAD != null) {
                    String url = splashAD.getApkInfoUrl();
                    String msgs = StringDecoder.decode(new byte[]{}, 13) + url;
                    AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 167), msgs);
                    // The extra value is copied into adData only when the SDK's extra info holds a
                    // non-empty string under that key.
                    if (splashAD != null && splashAD.getExtraInfo() != null && !TextUtils.isEmpty((String) splashAD.getExtraInfo().get(StringDecoder.decode(new byte[]{}, 226))))
                        adData.setExtra(StringDecoder.decode(new byte[]{}, 75), (String) splashAD.getExtraInfo().get(StringDecoder.decode(new byte[]{}, 195)));
                    // The recorded price is the SDK's ECPM when bidding, otherwise adData's
                    // configured price. For example, a bidding ad with ECPM 1500 records "1500".
                    ReportManager.collectRecord(adData, url, adData.isBidding() ? (splashAD.getECPM() + "") : (adData.getPrice() + ""));
                }
                // onLoaded fires before the bidding checks, so a bidding adData without a cached
                // ad receives onLoaded and then onError.
                adData.onLoaded();
                if (adData.isBidding()) {
                    if (splashAD == null) {
                        adData.onError("", StringDecoder.decode(new byte[]{}, 200));
                        return;
                    }
                    // Winning the bid shows the ad through adData. Losing passes the cache to
                    // reportLoss.
                    adData.setBidCallback(new AdData.BidCallback() {
                        @Override
                        public void onWin() {
                            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 102), TextDecoder.decode(new byte[]{}, 213));
                            adData.show();
                        }


                        @Override
                        public void onFail() {
                            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 130), TextDecoder.decode(new byte[]{}, 38));
                            reportLoss(getAdCache(SplashAdManager.this), adData);
                        }
                    });
                    // An ECPM of -1 gives no price to bid with, so it is reported as an error
                    // instead of being set.
                    if (splashAD.getECPM() != -1) adData.setEcpm(splashAD.getECPM());
                    else {
                        adData.onError("", TextDecoder.decode(new byte[]{}, 188));
                    }
                } else
                    adData.show();


            }

            @Override
            public void onADPresent() {
                AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 87));
                // Sets the flag that onADDismissed reads to decide whether to fire onPresent.
                setAdPresenting(SplashAdManager.this, true);
            }

            @Override
            public void onADClicked() {
                AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 96), TextDecoder.decode(new byte[]{}, 75));
                adData.onAdClicked();
            }

            @Override
            public void onADTick(long time) {
                String msg = StringDecoder.decode(new byte[]{}, 193) + time + StringDecoder.decode(new byte[]{}, 243);
                AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 253), msg);
            }

            @Override
            public void onADExposure() {
                AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 238), StringDecoder.decode(new byte[]{}, 24));
                // Exposure notifies adData and then uploads the records collected at load time.
                adData.onExposure();
                ReportManager.uploadRecords(adData);
            }
        });
        // Cached before fetchAdOnly so that onADLoaded can find this instance under the AdData id.
        adCache.put(adData.getId(), splashAD);
        splashAD.fetchAdOnly();
    }

    /**
     * These static accessors take the manager explicitly, and the anonymous listeners call them
     * with SplashAdManager.this.
     */
    public static boolean isAdPresenting(SplashAdManager adManager) {
        return adManager.adPresenting;
    }

    /**
     * Returns the value that was stored.
     */
    public static boolean setAdPresenting(SplashAdManager adManager, boolean presenting) {
        adManager.adPresenting = presenting;
        return presenting;
    }

    public static AdData getCallback(SplashAdManager adManager) {
        return adManager.callback;
    }

    /**
     * Returns the value that was stored.
     */
    public static boolean setAdPresented(SplashAdManager adManager, boolean presented) {
        adManager.adPresented = presented;
        return presented;
    }

    /**
     * Returns the live cache, not a copy.
     */
    public static SparseArray getAdCache(SplashAdManager adManager) {
        return adManager.adCache;
    }

    /**
     * Returns skipContainer, the view the ad is shown into, not adContainer.
     */
    public static ViewGroup getAdContainer(SplashAdManager adManager) {
        return adManager.skipContainer;
    }

    public static Runnable getTimeoutRunnable(SplashAdManager adManager) {
        return adManager.timeoutRunnable;
    }

    public static Handler getHandler(SplashAdManager adManager) {
        return adManager.handler;
    }

    public static String getPosId(SplashAdManager adManager) {
        return adManager.posId;
    }

    public static TextView getCountdownText(SplashAdManager adManager) {
        return adManager.countdownText;
    }

}
