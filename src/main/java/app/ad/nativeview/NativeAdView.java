/*
 * Abstract native ad container that fills itself from the inherited ad wrapper and ad data, then
 * registers its views and reports the show. setAdResources picks the content: a detached media
 * view, a bitmap the wrapper already holds, or an image loaded from the first non-empty URL. Each
 * success sets the inherited closing flag and lays out the content through setMediaViewParams or
 * setImageViewParams. renderAd does nothing until that flag is set, and the image-load success
 * path does the same render steps itself. The constructor calls setAdResources when isAdLoaded
 * reports true.
 */
package app.ad.nativeview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.textguard.codec.core.StringDecoder;
import com.ljs.qsztq.R;
import com.device.info.DeviceInfoHelper;

import java.util.List;

import ad.adapter.AdData;
import ad.adapter.AdManager2;
import ad.adapter.ViewClickListener;
import app.cache.image.BitmapLoader;
import app.logging.bus.DimensionUtils;
import app.util2.AppLog2;
import app.base.text.codec.cipher.TextCipher;
import app.ad.sdk.render.AdConfig;
import ad.request.AdRequest;
import app.ad.sdk.render.ViewBinder;

public abstract class NativeAdView extends AdContainerView {

    /**
     * Delegates to the attribute-set constructor with null attributes, which in turn passes a
     * default style of 0.
     */
    public NativeAdView(@NonNull Context context, AdConfig config) {
        this(context, null, config);
    }

    /**
     * Returns the first non-empty entry of the wrapper's URL list. It falls back to the wrapper's
     * single image URL when that list is null, empty or holds only empty strings, and returns null
     * with no wrapper. Example: a list of an empty string followed by a URL returns that URL.
     */
    public String getImageUrl() {
        if (null != adWrapper) {
            List<String> urls = adWrapper.getImageUrls();
            if (null != urls && urls.size() > 0) {
                for (String url : urls) {
                    if (!TextUtils.isEmpty(url)) {
                        return url;
                    }
                }
            }

            return adWrapper.getImageUrl();
        }
        return null;
    }

