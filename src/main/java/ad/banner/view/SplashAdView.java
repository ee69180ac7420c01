/*
 * Builds a full-screen splash ad on top of NativeAdView. initAdViews inflates a landscape or
 * portrait layout based on the configured orientation, fills the title, description and
 * call-to-action text from the ad config, shows the host app's name, version and icon, and
 * registers the ad views with a ViewBinder builder. setImageViewParams or setMediaViewParams then
 * put the creative into mediaContainer, with logoLayout pinned to its bottom-right corner. A
 * four-second CountDownTimer is created in initAdViews, started by bindAdData and cancelled by
 * closeAd; when it finishes, or when the countdown text is tapped, the ad closes.
 */
package ad.banner.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.support.util.text.StringDecoder;
import com.obnelia.RippleButton;
import com.renririo.MediaLayout;
import com.ljs.app.R;

import ad.adapter.AdData;
import ad.adapter.ViewClickListener;
import app.ad.sdk.render.AdConfig;
import app.ad.sdk.render.ViewBinder;
import app.ad.nativeview.NativeAdView;
import app.cache.image.BitmapLoader;
import app.config.parse.NoticeBannerManager;
import app.util2.AppLog2;

public class SplashAdView extends NativeAdView {
    private static final String TAG = StringDecoder.decode(new byte[]{}, 5);
    private boolean displayed;
    /**
     * Not part of the inflated layout: created in initAdViews, attached to mediaContainer by
     * whichever media setup method runs, and then filled by setGGLogo.
     */
    private LinearLayout logoLayout;
    private MediaLayout mediaContainer;

    /**
     * Inflated layout that holds every ad view; populateAppInfo looks its children up here, so it
     * must be set before that method runs.
     */
    private ViewGroup rootView;
    private TextView countdownText;
    private CountDownTimer countdownTimer;

    public SplashAdView(Context context, AdConfig adWrapper) {
        super(context, adWrapper);
    }

