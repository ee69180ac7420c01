/*
 * Renders a template ad inside a NativeAdView. initAdViews picks a layout resource from the ad's
 * type, inflates it, fills the text, logo and call-to-action views from adWrapper, and registers
 * their ids with a ViewBinder builder. isAdLoaded then reads size, offset and margin parameters
 * from adData, builds FrameLayout params for this view and resizes child views per ad type. When
 * no fixed size results, it installs a global layout listener that places the view by percentage
 * once it has been measured. bindAdData decides whether and when the close button appears, and
 * setImageViewParams or setMediaViewParams layers a cover, an overlay and the creative into
 * mediaLayout. initAdViews has to run before isAdLoaded and bindAdData, because it creates
 * closeButton, ctaView, mediaLayout and rootView and sets screenWidth and screenHeight.
 */
package ad.banner.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.codec.text.impl.StringDecoder;
import com.device.info.DeviceInfoHelper;
import com.ljs.app.R;
import com.renririo.MediaLayout;

import ad.adapter.AdData;
import ad.adapter.AdManager2;
import ad.adapter.ViewClickListener;
import app.ad.sdk.render.AdConfig;
import ad.request.AdRequest;
import app.ad.sdk.render.ViewBinder;
import app.ad.nativeview.NativeAdView;
import app.weighted.config.WeightedPicker;
import app.stats.SdkManager;
import app.util2.AppLog2;
import app.util2.DeviceHelper;
import app.util2.IntPair;
import app.cache.ui.DensityUtils;
import app.cache.image.BitmapLoader;
import sdk.common.text.codec.impl.StringCipher;
import com.bumptech.glide.Glide;
import sdk.resources.image.data.embedded.ImageResources;

/**
 * 模板广告视图
 * 使用布局文件渲染广告，支持多种广告类型
 */
public class TemplateAdView extends NativeAdView {

    private static final String TAG = StringCipher.decode(new byte[]{}, 214);

    // 广告类型
    private int adType;
    // 布局ID
    private int layoutResId;
    // 屏幕尺寸
    private int screenWidth;
    /**
     * Together with screenWidth, filled from the default display's metrics in initAdViews.
     * isAdLoaded uses these two only to recentre a shrunken view, to size the full-screen type and
     * for logging; percentage positioning uses the visible size from DeviceHelper instead.
     */
    private int screenHeight;
    // 视图标志
    private boolean attached;
    private boolean isDynamic;

    // 根布局
    private ViewGroup rootView;

    // 视图组件
    private TextView titleView;        // 标题
    private TextView subtitleView;     // 副标题
    private TextView descriptionView;  // 描述
    private TextView footerView;       // 底部
    private TextView ctaView;          // 行动按钮
    private TextView infoView;         // 详情
    private TextView privacyButton;    // 隐私按钮
    private TextView actionButton;     // 操作按钮
    private TextView headlineView;     // 大标题
    /**
     * Receives the cover image, the overlay drawable and the image or video view, in that order,
     * so the creative sits on top; type 1 forces its ratio to 16:9.
     */
    private MediaLayout mediaLayout;   // 媒体容器
    /**
     * Made INVISIBLE at the end of initAdViews; bindAdData later shows it, shows it after a delay,
     * or sets it GONE.
     */
    private ImageView closeButton;     // 关闭按钮
    private ImageView logoView;        // Logo视图
    /**
     * Passed to setGGLogo after media is added, and registered as the builder's logo layout id.
     */
    private LinearLayout logoLayout;   // Logo容器

    // 尺寸参数
    private int viewWidth;
    /**
     * Height of the ad view; isAdLoaded first sets it equal to viewWidth, making a square, and
     * only types 1 and 3 replace it.
     */
    private int contentHeight;
    /**
     * marginLeft and marginTop come from adData params and become FrameLayout margins; marginLeft
     * is recomputed when the square has to shrink to fit.
     */
    private int marginLeft;
    private int marginTop;
    private int adWidth;
    private int adHeight;

    // 图片资源
    private Bitmap mainBitmap;         // 主图
    /**
     * Set only by the icon load callback in initAdViews and read back to fill logoView.
     */
    private Bitmap coverBitmap;        // 封面图

    // 点击事件监听器
    private ViewClickListener clickListener;

    /**
     * Only forwards to NativeAdView; no views exist until initAdViews runs.
     */
    public TemplateAdView(@NonNull Context context, @NonNull AdConfig config) {
        super(context, config);
    }

    /**
     * 绑定广告数据
     * @param listener 点击监听器
     */
    @Override
    public void bindAdData(ViewClickListener listener, String id) {
        super.bindAdData(listener, id);

        // Any failure here, such as a null closeButton, is printed and swallowed, leaving the
        // close button as initAdViews left it (INVISIBLE).
        try {
            // 根据广告附加数据判断是否隐藏关闭按钮
            ArrayMap<String, String> extras = adData.getExtras();
            boolean isDynamicAd = false;
            // Null or empty extras count as a non-dynamic ad, so the close button path runs.
            if (extras != null && extras.size() > 0) {
                String normalizedId = extras.get(StringCipher.decode(new byte[]{}, 190));
                // TextUtils.equals is null-safe, so a missing key does not throw.
                isDynamicAd = TextUtils.equals(normalizedId, StringDecoder.decode(new byte[]{}, 40));
            }

            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 253),
                    StringDecoder.decode(new byte[]{}, 244) + isDynamicAd);