    /**
     * Builds a center-cropped image view tagged with a fixed decoded string; with a null bitmap it
     * shows a solid background color instead of an image.
     */
    public ImageView createImageView(Context context, Bitmap bm) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setTag(StringDecoder.decode(new byte[]{}, 73));
        if (null != bm) {
            imageView.setImageBitmap(bm);
        } else {
            imageView.setBackgroundColor(Color.parseColor(TextCipher.decode(new byte[]{}, 104)));
        }
        return imageView;
    }


    @Override
    public void bindAdData(ViewClickListener listener, String type) {
        // Marks and records the show before reporting it, and before the view is handed on below.
        if (null != adData) {
            adData.markShown();
            adData.recordShow();

            if (adData.getSourceIndex() != -1) {
                // With a source index, an impression is reported only when none of the five extra
                // values equals its paired decoded string, ignoring case. A source index of -1
                // instead posts a SHOW event keyed by one extra value.
                if (!TextCipher.decode(new byte[]{}, 229).equalsIgnoreCase(adData.getExtra(StringDecoder.decode(new byte[]{}, 64)))
                        && !TextCipher.decode(new byte[]{}, 226).equalsIgnoreCase(adData.getExtra(StringDecoder.decode(new byte[]{}, 151)))
                        && !StringDecoder.decode(new byte[]{}, 17).equalsIgnoreCase(adData.getExtra(StringDecoder.decode(new byte[]{}, 52)))
                        && !TextCipher.decode(new byte[]{}, 235).equalsIgnoreCase(adData.getExtra(TextCipher.decode(new byte[]{}, 136)))
                        && !TextCipher.decode(new byte[]{}, 37).equalsIgnoreCase(adData.getExtra(StringDecoder.decode(new byte[]{}, 223)))) {
                    adData.reportImpression();

                }
            } else {
                AdData.reportEvent(adData.getExtra(TextCipher.decode(new byte[]{}, 150)), AdData.AdEventKeys.SHOW, adData.getReportParams());
            }
        }

        // Hands the view to the caller's listener when one is given, otherwise to the shared
        // AdManager2 dispatcher; any exception from either is logged and swallowed, so binding
        // never throws from here.
        try {
            if (null != listener) {
                listener.onViewClick(this, type);
            } else {
                AdManager2.getInstance().dispatchShow(this, type);
            }
        } catch (Exception e) {

            AppLog2.logDebugError(StringDecoder.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 40), e);
        }
    }


    /**
     * Delegates to the shared BitmapLoader instance with this view's context; the result comes
     * back only through the given callback.
     */
    public void loadImage(String imgUrl, final BitmapLoader.LoadCallback l) {
        BitmapLoader.getInstance4().loadImage(this.getContext(), imgUrl, l);
    }

    @Override
    public void renderAd(ViewClickListener listener) {
        // Proceeds only after setAdResources has placed content and set the closing flag;
        // otherwise the call is a no-op.
        if (closing) {
            if (null != registeredView) {
                registerView(registeredView.getBinder());
            }
            bindAdData(listener, getAdUnitId());
        }
    }

    /**
     * Returns the refresh interval, falling back to 1000 when the configured value is negative.
     */
    public int getRefreshInterval(AdData adData) {
        int interval = adData.getIntExtra(StringDecoder.decode(new byte[]{}, 42));
        // Any non-negative value, including zero, is returned unchanged: -5 gives 1000, while 0
        // gives 0.
        if (interval < 0) {
            interval = 1000;
        }
        return interval;
    }

    @Override
    public void registerView(ViewBinder nativeView) {
        // Binding and click registration are tried separately, so a failure in the first is logged
        // without skipping the second. A failing cast to FrameLayout.LayoutParams is one such
        // failure.
        try {
            adWrapper.bindView(nativeView, this.childViews, (FrameLayout.LayoutParams) nativeView.getView().getLayoutParams());
        } catch (Exception e) {
            AppLog2.logDebugError(StringDecoder.decode(new byte[]{}, 182), StringDecoder.decode(new byte[]{}, 252), e);
        }

        try {
            // The binder's root view must be a ViewGroup; a cast failure is logged and ignored.
            adWrapper.registerClickViews((ViewGroup) nativeView.getView(), this.childViews, nativeView.getView().getLayoutParams());
        } catch (Exception e) {
            AppLog2.logDebugError(TextCipher.decode(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 212), e);
        }


    }

    @Override
    public void setAdResources(final ViewClickListener listener) {

        View mediaView = adWrapper.getMediaView();

        if (null != mediaView) {
            // The media view must be detached from any earlier parent, since Android throws when a
            // view that already has a parent is added to another.
            if (null != mediaView.getParent()) {
                ViewGroup vp = (ViewGroup) mediaView.getParent();
                vp.removeView(mediaView);
            }

            closing = true;
            setMediaViewParams(mediaView);
        } else {
            // With no media view, a bitmap the wrapper already holds takes priority; the URL is
            // used only when no bitmap is present.
            String imageUrl = getImageUrl();
            Bitmap bm = adWrapper.getImageBitmap();
            if (null != bm) {
                closing = true;
                setImageViewParams(bm);
            } else if (TextUtils.isEmpty(imageUrl)) {
                if (adData.getSourceIndex() != -1) {
                    adData.reportError(TextCipher.decode(new byte[]{}, 243), TextCipher.decode(new byte[]{}, 164), "", "");
                } else {
                    AdData.reportEvent(adData.getExtra(TextCipher.decode(new byte[]{}, 91)), AdData.AdEventKeys.IMAGE_LOAD_FAIL, adData.getReportParams());
                }
                return;
            } else {
                // The callback performs the render steps itself, so the ad is still registered and
                // bound even if renderAd ran earlier and returned without doing anything.
                loadImage(imageUrl, new BitmapLoader.LoadCallback() {
                    @Override
                    public void onLoadFail(String url, String reason) {
                        // Reports through the same two channels as the no-URL case, passing the
                        // loader's reason when a source index is present; with no ad data it only
                        // logs.
                        if (null != adData) {
                            if (adData.getSourceIndex() != -1) {
                                adData.reportError(TextCipher.decode(new byte[]{}, 86), reason, "", "");
                            } else {
                                AdData.reportEvent(adData.getExtra(StringDecoder.decode(new byte[]{}, 229)), AdData.AdEventKeys.IMAGE_LOAD_FAIL, adData.getReportParams());
                            }

                        } else {
                            AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 6), TextCipher.decode(new byte[]{}, 119));
                        }
                    }

                    @Override
                    public void onLoadSuccess(String url, Bitmap bm) {
                        if (null != adData) {
                            // A null or recycled bitmap is reported as an error and nothing is
                            // shown; only a usable bitmap is laid out.
                            if (null == bm) {
                                adData.reportError(TextCipher.decode(new byte[]{}, 199), StringDecoder.decode(new byte[]{}, 30), "", "");
                            } else if (bm.isRecycled()) {
                                adData.reportError(StringDecoder.decode(new byte[]{}, 151), TextCipher.decode(new byte[]{}, 76), "", "");
                            } else {
                                // Storing the bitmap on the wrapper lets a later setAdResources
                                // call take the held-bitmap branch instead of loading again.
                                adWrapper.setImageBitmap(bm);
                                closing = true;
                                setImageViewParams(bm);

                                if (null != registeredView) {
                                    // 对视图重新进性注册
                                    registerView(registeredView.getBinder());
                                }
                                bindAdData(listener, getAdUnitId());

                            }
                        } else {
                            AppLog2.logDebugText(TextCipher.decode(new byte[]{}, 77), TextCipher.decode(new byte[]{}, 173));
                        }
                    }
                });
            }
        }
    }

    /**
     * Mirrors download state into the given action text view. Start restores the wrapper's action
     * text if it has any, progress shows the integer between a fixed prefix and suffix, and
     * complete or failure show fixed strings. A null view turns every callback into a no-op.
     */
    public void setDownloadListener(final TextView tvAction) {
        adWrapper.setDownloadListener(new AdRequest.DownloadProgressListener() {
            @Override
            public void onDownloadStart(int totalSize, String unit) {
                //开始下载
                if (null != tvAction) {
                    if (!TextUtils.isEmpty(adWrapper.getActionText())) {
                        tvAction.setText(adWrapper.getActionText());
                    }
                }
            }

            @Override
            public void onDownloadComplete() {
                //下载完成

                if (null != tvAction) {
                    tvAction.setText(TextCipher.decode(new byte[]{}, 49));
                }
            }

            @Override
            public void onDownloadProgress(int progress) {
                //下载中
                if (null != tvAction) {
                    tvAction.setText(StringDecoder.decode(new byte[]{}, 69) + progress + StringDecoder.decode(new byte[]{}, 206));
                }
            }

            @Override
            public void onDownloadFailed() {
                //下载失败
                if (null != tvAction) {
                    tvAction.setText(TextCipher.decode(new byte[]{}, 241));
                }
            }
        });
    }

    public void setGGLogo(LinearLayout layout) {

        try {
            // Returns early when the platform name contains a fixed decoded string or there is no
            // wrapper. A null platform throws here and is caught by the Throwable handler below.
            if (null != adData && adData.getPlatform().toLowerCase().contains(StringDecoder.decode(new byte[]{}, 39))) {
                return;
            }
            if (null == adWrapper) {
                return;
            }
            // The text label is added only when the wrapper supplies non-empty label text.
            if (!TextUtils.isEmpty(adWrapper.getAdLabel())) {
                TextView textView = new TextView(getContext());
                textView.setId(R.id.xoy);
                textView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 25)));
                textView.setText(adWrapper.getAdLabel());
                textView.setPadding(DimensionUtils.dpToPx(getContext(), 5), 0, DimensionUtils.dpToPx(getContext(), 5), 0);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(10);
                textView.setText(adWrapper.getAdLabel());
                layout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            String adSoure = DeviceInfoHelper.resolveSource();
            int height = DimensionUtils.dpToPx(getContext(), 15);
            int width = DimensionUtils.dpToPx(getContext(), 30);

            // The default badge size is 30dp by 15dp. With a logo, a 60x20 bitmap at a 45px height
            // gives a width of 60*45/20 = 135px, truncated by integer division.
            if (null != adWrapper.getLogoBitmap()) {
                // Scale the logo width to the fixed height, keeping its aspect ratio
                width = adWrapper.getLogoBitmap().getWidth() * height / adWrapper.getLogoBitmap().getHeight();
            }

            if (null != adWrapper.getLogoBitmap()) {
                ImageView imageView = new ImageView(getContext());
                imageView.setId(R.id.sxj);
                imageView.setImageBitmap(adWrapper.getLogoBitmap());
                layout.addView(imageView, new LinearLayout.LayoutParams(width, height));
            } else {

                // Without a logo bitmap a text badge is shown instead; its text switches to a
                // second fixed string when the resolved source lacks a given substring.
                String adLogoText = TextCipher.decode(new byte[]{}, 5);

                if (!adSoure.contains(TextCipher.decode(new byte[]{}, 73))) {
                    adLogoText = TextCipher.decode(new byte[]{}, 153);
                }


                TextView textView = new TextView(getContext());
                textView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 92)));
                textView.setText(adLogoText);
                textView.setPadding(DimensionUtils.dpToPx(getContext(), 5), 0, DimensionUtils.dpToPx(getContext(), 5), 0);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                textView.setSingleLine(true);
                // The params passed to addView below replace these; both come to 30dp by 15dp
                // here, since the width changes only when a logo bitmap exists.
                textView.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.dpToPx(getContext(), 30), height));
                textView.setId(R.id.sxj);
                layout.addView(textView, new LinearLayout.LayoutParams(width, height));
            }
        } catch (Throwable e) {
            // Any failure while building the badge is printed and logged, never propagated, so a
            // half-filled layout is possible.
            e.printStackTrace();
            AppLog2.logDebugError(TextCipher.decode(new byte[]{}, 47), TextCipher.decode(new byte[]{}, 96), e);
        }
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, AdConfig config) {
        // Delegates with a default style of 0.
        this(context, attrs, 0, config);
    }

    public NativeAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, AdConfig config) {
        super(context, attrs, defStyleAttr, config);
        // Content is prepared during construction only when an ad is already loaded, and with a
        // null listener. An image loaded here therefore binds through the AdManager2 fallback in
        // bindAdData.
        if (isAdLoaded()) {
            setAdResources(null);
        }

    }

}
