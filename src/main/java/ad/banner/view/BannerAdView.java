/*
 * Builds a banner-style native ad view: a root frame holding a media area, a bottom-anchored logo
 * and label column, and a top-right close image, and places the whole view using position and size
 * values read from the ad's config. initAdViews must run first. It creates the three containers,
 * registers the root with a ViewBinder by their ids, and may set the view's alpha from config.
 * setImageViewParams and setMediaViewParams fill the media container. isAdLoaded then attaches the
 * children, fills the logo container through setGGLogo2, sets this view's own layout params and
 * returns true. Taps on generated labels are routed by their text to close, detail or info click
 * areas on adWrapper.
 */
package ad.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ad.nativeview.NativeAdView;
import app.cache.ui.DensityUtils;
import app.stats.SdkManager;
import app.util2.AppLog2;
import app.util2.DeviceHelper;
import app.util2.IntPair;
import com.codec.text.util.StringDecoder;
import com.device.info.DeviceInfoHelper;
import com.renririo.MediaLayout;
import com.ljs.qsztq.R;

import app.ad.sdk.render.AdConfig;
import ad.request.AdRequest;
import app.ad.sdk.render.ViewBinder;

public class BannerAdView extends NativeAdView {

    private static final String STATIC_TEXT = app.text.crypto.codec.StringDecoder.decode(new byte[]{}, 61);
    private FrameLayout rootLayout;
    private MediaLayout mediaContainer;
    private LinearLayout logoContainer;
    /**
     * Starts true and is reset by initAdViews only when an alpha config value is present; it
     * becomes false for any alpha below 0.5.
     */
    private boolean opaque = true;

    public BannerAdView(@NonNull Context context, @NonNull AdConfig adConfig) {
        super(context, adConfig);
    }

    @Override
    public String getAdUnitId() {
        // Decodes the value again on every call; nothing is cached.
        return app.text.crypto.codec.StringDecoder.decode(new byte[]{}, 101);
    }

    @Override
    public void initAdViews() {
        // These containers are kept in fields because isAdLoaded later adds mediaContainer and
        // logoContainer into rootLayout, so it needs this method to have run first or those fields
        // are still null.
        rootLayout = new FrameLayout(getContext());
        mediaContainer = new MediaLayout(getContext());
        logoContainer = new LinearLayout(getContext());
        logoContainer.setOrientation(LinearLayout.HORIZONTAL);

        // These ids must match the ones given to AdViewBuilder below (R.id.rva for media, R.id.tpt
        // for logo) so the binder can find both views inside rootLayout.
        rootLayout.setId(R.id.yvb);
        mediaContainer.setId(R.id.rva);
        logoContainer.setId(R.id.tpt);

        addView(rootLayout);
        // rootLayout is attached as a child and also recorded in the inherited childViews list.
        childViews.add(rootLayout);


        registeredView = new ViewBinder.AdViewBuilder(rootLayout)
                .setMediaId(R.id.rva)
                .setLogoId(R.id.tpt);

        // The config value is read as a percentage, so "40" gives alpha 0.4 and opaque false, and
        // "80" gives 0.8 and opaque true. "0" is mapped to full opacity rather than an invisible
        // view. A null or empty value changes nothing. A non-numeric value makes parseFloat throw,
        // the catch below swallows it, and the default alpha and opaque true are kept.
        try {

            String transparent = adData.getConfigValue(StringDecoder.decode(new byte[]{}, 117));
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 224), StringDecoder.decode(new byte[]{}, 197) + transparent);

            if (transparent != null && !transparent.isEmpty()) {
                float alpha = Float.parseFloat(transparent) / 100f;

                if (alpha == 0.0f) {
                    alpha = 1.0f;
                }

                opaque = alpha >= 0.5f;
                setAlpha(alpha);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // Each call adds another ImageView and removes none, so repeated calls stack views in
        // mediaContainer. FIT_CENTER keeps the bitmap's aspect ratio inside the full-size
        // container.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mediaContainer.addView(imageView, layoutParams);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mediaContainer.addView(mediaView, layoutParams);
    }