            // Dynamic ads get the close button set to GONE; others show it after
            // getRefreshInterval milliseconds, or at once when that value is zero or negative.
            if (!isDynamicAd) {
                // 关闭按钮的延迟显示时间（毫秒）
                int refreshInterval = getRefreshInterval(adData);

                // 有延迟时，延迟显示关闭按钮
                if (refreshInterval > 0) {
                    // The no-argument Handler binds to the calling thread's Looper and throws on a
                    // thread without one, so this is expected to run on a thread with a Looper,
                    // such as the main thread; the runnable fetches the button through
                    // getCloseButton when it fires.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 显示关闭按钮
                            getCloseButton(TemplateAdView.this).setVisibility(View.VISIBLE);
                        }
                    }, refreshInterval);
                } else {
                    // 立即显示关闭按钮
                    closeButton.setVisibility(View.VISIBLE);
                }
            } else {
                // 隐藏关闭按钮
                closeButton.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            // Throwable, not just Exception, is caught, so nothing raised while handling the close
            // button escapes bindAdData.
            e.printStackTrace();
        }
    }

    /**
     * 计算并应用广告视图的尺寸与位置，成功时返回 true
     */
    @Override
    public boolean isAdLoaded() {
        // Any exception below, from parsing or from a missing view, reaches the final catch, which
        // reports an event through adData and returns false.
        try {
            AppLog2.logDebugMessage(StringCipher.decode(new byte[]{}, 33),
                    StringCipher.decode(new byte[]{}, 88) + adData.getAdUnitId());

            // 获取屏幕尺寸
            IntPair screenSize = DeviceHelper.getVisibleScreenSize(AdManager2.getInstance().getContext());
            // The visible size from DeviceHelper drives all percentage and clipping maths below;
            // screenWidth and screenHeight from initAdViews are used separately.
            int visibleWidth = screenSize.getFirst();
            int visibleHeight = screenSize.getSecond();

            // 从配置中获取自定义尺寸
            int configWidth = Integer.parseInt(adData.getParam(StringDecoder.decode(new byte[]{}, 73)));
            // Integer.parseInt throws NumberFormatException on a null or non-numeric param, which
            // ends in the catch block with false, so every parameter read here must be present and
            // numeric.
            int configHeight = Integer.parseInt(adData.getParam(StringCipher.decode(new byte[]{108, 118, 79, 89, 56, 112, 76, 89, 10}, 127)));

            // 如果未配置自定义尺寸，根据屏幕方向使用默认尺寸
            boolean isLandscape = false;
            // A zero in either dimension replaces both: landscape gives the full visible width and
            // WRAP_CONTENT (-2) height, portrait the reverse. configWidth and configHeight only
            // reach the logs below; the layout params are built from viewWidth and contentHeight.
            if(configWidth == 0 || configHeight == 0) {
                isLandscape = DeviceHelper.isLandscape(SdkManager.sharedInstance().getContext());
                if (isLandscape) {
                    // 横屏：宽度等于屏幕宽度，高度自适应
                    configWidth = visibleWidth;
                    configHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    // 竖屏：宽度自适应，高度等于屏幕高度
                    configHeight = visibleHeight;
                    configWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }

            // 解析位置百分比
            Pair<Integer, Integer> weights = WeightedPicker.pickWeighted(adData.getParam(StringCipher.decode(new byte[]{77, 48, 89, 51, 84, 105, 108, 54, 78, 43, 121, 116, 115, 43, 65, 85, 10}, 58)));

            // first is the X percentage and second the Y percentage; -1 in either one means unset,
            // as the layout listener handles below.
            int weightX = weights.first;
            int weightY = weights.second;

            // 计算每百分比的像素值
            float pixelPerPercentX = visibleWidth / 100.0f;
            // Pixels per percent of visible size; a visibleHeight of 2000 gives 20.0, so 80
            // percent maps to 1600 px.
            float pixelPerPercentY = visibleHeight / 100.0f;

            // 获取偏移量
            int offsetX = Integer.parseInt(adData.getParam(StringDecoder.decode(new byte[]{}, 178)));
            // offsetX and offsetY are used only by the layout listener's default branch, as
            // absolute margins.
            int offsetY = Integer.parseInt(adData.getParam(StringCipher.decode(new byte[]{101, 81, 61, 61, 10}, 128)));

            // 获取视图尺寸
            viewWidth = Integer.parseInt(adData.getParam(StringDecoder.decode(new byte[]{}, 167)));
            // viewWidth also becomes contentHeight below, so this one parameter sets both sides of
            // the square.
            marginLeft = Integer.parseInt(adData.getParam(StringCipher.decode(new byte[]{54, 65, 61, 61, 10}, 114)));
            marginTop = Integer.parseInt(adData.getParam(StringCipher.decode(new byte[]{87, 119, 61, 61, 10}, 49)));

            // These debug logs record the inputs and do not affect layout.
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{-98, -5, -114, -51, -92, -18, -107, 72, 13, 44, 109, -109, -115, -82, -87, 73}, 106), StringCipher.decode(new byte[]{89, 119, 116, 109, 72, 70, 85, 80, 80, 97, 102, 117, 53, 117, 107, 61, 10}, 2) + adData.getAdUnitId());
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{78, 43, 94, 29, 116, 62, 69, -104, -35, -4, -67, 67, 93, 126, 121, -103}, 40), StringDecoder.decode(new byte[]{73, 42, 90, 50, 95, 15, 74, -120, -52, -44, -114}, 229) + visibleWidth);
            AppLog2.logDebugMessage(StringCipher.decode(new byte[]{102, 66, 108, 115, 76, 48, 89, 77, 100, 54, 114, 118, 122, 111, 57, 120, 98, 48, 120, 76, 113, 119, 61, 61, 10}, 73), StringCipher.decode(new byte[]{73, 48, 65, 119, 87, 68, 86, 108, 80, 47, 71, 52, 115, 43, 107, 69, 10}, 58) + visibleHeight);
            AppLog2.logDebugMessage(StringCipher.decode(new byte[]{122, 113, 118, 101, 110, 102, 83, 43, 120, 82, 104, 100, 102, 68, 51, 68, 51, 102, 55, 53, 71, 81, 61, 61, 10}, 44), StringCipher.decode(new byte[]{74, 85, 119, 113, 85, 122, 77, 61, 10}, 121) + configWidth);
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{126, 27, 110, 45, 68, 14, 117, -88, -19, -52, -115, 115, 109, 78, 73, -87}, 86), StringCipher.decode(new byte[]{118, 116, 117, 119, 50, 114, 114, 119, 10}, 115) + configHeight);
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{78, 43, 94, 29, 116, 62, 69, -104, -35, -4, -67, 67, 93, 126, 121, -103}, 248), StringCipher.decode(new byte[]{49, 98, 122, 81, 103, 118, 73, 61, 10}, 113) + weightX);
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{72, 45, 88, 27, 114, 56, 67, -98, -37, -6, -69, 69, 91, 120, 127, -97}, 123), StringCipher.decode(new byte[]{112, 56, 54, 105, 56, 73, 69, 61, 10}, 170) + weightY);
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{28, 121, 12, 79, 38, 108, 23, -54, -113, -82, -17, 17, 15, 44, 43, -53}, 249), StringCipher.decode(new byte[]{116, 100, 97, 109, 122, 113, 80, 122, 116, 103, 61, 61, 10}, 27) + screenWidth);
            AppLog2.logDebugMessage(StringCipher.decode(new byte[]{51, 76, 110, 77, 106, 43, 97, 115, 49, 119, 112, 80, 98, 105, 47, 82, 122, 43, 122, 114, 67, 119, 61, 61, 10}, 217), StringCipher.decode(new byte[]{81, 121, 66, 81, 79, 70, 85, 70, 88, 119, 61, 61, 10}, 246) + screenHeight);

            // 确保视图不超出屏幕
            if (marginTop > visibleHeight) {
                // A top margin beyond the visible height leaves nothing on screen, so an event is
                // reported, attached is cleared and the ad reports not loaded.
                adData.reportEvent(StringCipher.decode(new byte[]{48, 43, 76, 90, 10}, 127), StringDecoder.decode(new byte[]{-117, 110, -20, 93, -80, 42, -97, -48, 74, -88, 127, 87, -112, 63, -28, -26, -113, -68, -122}, 105), "", "");
                attached = false;
                return false;
            } else if (marginTop + viewWidth > visibleHeight) {
                // The square would overrun the bottom, so it shrinks to the remaining height and
                // is centred horizontally. For example, height 2000, marginTop 1500 and viewWidth
                // 800 give viewWidth 500 and marginLeft (screenWidth - 500) / 2; viewWidth is
                // tested against a vertical extent because it becomes contentHeight next.
                viewWidth = visibleHeight - marginTop;
                marginLeft = (screenWidth - viewWidth) / 2;
            }

            contentHeight = viewWidth;
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{92, 57, 76, 15, 102, 44, 87, -118, -49, -18, -81, 81, 79, 108, 107, -117}, 25), StringDecoder.decode(new byte[]{}, 62) + marginTop);
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{60, 89, 44, 111, 6, 76, 55, -22, -81, -114, -49, 49, 47, 12, 11, -21}, 169), StringDecoder.decode(new byte[]{}, 239) + marginLeft);
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{36, 65, 52, 119, 30, 84, 47, -14, -73, -106, -41, 41, 55, 20, 19, -13}, 109), StringCipher.decode(new byte[]{70, 88, 48, 81, 97, 106, 85, 61, 10}, 11) + viewWidth);
            AppLog2.logDebugMessage(StringCipher.decode(new byte[]{47, 112, 118, 117, 114, 99, 83, 79, 57, 83, 104, 116, 84, 65, 51, 122, 55, 99, 55, 74, 75, 81, 61, 61, 10}, 102), StringDecoder.decode(new byte[]{}, 22) + contentHeight);

            // 创建布局参数
            FrameLayout.LayoutParams layoutParams;

            // When both sides are nonzero the view is a fixed square. A zero falls back to a
            // square of the visible width in landscape or of the visible height otherwise;
            // isLandscape is true only when the config-size fallback ran in landscape, so an
            // explicit config size takes the visible-height branch.
            if (viewWidth != 0 && contentHeight != 0) {
                layoutParams = new FrameLayout.LayoutParams(viewWidth, contentHeight);
            } else {
                // 视图尺寸未计算时，使用屏幕边长作为尺寸
                if (isLandscape) {
                    layoutParams = new FrameLayout.LayoutParams(visibleWidth, visibleWidth);
                } else {
                    layoutParams = new FrameLayout.LayoutParams(visibleHeight, visibleHeight);
                }
                // 监听视图布局完成，计算实际位置
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    // 计算出的边距
                    public int topMargin;
                    // The listener's own fields keep the computed margins and the last measured
                    // size across layout passes.
                    public int leftMargin;
                    // 上次的高度和宽度
                    public int lastHeight = 0;
                    public int lastWidth = 0;

                    // Runs after each layout pass of the tree; it is not removed here, so it runs
                    // again whenever the view's size changes.
                    @Override
                    public void onGlobalLayout() {
                        // 如果尺寸未变化，不重复计算
                        if (lastHeight == getHeight() && lastWidth == getWidth()) {
                            // An unchanged size returns early, which stops the setLayoutParams
                            // call below from looping. A view still measured at 0x0 also returns
                            // here, because the last values start at 0.
                            return;
                        }

                        // These are copies of the captured weights, so each pass starts again from
                        // the configured values before the defaults below change them.
                        int percentY = weightY;
                        int percentX = weightX;

                        // 重新计算位置
                        lastHeight = getHeight();
                        lastWidth = getWidth();

                        // Debug logs of the inputs to the position calculation.
                        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 43),
                                StringDecoder.decode(new byte[]{}, 247) + getAdInfoForMedia(TemplateAdView.this).getType() + this);
                        AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 202),
                                StringDecoder.decode(new byte[]{}, 235) + visibleWidth);
                        AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 132),
                                StringCipher.decode(new byte[]{}, 193) + visibleHeight);
                        AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 40),
                                StringDecoder.decode(new byte[]{}, 142) + percentX);
                        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 71),
                                StringDecoder.decode(new byte[]{}, 100) + percentY);
                        AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 240),
                                StringCipher.decode(new byte[]{}, 135) + lastWidth);
                        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 145),
                                StringDecoder.decode(new byte[]{}, 248) + lastHeight);

                        // 根据配置确定位置
                        if (percentY == -1 && percentX == -1) {
                            // 未配置百分比时，根据广告数据类型定位
                            if (StringDecoder.decode(new byte[]{}, 251).equals(getAdInfo(TemplateAdView.this).getType())) {
                                // With neither weight set, the ad type picks an anchor point.
                                // Portrait is judged by comparing visible dimensions, and in
                                // landscape the X and Y percentages swap.
                                if (visibleHeight > visibleWidth) {
                                    // 竖屏
                                    percentX = 50;
                                    percentY = 20;
                                } else {
                                    percentY = 50;
                                    percentX = 20;
                                }

                                // The margin puts the view's centre on the percentage point. For
                                // example, percentY 20, pixelPerPercentY 20.0 and lastHeight 400
                                // give topMargin 400 - 200 = 200; a view larger than twice that
                                // distance gets a negative margin.
                                topMargin = (int) (percentY * pixelPerPercentY) - lastHeight / 2;
                                leftMargin = (int) (percentX * pixelPerPercentX) - lastWidth / 2;

                            } else if (StringCipher.decode(new byte[]{}, 233).equals(getAdInfoForLogo(TemplateAdView.this).getType())) {
                                // A second type is anchored at 80 percent along the long axis and
                                // centred on the other.
                                if (visibleHeight > visibleWidth) {
                                    // 竖屏
                                    percentY = 80;
                                    percentX = 50;
                                } else {
                                    percentX = 80;
                                    percentY = 50;
                                }

                                topMargin = (int) (percentY * pixelPerPercentY) - lastHeight / 2;
                                leftMargin = (int) (percentX * pixelPerPercentX) - lastWidth / 2;
                            } else if (getAdInfoForClick(TemplateAdView.this).getType().equals(StringDecoder.decode(new byte[]{}, 111))) {
                                // 居中
                                percentY = 50;
                                // A third type is centred on both axes using the same centring
                                // formula.
                                percentX = 50;
                                topMargin = (int) (pixelPerPercentY * percentY) - lastHeight / 2;
                                leftMargin = (int) (percentX * pixelPerPercentX) - lastWidth / 2;
                            } else { // 默认处理
                                // Any other type uses the absolute offset params with no centring.
                                topMargin = offsetY;
                                leftMargin = offsetX;
                            }
                        } else { // 按百分比处理
                            // With explicit weights, a missing side defaults to 50 percent.
                            if (percentY == -1) {
                                percentY = 50;
                            }
                            // 纵向百分比从底部起算
                            percentY = 100 - percentY;
                            // Y counts from the bottom. weightY 30 becomes 70, so on a 2000 px
                            // height with a 400 px view topMargin is 1400 - 200 = 1200, putting
                            // the view's centre 30 percent above the bottom.
                            topMargin = (int) (percentY * pixelPerPercentY) - lastHeight / 2;
                            if (percentX == -1) {
                                percentX = 50;
                            }
                            leftMargin = (int) (percentX * pixelPerPercentX) - lastWidth / 2;
                        }

                        // 获取当前布局参数
                        ViewGroup.LayoutParams currentLayoutParams = getLayoutParams();
                        // Margins are applied only when the parent gave FrameLayout params;
                        // otherwise they are computed and logged, and the params are set again
                        // unchanged.
                        if (currentLayoutParams instanceof FrameLayout.LayoutParams) {
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) currentLayoutParams;
                            // 更新位置
                            params.topMargin = topMargin;
                            params.leftMargin = leftMargin;
                        }

                        // Debug logs of the resulting position and size.
                        AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 39), StringCipher.decode(new byte[]{}, 213) + percentX);
                        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 247), StringCipher.decode(new byte[]{}, 59) + percentY);
                        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 17), StringCipher.decode(new byte[]{}, 38) + leftMargin);
                        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 236), StringCipher.decode(new byte[]{}, 46) + topMargin);
                        AppLog2.logDebugStack(StringCipher.decode(new byte[]{}, 204), StringCipher.decode(new byte[]{}, 174) + currentLayoutParams.width);
                        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 43), StringCipher.decode(new byte[]{}, 199) + currentLayoutParams.height);
                        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 231), StringCipher.decode(new byte[]{}, 130) + lastWidth);
                        AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 205), StringDecoder.decode(new byte[]{}, 127) + lastHeight);

                        // Setting the params again requests a new layout so the new margins take
                        // effect; that pass then meets the unchanged-size check.
                        setLayoutParams(currentLayoutParams);
                    }
                });
            }

            // Assigned again after the per-type block, because that block may change marginTop and
            // marginLeft.
            layoutParams.topMargin = marginTop;
            layoutParams.leftMargin = marginLeft;

            // 针对不同广告类型的特殊处理
            if (adType > 3 && adType < 7) {
                // 调整行动按钮尺寸
                ViewGroup.LayoutParams ctaLayoutParams = ctaView.getLayoutParams();
                // Starts from the inflated CTA size so that any dimension a type leaves alone
                // keeps its layout value.
                int ctaWidth = ctaLayoutParams.width;
                int ctaHeight = ctaLayoutParams.height;

                // 根据广告类型计算尺寸
                if (adType == 4) {
                    // For type 4, viewWidth 700 gives a CTA 300 px wide and 133 px high, with
                    // integer division.
                    ctaWidth  = viewWidth* 3 / 7;
                    ctaHeight = ctaWidth * 4 / 9;
                } else if (adType == 5) {
                    // Type 5 only proposes a height of one sixth of contentHeight; the width stays
                    // as inflated.
                    ctaHeight = contentHeight / 6;
                } else if (adType == 6) {
                    try {
                        // The cast fails if mediaLayout's parent is not a RelativeLayout; the
                        // exception is printed and CTA sizing continues.
                        RelativeLayout.LayoutParams media = (RelativeLayout.LayoutParams)mediaLayout.getLayoutParams();
                        media.topMargin  = contentHeight / 20;
                        mediaLayout.setLayoutParams(media);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Type 6 uses the same CTA proportions as type 4, after pushing the media down
                    // by one twentieth of the height.
                    ctaWidth  = viewWidth * 3 / 7;
                    ctaHeight = ctaWidth * 4 / 9;
                }
                // 限制最大高度
                if (ctaLayoutParams.height > ctaHeight) {
                    // The computed height can only lower the layout height. A negative special
                    // value such as WRAP_CONTENT or MATCH_PARENT is never greater, so it is kept.
                    ctaLayoutParams.height = ctaHeight;
                }
                // The width is always replaced; for type 5 it is just the inflated width written
                // back.
                ctaLayoutParams.width = ctaWidth;

                // 调整文本大小，行动按钮最大为18
                float textSize = DensityUtils.px2sp(getContext(), 2 * ctaLayoutParams.height / 5);
                // The text takes two fifths of the CTA height, converted from px to sp and capped
                // at 18 sp; a height of 133 gives 53 px before conversion. The headline gets the
                // uncapped size and the subtitle five more.
                ctaView.setTextSize(textSize > 18 ? 18 : textSize);
                ctaView.setLayoutParams(ctaLayoutParams);

                // 设置大标题文本大小
                headlineView.setTextSize(textSize);

                // 设置副标题文本大小
                TextView titleTextView = (TextView) rootView.findViewById(R.id.ad_subtitle);
                // Checked for null so layouts without a subtitle still work.
                if (titleTextView != null) {
                    titleTextView.setTextSize(textSize + 5);
                }
            } else if (adType == 1) {

                // 全屏广告
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // The full-screen type fills the parent with zero margins; the recorded viewWidth
                // and contentHeight become the display size from initAdViews.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.topMargin = 0;
                layoutParams.leftMargin = 0;
                viewWidth = screenWidth;
                contentHeight = screenHeight;
                marginLeft = 0;
                marginTop = 0;
                // The media area is forced to 16:9 for full-screen ads.
                mediaLayout.setRatio((float) (16f / 9f));
            } else if (adType == 2) { // 不做调整
            } else if (adType == 3) {
                // 按4:3比例计算高度
                layoutParams.height = contentHeight = layoutParams.width * 3 / 4;

                // 调整各组件尺寸
                if (subtitleView != null) {
                    // For type 3, height is three quarters of layoutParams.width, which is
                    // viewWidth or the visible side in the fallback: 720 gives 540. Text scales
                    // from a 720 px reference width, so at 720 px the subtitle is 40 px and the
                    // headline 33 px.
                    subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewWidth * 40 / 720);
                }
                if (headlineView != null) {
                    headlineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewWidth * 33 / 720);
                }

                if (ctaView != null) {
                    ViewGroup.LayoutParams btnLayoutParams = ctaView.getLayoutParams();
                    // The CTA is half the width and 110/598 of it high: a 598 px width gives 299
                    // by 110. Its text is 40 percent of that height, in sp.
                    btnLayoutParams.width = viewWidth / 2;
                    btnLayoutParams.height = viewWidth * 110 / 598;
                    float btnTextSize = DensityUtils.px2sp(getContext(),
                            viewWidth * 110 / 598.0f);
                    ctaView.setTextSize(btnTextSize * 4 / 10);
                    ctaView.setLayoutParams(btnLayoutParams);
                }

                // 加载模板图片
                ImageView adImageView = (ImageView) rootView.findViewById(R.id.ad_template_image);
                // Glide loads the bundled template image asynchronously; the layout must contain
                // ad_template_image for this call.
                Glide.with(getContext()).load(ImageResources.templateImage).into(adImageView);
            } else { // 原生广告布局
                // 设置副标题尺寸
                if (subtitleView != null) {
                    // The native layout uses the same 720 px reference, with a 30 px subtitle at
                    // that width.
                    subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewWidth * 30 / 720);
                }
                // 设置标题尺寸
                if (headlineView != null) {
                    headlineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewWidth * 33 / 720);
                }
                // 设置Logo尺寸
                if (logoView != null) {
                    ViewGroup.LayoutParams logoLayoutParams = logoView.getLayoutParams();
                    // The logo is a square of 54/720 of the width: 720 px gives 54 px.
                    logoLayoutParams.height = logoLayoutParams.width = viewWidth * 18 *3 / 720;
                    logoView.setLayoutParams(logoLayoutParams);
                }
                if (ctaView != null) {
                    // The CTA is sized exactly as in the type 3 branch.
                    ViewGroup.LayoutParams btnLayoutParams = ctaView.getLayoutParams();
                    btnLayoutParams.width = viewWidth / 2;
                    btnLayoutParams.height = viewWidth * 110 / 598;
                    float btnTextSize = DensityUtils.px2sp(getContext(),
                            viewWidth * 110 / 598.0f);
                    ctaView.setTextSize(btnTextSize * 4 / 10);
                    ctaView.setLayoutParams(btnLayoutParams);
                }

                // 加载模板图片
                ImageView cta = (ImageView) rootView.findViewById(R.id.ad_template_image);
                Glide.with(getContext()).load(ImageResources.templateImage).into(cta);
            }

            // Final margins are applied after the per-type changes, and setLayoutParams then
            // requests a layout at the new size.
            layoutParams.topMargin = marginTop;
            layoutParams.leftMargin = marginLeft;
            // 应用布局参数
            setLayoutParams(layoutParams);

            // 记录尺寸
            adData.logValue(StringCipher.decode(new byte[]{}, 99), viewWidth + "");
            // Records the final fields; for type 1 these are the display size and zero margins,
            // not the layoutParams values.
            adData.logValue(StringDecoder.decode(new byte[]{}, 54), contentHeight + "");
            adData.logValue(StringCipher.decode(new byte[]{}, 205), marginLeft + "");
            adData.logValue(StringDecoder.decode(new byte[]{}, 66), marginTop + "");

            AppLog2.logDebugMessage(StringCipher.decode(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 218) + marginLeft);
            AppLog2.logDebugMessage(StringCipher.decode(new byte[]{}, 241), StringCipher.decode(new byte[]{}, 145) + marginTop);
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 50), StringCipher.decode(new byte[]{}, 30) + viewWidth);
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 98), StringDecoder.decode(new byte[]{}, 186) + contentHeight);
            AppLog2.logDebugMessage(StringCipher.decode(new byte[]{}, 28), StringCipher.decode(new byte[]{}, 234) + layoutParams.width);
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 207), StringCipher.decode(new byte[]{}, 17) + layoutParams.height);

            // Reached only when every param parsed and the per-type adjustments ran without
            // throwing.
            return true;
        } catch (Exception e) {
            // 记录错误事件
            adData.reportEvent(StringDecoder.decode(new byte[]{}, 218), StringCipher.decode(new byte[]{}, 39), "", "");
            // Logged with the ad unit id, then reported as not loaded.
            AppLog2.logDebugError(StringDecoder.decode(new byte[]{}, 243), StringDecoder.decode(new byte[]{}, 199) + adData.getAdUnitId() + StringDecoder.decode(new byte[]{}, 202), e);
            return false;
        }
    }

    /**
     * 关闭广告
     */
    @Override
    public void closeAd() {
        // Logs the ad unit id from adData before the superclass closes the ad.
        AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 183),
                StringDecoder.decode(new byte[]{}, 228) + adData.getAdUnitId());
        super.closeAd();

        // release main bitmap
        if (mainBitmap != null) {
            // mainBitmap is either the copy from setImageViewParams or the bitmap from the cover
            // load callback; it is recycled and cleared only when not already recycled.
            if (!mainBitmap.isRecycled()) {
                mainBitmap.recycle();
                mainBitmap = null;
            }
        }
    }

    /**
     * 获取广告单元ID
     */
    @Override
    public String getAdUnitId() {
        // Returns a fixed string rather than adData's ad unit id, which the logs in this class
        // use.
        return StringCipher.decode(new byte[]{}, 176);
    }

    /**
     * 显示图片广告，创建图片视图并加载广告图片
     * @param bitmap 广告图片
     */
    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // 创建图片视图
        ImageView imageView = new ImageView(getContext());
        // FIT_CENTER keeps the whole creative visible on top of the cropped cover.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.ad_image);

        // 获取图片尺寸
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // 设置布局参数
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        // 对于小尺寸图片，使用图片原始尺寸
        if (bitmapWidth < 150 || bitmapHeight < 150) {
            // An image under 150 px on either side is shown at its own pixel size, centred,
            // instead of filling the media area; 120x600 stays 120x600.
            layoutParams.width = bitmapWidth;
            layoutParams.height = bitmapHeight;
        }

        AppLog2.logDebugMessage(StringCipher.decode(new byte[]{}, 207), StringDecoder.decode(new byte[]{}, 227) + adType + StringDecoder.decode(new byte[]{}, 247) + mediaLayout.getRatio());

        // 复制位图用于背景
        mainBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        // A mutable RGB_565 copy becomes mainBitmap and the cover background. Adding the cover
        // first places it behind the image view added next.
        setupCoverImage(mediaLayout, mainBitmap);

        // 添加图片到媒体布局
        mediaLayout.addView(imageView, layoutParams);
        // 显示GG logo
        setGGLogo(logoLayout);
    }

    /**
     * 设置媒体布局参数
     * @param videoView 视频视图
     */
    @Override
    public void setMediaViewParams(View videoView){
        // 设置视频视图布局参数
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The video spans the width, wraps its height and is centred over the cover.
        layoutParams.gravity = Gravity.CENTER;

        // With a null media bitmap, setupCoverImage falls back to loading the image URL.
        Bitmap cover = adWrapper.getMediaBitmap();
        setupCoverImage(mediaLayout, cover);
        // 添加视频视图到媒体布局
        mediaLayout.addView(videoView, layoutParams);

        // 显示GG logo
        setGGLogo(logoLayout);
    }

    /**
     * 设置封面图片（背景图和覆盖层）.
     */
    private void setupCoverImage(MediaLayout mediaLayout, Bitmap bitmap) {
        // Layers in mediaLayout: the cover (CENTER_CROP), then the overlay drawable (FIT_XY), both
        // MATCH_PARENT (-1).
        if (bitmap != null) {
            // 显示封面和覆盖层
            bitmap.getWidth();
            bitmap.getHeight();
            ImageView coverImage = createImageView(getContext(), bitmap);
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaLayout.addView(coverImage, new FrameLayout.LayoutParams(-1, -1));
            ImageView blurImage = new ImageView(getContext());
            blurImage.setScaleType(ImageView.ScaleType.FIT_XY);
            blurImage.setImageResource(R.drawable.ad_cover_overlay);
            mediaLayout.addView(blurImage, new FrameLayout.LayoutParams(-1, -1));
        } else {
            // 如果封面为空，尝试加载主图
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                // The image view is added empty so the layering is fixed before the asynchronous
                // load fills it.
                final ImageView imageView = createImageView(getContext(), null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                // 17 is Gravity.CENTER.
                params.gravity = 17;
                mediaLayout.addView(imageView, params);
                ImageView blurImage = new ImageView(getContext());
                blurImage.setScaleType(ImageView.ScaleType.FIT_XY);
                blurImage.setImageResource(R.drawable.ad_cover_overlay);
                mediaLayout.addView(blurImage, new FrameLayout.LayoutParams(-1, -1));
                // Both callbacks check adData first and drop the result when the ad data is gone.
                loadImage(imageUrl, new BitmapLoader.LoadCallback() {
                    @Override
                    public void onLoadFail(String url, String error) {
                        // 广告数据已释放时不再处理
                        AdData ad = getAdInfoForLoad(TemplateAdView.this);
                        if (ad == null) {
                            AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 97));
                            return;
                        }
                        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 194), StringDecoder.decode(new byte[]{}, 195) + error);
                        // On a load failure, mediaLayout gets a background colour instead of an
                        // image.
                        mediaLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 94)));
                    }

                    @Override
                    public void onLoadSuccess(String url, Bitmap bitmap) {
                        // 广告数据已释放时不再处理
                        AdData ad = getAdInfoForImage(TemplateAdView.this);
                        // Null adData means the ad was released; the loaded bitmap is ignored.
                        if (ad == null) {
                            AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 39), StringDecoder.decode(new byte[]{}, 226));
                            return;
                        }
                        // 检查位图是否为空
                        if (bitmap == null) {
                            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 25), StringCipher.decode(new byte[]{}, 183));
                            // A null bitmap on success is treated like a failure and gets the same
                            // kind of background colour.
                            mediaLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 170)));
                            return;
                        }
                        // On success the bitmap is stored as mainBitmap, so closeAd will recycle
                        // it, and then shown in the placeholder view.
                        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 226), StringDecoder.decode(new byte[]{}, 1));
                        // 保存到实例变量
                        setMainBitmap(TemplateAdView.this, bitmap);
                        // 显示主图
                        imageView.setImageBitmap(getMainBitmap(TemplateAdView.this));
                    }
                });
            } else {
                // 无图片地址，设置背景色
                mediaLayout.setBackgroundColor(Color.parseColor(StringCipher.decode(new byte[]{}, 187)));
            }
        }
        // Logged on every path, often before an asynchronous load has finished.
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 225), StringDecoder.decode(new byte[]{}, 181));
    }

    /**
     * 初始化广告视图
     */
    @Override
    public void initAdViews() {
        // Must run first: it sets adType and layoutResId, which the inflate below depends on.
        applyTemplateLayout();

        // 获取窗口管理器
        WindowManager windowManager = (WindowManager) getContext().getSystemService(StringCipher.decode(new byte[]{}, 122));

        // 获取设备尺寸
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // These display metrics fill screenWidth and screenHeight for later use by isAdLoaded.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // 加载布局文件
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutResId, null);

        // 初始化组件
        closeButton = (ImageView) rootView.findViewById(R.id.ad_close);
        // A later call on mediaLayout or closeButton throws if the chosen layout lacks these ids.
        mediaLayout = (MediaLayout) rootView.findViewById(R.id.ad_media);

        headlineView = (TextView) rootView.findViewById(R.id.ad_headline);
        ctaView = (TextView) rootView.findViewById(R.id.ad_cta);
        logoView = (ImageView) rootView.findViewById(R.id.ad_logo);
        subtitleView = (TextView) rootView.findViewById(R.id.ad_subtitle);
        logoLayout = (LinearLayout) rootView.findViewById(R.id.ad_logo_layout);
        // Added to the inherited childViews list below; findViewById returns null when the layout
        // has no such view.
        View skynet = (View) rootView.findViewById(R.id.ad_skynet);

        // 设置视图组件
        bindViews();

        // 创建viewBuilder
        registeredView = new ViewBinder.AdViewBuilder(rootView)
                .mediaViewId(R.id.ad_media)
                .logoLayoutId(R.id.ad_logo_layout);

        // The logo id is registered only when the layout has a logo view.
        if(logoView != null) {
            registeredView.logoViewId(logoView.getId());
        }

        mediaLayout.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT);

        // 添加到子视图
        childViews.add(skynet);
        // childViews receives skynet and mediaLayout here, and the CTA later when present.
        childViews.add(mediaLayout);

        //Logo图标设置
        if (logoView != null && !TextUtils.isEmpty(adWrapper.getIconUrl())) {
            // 从URL加载Logo图标
            loadImage(adWrapper.getIconUrl(), new BitmapLoader.LoadCallback() {
                // The icon is kept in coverBitmap and drawn into logoView; a failed load leaves
                // logoView empty.
                @Override
                public void onLoadSuccess(String url, Bitmap bitmap) {
                    // 广告数据已释放时不再处理
                    AdData ad = getAdInfoForSuccess(TemplateAdView.this);
                    // Null adData means the ad was released before the icon arrived, so nothing is
                    // drawn.
                    if (ad == null) {
                        AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 16));
                        return;
                    }
                    // 保存到实例变量
                    setCoverBitmap(TemplateAdView.this, bitmap);
                    getLogoView(TemplateAdView.this).setImageBitmap(getCoverBitmap(TemplateAdView.this));
                }

                @Override
                public void onLoadFail(String url, String error) {
                }
            });
        }

        //设置大标题和副标题
        // 从AdData获取数据
        String subtitle;
        // An empty title falls back to a built-in string for the subtitle view.
        if (!TextUtils.isEmpty(adWrapper.getTitle())) {
            subtitle = adWrapper.getTitle();
        } else {
            subtitle = StringCipher.decode(new byte[]{}, 81);
        }

        String headline;
        if (!TextUtils.isEmpty(adWrapper.getDescription())) {
            headline = adWrapper.getDescription();
        } else {
            // The headline has no fallback, so an empty description gives an empty headline.
            headline = "";
        }

        String cta;
        if (!TextUtils.isEmpty(adWrapper.getCallToAction())) {
            cta = adWrapper.getCallToAction();
        } else {
            cta = StringCipher.decode(new byte[]{}, 68);
        }

        // 设置副标题
        if (subtitleView != null) {
            subtitleView.setText(subtitle);
            registeredView.titleViewId(subtitleView.getId());
        }

        // The headline view shows the description, or the subtitle text when the description is
        // empty, and is registered as the description view.
        if (!TextUtils.isEmpty(headline) || !TextUtils.isEmpty(subtitle)) {
            String text;
            text = headline;
            if(TextUtils.isEmpty(text)) text = subtitle;

            // 设置大标题文本
            if (headlineView != null) {
                headlineView.setVisibility(View.VISIBLE);
                headlineView.setText(text);
                registeredView.descriptionViewId(headlineView.getId());
            }
        }

        //设置行动按钮
        if (ctaView != null) {
            // The CTA joins childViews, gets its text and is registered as the call-to-action
            // view.
            childViews.add(ctaView);
            // 设置行动按钮文本
            ctaView.setText(cta);
            registeredView.callToActionViewId(R.id.ad_cta);
        }

        // 关闭按钮默认不可见
        closeButton.setVisibility(View.INVISIBLE);

        // 添加点击事件监听器
        bindClickListeners();

        // 将根视图添加到当前视图
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // rootView fills this view, centred. It is added last, after every child has been set up.
        layoutParams.gravity = Gravity.CENTER;
        addView(rootView, layoutParams);
    }

    /**
     * 设置视图组件（标题、行动按钮等）
     */
    private void bindViews() {
        // 主要内容卡片(标题/描述/底部)
        try {
            // An empty headline skips the whole detail card: its container keeps the layout's
            // default visibility and the detail fields stay null.
            String title = adWrapper.getHeadline();
            if (TextUtils.isEmpty(title)) {
                AppLog2.logDebugText(StringCipher.decode(new byte[]{}, 248), StringDecoder.decode(new byte[]{}, 110));
                return;
            }

            // The resolved source string selects one of two sets of button labels.
            String source = DeviceInfoHelper.resolveSource();
            AppLog2.logDebugStack(StringDecoder.decode(new byte[]{}, 254), StringDecoder.decode(new byte[]{}, 11) + source);

            String privacyText = StringCipher.decode(new byte[]{}, 208);
            String actionText = StringCipher.decode(new byte[]{}, 62);
            String infoText = StringDecoder.decode(new byte[]{}, 111);

            // 根据来源选择按钮文本
            if (source.contains(StringDecoder.decode(new byte[]{}, 127))) {
                privacyText = StringDecoder.decode(new byte[]{}, 22);
                actionText = StringDecoder.decode(new byte[]{}, 125);
                infoText = StringCipher.decode(new byte[]{}, 43);
            }

            // 获取容器
            RelativeLayout mainContainer = (RelativeLayout) rootView.findViewById(R.id.ad_detail_container);

            // 初始化文本视图
            titleView = (TextView) rootView.findViewById(R.id.ad_detail_title);
            // Each lookup returns null if the layout lacks the id; the setText calls below then
            // throw into the catch.
            descriptionView = (TextView) rootView.findViewById(R.id.ad_detail_description);
            footerView = (TextView) rootView.findViewById(R.id.ad_detail_footer);

            // 其他按钮
            privacyButton = (TextView) rootView.findViewById(R.id.ad_privacy);
            actionButton = (TextView) rootView.findViewById(R.id.ad_detail);
            infoView = (TextView) rootView.findViewById(R.id.ad_info);

            // 显示模板容器
            mainContainer.setVisibility(View.VISIBLE);

            // 从AdData获取数据
            String description = adWrapper.getDescription();
            String footer = adWrapper.getAdvertiser();

            // The description and advertiser are set as returned, even when empty.
            titleView.setText(title);
            descriptionView.setText(description);
            footerView.setText(footer);
            AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 85), StringCipher.decode(new byte[]{}, 67) + title + StringCipher.decode(new byte[]{}, 205) + description + StringDecoder.decode(new byte[]{}, 84) + footer);

            // 设置隐私按钮
            privacyButton.setText(privacyText);
            // Each button reports a click with its own area through adWrapper.
            privacyButton.setOnClickListener(view -> onPrivacyClick(view));

            // 设置其他按钮
            actionButton.setText(actionText);
            actionButton.setOnClickListener(view -> onDetailClick(view));
            infoView.setText(infoText);
            infoView.setOnClickListener(view -> onInfoClick(view));
        } catch (Throwable e) {
            // Throwable is caught, so a missing view stops setup partway through, with the views
            // handled up to that point already filled.
            e.printStackTrace();
            AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 142), StringCipher.decode(new byte[]{}, 234) + e);
        }
    }

    /**
     * 设置点击事件监听器
     */
    private void bindClickListeners() {
        // 消费广告视图自身的点击
        setOnClickListener(new View.OnClickListener() {
            // The empty listener makes this view clickable, so taps that hit no child are consumed
            // here.
            @Override
            public void onClick(View view) {
            }
        });
        // 点击关闭按钮关闭广告
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing runs through closeAd, so mainBitmap is released as well.
                TemplateAdView.this.closeAd();
            }
        });
        TextView ctaView = this.ctaView;
        if (ctaView != null) {
            // setDownloadListener is inherited; it is called only when the layout has a CTA.
            setDownloadListener(ctaView);
        }
    }

    // 获取关闭按钮
    public static ImageView getCloseButton(TemplateAdView adView) {
        // These static accessors let the anonymous callbacks reach private fields. Several return
        // the same adData and differ only in which callback uses them.
        return adView.closeButton;
    }

    // 获取广告数据
    public static AdData getAdInfo(TemplateAdView adView) {
        // Used by the layout listener for its first type check.
        return adView.adData;
    }

    // 获取广告数据用于加载失败回调
    public static AdData getAdInfoForLoad(TemplateAdView adView) {
        // Used by the cover load failure callback to see whether the ad is still bound.
        return adView.adData;
    }

    // 获取Logo视图
    public static ImageView getLogoView(TemplateAdView adView) {
        // Used by the icon callback to draw into logoView.
        return adView.logoView;
    }

    // 获取广告数据用于居中定位
    public static AdData getAdInfoForClick(TemplateAdView adView) {
        // Used by the layout listener for its third type check.
        return adView.adData;
    }

    // 获取广告数据用于定位
    public static AdData getAdInfoForLogo(TemplateAdView adView) {
        // Used by the layout listener for its second type check.
        return adView.adData;
    }

    // 设置封面图片
    public static Bitmap setCoverBitmap(TemplateAdView adView, Bitmap bitmap) {
        // Returns the same bitmap it stores.
        adView.coverBitmap = bitmap;
        return bitmap;
    }

    // 根据广告类型选择布局文件
    private void applyTemplateLayout() {
        int type = adData.getAdType();
        this.adType = type;
        // Maps adData's type to a layout. Types 3 and 7 share one layout but adType stays 7, so
        // isAdLoaded sizes a type 7 ad in the final native branch, not the type 3 branch.
        switch (this.adType) {
            case 0:
                this.layoutResId = R.layout.ad_template_native;
                break;
            case 1:
                this.layoutResId = R.layout.ad_template_fullscreen;
                break;
            case 2:
                this.layoutResId = R.layout.ad_template_type2;
                break;
            case 3:
            case 7:
                this.layoutResId = R.layout.ad_template_type3;
                break;
            case 4:
                this.layoutResId = R.layout.ad_template_type4;
                break;
            case 5:
                this.layoutResId = R.layout.ad_template_type5;
                break;
            case 6:
                this.layoutResId = R.layout.ad_template_type6;
                break;
            default:
                // Any other value, including a negative one, becomes 0 and gets the native layout.
                this.adType = 0;
                this.layoutResId = R.layout.ad_template_native;
                break;
        }
    }

    // 获取广告数据用于图片加载成功回调
    public static AdData getAdInfoForImage(TemplateAdView adView) {
        return adView.adData;
    }

    // 设置主要位图
    public static Bitmap setMainBitmap(TemplateAdView adView, Bitmap bitmap) {
        // Returns the same bitmap it stores; the cover load callback calls it before showing the
        // image.
        adView.mainBitmap = bitmap;
        return bitmap;
    }

    // 获取数据用于成功回调
    public static AdData getAdInfoForSuccess(TemplateAdView adView) {
        return adView.adData;
    }

    // 获取封面位图
    public static Bitmap getCoverBitmap(TemplateAdView adView) {
        return adView.coverBitmap;
    }

    // 获取主要位图
    public static Bitmap getMainBitmap(TemplateAdView adView) {
        return adView.mainBitmap;
    }

    // 获取数据用于日志
    public static AdData getAdInfoForMedia(TemplateAdView adView) {
        return adView.adData;
    }

    //信息按钮点击事件
    private void onInfoClick(View view) {
        // Reports a click on the info label, with area INFO and the clicked view.
        adWrapper.reportClick(AdRequest.Click.Area.INFO, view);
    }

    //隐私按钮点击事件
    private void onPrivacyClick(View view) {
        // Reports a click on the privacy label, with area PRIVACY.
        adWrapper.reportClick(AdRequest.Click.Area.PRIVACY, view);
    }

    //操作按钮点击事件
    private void onDetailClick(View view) {
        // Reports a click on the detail label, with area DETAIL.
        adWrapper.reportClick(AdRequest.Click.Area.DETAIL, view);
    }

}
