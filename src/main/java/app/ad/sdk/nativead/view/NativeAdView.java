/*
 * Builds and fills a native ad view from one of two inflated templates, chosen by the ad data's
 * style (16 or 17, with any other value handled as 16). initAdViews must run first: it inflates
 * the template, caches the child views, sets the text and hides the close button. bindAdData then
 * reveals that button, at once or after a delay, and starts a looping animation.
 * setImageViewParams or setMediaViewParams fills the media area with cover layers, the content and
 * an info strip at the bottom right. cachedBitmap holds the cover bitmap in use and is recycled by
 * closeAd.
 */
package app.ad.sdk.nativead.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.cache.image.BitmapLoader;
import app.util2.AppLog2;

import ad.adapter.ViewClickListener;
import app.ad.sdk.render.AdConfig;
import ad.request.AdRequest;
import app.ad.sdk.render.ViewBinder;

import com.encoding.text.util.StringDecoder;
import com.renririo.MediaLayout;
import com.ljs.qsztq.R;

public class NativeAdView extends app.ad.nativeview.NativeAdView {

    private static final String logTag = app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 143);

    private ImageView closeButton;

    private TextView titleView, descriptionView, ctaView;
    private View rootView;
    private MediaLayout mediaView;
    /**
     * layoutType holds the resolved style: after inflateLayout it is only 16 or 17, and formatText
     * checks it.
     */
    private int layoutRes, layoutType;
    private LinearLayout infoLayout;
    /**
     * Set either to the RGB_565 copy made in setImageViewParams or to the bitmap loaded from the
     * image URL, and released in closeAd.
     */
    private Bitmap cachedBitmap;

    public NativeAdView(@NonNull Context context, @NonNull AdConfig adWrapper) {
        super(context, adWrapper);
    }

    /**
     * A non-null bitmap is shown at once. Otherwise the cover is loaded from getImageUrl, and the
     * container falls back to a background colour when there is no URL or the load gives nothing.
     */
    private void setupCoverImage(MediaLayout container, Bitmap bitmap) {
        if (bitmap != null) {
            // The cover image and then the drawable overlay both fill the container, so the
            // overlay is drawn above the cover.
            container.addView(createImageView(getContext(), bitmap), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));

            ImageView s4pView = new ImageView(getContext());
            s4pView.setScaleType(ImageView.ScaleType.FIT_XY);
            s4pView.setImageResource(R.drawable.s4p);
            container.addView(s4pView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
        } else {
            String imageUrl = getImageUrl();

            if (!TextUtils.isEmpty(imageUrl)) {
                // The image view is added empty now and gets its bitmap only when the asynchronous
                // load succeeds.
                ImageView coverImageView = createImageView(getContext(), null);

                container.addView(coverImageView,
                        new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        ));

                ImageView s4pView = new ImageView(getContext());
                s4pView.setScaleType(ImageView.ScaleType.FIT_XY);
                s4pView.setImageResource(R.drawable.s4p);
                container.addView(s4pView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));

                loadImage(imageUrl, new BitmapLoader.LoadCallback() {
                    @Override
                    public void onLoadSuccess(String url, Bitmap bitmap) {
                        // A null adData here means the view no longer holds ad data by the time
                        // the load returns, so the result is dropped.
                        if (adData == null) {
                            AppLog2.logDebugText(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 195),
                                    app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 52));
                            return;
                        }
                        if (bitmap == null) {
                            AppLog2.logDebugMessage(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 35),
                                    app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 19));
                            // A successful load that still gives no bitmap is handled like a
                            // failure: the container falls back to a plain background colour.
                            container.setBackgroundColor(Color.parseColor(
                                    StringDecoder.decode(new byte[]{}, 34)
                            ));
                            return;
                        }
                        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 76),
                                app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 11));
                        // Keeping the loaded bitmap lets closeAd recycle it later.
                        cachedBitmap = bitmap;
                        coverImageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadFail(String url, String error) {
                        if (adData == null) {
                            AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 82),
                                    StringDecoder.decode(new byte[]{}, 88));
                            return;
                        }
                        AppLog2.logDebugMessage(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 32),
                                app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 18) + error);
                        container.setBackgroundColor(Color.parseColor(
                                StringDecoder.decode(new byte[]{}, 138)
                        ));
                    }
                });
            } else {
                container.setBackgroundColor(Color.parseColor(
                        StringDecoder.decode(new byte[]{}, 187)
                ));
            }
        }

        // This log runs on every path, before any asynchronous load has finished.
        AppLog2.logDebugMessage(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 157),
                app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 48));
    }

    @Override
    public void closeAd() {
        // The superclass close runs first, and only then is the cover bitmap released.
        super.closeAd();

        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            // Clearing the field after recycling stops a second closeAd from touching the recycled
            // bitmap.
            cachedBitmap = null;
        }
    }

    @Override
    public void bindAdData(ViewClickListener adClickListener, String alertText) {
        // Needs initAdViews to have run already, because closeButton and rootView are read here.
        super.bindAdData(adClickListener, alertText);

        // 延迟显示关闭按钮
        int refreshTime = getRefreshInterval(adData);

        // The interval is used as a delay in milliseconds. Zero or a negative value shows the
        // button at once, undoing the INVISIBLE state set at the end of initAdViews.
        if (refreshTime > 0) {
            // A Handler made with no arguments posts to the looper of the calling thread, so this
            // must be called on a thread that has one, such as the UI thread.
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            closeButton.setVisibility(VISIBLE);
                        }
                    }, refreshTime);
        } else {
            closeButton.setVisibility(VISIBLE);
        }

        // 设置动画
        View logoImageView = rootView.findViewById(R.id.mbi);
        // Two animators on the same view, each going through 1.0, 0.8, 1.0, are played together in
        // a one-second cycle that repeats without end.
        AnimatorSet pulseAnim = new AnimatorSet();
        ObjectAnimator firstPulseAnim = ObjectAnimator.ofFloat(logoImageView,
                StringDecoder.decode(new byte[]{}, 41),
                1.0f, 0.8f, 1.0f);
        ObjectAnimator secondPulseAnim = ObjectAnimator.ofFloat(logoImageView,
                StringDecoder.decode(new byte[]{}, 251),
                1.0f, 0.8f, 1.0f);
        secondPulseAnim.setRepeatCount(-1);
        firstPulseAnim.setRepeatCount(-1);
        pulseAnim.setDuration(1000);
        pulseAnim.play(firstPulseAnim).with(secondPulseAnim);
        // Storing the set in animator lets other code stop the endless animation.
        animator = pulseAnim;
        pulseAnim.start();
    }

    @Override
    public boolean isAdLoaded() {
        // The whole view is made to fill its parent and is centred there. The method then reports
        // the ad as loaded in every case.
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        rootParams.gravity = Gravity.CENTER;
        setLayoutParams(rootParams);

        return true;
    }

    @Override
    public void initAdViews() {
        // 根据模板类型设置布局
        inflateLayout();

        // 获取AdViewBuilder对象
        registeredView = new ViewBinder.AdViewBuilder(rootView)
                .descriptionViewId(R.id.cpu).mediaViewId(R.id.rva)
                .logoLayoutId(R.id.tpt).callToActionViewId(R.id.mrm)
                .titleViewId(R.id.xsf);

        // 获取关闭按钮
        closeButton = findViewById(R.id.l1f);
        // The info strip gets the same id that the builder was given as logoLayoutId, but it joins
        // the hierarchy only when setImageViewParams or setMediaViewParams adds it.
        infoLayout = new LinearLayout(getContext());
        ctaView = findViewById(R.id.mrm);
        mediaView = findViewById(R.id.rva);
        titleView = findViewById(R.id.xsf);
        descriptionView = findViewById(R.id.cpu);
        infoLayout.setOrientation(LinearLayout.HORIZONTAL);
        infoLayout.setId(R.id.tpt);
        // childViews gets the root, media and description views here, and the CTA view below only
        // when the template has one.
        childViews.add(rootView);
        childViews.add(mediaView);
        childViews.add(descriptionView);

        String title = "";
        if (!TextUtils.isEmpty(adWrapper.getTitle())) {
            title = adWrapper.getTitle();
        }

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            // INVISIBLE keeps the title's space in the layout, so the rest of the template does
            // not shift when there is no title.
            titleView.setVisibility(View.INVISIBLE);
        }

        String description = adWrapper.getDescription();
        if (!TextUtils.isEmpty(description)) {
            // 格式化描述信息
            description = formatText(description);
        } else {
            // With an empty description, a fixed default text goes through the same formatting.
            description = formatText(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 134));
        }

        descriptionView.setText(description);

        if (ctaView != null) {
            String ctaText = "";
            if (!TextUtils.isEmpty(adWrapper.getCallToAction())) {
                ctaText = adWrapper.getCallToAction();
            } else {
                ctaText = StringDecoder.decode(new byte[]{}, 76);
            }
            ctaView.setText(ctaText);
            childViews.add(ctaView);
        }

        setViewListener(descriptionView);
        closeButton.setVisibility(INVISIBLE);
    }

    private String formatText(String text) {
        // Only four-character text in the style-16 template is changed. For example, "abcd"
        // becomes "ab", then the decoded separator, then "cd". Any other text comes back
        // unchanged.
        if (!TextUtils.isEmpty(text) && text.length() == 4 && layoutType == 16) {
            return text.substring(0, 2)
                    + app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 90)
                    + text.substring(2);
        }

        return text;
    }

    /**
     * Wires download progress into the given text view, keeps the album view's size up to the root
     * view's size, and makes the close button call closeAd. closeButton must already be assigned.
     */
    private void setViewListener(TextView targetTextView) {
        // 设置组件点击事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // 设置下载进度监听器
        adWrapper.setProgressListener(new AdRequest.DownloadProgressListener() {
            @Override
            public void onDownloadStart(int totalSize, String unit) {
                // While a download runs, the description view shows status text instead. The swaps
                // happen only when the ad has a description of its own.
                if (!TextUtils.isEmpty(adWrapper.getDescription())) {
                    if (targetTextView != null) {
                        targetTextView.setText(formatText(StringDecoder.decode(new byte[]{}, 74)));
                    }
                }
            }

            @Override
            public void onDownloadComplete() {
                if (!TextUtils.isEmpty(adWrapper.getDescription())) {
                    if (targetTextView != null) {
                        targetTextView.setText(formatText(app.text.crypto.codec.strings.StringDecoder.decode(
                                new byte[]{}, 72)));
                    }
                }
            }

            @Override
            public void onDownloadProgress(int percent) {
                if (!TextUtils.isEmpty(adWrapper.getDescription())) {
                    if (targetTextView != null) {
                        // Each progress event puts back the ad's formatted description, and the
                        // percent value is not used.
                        targetTextView.setText(formatText(adWrapper.getDescription()));
                    }
                }
            }

            @Override
            public void onDownloadFailed() {
                // Do nothing
            }
        });

        // 设置根视图大小变化监听器
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // rootView's parent must give it FrameLayout.LayoutParams, or this cast fails. lp
                // is the same object rootView holds, so setting its width and height also changes
                // rootView's own params.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                int realWidth = rootView.getWidth();
                int realHeight = rootView.getHeight();

                View albumLayout = rootView.findViewById(R.id.nqj);
                int realWidth2 = albumLayout.getWidth();
                int realHeight2 = albumLayout.getHeight();

                // 相册布局宽高小于原视图宽高时，将相册布局的宽高设置为原视图宽高
                if (realWidth2 >= realWidth && realHeight2 >= realHeight) {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }

                lp.width = realWidth;
                lp.height = realHeight;
                albumLayout.setLayoutParams(lp);
            }
        });

        // 设置关闭按钮点击事件
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAd();
            }
        });
    }

    private void inflateLayout() {
        // 读取布局类型，未知类型按16处理
        layoutType = adData.getStyle();

        switch (layoutType) {
            case 16:
                layoutRes = R.layout.mbd;
                break;

            case 17:
                layoutRes = R.layout.ilq;
                break;

            default:
                // Unknown styles are reported and then treated as 16, so the style-16 formatting
                // rule in formatText applies to them as well.
                layoutType = 16;
                adData.reportError(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 37),
                        StringDecoder.decode(new byte[]{}, 89));
                layoutRes = R.layout.mbd;
                break;
        }

        FrameLayout.LayoutParams rootViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        rootViewParams.gravity = Gravity.CENTER;
        // The template is inflated with no parent, so its root's own layout attributes are not
        // used. The params given here make it full width, as tall as its content and centred.
        addView(LayoutInflater.from(getContext()).inflate(layoutRes, null), rootViewParams);
        setBackgroundColor(Color.parseColor(
                StringDecoder.decode(new byte[]{}, 127)
        ));

        // findViewById on this view searches the whole inflated template, so the id must exist in
        // both layouts.
        rootView = findViewById(R.id.yvb);
    }

    @Override
    public void setImageViewParams(Bitmap iconBitmap) {
        // The icon view is added after the cover layers, so it is drawn above them, with the info
        // strip added last, on top of both.
        ImageView iconImageView = new ImageView(getContext());
        iconImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconImageView.setImageBitmap(iconBitmap);
        iconImageView.setId(R.id.kdd);

        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        iconParams.gravity = Gravity.CENTER;
        // The cover is drawn from a mutable RGB_565 copy and the icon from the original bitmap, so
        // closeAd recycles only the copy. The original must not be null.
        cachedBitmap = iconBitmap.copy(Bitmap.Config.RGB_565, true);
        setupCoverImage(mediaView, cachedBitmap);
        mediaView.addView(iconImageView, iconParams);

        FrameLayout.LayoutParams infoLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        infoLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        mediaView.addView(infoLayout, infoLayoutParams);

        // 设置logo
        setGGLogo(infoLayout);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams mediaViewParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mediaViewParams.gravity = Gravity.CENTER;

        // 设置媒体区域宽高比
        this.mediaView.setRatio(1.6f);

        AppLog2.logDebugMessage(app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 226),
                app.text.crypto.codec.strings.StringDecoder.decode(new byte[]{}, 114) + 1.6f);

        // 设置封面
        setupCoverImage(this.mediaView, adWrapper.getMediaBitmap());

        // A ConstraintLayout is added without these centred full-size params.
        if (mediaView instanceof ConstraintLayout) {
            this.mediaView.addView(mediaView);
        } else {
            this.mediaView.addView(mediaView, mediaViewParams);
        }

        FrameLayout.LayoutParams infoLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        infoLayoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        this.mediaView.addView(infoLayout, infoLayoutParams);

        // 设置logo
        setGGLogo(infoLayout);
    }

    @Override
    public String getAdUnitId() {
        // Returns the same decoded constant for every instance.
        return StringDecoder.decode(new byte[]{}, 107);
    }
}
