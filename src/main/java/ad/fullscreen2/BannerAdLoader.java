/*
 * Loads and shows TTAdSdk banner express ads for AdData slots, by one of two paths. Without
 * bidding, showAd goes straight to loadBannerAd, which loads, wires the listeners and renders in
 * one pass, and requestAd only calls notifyWin. With bidding, requestAd runs loadBannerWithConfig,
 * which preloads the ad, caches it in ads by slot id and installs a bid callback. A later showAd
 * then takes that cached ad, reports a win and renders it. Rendered views are kept in adViews so
 * that releaseAd can free them, and removeAd reports a loss for a bidding ad that was never shown.
 */
package ad.fullscreen2;

import android.app.Activity;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lordalia.headline.HeadlineAdapter;
import com.strings.cipher.core.StringCipher;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.ljs.qsztq.R;

import ad.adapter.AdData;
import ad.adapter.AdManager2;
import ad.adapter.ViewClickListener;
import app.ad.price.CacheConfig;
import app.config.parse.NoticeBannerManager;
import app.stats.SdkManager;
import app.util2.AppLog2;
import app.cache.ui.AdReleaser;
import app.text.crypto.codec.bytes.StringDecoder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerAdLoader extends DisplayCompat {
    /**
     * Views attached by onRenderSuccess, keyed by AdData slot id; releaseAd looks them up here to
     * free them.
     */
    public SparseArray<View> adViews = new SparseArray<>();
    /**
     * Ads preloaded by loadBannerWithConfig, keyed by slot id, waiting for showAd to render them
     * or for removeAd or a failed bid to drop them.
     */
    public SparseArray<TTNativeExpressAd> ads = new SparseArray<>();
    /**
     * Counts consecutive bidding preloads that skipped the prime-rit settings; it lives across
     * calls and is reset to 0 whenever those settings are applied.
     */
    public int retryCount;
    /**
     * Set once, from the code id of the first request whose config has open == 1, and reused for
     * every later request that sets the prime rit.
     */
    public String primeRitId;

    /**
     * Loads a banner and renders it in the same pass; the load failure goes to reportError rather
     * than reportLoadFailure because this is the show-time path.
     */
    public void loadBannerAd(final AdData data, final ViewClickListener listener) {
        Activity activity = SdkManager.sharedInstance().getResumedActivity();
        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 232) + data.getCodeId());
        DisplayMetrics displayMetrics = AdManager2.getInstance().getApplication().getResources().getDisplayMetrics();
        float density = AdManager2.getInstance().getApplication().getResources().getDisplayMetrics().density;

        //横竖屏
        int orientation = NoticeBannerManager.getInstance().getOrientation();
        Point outSize = new Point();
        // Reads the window size in pixels from the resumed activity, so a resumed activity must
        // exist when this runs.
        activity.getWindowManager().getDefaultDisplay().getSize(outSize);
        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 218) + outSize.x);
        int bannerHeight;
        int bannerWidth;
        // Orientation 0 takes 13/32 of the width; for a 1080 px screen that is 14040 / 32 = 438 by
        // integer division, and the height is round(1080 / 6.4 / 2) = 84, against 1080 and 169 in
        // the other branch.
        if (orientation == 0) {
            bannerWidth = outSize.x * 13 / 32;
            bannerHeight = Math.round(outSize.x / 6.4f / 2);
            AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 94));
        } else {
            AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 15));
            bannerWidth = outSize.x;
            bannerHeight = Math.round(outSize.x / 6.4f);
        }

        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 224) + bannerWidth);
        // dpToPx divides by the density, so at density 3 the 438 px width becomes 146, which is
        // the value passed to setExpressViewAcceptedSize.
        bannerWidth = dpToPx(bannerWidth);
        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 223) + bannerWidth);
        // The height is fixed at 55 while the width follows the screen; setAdCount(1) is why only
        // the first element of the loaded list is used.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(data.getCodeId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(bannerWidth, 55)
                .setImageAcceptedSize(640, 100)
                .build();
        TTAdSdk.getAdManager().createAdNative(AdManager2.getInstance().getApplication())
                .loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 14) + code + StringCipher.decode(new byte[]{}, 138) + message);
                        data.reportError(String.valueOf(code), message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        data.onAdLoaded();
                        TTNativeExpressAd ad = ads.get(0);
                        // The extra is copied onto the AdData only when the ad, its media extra
                        // info and that string entry are all non-empty.
                        if (ad != null && ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 143)))) {
                            data.setExtra(StringDecoder.decode(new byte[]{}, 43), (String) ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 164)));
                        }
                        // For a bidding slot the event value comes from the ad's own media extra
                        // info; otherwise the AdData's configured price info is reported.
                        Inspent.tjEvent(data, data.isBidding() ? ad.getMediaExtraInfo().get(StringCipher.decode(new byte[]{}, 100)) + "" : data.getPriceInfo() + "");
                        // The listener is checked only after the load, so a request whose caller
                        // has gone away still counts as loaded but is then reported as an error
                        // and never rendered.
                        if (listener == null || listener.getActivity() == null) {
                            AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 134));
                            data.reportError("", StringDecoder.decode(new byte[]{}, 204));
                            return;
                        }
                        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 46));
                        // In debug mode the ad is not rendered; an error is reported on the AdData
                        // and the flow ends here.
                        if (AdManager2.getInstance().isDebug()) {
                            data.reportError("", StringCipher.decode(new byte[]{}, 188));
                            AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 216));
                            return;
                        }
                        // Rendering is skipped if the AdData is already EMPTY; otherwise render()
                        // leads to onRenderSuccess or onRenderFail in setInteractionListeners.
                        if (data.getState() != AdData.EMPTY) {
                            setInteractionListeners(ad, data, listener);
                            ad.render();
                        }
                    }
                });

    }

    public void removeAd(AdData adData) {
        // Only a bidding ad that is still cached gets a loss report, priced from an Integer in its
        // media extra info passed through CacheConfig.randomUpScale; the slot entry is removed
        // either way.
        if (adData.isBidding() && ads.get(adData.getSlotId()) != null) {
            ads.get(adData.getSlotId()).loss((double) CacheConfig.randomUpScale((Integer) ads.get(adData.getSlotId()).getMediaExtraInfo().get(StringCipher.decode(new byte[]{}, 59))), StringDecoder.decode(new byte[]{}, 216), null);
        }
        ads.remove(adData.getSlotId());

    }

    public void releaseAd(AdData adData) {
        // The view is released before the map entries and the AdData itself, since the lookup
        // needs the slot entry that the next line removes.
        AdReleaser.releaseView(adViews.get(adData.getSlotId()));
        adViews.remove(adData.getSlotId());
        ads.remove(adData.getSlotId());
        adData.release();
        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 210));
    }

    /**
     * For bidding slots this expects requestAd to have already stored the ad for this slot in ads,
     * and it reports the win before rendering.
     */
    public void showAd(final AdData data, final ViewClickListener listener) {
        if (!data.isBidding()) {
            loadBannerAd(data, listener);
            return;
        }
        if (listener == null || listener.getActivity() == null) {
            AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 45));
            data.reportError("", StringCipher.decode(new byte[]{}, 45));
            return;
        }
        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 88));
        if (AdManager2.getInstance().isDebug()) {
            data.reportError("", StringDecoder.decode(new byte[]{}, 240));
            AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 193));
            return;
        }
        TTNativeExpressAd ad = ads.get(data.getSlotId());
        if (ad != null && data.isBidding()) {
            // The win price is an Integer from the ad's media extra info passed through
            // CacheConfig.randomDownScale.
            ad.win((double) CacheConfig.randomDownScale((Integer) ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 50))));
        }
        if (data.getState() != AdData.EMPTY) {
            setInteractionListeners(ad, data, listener);
            ad.render();
        }
    }

    /**
     * Wires render, show and click events to the AdData, and the dislike menu to releaseAd;
     * loadBannerAd and showAd have already rejected a null listener, which the dislike callback
     * relies on.
     */
    public final void setInteractionListeners(TTNativeExpressAd ad, final AdData data, final ViewClickListener listener) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 141) + type);
                data.recordClick();
            }

            @Override
            public void onAdShow(View view, int type) {
                AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 241) + type);
                // A show marks the AdData as shown and fires the show statistics event; clicks
                // only record the click.
                data.markShown();
                Inspent.tjShowEvent(data);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 60) + code + StringDecoder.decode(new byte[]{}, 2) + msg);
                data.reportError(String.valueOf(code), msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 71) + width + StringCipher.decode(new byte[]{}, 3) + height);
                // If the AdData became EMPTY while rendering, the view is dropped without being
                // attached or recorded in adViews.
                if (data.getState() == AdData.EMPTY) {
                    return;
                }
                Activity activity = SdkManager.sharedInstance().getResumedActivity();
                AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 153) + activity.toString() + StringDecoder.decode(new byte[]{}, 24) + activity.getClass().getName());
                if (AdManager2.getInstance().isDebug()) {
                    data.reportError("", StringDecoder.decode(new byte[]{}, 114));
                    AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 29));
                    return;
                }
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Bottom-center placement is used both for the wrapper FrameLayout and for direct
                // attachment to the activity content.
                lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;

                view.setId(R.id.o2p);
                FrameLayout frameLayout = new FrameLayout(SdkManager.sharedInstance().getResumedActivity());
                // With a listener, orientation 0 wraps the view in a new FrameLayout before
                // handing it over, while other orientations pass the raw view; without one, the
                // view is added straight to the resumed activity's content.
                if (listener != null) {
                    if (NoticeBannerManager.getInstance().getOrientation() == 0) {
                        frameLayout.addView(view, lp);
                        listener.onViewClick(frameLayout, StringCipher.decode(new byte[]{}, 4));
                    } else {
                        listener.onViewClick(view, StringDecoder.decode(new byte[]{}, 39));
                    }
                } else {
                    SdkManager.sharedInstance().getResumedActivity().addContentView(view, lp);
                }
                data.markRendered();
                // Recording the view here is what lets releaseAd find and free it later.
                getAdViews(BannerAdLoader.this).put(data.getSlotId(), view);
            }
        });
        ad.setDislikeCallback(listener.getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onCancel() {
                AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 87));
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing a dislike reason releases the view, drops both cache entries and
                // releases the AdData.
                releaseAd(data);
                AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 167) + value);
            }

            @Override
            public void onShow() {
            }
        });
    }

    /**
     * Non-bidding slots need no preload, so they are declared winners at once and load later
     * through showAd.
     */
    public void requestAd(AdData data) {
        if (data.isBidding()) {
            loadBannerWithConfig(data);
        } else {
            data.notifyWin();
        }
    }

    /**
     * Preloads a bidding banner with the same sizing as loadBannerAd, optionally adding prime-rit
     * and load-sequence settings from the slot's JSON config.
     */
    public final void loadBannerWithConfig(final AdData data) {
        Activity activity = SdkManager.sharedInstance().getResumedActivity();
        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 154) + data.getCodeId());
        DisplayMetrics displayMetrics = AdManager2.getInstance().getApplication().getResources().getDisplayMetrics();
        float density = AdManager2.getInstance().getApplication().getResources().getDisplayMetrics().density;

        //横竖屏
        int orientation = NoticeBannerManager.getInstance().getOrientation();
        Point outSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(outSize);
        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 32) + outSize.x);
        int bannerHeight;
        int bannerWidth;
        if (orientation == 0) {
            bannerWidth = outSize.x * 13 / 32;
            bannerHeight = Math.round(outSize.x / 6.4f / 2);
            AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 223));
        } else {
            AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 183));
            bannerWidth = outSize.x;
            bannerHeight = Math.round(outSize.x / 6.4f);
        }

        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 119) + bannerWidth);
        bannerWidth = dpToPx(bannerWidth);
        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 225) + bannerWidth);
        // PRELOAD marks this as an ahead-of-time load; rendering waits for showAd.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(data.getCodeId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(bannerWidth, 55)
                .setImageAcceptedSize(640, 100)
                .setAdLoadType(TTAdLoadType.PRELOAD);
        String conf = data.getConfigValue(StringCipher.decode(new byte[]{}, 228));
        // An empty or absent config leaves the slot without prime-rit settings; a JSON error,
        // including a missing open key, does the same.
        if (!TextUtils.isEmpty(conf)) {
            try {
                JSONObject config = new JSONObject(conf);
                int open = config.getInt(StringCipher.decode(new byte[]{}, 140));
                // A missing max key is caught separately and leaves gdtMax at 0, which makes every
                // request apply the prime-rit settings.
                int gdtMax = 0;
                try {
                    gdtMax = config.getInt(StringDecoder.decode(new byte[]{}, 172));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (open == 1) {
                    if (primeRitId == null) {
                        primeRitId = data.getCodeId();
                    }
                    int nextRetry;
                    // With gdtMax = 3, the first two bidding calls raise retryCount to 1 and then
                    // 2 and skip the settings, and the third fails 3 < 3, applies them and resets
                    // to 0, so one call in three carries them.
                    if (gdtMax != 0 && data.isBidding() && (nextRetry = retryCount + 1) < gdtMax) {
                        retryCount = nextRetry;
                    } else {
                        if (data.isBidding()) {
                            AppLog2.logDebugMessage(HeadlineAdapter.TAG, data.getLogPrefix() + StringDecoder.decode(new byte[]{}, 199) + gdtMax);
                        }
                        builder.setPrimeRit(primeRitId);
                        // The load sequence config value must parse as an integer; Integer.valueOf
                        // throws NumberFormatException otherwise, which the JSONException handler
                        // does not catch.
                        builder.setAdloadSeq(Integer.valueOf(data.getConfigValue(StringCipher.decode(new byte[]{}, 235))));
                        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 153) + primeRitId + StringDecoder.decode(new byte[]{}, 165) + data.getConfigValue(StringDecoder.decode(new byte[]{}, 83)));
                        retryCount = 0;
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AdSlot adSlot = builder.build();

        TTAdSdk.getAdManager().createAdNative(AdManager2.getInstance().getApplication())
                .loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 222) + code + StringDecoder.decode(new byte[]{}, 30) + message);
                        // Preload failures use reportLoadFailure, keeping them apart from the
                        // show-time errors reported by loadBannerAd.
                        data.reportLoadFailure(String.valueOf(code), message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        data.onAdLoaded();
                        TTNativeExpressAd ad = ads.get(0);
                        Inspent.tjEvent(data, data.isBidding() ? ad.getMediaExtraInfo().get(StringCipher.decode(new byte[]{}, 121)) + "" : data.getPriceInfo() + "");
                        if (ad != null && ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 131)))) {
                            data.setExtra(StringDecoder.decode(new byte[]{}, 58), (String) ad.getMediaExtraInfo().get(StringCipher.decode(new byte[]{}, 218)));
                        }
                        if (ads == null || ads.size() == 0) {
                            data.reportLoadFailure("", StringDecoder.decode(new byte[]{}, 223));
                            return;
                        }
                        final TTNativeExpressAd ad1 = ads.get(0);
                        // The ad is cached only after a successful load, keyed by slot id, so
                        // showAd and removeAd can find it.
                        getAds(BannerAdLoader.this).put(data.getSlotId(), ad1);
                        // The auction outcome arrives later through this callback: a win only
                        // notifies the AdData, and a loss reports a randomUpScale price to the ad
                        // and evicts it from the cache.
                        data.setBidCallback(new AdData.BidCallback() {
                            @Override
                            public void onFail() {

                                AppLog2.logDebugStack(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 255));
                                ad1.loss((double) CacheConfig.randomUpScale((Integer) ad1.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 110))), StringDecoder.decode(new byte[]{}, 118), null);
                                getAds(BannerAdLoader.this).remove(data.getSlotId());
                            }

                            @Override
                            public void onWin() {
                                AppLog2.logDebugStack(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 174));
                                data.notifyWin();
                            }
                        });
                        // Without a price entry the AdData gets no price and the load is reported
                        // as failed; otherwise the Integer price is stored and a priced statistics
                        // event is sent.
                        if (ad1.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 61)) == null) {
                            data.reportLoadFailure("", StringCipher.decode(new byte[]{}, 46));
                        } else {
                            data.setPrice((Integer) ad1.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 185)));
                            Inspent.tjEvent(data, data.getPriceInfo() + "");
                        }

                    }

                });

    }


    /**
     * Divides by the resumed activity's density and rounds half up, so 438 at density 3 gives
     * (int) (146 + 0.5) = 146; this needs a resumed activity.
     */
    public static int dpToPx(float dpValue) {
        final float scale = SdkManager.sharedInstance().getResumedActivity().getResources().getDisplayMetrics().density;
        return (int) (dpValue / scale + 0.5f);
    }

    /**
     * Returns the raw map, so values put through it, as onRenderSuccess does, are not
     * type-checked.
     */
    public static SparseArray getAdViews(BannerAdLoader obj) {
        return obj.adViews;
    }

    public static SparseArray getAds(BannerAdLoader obj) {
        return obj.ads;
    }

    /**
     * Static entry point for setInteractionListeners; unlike showAd it does not check the
     * listener, and the dislike setup calls listener.getActivity().
     */
    public static void bindInteractionListeners(BannerAdLoader obj, TTNativeExpressAd adLoss1, AdData adData_sheet, ViewClickListener viewClickListener) {
        obj.setInteractionListeners(adLoss1, adData_sheet, viewClickListener);
    }
}
