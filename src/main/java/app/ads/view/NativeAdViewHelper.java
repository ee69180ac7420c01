/*
 * Builds image ad views and records ad sizes, converted by DensityUtils.px2dp, into the ad's
 * parameter map. handleExtraInfo pulls a nested map holding a URL and an integer type from the
 * unified ad's extra info and passes them to createAdView. createAdView inflates AD_LAYOUT, puts
 * createImageView's view in its container and loads the URL, and handleExtraInfo stores the result
 * with setCreativeView. adjustExpressSize and adjustImageSize read pixel sizes from a template
 * view or from unified ad data and write width and height strings into
 * info.getAdData().getParams(). All methods use the application from SdkManager.sharedInstance()
 * as their context.
 */
package app.ads.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.renririo.UrlImageView;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.shared.text.codec.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import app.ad.sdk.render.AdConfig;
import app.stats.SdkManager;
import app.util2.AppLog2;
import app.cache.ui.DensityUtils;
import app.text.crypto.codec.impl.TextDecoder;

public class NativeAdViewHelper {

    /**
     * 创建并配置图片广告视图。
     * <p>
     * 该方法首先尝试获取预设的广告视图，如果不存在则从图片URL中随机选择一个（或使用单个图片URL）创建新的图片视图。
     *
     * @param config 广告配置对象
     * @return 配置好的图片视图对象
     */
    public static View createImageView(AdConfig config) {
        // A preset view from the config is returned unchanged; an image view is built only when it
        // is null.
        View imageView = config.getAdView();
        if (imageView == null) {
            List<String> imageUrls = config.getImageUrls();
            String imageUrl;
            // A non-empty list wins: with 3 entries, nextInt(3) yields 0 to 2, which is always in
            // range. A null or empty list falls back to getImageUrl().
            if (imageUrls != null && !imageUrls.isEmpty()) {
                Random random = new Random();
                int randomIndex = random.nextInt(imageUrls.size());
                String logMessage = "" +
                        "" + StringDecoder.decode(new byte[]{}, 208) + imageUrls.size() + StringDecoder.decode(new byte[]{}, 180) + randomIndex +
                        "";
                AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 69), logMessage);
                imageUrl = imageUrls.get(randomIndex);
            } else {
                imageUrl = config.getImageUrl();
            }
            // 将背景图设置为当前view
            UrlImageView originalImageView = new UrlImageView(SdkManager.sharedInstance().getApplication());
            imageView = originalImageView;
            originalImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            originalImageView.setImageUrl(imageUrl);
        }
        return imageView;
    }

    /**
     * 将模板广告子视图的宽高（含边距）换算后写入广告参数。
     *
     * @param info          广告配置对象
     * @param expressADView 模板广告视图
     */
    public static void adjustExpressSize(AdConfig info, NativeExpressADView expressADView) {
        // If either argument is null, the call ends before any size is read or written.
        if (info == null || expressADView == null) {
            AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 95),
                    StringDecoder.decode(new byte[]{}, 77));
            return;
        }

        // 第一步，检查子视图是否存在
        if (expressADView.getChildCount() <= 0) {
            AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 116),
                    StringDecoder.decode(new byte[]{}, 135));
            return;
        }

        // 第二步，获取子视图
        View childView = expressADView.getChildAt(0);

        // 第三步，获取子视图的布局参数
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) childView.getLayoutParams();
        // Only the first child is read, and its params are cast to FrameLayout.LayoutParams.
        int width = layoutParams.width;
        int height = layoutParams.height;

        // 第四步，检查广告宽高是否有效，不合法则没必要继续了
        if (width <= 0 || height <= 0) {
            // Non-positive sizes, including MATCH_PARENT (-1) and WRAP_CONTENT (-2), end the call
            // here with nothing written.
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 19),
                    StringDecoder.decode(new byte[]{}, 96) + width + StringDecoder.decode(new byte[]{}, 221) + height);
            return;
        }

        // 第五步，刷新广告宽高
        int normalWidth = width + layoutParams.leftMargin + layoutParams.rightMargin;
        int normalHeight = height + layoutParams.topMargin + layoutParams.bottomMargin;
        HashMap<String, String> map = info.getAdData().getParams();
        // A null params map skips the write, but the summary log below still runs.
        if (map != null) {
            // Each total is converted with DensityUtils.px2dp and stored as a string, replacing
            // any earlier value under that key.
            String imageWidth = String.valueOf(DensityUtils.px2dp(SdkManager.sharedInstance().getApplication(), normalWidth));
            map.put(TextDecoder.decode(new byte[]{}, 99), imageWidth);
            String imageHeight = String.valueOf(DensityUtils.px2dp(SdkManager.sharedInstance().getApplication(), normalHeight));
            map.put(TextDecoder.decode(new byte[]{}, 179), imageHeight);
        }
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 128),
                StringDecoder.decode(new byte[]{}, 116) + normalWidth + TextDecoder.decode(new byte[]{}, 191)
                        + normalHeight);
    }

    /**
     * 将自渲染广告图片的宽高换算后写入广告参数。
     *
     * @param info   广告配置对象
     * @param adView 自渲染广告数据
     */
    public static void adjustImageSize(AdConfig info, NativeUnifiedADData adView) {
        if (info == null || adView == null) {
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 57),
                    StringDecoder.decode(new byte[]{}, 160));
            return;
        }
        // 第二步，获取广告图片宽高
        int width = adView.getPictureWidth();
        int height = adView.getPictureHeight();

        // 第四步，检查广告宽高是否有效，不合法则没必要继续了
        if (width <= 0 || height <= 0) {
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 234),
                    StringDecoder.decode(new byte[]{}, 56) + width + TextDecoder.decode(new byte[]{}, 132) + height);
            return;
        }

        // 第五步，刷新广告宽高
        HashMap<String, String> map = info.getAdData().getParams();
        if (map != null) {
            String imageWidth = String.valueOf(DensityUtils.px2dp(SdkManager.sharedInstance().getApplication(), width));
            map.put(StringDecoder.decode(new byte[]{}, 187), imageWidth);
            String imageHeight = String.valueOf(DensityUtils.px2dp(SdkManager.sharedInstance().getApplication(), height));
            map.put(StringDecoder.decode(new byte[]{}, 16), imageHeight);
        }
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 0),
                TextDecoder.decode(new byte[]{}, 2) + width + TextDecoder.decode(new byte[]{}, 187)
                        + height);
    }

    /**
     * 创建广告视图，将背景图视图添加到容器中，并加载指定的创意图。
     *
     * @param type 图片类型
     */
    public static View createAdView(AdConfig info, String imageUrl, int type) {
        // With a null root, the inflated view is detached and gets no parent-based layout params.
        LayoutInflater inflater = LayoutInflater.from(SdkManager.sharedInstance().getApplication());
        View adView = inflater.inflate(LayoutIds.AD_LAYOUT, null);
        // 获得图的容器view
        FrameLayout imageContainer = (FrameLayout) adView.findViewById(ViewIds.AD_CONTAINER);
        // 会下载图片view
        UrlImageView imageView = (UrlImageView) adView.findViewById(ViewIds.AD_IMAGE);
        // 将背景图设置为当前view
        View bgView = createImageView(info);
        imageContainer.addView(bgView);
        imageView.setImageType(type);
        imageView.setImageUrl(imageUrl);
        return adView;
    }

    /**
     * 处理额外信息
     *
     * @param adData 广告配置对象
     * @param ad     自渲染广告数据，从中读取额外信息
     */
    public static void handleExtraInfo(AdConfig adData, NativeUnifiedADData ad) {
        // 检查输入参数是否为空，以避免NullPointerException
        if (adData == null || ad == null) {
            // Null input is logged with a stack trace and both values, and the method returns
            // without creating a view.
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 71),
                    StringDecoder.decode(new byte[]{}, 128) + adData + StringDecoder.decode(new byte[]{}, 151) + ad);
            return;
        }
        Map<String, Object> extraInfoMap = ad.getExtraInfo();

        // 检查额外信息Map是否为空
        if (extraInfoMap == null) {
            // A missing extra-info map also ends the call with no creative view set.
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 137),
                    StringDecoder.decode(new byte[]{}, 237));
            return;
        }

        // 日志记录额外信息
        Set<String> keySet1 = extraInfoMap.keySet();
        // Every key and value of the extra info is logged before any of it is checked.
        for (String key : keySet1) {
            String extraInfo = TextDecoder.decode(new byte[]{}, 188) + key
                    + StringDecoder.decode(new byte[]{}, 50) + extraInfoMap.get(key);
            AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 100), extraInfo);
        }

        // 获取创意图额外信息
        Object creativeImageInfo = extraInfoMap.get(TextDecoder.decode(new byte[]{}, 206));

        // 检查创意图信息是否为期望类型
        if (!(creativeImageInfo instanceof Map)) {
            // Anything other than a Map under the creative key, including null, is logged and ends
            // the call.
            String errorMessage = TextDecoder.decode(new byte[]{}, 203) + creativeImageInfo;
            AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 216), errorMessage);
            return;
        }

        // 处理创意图信息
        Map<String, Object> creativeImageMap = (Map<String, Object>) creativeImageInfo;
        // The variable is reused and now holds the URL value from the nested map.
        creativeImageInfo = creativeImageMap.get(StringDecoder.decode(new byte[]{}, 108));

        // 检查创意图地址是否为期望类型
        if (!(creativeImageInfo instanceof String)) {
            // Only a String URL passes; null or any other type stops here.
            String errorMessage = TextDecoder.decode(new byte[]{}, 166) + creativeImageInfo;
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 49), errorMessage);
            return;
        }
        // The type is read from the same nested map and unboxed as an Integer.
        int type = (Integer) creativeImageMap.get(StringDecoder.decode(new byte[]{}, 142));
        // Type 2 becomes image type 1 and any other value becomes 0, so 1 or 3 both give 0; the
        // built view replaces the config's creative view.
        String extraCreativeImageUrl = (String) creativeImageInfo;

        // 创建并添加自定义广告View
        adData.setCreativeView(createAdView(adData, extraCreativeImageUrl, 2 == type ? 1:0));
    }
}