    /**
     * Casts the tapped view to TextView, so it may only be attached to TextViews. Each branch
     * compares the label text with two decoded values. Text that matches none of them produces no
     * click event.
     */
    private void onButtonClicked(View view) {
        TextView textView = (TextView) view;
        String text = textView.getText().toString();
        if (StringDecoder.decode(new byte[]{}, 216).equals(text) || app.text.crypto.codec.StringDecoder.decode(new byte[]{}, 104).equals(text)) {
            trackCloseClick(view);
        } else if (StringDecoder.decode(new byte[]{}, 80).equals(text) || StringDecoder.decode(new byte[]{}, 96).equals(text)) {
            trackDetailClick(view);
        } else if (StringDecoder.decode(new byte[]{}, 9).equals(text) || StringDecoder.decode(new byte[]{}, 167).equals(text)) {
            trackInfoClick(view);
        }
    }

    /**
     * The close, info and detail helpers differ only in the click area they pass to
     * adWrapper.handleClick along with the tapped view.
     */
    private void trackCloseClick(View view) {
        adWrapper.handleClick(AdRequest.Click.Area.CLOSE, view);
    }

    private void trackInfoClick(View view) {
        adWrapper.handleClick(AdRequest.Click.Area.INFO, view);
    }

    private void trackDetailClick(View view) {
        adWrapper.handleClick(AdRequest.Click.Area.DETAIL, view);
    }

    /**
     * Appends one vertical column to the given container. With a non-empty ad label, the column
     * holds the generated texts followed by the label. Otherwise it holds a 15dp-high logo, either
     * the bitmap or fallback text, plus an optional subtitle. The column is added to the container
     * only as the last step. Any Throwable thrown before that is logged and swallowed, and the
     * container is left unchanged.
     */
    public void setGGLogo2(LinearLayout logoContainer) {

        try {
            if (adData != null) {
                // Nothing is added when the ad's platform name, lowercased, contains a decoded
                // marker. A null platform throws here and is caught below.
                if (adData.getPlatform().toLowerCase().contains(app.text.crypto.codec.StringDecoder.decode(new byte[]{}, 1))) {
                    return;
                }
            }

            if (adWrapper == null) {
                return;
            }


            boolean emptyName = TextUtils.isEmpty(adWrapper.getAdLabel());

            String address = adWrapper.getSubtitle();
            boolean notEmptyAddress = !TextUtils.isEmpty(address);

            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 14), app.text.crypto.codec.StringDecoder.decode(new byte[]{}, 208) + emptyName);

