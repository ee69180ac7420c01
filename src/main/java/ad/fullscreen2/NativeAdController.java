/*
 * Shows a single full-screen feed ad from the network with a countdown, through one shared
 * controller whose fields hold the inflated views and the AdData to notify. requestAd inflates the
 * layout into a found container, checks the ids, starts the SDK and loads one feed ad. The ad's
 * first image is then downloaded and rendered, and the SDK's show and click events become the
 * callback's show and close. onAdReady inflates through a listener and renders an ad and bitmap
 * already in hand. Countdown end, skip taps, and load or image failures all go through
 * notifyLoadResult, which notifies the callback and tears the view down. A second ad view cannot
 * be inflated until destroyAd clears the first.
 */
package ad.fullscreen2;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ui.CountdownCircleView;
import com.lordalia.headline.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.common.text.codec.TextDecoder;
import com.ljs.qsztq.R;
import ad.adapter.AdData;
import ad.adapter.AdManager2;
import ad.adapter.ViewClickListener;
import app.cache.image.ImageLoadManager;
import app.logging.bus.DimensionUtils;
import app.config.parse.NoticeBannerManager;
import app.stats.SdkManager;
import app.text.crypto.StringDecoder;
import app.util2.AppLog2;

import java.util.List;

public class NativeAdController {

    /**
     * Set by the constructor, so the most recently constructed controller becomes the shared one.
     */
    public static NativeAdController instance;
    public RelativeLayout containerLayout;
    public ImageView logoImage;
    public ImageView adLabel;
    public CountdownCircleView countDownView = null;
    public ImageView adBadge;
    public ImageView appIcon;
    public TextView appNameText;
    public boolean adShown;
    public RelativeLayout adView;
    public ImageView posterImage;
    public boolean portrait;
    public ImageView fullImage;
    /**
     * The AdData notified of results. Only onAdReady sets it and destroyAd never clears it, so
     * requestAd reuses whatever was last set. When it is null, events go through
     * AdData.reportEvent instead.
     */
    public AdData callback = null;
    public String codeId;


    public NativeAdController() {
        NativeAdController.instance = this;
        adShown = false;
    }

    public static NativeAdController getInstance() {
        if (instance == null) {
            // The constructor registers itself in instance, so the new object needs no assignment
            // here.
            new NativeAdController();
        }
        return instance;
    }

    /**
     * An adaptive icon is drawn onto a bitmap of its intrinsic size. Any other icon is cast to
     * BitmapDrawable and its bitmap returned.
     */
    public final Bitmap getAppIcon(Activity activity) {
        PackageManager packageManager = null;
        ApplicationInfo appInfo = null;
        try {
            packageManager = activity.getPackageManager();
            appInfo = packageManager.getApplicationInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        Drawable icon = packageManager.getApplicationIcon(appInfo);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && icon instanceof AdaptiveIconDrawable) {
            Bitmap bitmap = Bitmap.createBitmap(
                    icon.getIntrinsicWidth(),
                    icon.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888
            );
            Canvas canvas = new Canvas(bitmap);
            icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            icon.draw(canvas);
            return bitmap;
        }
        Bitmap iconBitmap = ((BitmapDrawable) icon).getBitmap();
        return iconBitmap;
    }

    public final void loadAd(Activity activity, String codeId) {
        AdSlot.Builder baseSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true);

        // Portrait screens ask for a vertical creative, landscape ones for a horizontal one
        AdSlot adSlot = (portrait
                ? baseSlot.setImageAcceptedSize(1080, 1920)
                : baseSlot.setImageAcceptedSize(1920, 1080))
                .setAdCount(1)
                .build();

