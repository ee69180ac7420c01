/*
 * Renders a banner-style native ad whose height is a fixed dp value, with a media area sized to
 * 16:9 of that height and a bottom bar holding the title, advertiser, call-to-action and logo.
 * initAdViews inflates the layout, fills text from adWrapper and registers views with a ViewBinder
 * builder. setImageViewParams or setMediaViewParams then fill the media area, drawing a background
 * image and a shadow overlay beneath the main content. bindAdData starts an endless wiggle
 * animation on the call-to-action, and closeAd recycles whichever bitmap imageBitmap last held.
 */
package ad.banner.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ad.adapter.ViewClickListener;
import app.ad.sdk.render.AdConfig;
import ad.request.AdRequest;
import app.ad.sdk.render.ViewBinder;
import app.ad.nativeview.NativeAdView;
import app.cache.image.BitmapLoader;
import app.util2.AppLog2;
import app.cache.ui.DensityUtils;
import app.strings.codec.internal.TextDecoder;
import com.guard.text.codec.StringDecoder;
import com.renririo.MediaLayout;
import com.ljs.qsztq.R;

public class ImageAdView
        extends NativeAdView {

    /**
     * Despite its name, this is used as the banner's height in dp, both for the view itself and as
     * the base for the media width.
     */
    private static int widthDp = 100;
    private static final String TAG = TextDecoder.decode(new byte[]{}, 248);

    private ViewGroup inflatedView;
    private MediaLayout mediaLayout;
    private RelativeLayout bottomBar;
    private TextView actionText;
    private LinearLayout logoLayout;
    /**
     * Holds either the RGB_565 copy made in setImageViewParams or a bitmap delivered by the
     * asynchronous load, whichever was assigned last; closeAd recycles it.
     */
    private Bitmap imageBitmap;

    public ImageAdView(
            @NonNull Context context,
            AdConfig adConfig) {
        super(context, adConfig);
    }

    @Override
    public String getAdUnitId() {
        return TextDecoder.decode(new byte[]{}, 137);
    }

    @Override
    public void closeAd() {
        super.closeAd();
        // Clearing the field after recycling makes a second closeAd call skip the recycle.
        if (null != imageBitmap
                && !imageBitmap.isRecycled()) {
            imageBitmap.recycle();
            imageBitmap = null;
        }
    }

    @Override
    public void bindAdData(
            ViewClickListener viewClickListener,
            String adUnitId) {
        super.bindAdData(
                viewClickListener,
                adUnitId);
        AnimatorSet animatorSet = new AnimatorSet();
        // Thirteen keyframes swing the property 0 → 15 → 0 → -15 three times and return to 0, so
        // each cycle starts and ends at rest.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                actionText,
                StringDecoder.decode(new byte[]{}, 128),
                0, 15, 0, -15, 0, 15, 0, -15, 0, 15, 0, -15, 0);
        objectAnimator.setRepeatCount(-1);
        // Duration set on the AnimatorSet applies to its child, so one full swing sequence takes
        // 1000 ms and then repeats without end because of the -1 repeat count.
        animatorSet.setDuration(1000);
        animatorSet.play(objectAnimator);
        // Kept in the inherited animator field rather than a local so the running animation stays
        // reachable outside this method.
        animator = animatorSet;
        animator.start();
    }

    @Override
    public boolean isAdLoaded() {
        // Height is widthDp converted to pixels; at density 2.0 that is 200 px, and the width
        // fills the parent. The method returns true on every call.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), widthDp));
        setLayoutParams(layoutParams);
        return true;
    }

    @Override
    public void initAdViews() {
        // Inflated with no parent, so the root's XML layout params are dropped and the
        // bottom-gravity params below are applied instead.
        inflatedView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.k66, null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        addView(inflatedView, lp);

        // Find Views
        bottomBar = findViewById(R.id.yvb);
        actionText = findViewById(R.id.cpu);
        TextView titleText = findViewById(R.id.mrm);
        TextView descriptionText = findViewById(R.id.xsf);
        mediaLayout = findViewById(R.id.rva);
        ImageView closeBtn = findViewById(R.id.l1f);

        // Setup LogoLayout
        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        logoLayout.setId(R.id.tpt);
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomBar.addView(logoLayout, rlParams);

        registeredView = new ViewBinder.AdViewBuilder(inflatedView)
                .callToActionViewId(R.id.cpu)
                .mediaViewId(R.id.rva)
                .logoViewId(R.id.tpt)
                .titleViewId(R.id.mrm)
                .descriptionViewId(R.id.xsf);
        ViewGroup.LayoutParams lpp = mediaLayout.getLayoutParams();
        // Media width is the pixel height times 16/9 using integer division, e.g. 200 px → 3200 /
        // 9 = 355 px.
        lpp.width = DensityUtils.dpToPx(getContext(), widthDp) * 16 / 9;
        mediaLayout.setLayoutParams(lpp);
        // Only these four views are added; descriptionText and the close button are left out of
        // childViews.
        childViews.add(bottomBar);
        childViews.add(mediaLayout);
        childViews.add(actionText);
        childViews.add(titleText);

        String advertiser = "";
        if (!TextUtils.isEmpty(adWrapper.getAdvertiser())) {
            advertiser = adWrapper.getAdvertiser();
        }

        // The description slot shows the advertiser name; INVISIBLE hides it but keeps its space
        // so the bar layout does not shift.
        if (!TextUtils.isEmpty(advertiser)) {
            descriptionText.setText(advertiser);
        } else {
            descriptionText.setVisibility(View.INVISIBLE);
        }
        String actionStr = adWrapper.getCallToAction();
        if (!TextUtils.isEmpty(actionStr)) {
            actionText.setText(actionStr);
        } else {
            actionText.setText(StringDecoder.decode(new byte[]{}, 207));
        }

        titleText.setText(!TextUtils.isEmpty(adWrapper.getTitle()) ? adWrapper.getTitle() : TextDecoder.decode(new byte[]{}, 134));

        // add listeners
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });
        setDownloadListener(actionText);
    }

    @Override
    public void setDownloadListener(
            TextView callToActionView) {
        adWrapper.addDownloadListener(new AdRequest.DownloadProgressListener() {
            @Override
            public void onDownloadStart(int totalSize, String unit) {
                // All three text updates run only when a call-to-action exists, so an ad without
                // one keeps the fallback label set in initAdViews.
                if ((!TextUtils.isEmpty(adWrapper.getCallToAction()))
                        && (callToActionView != null)) {
                    callToActionView.setText(TextDecoder.decode(new byte[]{}, 104));
                }
            }

            @Override
            public void onDownloadProgress(int progress) {
                if ((!TextUtils.isEmpty(adWrapper.getCallToAction()))
                        && (callToActionView != null)) {
                    // Each progress tick puts the call-to-action text back in place of the start
                    // label; the percentage itself is never shown.
                    callToActionView.setText(adWrapper.getCallToAction());
                }
            }

            @Override
            public void onDownloadFailed() {
            }

            @Override
            public void onDownloadComplete() {
                if ((!TextUtils.isEmpty(adWrapper.getCallToAction()))
                        && (callToActionView != null)) {
                    callToActionView.setText(TextDecoder.decode(new byte[]{}, 214));
                }
            }
        });
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.kdd);
        // bitmap must be non-null here; getWidth would throw otherwise.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        // Because w equals h, this reduces to w < 150: a 120×120 bitmap is kept at 120×120 px and
        // centered, while 120×200 or 200×200 fills the media area.
        if (w == h && (w < 150f || h < 150f)) {
            layoutParams.width = w;
            layoutParams.height = h;
        }
        // The mutable RGB_565 copy is passed on as the background layer; because it is non-null,
        // loadImageInto takes its direct branch and never fetches by URL.
        imageBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        loadImageInto(mediaLayout, imageBitmap);
        // Added after loadImageInto, so the FIT_CENTER image draws above the background image and
        // its shadow overlay.
        mediaLayout.addView(imageView, layoutParams);
        setGGLogo(logoLayout);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // getMediaBitmap may return null, in which case loadImageInto falls back to the URL or a
        // plain background color.
        loadImageInto(mediaLayout, adWrapper.getMediaBitmap());
        mediaLayout.addView(mediaView, params);
        setGGLogo(logoLayout);
    }

    private void loadImageInto(
            final FrameLayout container,
            Bitmap bitmap) {
        if (bitmap != null) {
            // Both layers fill the container; the shadow drawable is added second so it draws over
            // the image.
            container.addView(createImageView(getContext(), bitmap), new LayoutParams(-1, -1));
            ImageView shadowImageView = new ImageView(getContext());
            shadowImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            shadowImageView.setImageResource(R.drawable.s4p);
            container.addView(shadowImageView, new LayoutParams(-1, -1));
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                // An empty image view is placed first so the layer order matches the direct
                // branch; the callback fills it in once the bitmap arrives.
                final ImageView imageView = createImageView(getContext(), null);
                container.addView(imageView, new LayoutParams(-1, -1));
                ImageView shadowImageView = new ImageView(getContext());
                shadowImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                shadowImageView.setImageResource(R.drawable.s4p);
                container.addView(shadowImageView, new LayoutParams(-1, -1));
                loadImage(
                        imageUrl,
                        new BitmapLoader.LoadCallback() {
                            public void onLoadSuccess(
                                    String imageUrl,
                                    Bitmap bitmap) {
                                // If adData is null by the time the callback runs, the result is
                                // ignored and nothing is touched.
                                if (adData == null) {
                                    AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 88), TextDecoder.decode(new byte[]{}, 245));
                                    return;
                                }
                                if (null == bitmap) {
                                    AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 68), TextDecoder.decode(new byte[]{}, 165));
                                    // A successful callback without a bitmap shows a solid color
                                    // instead of the image.
                                    container.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 245)));
                                } else {
                                    AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 248), StringDecoder.decode(new byte[]{}, 220));
                                    // The loaded bitmap replaces imageBitmap, so closeAd will
                                    // recycle this one rather than any earlier copy.
                                    imageBitmap = bitmap;
                                    imageView.setImageBitmap(imageBitmap);
                                }
                            }

                            public void onLoadFail(
                                    String url,
                                    String reason) {
                                if (adData == null) {
                                    AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 127), StringDecoder.decode(new byte[]{}, 247));
                                    return;
                                }
                                AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 68), StringDecoder.decode(new byte[]{}, 87) + reason);
                                container.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 117)));
                            }
                        });
            } else {
                container.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 151)));
            }
        }
        // Runs right after the load is started, before any asynchronous callback has finished.
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 167), TextDecoder.decode(new byte[]{}, 60));
    }
}
