/*
 * Runs two ad flows for the SDK, keyed by AdData ad id in SparseArrays. requestNativeAd starts a
 * native load whose NativeAdLoadListener renders a bottom strip into adLayouts, which
 * removeAdLayout later releases. requestFeedAd loads a feed ad plus the bitmap of its first image
 * into loadedAds and loadedImages; showLoadedAd then hands both to NativeAdController and clears
 * them. The other methods close out an ad by marking it shown and/or releasing it, or show a
 * render held in renderViews.
 */
package ad.fullscreen2;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.stats.SdkManager;
import app.text.crypto.StringDecoder;
import app.cache.ui.AdReleaser;
import app.cache.image.ImageLoadManager;
import app.util2.AppLog2;
import ad.adapter.AdData;
import ad.adapter.AdManager2;
import ad.adapter.ViewClickListener;
import app.ad.sdk.render.AdConfig;
import ad.view.AdView;

import com.lordalia.headline.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

public class NativeAdManager {
    /**
     * A feed ad and its image are stored as a pair, and showLoadedAd needs both entries for an id
     * before it shows anything.
     */
    public SparseArray<TTNativeAd> loadedAds = new SparseArray<>();
    public SparseArray<Bitmap> loadedImages = new SparseArray<>();
    /**
     * This gate is read by NativeAdLoadListener before rendering. Each native request sets it, and
     * removeAdLayout clears it.
     */
    public boolean loading = true;
    public SparseArray<FrameLayout> adLayouts = new SparseArray<>();

    public void requestNativeAd(AdData adData, ViewClickListener clickListener) {
        loading = true;
        // The request asks for one ad, allows deep links and wants a 690 by 690 image.
        AdSlot adSlot = new AdSlot.Builder()
            .setCodeId(adData.getCodeId())
            .setAdCount(1)
            .setSupportDeepLink(true)
            .setImageAcceptedSize(690, 690)
            .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(AdManager2.getInstance().getApplication());
        adNative.loadNativeAd(adSlot, new NativeAdLoadListener(this, adData, clickListener));
    }

    /**
     * The AdData is released first, then the stored frame is emptied and released if one exists.
     * Removing the id is harmless when none was stored. Clearing loading stops later load results
     * from rendering until the next request.
     */
    public void removeAdLayout(AdData adData) {
        adData.release();
        FrameLayout frame = adLayouts.get(adData.getAdId());
        if (frame != null) {
            frame.removeAllViews();
            AdReleaser.releaseLayout(frame);
        }
        adLayouts.remove(adData.getAdId());
        loading = false;
    }

    public int screenWidth;
    /**
     * adHeight defaults to -1, the MATCH_PARENT value when used as a LayoutParams height.
     */
    public int adHeight = -1;

    public SparseArray<AdConfig> renderViews = new SparseArray<>();

