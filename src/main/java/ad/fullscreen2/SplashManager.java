/*
 * Loads, stores and shows splash ads from the CSJ SDK, keyed by each AdData request id. loadSplash
 * builds an AdSlot, can add a prime code id and load sequence from the request's JSON extra, and
 * on render success stores the CSJSplashAd in splashAds and then either marks the request ready or
 * submits a bid. showSplash later takes the stored ad, reports a win for bidding requests, and
 * attachSplash inflates a layout, hands it to the caller's listener and binds the ad view and its
 * callbacks. removeSplash, posted to MainHandler, detaches the layout stored in viewGroups,
 * releases the request and clears the showing flag.
 */
package ad.fullscreen2;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.strings.codec.runtime.StringDecoder;
import com.lordalia.headline.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.ljs.qsztq.R;

import ad.adapter.AdData;
import ad.adapter.AdManager2;
import ad.adapter.ViewClickListener;
import app.ad.price.CacheConfig;
import app.text.codec.TextDecoder;
import app.util2.AppLog2;
import app.util2.DeviceHelper;
import app.util2.IntPair;
import app.util2.MainHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashManager extends DisplayCompat {
    public AdData currentAd = null;
    /**
     * Assigned by the constructor, so it always points at the most recently constructed manager;
     * getInstance creates one on first use.
     */
    public static SplashManager instance;
    public FrameLayout splashContainer;
    public RelativeLayout splashView = null;
    /**
     * Set true in attachSplash and false in removeSplash.
     */
    public boolean loaded = false;
    public String slotName = "";
    public boolean showing = false;
    /**
     * When false, the show callback removes the splash six seconds after it appears; nothing here
     * sets it away from its default of true.
     */
    public boolean isFinishable = true;

    /**
     * Inflated splash layouts keyed by request id, so removeSplash can detach the layout that
     * belongs to a given request.
     */
    public SparseArray<ViewGroup> viewGroups = new SparseArray<>();
    /**
     * Rendered ads waiting to be shown or to lose their bid, keyed by request id. An entry leaves
     * on show, on reportLoss or on a failed bid.
     */
    public SparseArray<CSJSplashAd> splashAds = new SparseArray<>();
    /**
     * Code id from the first forced load; once set it is kept for all later loads.
     */
    public String primeRit;
    /**
     * Bidding loads counted since the prime code id was last applied; reset to 0 each time it is
     * applied.
     */
    public int loadCount;

    public static SplashManager getInstance() {
        if (instance == null) {
            new SplashManager();
        }
        return instance;
    }

    public SplashManager() {
        new SparseArray<>();
        instance = this;
    }

    /**
     * Without a listener or its activity, reports a show failure and stops. If no rendered ad is
     * stored for the request id, the method returns without any callback.
     */
    public void showSplash(AdData data, ViewClickListener listener) {
        if (listener == null || listener.getActivity() == null) {
            AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 189));
            data.onShowFail("", StringDecoder.decode(new byte[]{}, 45));
            return;
        }
        CSJSplashAd splashAd = splashAds.get(data.getRequestId());
        // Bidding requests report a win to the SDK, using the price from the ad's media extra info
        // after CacheConfig.randomDownScale.
        if (data.isBidding() && splashAd != null) {
            splashAd.win((double) CacheConfig.randomDownScale((Integer) splashAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 22))));
        }
        if (splashAd != null) {
            getInstance().attachSplash(listener, splashAd, data);
            // Removed after attaching, so a later reportLoss for the same id finds nothing to
            // report.
            splashAds.remove(data.getRequestId());
        }
    }

    /**
     * Needs attachSplash to have set splashView and splashContainer first. The ad's view replaces
     * all children of the container before the listener is registered.
     */
    public final void bindSplashAd(CSJSplashAd splashAd) {
        if (splashAd == null || splashView == null) {
            AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 202) + (splashAd == null) + (splashView == null));
            return;
        }

        View view = splashAd.getSplashView();
        splashContainer.removeAllViews();
        splashContainer.addView(view);

        splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 58));
                setShowing(SplashManager.this, true);
                if (getCurrentAd(SplashManager.this) != null) {
                    getCurrentAd(SplashManager.this).onShow();
                    Inspent.tjShowEvent(getCurrentAd(SplashManager.this));
                    // After 6000 ms, removes the splash only if it is still showing and
                    // isFinishable is false. With the default of true, the timer does nothing.
                    MainHandler.postDelayed2(new Runnable() {
                        @Override
                        public void run() {
                            if (isShowing(SplashManager.this) && !isFinishable(SplashManager.this)) {
                                AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 251));
                                removeSplash(getCurrentAd(SplashManager.this));
                            }
                        }
                    }, 1000 * 6);
                } else {
                    // With no current ad, the event is reported against slotName, which defaults
                    // to an empty string.
                    AdData.reportEvent(TextDecoder.decode(new byte[]{}, 252), AdData.AdEventKeys.SHOW, getSlotName(SplashManager.this));
                }
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 239));
                if (getCurrentAd(SplashManager.this) != null) {
                    getCurrentAd(SplashManager.this).onClick();
                } else {
                    AdData.reportEvent(TextDecoder.decode(new byte[]{}, 74), AdData.AdEventKeys.CLICK, getSlotName(SplashManager.this));
                }
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 90));
                if (getCurrentAd(SplashManager.this) != null) {
                    getCurrentAd(SplashManager.this).onClose();
                    // removeSplash runs later through MainHandler. Because showing is still true
                    // at that point, its runnable calls onClose on the same request as well.
                    removeSplash(getCurrentAd(SplashManager.this));
                }
            }
        });
    }

    /**
     * 上报竞败信息
     */
    public void reportLoss(AdData adData) {
        // Only bidding requests report a loss, using the up-scaled price. The stored entry is
        // dropped for every request.
        if (adData.isBidding() && splashAds.get(adData.getRequestId()) != null) {
            splashAds.get(adData.getRequestId()).loss((double) CacheConfig.randomUpScale((Integer) splashAds.get(adData.getRequestId()).getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 107))), TextDecoder.decode(new byte[]{}, 65), null);
        }
        splashAds.remove(adData.getRequestId());
    }

    /**
     * release runs here right away and again inside the runnable that removeSplash posts.
     */
    public void closeSplash(AdData ad) {
        getInstance().removeSplash(ad);
        ad.release();
    }

    /**
     * The runnable reads viewGroups and adData when MainHandler runs it, not at the time of the
     * call.
     */
    public void removeSplash(final AdData adData) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                ViewGroup vg = viewGroups.get(adData.getRequestId());
                AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 78) + (vg == null));
                if (vg != null) {
                    // The stored layout is detached only if it has a parent; the map entry is
                    // dropped either way.
                    ViewGroup p = (ViewGroup) vg.getParent();
                    if (p != null) {
                        p.removeView(vg);
                    }
                    viewGroups.remove(adData.getRequestId());
                }
                // Cleared even when no layout was stored for this request.
                loaded = false;
                if (adData != null) {
                    if (isShowing(SplashManager.this)) {
                        adData.onClose();
                    }
                    adData.release();
                }
                setShowing(SplashManager.this, false);
            }
        });
    }

    /**
     * Discards any earlier splash layout and releases the earlier current ad before taking on the
     * new one.
     */
    public void attachSplash(ViewClickListener listener, CSJSplashAd splashAd, AdData ad) {

        if (splashView != null) {
            ViewGroup viewParent = (ViewGroup) this.splashView.getParent();
            if (viewParent != null) {
                viewParent.removeView(splashView);

            }
            splashView = null;
            if (currentAd != null) {
                currentAd.release();
            }
        }

        this.loaded = true;
        AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 62));
        this.currentAd = ad;
        // Stays false until the SDK's show callback sets it. removeSplash relies on this flag to
        // decide whether to call onClose.
        this.showing = false;
        // Inflated with the application of AdManager2's current activity, not with the listener's
        // activity.
        this.splashView = (RelativeLayout) View.inflate(AdManager2.getInstance().getCurrentActivity().getApplication(), R.layout.w47, null);
        // Only the listener receives the new layout; nothing here adds it to a window.
        listener.onViewClick(this.splashView, StringDecoder.decode(new byte[]{}, 83));
        this.splashContainer = splashView.findViewById(R.id.hky);

        splashView.setVisibility(View.VISIBLE);
        splashContainer.setVisibility(View.VISIBLE);
        // Stored under the request id so that removeSplash can later find and detach this layout.
        viewGroups.put(currentAd.getRequestId(), splashView);

        bindSplashAd(splashAd);
    }

    /**
     * The screen size in pixels becomes the accepted image size. The load is a preload with deep
     * links enabled.
     */
    public void loadSplash(final AdData data) {
        IntPair screenSize = DeviceHelper.getScreenSize(ActivityProvider.getActivity());
        int width = screenSize.getFirst();
        int height = screenSize.getSecond();
        ScreenUtils2.pxToDp(ActivityProvider.getActivity(), height);
        ScreenUtils2.pxToDp(ActivityProvider.getActivity(), width);

        // Tells the mediation layer not to use a SurfaceView, to start muted and to show the shake
        // button.
        MediationAdSlot mediationAdSlot = new MediationAdSlot.Builder()
                .setUseSurfaceView(false)
                .setMuted(true)
                .setSplashShakeButton(true)
                .build();

        AdSlot.Builder slotBuilder = new AdSlot.Builder()
                .setCodeId(data.getCodeId())
                .setMediationAdSlot(mediationAdSlot)
                .setImageAcceptedSize(width, height)
                .setAdLoadType(TTAdLoadType.PRELOAD).setSupportDeepLink(true);

        // Both integer fields are read with getInt, so a missing or non-numeric forced flag throws
        // JSONException and skips the whole prime-slot block.
        String EXTRA = data.getExtra(TextDecoder.decode(new byte[]{}, 41));
        if (EXTRA != null && !TextUtils.isEmpty(EXTRA)) {

            try {
                JSONObject jsonObject = new JSONObject(EXTRA);
                int forced = jsonObject.getInt(TextDecoder.decode(new byte[]{}, 113));
                int maxLoadCount;
                try {
                    // A missing maximum falls back to 0, which applies the prime slot on every
                    // forced load.
                    maxLoadCount = jsonObject.getInt(StringDecoder.decode(new byte[]{}, 59));
                } catch (JSONException e) {
                    e.printStackTrace();
                    maxLoadCount = 0;
                }
                if (forced == 1) {
                    if (primeRit == null) this.primeRit = data.getCodeId();
                    // Short-circuits before incrementing when the maximum is 0 or the request is
                    // not bidding, so those loads apply the prime slot every time. With a maximum
                    // of 3 and bidding, the first two loads raise loadCount to 1 and 2 and skip;
                    // the third reaches 3, applies it and resets to 0.
                    if (maxLoadCount == 0 || !data.isBidding() || ++loadCount >= maxLoadCount) {
                        if (data.isBidding()) {
                            // bidding load count reached its limit
                            AppLog2.logDebugMessage(HeadlineAdapter.TAG, data.getDisplayName() + StringDecoder.decode(new byte[]{}, 55) + maxLoadCount);
                        }
                        slotBuilder.setPrimeRit(this.primeRit);
                        // Integer.valueOf throws NumberFormatException on a missing or non-numeric
                        // extra. The JSONException catch does not handle it, so it propagates out
                        // of loadSplash.
                        slotBuilder.setAdloadSeq(Integer.valueOf(data.getExtra(StringDecoder.decode(new byte[]{}, 110))));
                        AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 17) + primeRit + StringDecoder.decode(new byte[]{}, 250) + data.getExtra(StringDecoder.decode(new byte[]{}, 1)));
                        loadCount = 0;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        AdSlot adSlot = slotBuilder.build();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(AdManager2.getInstance().getCurrentActivity().getApplication());
        // Uses a 5000 ms timeout. Load success does nothing; the ad is handled only once it has
        // rendered.
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

            }

            /**
             * 请求广告失败
             */
            @Override
            public void onSplashLoadFail(CSJAdError e) {
                AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 82) + e.getCode() + StringDecoder.decode(new byte[]{}, 46) + e.getMsg());
                data.onLoadFail(String.valueOf(e.getCode()), e.getMsg());
            }

            /**
             * 广告渲染成功
             */
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                AppLog2.logDebugStack(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 225) + data.getRequestId());
                if (ad == null) {
                    AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 24));
                    data.onLoadFail(TextDecoder.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 117));
                    return;
                }
                // Stored before ready or bid is reported, so showSplash and the bid callbacks can
                // find it by request id.
                splashAds.put(data.getRequestId(), ad);
                if (ad != null && ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 105)))) {
                    data.putExtra(TextDecoder.decode(new byte[]{}, 101), (String) ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 159)));
                }
                data.onAdReceived();
                // Bidding requests report the price from the ad's media extra info; other requests
                // report their own configured price.
                Inspent.tjEvent(data, (data.isBidding() ? ad.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 34)) : data.getPrice()) + "");
                if (data.isBidding()) {
                    if (ad == null) {
                        data.onLoadFail("", StringDecoder.decode(new byte[]{}, 169));
                        return;
                    }

                    // On loss, reports the up-scaled price and drops the stored ad. On win, marks
                    // the request ready for showSplash.
                    data.setBidCallback(new AdData.BidCallback() {
                        @Override
                        public void onFail() {
                            if (getSplashAds(SplashManager.this).get(data.getRequestId()) != null) {
                                getSplashAds(SplashManager.this).get(data.getRequestId()).loss((double) CacheConfig.randomUpScale((Integer) getSplashAds(SplashManager.this).get(data.getRequestId()).getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 129))), StringDecoder.decode(new byte[]{}, 10), null);
                            }
                            getSplashAds(SplashManager.this).remove(data.getRequestId());
                        }

                        @Override
                        public void onWin() {
                            data.onReady();
                            AppLog2.logDebugStack(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 248) + data.getRequestId());
                        }
                    });

                    // Without a price in the media extra info, the load fails, but the rendered ad
                    // stays in splashAds until reportLoss or another removal drops it.
                    if (ad.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 178)) != null) {
                        data.submitBid((Integer) ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 203)));
                    } else {
                        data.onLoadFail("", StringDecoder.decode(new byte[]{}, 33));
                    }
                } else {
                    data.onReady();
                    AppLog2.logDebugStack(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 157) + data.getRequestId());
                }
            }

            /**
             * 广告渲染失败
             */
            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError e) {
                // A failed render never reaches splashAds, so showSplash finds nothing for this
                // request.
                data.onLoadFail("", TextDecoder.decode(new byte[]{}, 143));
            }
        }, 5000);
    }

    /**
     * Static accessors let the anonymous callbacks read and write the manager's shared state.
     * setShowing returns the value it stored.
     */
    public static boolean setShowing(SplashManager manager, boolean showing) {
        manager.showing = showing;
        return showing;
    }

    public static boolean isShowing(SplashManager manager) {
        return manager.showing;
    }

    public static boolean isFinishable(SplashManager manager) {
        return manager.isFinishable;
    }

    public static String getSlotName(SplashManager manager) {
        return manager.slotName;
    }

    public static AdData getCurrentAd(SplashManager manager) {
        return manager.currentAd;
    }

    public static SparseArray<ViewGroup> getViewGroups(SplashManager manager) {
        return manager.viewGroups;
    }

    public static SparseArray<CSJSplashAd> getSplashAds(SplashManager manager) {
        return manager.splashAds;
    }
}