            // source selects which texts, text size and fallback label are used in both branches
            // below.
            String source = DeviceInfoHelper.resolveSource();

            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 85), StringDecoder.decode(new byte[]{}, 84) + source);


            if (!emptyName) {

                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                // texts starts empty and is replaced only when source contains a decoded marker.
                // The loop below adds one tappable TextView per entry.
                String[] texts = {};
                if (!TextUtils.isEmpty(source) && ((source.contains(StringDecoder.decode(new byte[]{}, 165))))) {
                    texts = new String[]{};
                }

                for (int i = 0; i < texts.length; i++) {

                    TextView textView = new TextView(getContext());
                    textView.setBackgroundColor(Color.parseColor(app.text.crypto.codec.StringDecoder.decode(new byte[]{}, 3)));
                    textView.setText(texts[i]);//填写文字内容
                    textView.setPadding(DensityUtils.dpToPx(getContext(), 5), 0, DensityUtils.dpToPx(getContext(), 5), 0);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.WHITE);
                    // Text size drops from 10 to 8 when source contains a second decoded marker.
                    textView.setTextSize(source.contains(app.text.crypto.codec.StringDecoder.decode(new byte[]{}, 143)) ? 8 : 10); //填写文字字号

                    textView.setSingleLine(true);

                    //以下设置按钮的上边距
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The first entry gets no top margin. Later entries get 3dp unless their text
                    // equals a decoded value.
                    if (i > 0 && !texts[i].equals(app.text.crypto.codec.StringDecoder.decode(new byte[]{}, 178))) {
                        layoutParams2.topMargin = DensityUtils.dpToPx(getContext(), 3);//这里是上方距离
                    }

                    linearLayout.addView(textView, layoutParams2);

                    // Each generated label sends taps to onButtonClicked, which dispatches on the
                    // label's text.
                    textView.setOnClickListener(this::onButtonClicked);
                }

                {
                    // The ad label is always the last row, with a 3dp top margin. R.id.xoy is also
                    // used for the subtitle in the other branch, and only one of the two branches
                    // runs.
                    TextView textView = new TextView(getContext());
                    textView.setId(R.id.xoy);
                    textView.setBackgroundColor(Color.parseColor(app.text.crypto.codec.StringDecoder.decode(new byte[]{}, 39)));
                    textView.setText(adWrapper.getAdLabel());//填写文字内容
                    textView.setPadding(DensityUtils.dpToPx(getContext(), 5), 0, DensityUtils.dpToPx(getContext(), 5), 0);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(10); //填写文字字号

                    textView.setSingleLine(true);

                    //以下设置按钮的上边距
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams2.topMargin = DensityUtils.dpToPx(getContext(), 3);//这里是上方距离

                    linearLayout.addView(textView, layoutParams2);
                }


                logoContainer.addView(linearLayout, layoutParams);

            } else {

                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                int logoWidth;
                int logoHeight = DensityUtils.dpToPx(getContext(), 15);
                if (adWrapper.getLogoBitmap() != null) {
                    ImageView imageView = new ImageView(getContext());
                    // Width follows the bitmap's aspect ratio at a fixed height. For example, a
                    // 90x30 bitmap gives a ratio of 3.0, and with logoHeight 45px (15dp at density
                    // 3) the width is 135px.
                    float rateOfWidthToHeight = (float) adWrapper.getLogoBitmap().getWidth() / adWrapper.getLogoBitmap().getHeight();
                    logoWidth = (int) (rateOfWidthToHeight * logoHeight);
                    imageView.setImageBitmap(adWrapper.getLogoBitmap());
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(logoWidth, logoHeight));
                    // The image and the fallback text share R.id.sxj, so either one can be found
                    // by the same id.
                    imageView.setId(R.id.sxj);

                    linearLayout.addView(imageView);
                } else {
                    // The fallback text depends on whether source contains a decoded marker. It is
                    // shown in a fixed box 30dp wide and logoHeight tall.
                    String text = StringDecoder.decode(new byte[]{}, 108);
                    if (!source.contains(StringDecoder.decode(new byte[]{}, 154))) {
                        text = StringDecoder.decode(new byte[]{}, 24);
                    }

                    TextView textView = new TextView(getContext());
                    textView.setBackgroundColor(Color.parseColor(app.text.crypto.codec.StringDecoder.decode(new byte[]{}, 40)));
                    textView.setText(text);//填写文字内容
                    textView.setPadding(DensityUtils.dpToPx(getContext(), 5), 0, DensityUtils.dpToPx(getContext(), 5), 0);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(10); //填写文字字号

                    textView.setSingleLine(true);
                    textView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtils.dpToPx(getContext(), 30), logoHeight));
                    textView.setId(R.id.sxj);

                    linearLayout.addView(textView);
                }

                // The subtitle row goes below the logo only when the subtitle is non-empty.
                if (notEmptyAddress) {
                    TextView textView = new TextView(getContext());
                    textView.setId(R.id.xoy);
                    textView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 196)));
                    textView.setText(address);//填写文字内容
                    textView.setPadding(DensityUtils.dpToPx(getContext(), 5), 0, DensityUtils.dpToPx(getContext(), 5), 0);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.WHITE);
                    textView.setTextSize(10); //填写文字字号

                    textView.setSingleLine(true);

                    //以下设置按钮的上边距
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams2.topMargin = DensityUtils.dpToPx(getContext(), 3);//这里是上方距离

                    linearLayout.addView(textView, layoutParams2);
                }

                logoContainer.addView(linearLayout, layoutParams);

            }


        } catch (Throwable e) {
            e.printStackTrace();

            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 132), app.text.crypto.codec.StringDecoder.decode(new byte[]{}, 6) + e);
        }
    }


    /**
     * Each of the four config values must be an integer string. Otherwise Integer.parseInt throws
     * NumberFormatException, which is not caught here, and nothing is laid out. This method
     * attaches views to rootLayout, so it relies on initAdViews having run and should run only
     * once, because re-adding a view that already has a parent throws.
     */
    @Override
    public boolean isAdLoaded() {

        int topLeft = Integer.parseInt(adData.getConfigValue(StringDecoder.decode(new byte[]{}, 180)));
        int topTop = Integer.parseInt(adData.getConfigValue(StringDecoder.decode(new byte[]{}, 46)));
        int topWidth = Integer.parseInt(adData.getConfigValue(app.text.crypto.codec.StringDecoder.decode(new byte[]{}, 26)));
        int topHeight = Integer.parseInt(adData.getConfigValue(app.text.crypto.codec.StringDecoder.decode(new byte[]{}, 80)));

        int padding = DensityUtils.dpToPx(getContext(), 2);
        int size = DensityUtils.dpToPx(getContext(), 15);

        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 117), app.text.crypto.codec.StringDecoder.decode(new byte[]{}, 170) + topLeft + app.text.crypto.codec.StringDecoder.decode(new byte[]{}, 246) + topTop +
                StringDecoder.decode(new byte[]{}, 212) + topWidth + StringDecoder.decode(new byte[]{}, 32) + topHeight);

        // Applies only to ad types other than two decoded values. In this branch the width is
        // given in dp, the height is derived at a 6:5 ratio and the config height is ignored, and
        // left and top are screen percentages for the view's centre. Example at density 2 (padding
        // 4px): width 100dp gives 200-8=192px, and height is (int)(192*1.2)=230-8=222px. On a
        // 1080x1920 screen with 50 and 50, left is 540-96=444 and top is 960-111=849. Any other
        // type uses the four config values as pixels unchanged.
        if (adData != null && (!TextUtils.equals(adData.getType(), app.text.crypto.codec.StringDecoder.decode(new byte[]{}, 130)) && !TextUtils.equals(adData.getType(), StringDecoder.decode(new byte[]{}, 251)))) {
            topWidth = DensityUtils.dpToPx(getContext(), topWidth) - padding * 2;
            topHeight = ((int) (topWidth * 6f / 5f)) - padding * 2;

            IntPair intPair = DeviceHelper.getScreenSize(SdkManager.sharedInstance().getContext());
            int screenWidth = intPair.getFirst();
            int screenHeight = intPair.getSecond();

            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 239), StringDecoder.decode(new byte[]{}, 100) + screenWidth + StringDecoder.decode(new byte[]{}, 213) + screenHeight);

            topLeft = ((int) ((float) screenWidth / 100 * topLeft - topWidth / 2f));
            topTop = ((int) ((float) screenHeight / 100 * topTop - topHeight / 2f));


            // Clamping keeps the view on screen when it fits. For example, a left value of 0%
            // gives 0-96=-96, which is clamped to 0, and an over-large value is pulled back to
            // screenWidth minus topWidth.
            if (topLeft < 0) {
                topLeft = 0;
            } else if (topLeft > (screenWidth - topWidth)) {
                topLeft = screenWidth - topWidth;
            }

            if (topTop < 0) {
                topTop = 0;
            } else if (topTop > (screenHeight - topHeight)) {
                topTop = screenHeight - topHeight;
            }
        }

        AppLog2.logDebugStack(app.text.crypto.codec.StringDecoder.decode(new byte[]{}, 16), StringDecoder.decode(new byte[]{}, 87) + topLeft + app.text.crypto.codec.StringDecoder.decode(new byte[]{}, 36) + topTop +
                StringDecoder.decode(new byte[]{}, 207) + topWidth + app.text.crypto.codec.StringDecoder.decode(new byte[]{}, 83) + topHeight);


        FrameLayout.LayoutParams mediaContainerParams = new FrameLayout.LayoutParams(topWidth, topHeight);
        mediaContainerParams.gravity = Gravity.CENTER;
        mediaContainerParams.setMargins(padding, padding, padding, padding);

        rootLayout.addView(mediaContainer);

        // The logo column wraps its content and sits along the bottom edge of rootLayout.
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        logoParams.gravity = (Gravity.BOTTOM);
        rootLayout.addView(logoContainer, logoParams);

        // Called only after logoContainer is attached, since setGGLogo2 appends its column into
        // it.
        setGGLogo2(logoContainer);

        // 添加ImageView视图
        ImageView imageView = new ImageView(getContext());
        // A 15dp square close image in the top-right corner, inset by padding, sits above the
        // media and logo because it is added last. Tapping it calls closeAd.
        imageView.setImageResource(ad.res.library.AdResources.Drawable.closeButton);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(size, size);
        imageParams.gravity = (Gravity.RIGHT | Gravity.TOP); // 右上角
        imageParams.setMargins(padding, padding, padding, padding); // 设置边距
        rootLayout.addView(imageView, imageParams);


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        });

        // Padding is added back on both sides, so in the example the view is 192+8=200 by
        // 222+8=230px. The margins place its top-left corner at the computed position within its
        // parent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(topWidth + padding * 2, topHeight + padding * 2);
        params.topMargin = topTop;
        params.leftMargin = topLeft;
        setLayoutParams(params);

        setBackgroundColor(Color.WHITE);

        // Always returns true once the layout is built. Parse failures escape as exceptions
        // instead of a false result.
        return true;
    }

}
