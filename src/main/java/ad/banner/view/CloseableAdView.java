/*
 * Shows a banner ad inflated from a layout, with a media area, a banner image, an ad logo and a
 * close button. isAdLoaded sizes the view at six times a height chosen by ad style, and widens a
 * container found through AdManager2 when that container is narrower. It records the container's
 * old width in closeWidth. closeAd puts that width back before the base close, and the close
 * button triggers closeAd. initAdViews assigns the fields that isAdLoaded dereferences, so it has
 * to run first.
 */
package ad.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.renririo.MediaLayout;
import com.ljs.qsztq.R;

import app.cache.ui.DensityUtils;
import ad.adapter.AdManager2;
import app.ad.sdk.render.AdConfig;
import app.ad.sdk.render.ViewBinder;
import app.ad.nativeview.NativeAdView;
import sdk.assets.banner.images.BannerAssets;
import com.bumptech.glide.Glide;
import sdk.text.crypto.codec.strings.TextDecoder;

public class CloseableAdView extends NativeAdView {
    private static final String TAG = TextDecoder.decode(new byte[]{}, 255);

    private MediaLayout mediaLayout;
    private ImageView logoImage;
    private ImageView closeButton;
    private View rootView;
    /**
     * Container width saved before widening; 0 means no widening was recorded, and closeAd then
     * leaves the container alone.
     */
    private int closeWidth;


    public CloseableAdView(@NonNull Context context, AdConfig config) {
        super(context, config);
    }

    @Override
    public String getAdUnitId() {
        return TextDecoder.decode(new byte[]{}, 146);
    }

    @Override
    public void closeAd() {
        // 取得Banner父容器控件
        ViewGroup viewGroup = AdManager2.getInstance()
                .findContainer(TextDecoder.decode(new byte[]{}, 144));

        // A saved MATCH_PARENT (-1) or WRAP_CONTENT (-2) fails the > 0 test, so such widths are
        // not written back.
        if (viewGroup!=null && closeWidth > 0){
            ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
            params.width = closeWidth;
            viewGroup.setLayoutParams(params);
        }
        super.closeAd();
    }

    @Override
    public boolean isAdLoaded() {
        // Style 7 gives an 80 dp height with a close button of height/4 (20 dp). Style 8 gives 100
        // dp with height/5 (20 dp). Any other style keeps 50 dp and leaves the button unchanged.
        int v = adData.getStyle();
        // 横幅高度
        int closeSize = DensityUtils.dpToPx(getContext(), 50.0F);
        // 关闭按钮参数
        ViewGroup.LayoutParams closeParams = closeButton.getLayoutParams();

        switch (v) {
            case 7:
                closeSize = DensityUtils.dpToPx(getContext(), 80.0F);
                closeParams.height = closeSize / 4;
                closeButton.setLayoutParams(closeParams);
                break;
            case 8:
                closeSize = DensityUtils.dpToPx(getContext(), 100.0F);
                closeParams.height = closeSize / 5;
                closeButton.setLayoutParams(closeParams);
                break;
        }

        // 设置视图尺寸比例
        int newW = closeSize * 6;
        int newH = closeSize;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(newW, newH);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        setLayoutParams(params);

        // 设置广告图片参数
        ViewGroup.LayoutParams imageParams = logoImage.getLayoutParams();
        imageParams.width = newW;
        imageParams.height = newH;
        logoImage.setLayoutParams(imageParams);

        // 取得Banner父容器控件
        ViewGroup viewGroup = AdManager2.getInstance()
                .findContainer(TextDecoder.decode(new byte[]{}, 94));

        if (viewGroup != null){
            ViewGroup.LayoutParams params1 = viewGroup.getLayoutParams();
            int width = params1.width;
            // The width is saved only when widening. A second call finds the container already at
            // newW, so the saved width is not overwritten.
            if (newW > width){
                closeWidth = width;
                params1.width = newW;
                viewGroup.setLayoutParams(params1);
            }
        }
        // Always reports success.
        return true;
    }

    @Override
    public void initAdViews() {
        // Inflated without a parent, so the root's XML layout params are dropped and addView
        // supplies default ones.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.ay9, null);
        addView(rootView);

        // 视频控件
        mediaLayout = rootView.findViewById(R.id.rva);
        // 关闭按钮控件
        closeButton = rootView.findViewById(R.id.l1f);
        // 广告标签
        LinearLayout logoLayout = rootView.findViewById(R.id.tpt);

        // 广告图片控件
        logoImage = rootView.findViewById(R.id.fzt);


        // 设置注册界面视图
        registeredView = new ViewBinder.Builder(rootView)
                .setMediaViewId(R.id.rva)
                .setLogoViewId(R.id.tpt);

        // 设置宽高比例
        mediaLayout.setRatio(1.6f);
        // 设置为横屏0
        mediaLayout.setScreenOrientation(0);
        // Glide loads the bundled banner image into logoImage asynchronously, bound to the
        // context's lifecycle.
        Glide.with(getContext())
                .load(BannerAssets.bannerImage)
                .into(logoImage);

        // 设置GG标志
        setGGLogo(logoLayout);

        // Both the root and the media layout go into the inherited childViews list.
        childViews.add(rootView);
        childViews.add(mediaLayout);


        // 设置关闭按钮的关闭事件
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the overridden closeAd, so the container width is restored before the base
                // close.
                closeAd();
            }
        });
    }

    /**
     * The image fills the full height of mediaLayout, its width wraps the content, and each call
     * adds another ImageView.
     */
    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // 创建图片控件
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        imageView.setImageBitmap(bitmap);

        // 创建视图的参数
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // 设置图片控件参数
        mediaLayout.addView(imageView, params);

    }

    /**
     * The media view fills mediaLayout in both directions.
     */
    @Override
    public void setMediaViewParams(View mediaView) {
        // 创建媒体控件的参数
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );

        // 设置媒体控件参数
        mediaLayout.addView(mediaView, params);
    }
}