        // Kept for the event reports made when no callback is set.
        this.codeId = codeId;
        TTAdSdk.getAdManager()
                .createAdNative(activity)
                .loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        AppLog2.logDebugText(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 128) + s);
                        // A load error settles the ad as failed and tears the view down.
                        finishLoadWith(NativeAdController.this, false);
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> list) {
                        // Every returned list is reported first, even an empty one.
                        AdData.reportEvent(StringDecoder.decode(new byte[]{}, 89), AdData.AdEventKeys.FEED_LOADED, codeId);

                        if (list != null && !list.isEmpty() && list.get(0) != null) {

                            AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 38));
                            TTNativeAd nativeAd = list.get(0);
                            // Only an ad with a first image URL is rendered. Otherwise this
                            // callback neither renders nor settles the ad.
                            if (nativeAd.getImageList() != null && nativeAd.getImageList().size() > 0 && nativeAd.getImageList().get(0).getImageUrl() != null) {
                                loadAdImage(activity, nativeAd);
                                // A missing callback is reported, but the image still loads and
                                // renders.
                                if (callback == null) {
                                    AdData.reportEvent(TextDecoder.decode(new byte[]{}, 38), AdData.AdEventKeys.CALLBACK_MISSING, codeId);
                                }
                            }
                        } else {
                            AppLog2.logDebugText(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 51));
                            finishLoadWith(NativeAdController.this, false);
                        }

                    }
                });
    }


    /**
     * A tap on the countdown settles the load with adShown as the result. The flag is true once
     * requestAd, onAdReady or the SDK show event has set it.
     */
    public final void bindSkipClick() {
        countDownView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishLoadWith(NativeAdController.this, adShown);
            }
        });
    }

    public final void renderAd(final Activity activity, final TTNativeAd nativeAd, Bitmap bitmap) {
        // Does nothing once destroyAd has cleared the view, for example when an image arrives
        // after a skip.
        if (null == adView) {
            return;
        }
        // Restarts the countdown that inflateAdLayout already started once.
        countDownView.startAnimation();
        countDownView.bringToFront();


        // A landscape image on a portrait screen is centred over a background with the app's icon and name
        if (portrait && bitmap.getHeight() <= bitmap.getWidth()) {
            adView.setBackgroundResource(R.drawable.pqi);
            WindowManager windowManager = activity.getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outMetrics);

            int windowWidth = outMetrics.widthPixels;
            // Example: a 1080-pixel window and an 800x400 image give a 972x486 poster, centred in
            // the layout.
            int imageW = windowWidth * 9 / 10;
            int imageH = imageW * bitmap.getHeight() / bitmap.getWidth();

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageW, imageH);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            posterImage.setLayoutParams(params);
            posterImage.setImageBitmap(bitmap);
            adBadge.setVisibility(View.VISIBLE);

            Bitmap appIco = getAppIcon(activity);
            appIcon.setImageBitmap(appIco);
            appNameText.setText(getAppName(activity));
        } else {
            // A portrait image on a portrait screen, or any image on a landscape screen, fills the
            // full-size image view.
            fullImage.setImageBitmap(bitmap);
        }

        // The banner container is hidden while the ad shows. The logo, label and countdown, hidden
        // at inflation, become visible.
        containerLayout.setVisibility(View.INVISIBLE);
        logoImage.setVisibility(View.VISIBLE);
        adLabel.setVisibility(View.VISIBLE);
        countDownView.setVisibility(View.VISIBLE);

        // The whole ad view is both the click area and the creative view. Any click closes the ad
        // through the callback, and the SDK's show event marks it shown.
        nativeAd.registerViewForInteraction(adView, adView, new TTNativeAd.AdInteractionListener() {

            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                handleClose(getCallback(NativeAdController.this));
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                handleClose(getCallback(NativeAdController.this));
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                showAd(getCallback(NativeAdController.this));
                AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 167));
            }
        });
    }

    public final String getAppName(Activity activity) {
        PackageManager packageManager = null;
        ApplicationInfo appInfo = null;
        try {
            packageManager = activity.getPackageManager();
            appInfo = packageManager.getApplicationInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageManager.getApplicationLabel(appInfo).toString();
    }

    public final boolean inflateAdLayout(Activity activity, ViewClickListener listener) {
        // Returns false while a previous ad view still exists, which blocks a second ad until
        // destroyAd runs.
        if (adView != null) {
            return false;
        }
        // Orientation is fixed here and later decides the slot size and the render layout.
        portrait = DimensionUtils.AdReleaser.isPortrait(activity);
        adView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.fullscreen_ad, null);
        // With a listener, the view is handed over for placement. Without one, it is added full
        // size to the container that AdManager2 finds.
        if (listener != null) {
            listener.onViewClick(adView, StringDecoder.decode(new byte[]{}, 153));
        } else {
            AdManager2.getInstance().findContainer(TextDecoder.decode(new byte[]{}, 141)).addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }


        containerLayout = adView.findViewById(R.id.banner_container);


        Activity activity111 = SdkManager.sharedInstance().getResumedActivity();
        // Builds a notice banner view for the resumed activity and places it in the banner
        // container.
        View bannerView = NoticeBannerManager.getInstance().createBannerView(activity111, false);

        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 55) + (adView == null) + TextDecoder.decode(new byte[]{}, 177) + (bannerView == null));
        containerLayout.addView(bannerView);

        adLabel = adView.findViewById(R.id.cah);
        logoImage = adView.findViewById(R.id.pt);
        countDownView = adView.findViewById(R.id.mme);
        fullImage = adView.findViewById(R.id.pic);
        posterImage = adView.findViewById(R.id.h6r);
        adBadge = adView.findViewById(R.id.vwa);
        appIcon = adView.findViewById(R.id.e86);
        appNameText = adView.findViewById(R.id.tv_app_name);
        // When the countdown finishes, the load settles as successful and the view is destroyed.
        countDownView.setCountDownTimerListener(new CountdownCircleView.CountdownListener() {
            @Override
            public void onFinish4() {
                AppLog2.logDebugStack(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 108));
                finishLoadWith(NativeAdController.this, true);
            }

            @Override
            public void onCancel() {
                AppLog2.logDebugStack(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 214));
            }
        });
        bindSkipClick();
        // The countdown is started but kept invisible, along with the logo and label, until
        // renderAd shows them.
        countDownView.startAnimation();
        countDownView.bringToFront();
        countDownView.setVisibility(View.INVISIBLE);
        logoImage.setVisibility(View.INVISIBLE);
        adLabel.setVisibility(View.INVISIBLE);
        return true;
    }

    /**
     * Resets the shown flag, releases the view and stops the timer. The callback and the other
     * view fields are kept, and clearing adView allows the next inflation.
     */
    public void destroyAd() {
        adShown = false;
        DimensionUtils.AdReleaser.release(adView);
        if (countDownView != null) {
            countDownView.cancelTimer();
        }
        adView = null;
    }


    public void requestAd(final String codeId, String appId, String callbackKey) {
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 85), StringDecoder.decode(new byte[]{}, 145));
        final Activity activity = SdkManager.sharedInstance().getResumedActivity();
        // Inflation happens before the ids are checked, and no callback is stored on this path.
        final boolean success = inflateAdLayout(activity, null);
        if (!success) {
            return;
        }
        // Marks the ad shown before it loads, and a skip tap uses this flag as its result.
        adShown = true;
        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 196) + appId + StringDecoder.decode(new byte[]{}, 229) + codeId);
        // When areIdsValid returns false, it has already run notifyLoadResult(false), which also
        // destroyed the view.
        if (!areIdsValid(codeId, appId)) {
            if (callback != null) {
                callback.onFailure("", TextDecoder.decode(new byte[]{}, 190));
                callback.onFinish();
            }
            return;
        }
        // Starts the SDK for this app id, which is skipped if the SDK already started with it, and
        // then loads.
        AdSdkManager.getInstance().init(appId);
        loadAd(SdkManager.sharedInstance().getResumedActivity(), codeId);

    }

    public final void loadAdImage(final Activity activity, final TTNativeAd nativeAd) {
        AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 38));
        final String url = nativeAd.getImageList().get(0).getImageUrl();
        // An image failure settles the load as failed; a successful download renders the ad with
        // the bitmap.
        ImageLoadManager.instance().loadDefault(activity, url, new ImageLoadManager.LoadCallback() {
            @Override
            public void onLoadFail(String url, String msg) {
                AppLog2.logDebugText(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 37));

                finishLoadWith(NativeAdController.this, false);
            }

            @Override
            public void onLoadSuccess(String adId, Bitmap bitmap) {
                renderAd(activity, nativeAd, bitmap);

                AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 196));
            }
        });
    }

    /**
     * For an ad and bitmap already in hand: if no earlier view blocks inflation, the callback is
     * stored and the ad rendered. Otherwise the given callback is failed and finished, and the
     * existing view is left alone.
     */
    public void onAdReady(ViewClickListener listener, final TTNativeAd nativeAd, AdData callback, Bitmap bitmap) {
        final boolean inflated = inflateAdLayout(SdkManager.sharedInstance().getResumedActivity(), listener);
        if (inflated) {
            adShown = true;
            this.callback = callback;
            renderAd(SdkManager.sharedInstance().getResumedActivity(), nativeAd, bitmap);
        } else {
            callback.onFailure("", TextDecoder.decode(new byte[]{}, 32));
            callback.onFinish();
        }
    }

    /**
     * The single settling point. Success or failure, then finish, go to the callback, or an event
     * is reported when no callback is set. The view is destroyed afterwards in both cases.
     */
    public final void notifyLoadResult(boolean result) {

        if (callback != null) {
            if (result) {
                callback.onSuccess();
            } else {
                callback.onFailure("", "");
            }
            callback.onFinish();
        } else {
            AdData.reportEvent(TextDecoder.decode(new byte[]{}, 101), AdData.AdEventKeys.LOAD_RESULT, codeId);
        }
        destroyAd();
    }


    /**
     * Static forwarders through which the anonymous listeners reach the controller's instance
     * methods.
     */
    public static void showAdWithCallback(NativeAdController config, AdData callback) {
        config.showAd(callback);
    }

    public static void renderAdWithBitmap(NativeAdController config, Activity activity, TTNativeAd nativeAd, Bitmap bitmap) {
        config.renderAd(activity, nativeAd, bitmap);
    }

    public static AdData getCallback(NativeAdController config) {
        return config.callback;
    }

    public static void loadImageFor(NativeAdController config, Activity activity, TTNativeAd nativeAd) {
        config.loadAdImage(activity, nativeAd);
    }

    public static void closeAdWithCallback(NativeAdController config, AdData callback) {
        config.handleClose(callback);
    }

    public static void finishLoadWith(NativeAdController config, boolean result) {
        config.notifyLoadResult(result);
    }

    /**
     * Marks the ad shown and tells the callback, or reports a show event when no callback is set.
     */
    public final void showAd(AdData callback) {
        AppLog2.logDebugStack(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 63));
        this.adShown = true;
        if (callback != null) {
            callback.onShow();
        } else {
            AdData.reportEvent(TextDecoder.decode(new byte[]{}, 47), AdData.AdEventKeys.SHOW, codeId);
        }

    }

    /**
     * Tells the callback the ad closed. The view itself is torn down only by notifyLoadResult.
     */
    public final void handleClose(AdData callback) {
        AppLog2.logDebugStack(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 200));
        if (callback != null) {
            callback.onClose();
        } else {
            AdData.reportEvent(TextDecoder.decode(new byte[]{}, 188), AdData.AdEventKeys.CLOSE, codeId);
        }

    }


    /**
     * Both ids must be non-null and non-empty. On failure the load is settled as failed here,
     * which also destroys the view.
     */
    public final boolean areIdsValid(String codeId, String appId) {
        boolean success = true;
        if (codeId == null || (codeId.length() == 0)) {
            success = false;
        }
        if (appId == null || (appId.length() == 0)) {
            success = false;
        }
        if (!success) {
            notifyLoadResult(false);
        }
        return success;
    }
}