    public void showRenderedAd(AdData adData, ViewClickListener clickListener) {
        // The render is taken out of the map whether or not showing succeeds, so each entry is
        // used at most once.
        AdConfig render = renderViews.get(adData.getAdId());
        renderViews.remove(adData.getAdId());
        String message = "";
        if (render == null) {
            message = StringDecoder.decode(new byte[]{}, 231);
        } else if (clickListener == null || SdkManager.sharedInstance().getResumedActivity() == null) {
            message = StringDecoder.decode(new byte[]{}, 145);
        } else {
            // The ad width is 80% of screenWidth, truncated; for example, 1080 gives 864.
            int width = (int)(screenWidth * 0.8);
            final AdView adView = new AdView(SdkManager.sharedInstance().getResumedActivity());
            adView.renderView(render, width, adHeight);
            // Closing the view counts as a completed impression: the ad is marked shown, then
            // released.
            adView.setClickCloseListener(new AdView.ClickCloseListener() {
                @Override
                public void onClickClose() {
                    adData.markShown();
                    adData.release();
                }
            });
            List<View> clickViews = new ArrayList<>();
            clickViews.add(adView);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, adHeight);
            params.gravity = Gravity.CENTER;
            render.registerClickViews(adView, clickViews, null);
            return;
        }
        adData.reportError("", message);
    }

    public void showLoadedAd(AdData adData, ViewClickListener clickListener) {
        // With no listener or activity nothing can be shown. The error is reported and any cached
        // ad for this id stays in the maps.
        if (clickListener == null || clickListener.getActivity() == null) {
            AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 227));
            adData.reportError("", StringDecoder.decode(new byte[]{}, 112));
            return;
        }
        // Only a complete pair of ad and image is passed on; otherwise nothing is shown and no
        // error is reported.
        if (loadedAds.get(adData.getAdId()) != null && loadedImages.get(adData.getAdId()) != null) {
            NativeAdController.getInstance().onAdReady(clickListener,
                loadedAds.get(adData.getAdId()), adData, loadedImages.get(adData.getAdId()));
        }

        // Both cache entries for this id are cleared after any attempt that gets this far, so
        // showing again needs a new requestFeedAd.
        loadedAds.remove(adData.getAdId());
        loadedImages.remove(adData.getAdId());
    }

    public void skipAd(AdData adData) {
        // On skip, the ad is marked shown only if the controller already displayed it. The
        // controller's ad is destroyed either way before the release.
        if (NativeAdController.getInstance().adShown) {
            adData.markShown();
        }
        NativeAdController.getInstance().destroyAd();
        adData.release();
    }

    public void finishAd(AdData adData) {
        adData.markShown();
        adData.release();
    }

    public void onAdAborted(AdData adData) {
        adData.finishLoad();
    }

    public void requestFeedAd(final AdData adData) {
        AdSlot adSlot = null;
        // Portrait image size when the check holds, landscape otherwise
        if (AdReleaser.isTablet(AdManager2.getInstance().getApplication())) {
            adSlot = new AdSlot.Builder()
                .setCodeId(adData.getCodeId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        } else {
            adSlot = new AdSlot.Builder()
                .setCodeId(adData.getCodeId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1920, 1080)
                .build();
        }
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(AdManager2.getInstance().getApplication());
        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int error, String msg) {
                AppLog2.logDebugText(HeadlineAdapter.TAG,
                    com.shield.text.codec.StringDecoder.decode(new byte[]{}, 181) + msg);
                adData.reportFailure(String.valueOf(error), msg);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                adData.onRequestComplete();
                if (list == null || list.isEmpty() || list.get(0) == null) {
                    AppLog2.logDebugText(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 20));
                    adData.reportFailure("", com.shield.text.codec.StringDecoder.decode(new byte[]{}, 12));
                    return;
                }
                AppLog2.logDebugMessage(HeadlineAdapter.TAG,
                    com.shield.text.codec.StringDecoder.decode(new byte[]{}, 38));
                final TTNativeAd ad = list.get(0);
                // Only the first image's URL is checked, because that image is downloaded and
                // cached as the ad's bitmap.
                if (ad.getImageList() == null || ad.getImageList().size() <= 0
                        || ad.getImageList().get(0).getImageUrl() == null) {
                    adData.reportFailure("", StringDecoder.decode(new byte[]{}, 157));
                    return;
                }
                ImageLoadManager.instance().loadDefault(AdManager2.getInstance().getApplication(),
                    ad.getImageList().get(0).getImageUrl(), new ImageLoadManager.LoadCallback() {
                    @Override
                    public void onLoadSuccess(String ID, Bitmap bitmap) {
                        if (ad != null && ad.getMediaExtraInfo() != null) {
                            String adId = (String)ad.getMediaExtraInfo()
                                .get(StringDecoder.decode(new byte[]{}, 72));
                            if (!TextUtils.isEmpty(adId)) {
                                adData.putExtra(StringDecoder.decode(new byte[]{}, 240),
                                    (String)ad.getMediaExtraInfo()
                                        .get(com.shield.text.codec.StringDecoder.decode(new byte[]{}, 4)));
                            }
                        }
                        // For feed ads the event source is a media-extra value turned into text,
                        // and otherwise it is the AdData's own source. Appending an empty string
                        // turns a missing value into the text "null".
                        Inspent.tjEvent(adData, adData.isFeedAd() ?
                            ad.getMediaExtraInfo()
                                .get(com.shield.text.codec.StringDecoder.decode(new byte[]{}, 51)) + "" :
                            adData.getSource() + "");
                        // The load is finished and both cache entries are written only after the
                        // image arrives, so this path gives showLoadedAd both entries or neither.
                        adData.finishLoad();
                        loadedAds.put(adData.getAdId(), ad);
                        loadedImages.put(adData.getAdId(), bitmap);
                    }

                    @Override
                    public void onLoadFail(String ID, String msg) {
                        // A failed image download reports a failure and caches nothing.
                        AppLog2.logDebugText(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 219));
                        adData.reportFailure("", com.shield.text.codec.StringDecoder.decode(new byte[]{}, 103));
                    }
                });
            }
        });
    }
}
