/*
 * Handles the result of one native ad request. On success it copies the first ad's logo, texts and
 * an image URL into an AdConfig and attaches a registrar. While the manager is still loading, it
 * wraps a rendered view in a 50 dp bottom strip and hands that strip to the click listener or the
 * resumed activity. It then stores the strip in the manager's adLayouts so removeAdLayout can
 * release it.
 */
package ad.fullscreen2;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;

import app.stats.SdkManager;
import app.text.crypto.StringDecoder;
import app.logging.bus.DimensionUtils;
import app.util2.AppLog2;
import ad.adapter.AdData;
import ad.adapter.AdManager2;
import ad.adapter.ViewClickListener;
import app.ad.sdk.render.AdConfig;
import ad.view.AdCloseView;

import com.lordalia.headline.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.List;

public class NativeAdLoadListener implements TTAdNative.NativeAdListener {
    public final NativeAdManager manager;
    public final AdData adData;
    public final ViewClickListener clickListener;

    public NativeAdLoadListener(NativeAdManager manager, AdData adData, ViewClickListener clickListener) {
        this.manager = manager;
        this.adData = adData;
        this.clickListener = clickListener;
    }

    @Override
    public void onError(int error, String msg) {
        // SDK load errors are only reported and logged, and nothing is added to the manager's
        // layouts.
        adData.reportError(String.valueOf(error), msg);
        AppLog2.logDebugText(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 31) + error +
            StringDecoder.decode(new byte[]{}, 227) + msg);
    }

    @Override
    public void onNativeAdLoad(List<TTNativeAd> list) {
        // The request is marked complete before validation, so empty or unusable results still
        // count as a finished request.
        adData.onRequestComplete();
        if (list == null || list.size() <= 0 || list.get(0) == null) {
            adData.reportError("", com.shield.text.codec.StringDecoder.decode(new byte[]{}, 162));
            AppLog2.logDebugText(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 131));
            return;
        }
        final TTNativeAd ad = list.get(0);
        // When the media extras hold a non-empty value under the first key, a value from the
        // extras is copied into the AdData's extras and logged.
        if (ad != null && ad.getMediaExtraInfo() != null) {
            String adId = (String)ad.getMediaExtraInfo()
                .get(com.shield.text.codec.StringDecoder.decode(new byte[]{}, 42));
            if (!TextUtils.isEmpty(adId)) {
                adData.putExtra(StringDecoder.decode(new byte[]{}, 135),
                    (String)ad.getMediaExtraInfo()
                        .get(com.shield.text.codec.StringDecoder.decode(new byte[]{}, 74)));
                AppLog2.logDebugStack(HeadlineAdapter.TAG,
                    com.shield.text.codec.StringDecoder.decode(new byte[]{}, 52) +
                        (String)ad.getMediaExtraInfo()
                            .get(StringDecoder.decode(new byte[]{}, 130)));
            }
        }
        AdConfig render = new AdConfig(AdManager2.getInstance().getApplication(), adData);
        render.setAd(ad);
        render.setLogo(ad.getAdLogo());
        render.setTitle(ad.getTitle());
        render.setDescription(ad.getDescription());
        render.setButtonText(ad.getButtonText());
        // The icon URL falls back from the ad's icon to the first image in its list; with neither,
        // the ad is reported as an error and dropped.
        if (ad.getIcon() != null && ad.getIcon().getImageUrl() != null) {
            render.setIconUrl(ad.getIcon().getImageUrl());
        } else if (ad.getImageList() != null && ad.getImageList().size() > 0 && ad.getImageList().get(0) != null) {
            render.setIconUrl(ad.getImageList().get(0).getImageUrl());
        } else {
            adData.reportError("", StringDecoder.decode(new byte[]{}, 248));
            AppLog2.logDebugText(HeadlineAdapter.TAG,
                com.shield.text.codec.StringDecoder.decode(new byte[]{}, 152));
            return;
        }
        render.setRegistrar(new NativeAdRegistrar(this, ad));
        // Rendering only happens while manager.loading is true, and removeAdLayout clears that
        // flag. A result that arrives after a removal is prepared but never shown.
        if (manager.loading) {
            AdCloseView adView = new AdCloseView(AdManager2.getInstance().getApplication());
            adView.renderView(render, false, false);
            // The dislike dialog is bound to the resumed activity and opened by the view's close
            // button. Picking an option removes this ad's layout through DislikeCallbackAdapter.
            final TTAdDislike dislikeDialog = ad.getDislikeDialog(SdkManager.sharedInstance().getResumedActivity());
            dislikeDialog.setDislikeInteractionCallback(new DislikeCallbackAdapter(this));
            adView.setClickCloseListener(new AdCloseView.ClickCloseListener() {
                @Override
                public void onClickClose() {
                    dislikeDialog.showDislikeDialog();
                }
            });
            FrameLayout frame = new FrameLayout(AdManager2.getInstance().getApplication());
            // The strip is full width (-1 is MATCH_PARENT), 50 dp tall and pinned to the bottom
            // centre.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1,
                DimensionUtils.dpToPx(AdManager2.getInstance().getApplication(), 50.0F));
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            frame.addView(adView, params);
            if (clickListener != null) {
                clickListener.onViewClick(frame, StringDecoder.decode(new byte[]{}, 225));
            } else {
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(-1, -2);
                params1.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                // Without a click listener, the frame is attached straight to the resumed
                // activity's content with the 50 dp bottom params.
                SdkManager.sharedInstance().getResumedActivity().addContentView(frame, params);
                AppLog2.logDebugText(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 188));
            }
            // The frame is stored under the ad id so removeAdLayout can find it; a second load
            // with the same id replaces the earlier entry.
            manager.adLayouts.put(adData.getAdId(), frame);
            adData.markShown();
        }
    }
}
