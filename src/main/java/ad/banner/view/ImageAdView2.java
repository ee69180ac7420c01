/*
 * Renders an image-style native ad inside this frame: initAdViews inflates a media layout and a
 * separate bottom bar (title, description, call to action), registers their ids on a ViewBinder
 * builder and adds the media root to the view. Afterwards the host calls either
 * setImageViewParams, which stacks a cropped background, a mask and the centered image in the
 * media container, or setMediaViewParams, which adds a supplied media view and loads the wrapper's
 * image into the bottom bar with Glide. Both setters rely on fields set in initAdViews, so it must
 * run first. cachedBitmap is shared by the image path, the asynchronous load callback and closeAd,
 * which recycles it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.codec.strings.util.StringDecoder;
import com.renririo.MediaLayout;
import com.ljs.qsztq.R;

import ad.crypto.text.codec.impl.StringCodec;
import app.ad.sdk.render.AdConfig;
import app.ad.sdk.render.ViewBinder;
import app.ad.nativeview.NativeAdView;
import com.bumptech.glide.Glide;
import app.cache.image.BitmapLoader;
import app.util2.AppLog2;

public class ImageAdView2 extends NativeAdView {
    private static final String TAG = ImageAdView2.class.getSimpleName();


    private View rootView;
    private MediaLayout mediaContainer;
    private ImageView iconView;
    private ImageView backgroundImageView;
    private RelativeLayout bottomView;
    private View.OnClickListener clickListener;
    /**
     * Holds either the RGB_565 copy made in setImageViewParams or the bitmap delivered by the
     * asynchronous load, so that closeAd has one reference to recycle.
     */
    private Bitmap cachedBitmap;
    
    public ImageAdView2(@NonNull Context context, AdConfig adConfig) {
        super(context, adConfig);
    }
    
    @Override
    public String getAdUnitId() {
        return StringDecoder.decode(new byte[]{}, 245);
    }


    @Override
    public boolean isAdLoaded() {
        // Always reports loaded, so callers never wait on state held by this view.
        return true;
    }


    @Override
    public void closeAd() {
        AppLog2.logDebugText(TAG, StringDecoder.decode(new byte[]{}, 236) + adData.getAdId());
        super.closeAd();
        // Nulling the field after recycling makes a second closeAd skip the recycle call.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }
    public RelativeLayout getBottomView() {
        return bottomView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // the bottom bar (title, description, action) shows under the media, unless the screen showing the ad
        // puts it in a bar of its own once the ad is on screen (CountdownAdActivity)
        post(() -> {
            // ViewGroup.addView throws IllegalStateException for a child that already has a
            // parent, so the bar is added only if the hosting screen has not taken it.
            if (bottomView != null && bottomView.getParent() == null) {
                ((ViewGroup) rootView).addView(bottomView);
            }
        });
    }



    @Override
    public void initAdViews() {
        // 1. 加载媒体视图

        rootView = inflate(getContext(), R.layout.f23,null);
        registeredView = new ViewBinder.AdViewBuilder(rootView)
                .setMediaViewId(R.id.cee);
        mediaContainer = (MediaLayout) rootView.findViewById(R.id.cee);
        iconView = (ImageView) rootView.findViewById(R.id.s36);
        // Inflated with no parent, so the bar stays detached until onAttachedToWindow or the
        // hosting screen adds it.
        bottomView = (RelativeLayout) inflate(getContext(),R.layout.eug,null);

        TextView titleTextView = bottomView.findViewById(R.id.wpn);
        backgroundImageView = (ImageView)bottomView.findViewById(R.id.szl);
        registeredView.setTitleId(R.id.wpn);
        TextView descriptionTextView = bottomView.findViewById(R.id.dlv);
        registeredView.setDescriptionId(R.id.dlv);
        TextView actionTextView = bottomView.findViewById(R.id.pqm);
        registeredView.setCallToActionId(R.id.pqm);
        registeredView.setMediaViewId(R.id.cee);

        titleTextView.setText(adWrapper.getTitle());

        descriptionTextView.setText(adWrapper.getDescription());

        actionTextView.setText(adWrapper.getActionText());
        // The three text views are also kept in the inherited childViews list, next to the ids
        // registered on the builder.
        childViews.add(titleTextView);
        childViews.add(descriptionTextView);
        childViews.add(actionTextView);

        // Without an icon bitmap the icon view keeps whatever its layout defines.
        if (adWrapper.getIconBitmap() != null) {
            iconView.setImageBitmap(adWrapper.getIconBitmap());
        }
        // The values of -1 are MATCH_PARENT, so the media root fills this frame and is centered.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = Gravity.CENTER;
        addView(rootView, layoutParams);
    }

    /**
     * With a bitmap, the background is built synchronously. Otherwise the image URL is loaded
     * asynchronously: the empty background and the mask are added right away and the bitmap is set
     * on success. A failure, a null bitmap or an empty URL leaves only a solid color. The mask is
     * added after the background, so the FrameLayout draws it on top.
     */
    private void showBackground(MediaLayout mediaLayout, Bitmap icon) {
        if (icon != null) {
            int width = icon.getWidth();
            int height = icon.getHeight();
            ImageView bg = createImageView(getContext(), icon);
            bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaLayout.addView(bg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            // 叠加遮罩层
            ImageView whiteMask = new ImageView(getContext());
            whiteMask.setScaleType(ImageView.ScaleType.FIT_XY);
            whiteMask.setImageResource(R.drawable.s4p);
            mediaLayout.addView(whiteMask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }else{
            String iconUrl = getImageUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                ImageView bg = createImageView(getContext(), null);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER;
                mediaLayout.addView(bg, lp);

                // 叠加遮罩层
                ImageView whiteMask = new ImageView(getContext());
                whiteMask.setScaleType(ImageView.ScaleType.FIT_XY);
                whiteMask.setImageResource(R.drawable.s4p);
                mediaLayout.addView(whiteMask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                loadImage(iconUrl, new BitmapLoader.LoadCallback() {
                    @Override
                    public void onLoadFail(String url, String error) {
                        // The callback can arrive after the ad data is gone, so it returns without
                        // touching the views.
                        if(adData == null){
                            AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 23), StringCodec.decode(new byte[]{}, 149));
                            return;
                        }
                        AppLog2.logDebugMessage(TAG, StringDecoder.decode(new byte[]{}, 255) + error);
                        mediaLayout.setBackgroundColor(Color.parseColor(StringCodec.decode(new byte[]{}, 217)));

                    }

                    @Override
                    public void onLoadSuccess(String url, Bitmap iconBitmap) {
                        if(adData == null){
                            AppLog2.logDebugText(StringCodec.decode(new byte[]{}, 168), StringCodec.decode(new byte[]{}, 9));
                            return;
                        }
                        if (iconBitmap == null) {
                            AppLog2.logDebugMessage(TAG, StringCodec.decode(new byte[]{}, 226));
                            mediaLayout.setBackgroundColor(Color.parseColor(StringCodec.decode(new byte[]{}, 253)));
                            return;
                        }
                        AppLog2.logDebugMessage(TAG, StringCodec.decode(new byte[]{}, 23));
                        // The loaded bitmap is stored in the shared field so that closeAd can
                        // recycle it.
                        cachedBitmap = iconBitmap;
                        bg.setImageBitmap(cachedBitmap);
                    }
                });

            } else {
                // With neither a bitmap nor a URL, the background is only a solid color.
                mediaLayout.setBackgroundColor(Color.parseColor(StringCodec.decode(new byte[]{}, 101)));
            }
        }

        AppLog2.logDebugMessage(TAG,StringDecoder.decode(new byte[]{}, 5));
    }


    @Override
    public void setImageViewParams(Bitmap icon) {

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(icon);
        imageView.setId(R.id.kdd);
        // The same bitmap also fills the bottom bar's background image.
        backgroundImageView.setImageBitmap(icon);
        int width = icon.getWidth();
        int height = icon.getHeight();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        lp.gravity = Gravity.CENTER;
        // 小图按原尺寸显示
        if (width < 150.0F || height < 150.0F) {
            lp.width = width;
            lp.height = height;
        }

        // The background uses a mutable RGB_565 copy while the foreground keeps the original, so
        // closeAd recycles only the copy. If the copy returns null, showBackground takes its URL
        // branch.
        cachedBitmap = icon.copy(Bitmap.Config.RGB_565,true);
        showBackground(mediaContainer,cachedBitmap);
        // The image is added after the background and the mask, so it is drawn above both.
        mediaContainer.addView(imageView, lp);
    }
    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        mediaContainer.addView(mediaView, layoutParams);
        // Glide loads asynchronously into the bottom bar's background. An empty URL skips the load
        // and leaves that view unchanged.
        if (!TextUtils.isEmpty(adWrapper.getImageUrl())) {
            Glide.with(mediaView.getContext()).load(adWrapper.getImageUrl()).into(backgroundImageView);
        }

    }
}