    /**
     * With a bitmap, stacks an image view and a full-size mask drawable. Without one, it does the
     * same only when getImageUrl is non-empty, leaving the image view empty and filling it when
     * the asynchronous load returns. When the URL is empty, nothing is added.
     */
    private void addMediaImage(MediaLayout mediaView, Bitmap mediaImageBitmap) {
        if (mediaImageBitmap != null) {
            ImageView mediaImageView = createImageView(getContext(), mediaImageBitmap);
            mediaView.addView(mediaImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));

            ImageView placeholderImageView = new ImageView(getContext());
            placeholderImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            placeholderImageView.setImageResource(R.drawable.ad_media_mask);
            // The mask is added after the image, so the FrameLayout-based container draws it on
            // top.
            mediaView.addView(placeholderImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));

        } else {
            String mediaImageUrl = getImageUrl();
            if (!TextUtils.isEmpty(mediaImageUrl)) {
                final ImageView mediaImageView = createImageView(getContext(), null);
                mediaView.addView(mediaImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));

                ImageView placeholderImageView = new ImageView(getContext());
                placeholderImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                placeholderImageView.setImageResource(R.drawable.ad_media_mask);
                mediaView.addView(placeholderImageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));

                loadImage(mediaImageUrl, new BitmapLoader.LoadCallback() {
                    @Override
                    public void onLoadSuccess(String url, final Bitmap bitmap) {
                        // If adData has been cleared by the time the load completes, the bitmap is
                        // dropped and the image view stays empty.
                        if (adData == null) {
                            AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 132),
                                    StringDecoder.decode(new byte[]{}, 152));
                            return;
                        }

                        if (null == bitmap) {
                            AppLog2.logDebugMessage(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 82),
                                    app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 250));
                        } else {
                            AppLog2.logDebugMessage(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{},
                                    36), StringDecoder.decode(new byte[]{}, 250));
                            mediaImageView.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onLoadFail(String url, String error) {
                        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 13),
                                app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 18) + error);
                    }
                });
            }
        }
        AppLog2.logDebugMessage(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 164),
                app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 119));
    }

    /**
     * Reads the host package's own PackageInfo to show its label resource, versionName and
     * launcher icon. If the lookup fails, the stack trace is printed and the views keep their
     * inflated contents.
     */
    private void populateAppInfo() {
        TextView txtLabel = (TextView) rootView.findViewById(R.id.tv_app_name);
        TextView txtVersion = (TextView) rootView.findViewById(R.id.tv_app_version);
        ImageView img = (ImageView) rootView.findViewById(R.id.iv_app_icon);
        try {
            PackageManager pm = getContext().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(getContext().getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            txtLabel.setText(getContext().getResources().getString(labelRes));
            txtVersion.setText(packageInfo.versionName);

            img.setImageDrawable(packageInfo.applicationInfo.loadIcon(pm));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getAdUnitId() {
        return app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 148);
    }

    @Override
    public void closeAd() {
        // The timer is null when closeAd runs before initAdViews. Cancelling it stops onFinish
        // from calling closeAd a second time later.
        if (null != countdownTimer) {
            countdownTimer.cancel();
        }
        super.closeAd();
    }

    @Override
    public void bindAdData(ViewClickListener clickListener, String label) {
        super.bindAdData(clickListener, label);
        // The countdown starts only once data is bound, so the four seconds run from binding, not
        // from inflation.
        if (null != countdownTimer) {
            countdownTimer.start();
        }
    }

    /**
     * Checks nothing: it sets this view's layout params to full size and centred, then reports
     * true.
     */
    @Override
    public boolean isAdLoaded() {
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        flp.gravity = Gravity.CENTER;
        setLayoutParams(flp);
        return true;
    }

    @Override
    public void initAdViews() {
        final NoticeBannerManager configManager = NoticeBannerManager.getInstance();
        int orientation = configManager.getOrientation();

        // An orientation of 0 selects the landscape layout; any other value selects portrait. The
        // same split passes 0 or 1 to mediaContainer further down.
        if (orientation == 0) {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.splash_ad_landscape, null);
        } else {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.splash_ad_portrait, null);
        }
        TextView titleTv = (TextView) rootView.findViewById(R.id.tv_ad_title);
        countdownText = (TextView) rootView.findViewById(R.id.tv_countdown);
        mediaContainer = (MediaLayout) rootView.findViewById(R.id.media_layout);
        TextView descTV = (TextView) rootView.findViewById(R.id.tv_ad_desc);
        RippleButton rippleBtn = (RippleButton) rootView.findViewById(R.id.ripple_button);
        // Gives the ripple button's inner button the call-to-action id, so the builder's
        // callToActionViewId resolves to that inner view.
        rippleBtn.getButtonView().setId(R.id.btn_call_to_action);
        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The id lets logoViewId below refer to this layout even though it is not yet in rootView.
        logoLayout.setId(R.id.logo_layout);

        registeredView = new ViewBinder.AdViewBuilder(rootView)
                .callToActionViewId(R.id.btn_call_to_action)
                .titleViewId(R.id.tv_ad_title)
                .descriptionViewId(R.id.tv_ad_desc)
                .mediaViewId(R.id.media_layout)
                .logoViewId(R.id.logo_layout);

        if (orientation == 0) {
            this.mediaContainer.setScreenOrientation(0);
        } else {
            this.mediaContainer.setScreenOrientation(1);
        }

        // Ticks every 100 ms over 4000 ms. onTick skips any tick with 4000 ms or more left,
        // because remainingSecond - 1 >= 3 only when remainingSecond >= 4. It shows
        // remainingSecond + 1 otherwise: at 3950 ms the text shows 4, at 2500 ms it shows 3, and
        // at 400 ms it shows 1.
        countdownTimer = new CountDownTimer(4000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                long remainingSecond = millisUntilFinished / 1000;
                if (null == countdownText || ((remainingSecond - 1) >= 3)) {
                    return;
                }
                countdownText.setVisibility(View.VISIBLE);
                countdownText.setText(StringDecoder.decode(new byte[]{}, 18)
                        + (remainingSecond + 1) + StringDecoder.decode(new byte[]{}, 183));
            }

            @Override
            public void onFinish() {
                // Closing here is what dismisses the splash automatically after four seconds.
                closeAd();
            }
        };

        View adChoicesView = rootView.findViewById(R.id.ad_choices_view);
        adChoicesView.setBackgroundColor(Color.WHITE);
        adChoicesView.setPadding(0, 0, 0, 0);

        // The cast holds only if ad_choices_view sits in a FrameLayout in both layouts.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) adChoicesView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        adChoicesView.setLayoutParams(layoutParams);

        childViews.add(adChoicesView);

        // Without adWrapper the method stops here. Texts, app info and listeners are not set, and
        // rootView is never added to this view.
        if (null == adWrapper) {
            return;
        }

        if (rippleBtn != null) {
            rippleBtn.setButtonColor(Color.parseColor(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 69)));
            rippleBtn.setRipplesColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 4)));
        }

        String titleStr = "";
        if (!TextUtils.isEmpty(adWrapper.getTitle())) {
            titleStr = adWrapper.getTitle();
        }
        // An empty description or call-to-action is replaced by a fixed fallback string, so those
        // views are never blank unless the type check below clears them.
        String descStr = "";
        if (!TextUtils.isEmpty(adWrapper.getDescription())) {
            descStr = adWrapper.getDescription();
        } else {
            descStr = app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 232);
        }
        String ctaStr = "";
        if (!TextUtils.isEmpty(adWrapper.getCallToAction())) {
            ctaStr = adWrapper.getCallToAction();
        } else {
            ctaStr = StringDecoder.decode(new byte[]{}, 158);
        }

        // Ads of this type show neither the description nor the call to action text
        if (adData != null && TextUtils.equals(adData.getType(), app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 80))) {
            descStr = "";
            ctaStr = "";
        }
        // The title view receives the description, not the title; it keeps its inflated text when
        // the description is empty.
        if (titleTv != null && !TextUtils.isEmpty(descStr)) {
            titleTv.setText(descStr);
        }

        // descTV shows the title and falls back to the description. For example, with an empty
        // title and description X, both text views show X.
        if (!TextUtils.isEmpty(titleStr) || !TextUtils.isEmpty(descStr)) {
            String tag = TextUtils.isEmpty(titleStr) ? descStr : titleStr;
            descTV.setVisibility(View.VISIBLE);
            descTV.setText(tag);
        }

        childViews.add(mediaContainer);
        childViews.add(rippleBtn);

        rippleBtn.getButtonView().setText(ctaStr);

        populateAppInfo();

        setListener(rippleBtn);

        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 178),
                app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 36));
        // adData.getType() is read here and in the condition below without a null check, so adData
        // must be set by this point.
        AppLog2.logDebugMessage(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 214),
                StringDecoder.decode(new byte[]{}, 220) + adData.getType());
        // && binds before ||, so the description and button are hidden when the type equals that
        // value or when the type is empty.
        if (adData != null && TextUtils.equals(adData.getType(), app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{},
                74)) || TextUtils.isEmpty(adData.getType())) {
            if (descTV != null) {
                // INVISIBLE rather than GONE keeps the space these views take, so the rest of the
                // layout does not shift.
                descTV.setVisibility(View.INVISIBLE);
            }
            if (rippleBtn != null) {
                rippleBtn.setVisibility(View.INVISIBLE);
            }
        }
        FrameLayout.LayoutParams wrapperlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // rootView is attached only after it is fully filled in.
        addView(rootView, wrapperlp);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        if (null == bitmap) {
            // No image: report it and mark the ad as not loaded
            AppLog2.logDebugMessage(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{},
                    90), app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 127));
            hasImage = false;

            // A position of -1 selects the static trackEvent path with LOAD_FAILED; any other
            // position reports through the ad's own reportEvent.
            if (adData.getPosition() != -1) {
                adData.reportEvent(StringDecoder.decode(new byte[]{}, 147), "");
            } else {
                AdData.trackEvent(adData.getEventName(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 81)),
                        AdData.AdEventKeys.LOAD_FAILED, adData.getEventExtras());
            }
            displayed = false;
            return;
        }

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.iv_ad_image);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        // Images under 150 px on either side keep their natural pixel size, centred, instead of
        // filling the container. For example, a 120x300 bitmap stays 120x300.
        if (width < 150 || height < 150) {
            lp.width = width;
            lp.height = height;
        }
        // Only landscape bitmaps change the container ratio: 1200x628 gives about 1.91. Square or
        // portrait images keep the container's current ratio.
        if (width > height) {
            float ratio = width * 1.0f / height;
            mediaContainer.setRatio(ratio);
        }
        mediaContainer.addView(imageView, lp);
        // logoLayout is added last, so it draws above the image in the bottom-right corner.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaContainer.addView(logoLayout, flp);
        setGGLogo(logoLayout);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        // The container ratio is fixed at 4:3, about 1.33, whatever size the media view has.
        float ratio = 4.0f / 3.0f;
        mediaContainer.setRatio(ratio);
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 127),
                app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 232) + ratio);

        // The URL image and its mask go in first, so the media view added next draws above them.
        addMediaImage(mediaContainer, null);
        mediaContainer.addView(mediaView, lp);

        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaContainer.addView(logoLayout, flp);
        setGGLogo(logoLayout);
    }

    /**
     * Set to false only when setImageViewParams receives a null bitmap.
     */
    private boolean hasImage;

    private void setListener(final RippleButton callToAction) {
        // The empty listener makes this whole view clickable, so taps on its background are
        // consumed here instead of reaching the views behind it.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // Tapping the countdown closes the ad early; closeAd also cancels the timer, so onFinish
        // does not close it again. countdownText must have been found in the inflated layout.
        countdownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
        setDownloadListener(callToAction.getButtonView());
    }
}
