/*
 * Shows a full-screen splash ad over the resumed activity. showSplash finds or inflates the splash
 * layout, prepares its ad container, initializes the ad SDK with ksKey and then calls
 * loadSplashAd. loadSplashAd requests a splash ad with a 5000 ms timeout. On render success the ad
 * view replaces the container's contents, and the ad's own listener tracks show and click events
 * and tears down on close. Any failure or close ends in removeSplashView, which detaches the
 * layout and dismisses or releases any ad. The fields splashLayout, adContainer, codeId, shown and
 * ad are shared between these steps and the asynchronous callbacks.
 */
package ad.fullscreen2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import ad.adapter.AdData;
import ad.adapter.AdManager2;
import app.util2.AppLog2;
import app.util2.MainHandler;
import app.config.parse.NoticeBannerManager;
import app.stats.SdkManager;
import app.lib.text.codec.strings.StringCodec;
import com.lordalia.headline.HeadlineAdapter;
import com.textkit.codec.util.StringDecoder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ljs.qsztq.R;

/**
 * getInstance creates an instance lazily, and the constructor also stores itself, so the most
 * recently constructed object is the shared one.
 */
public class SplashAdManager {

    /**
     * Null until showSplash runs and again after removeSplashView, and the render callback checks
     * it to detect a torn-down splash.
     */
    public RelativeLayout splashLayout;

    public AdData ad = null;
    public FrameLayout adContainer;
    /**
     * Reset to false by removeSplashView.
     */
    public boolean loading;
    /**
     * Kept so the callbacks report events for the slot of the latest showSplash call, read through
     * SplashAdManager.this.codeId.
     */
    public String codeId = "";
    /**
     * Set by onSplashAdShow and used by removeSplashView to decide whether dismiss is called
     * before release.
     */
    public boolean shown = false;

    public static SplashAdManager instance;

    public SplashAdManager() {
        splashLayout = null;
        instance = this;
    }

    /**
     * Returns the stored instance, creating one only when none exists yet.
     */
    public static SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    // 显示闪屏
    public void showSplash(final String codeId, final String ksKey, final String wmKey) {
        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 16) +
                codeId + StringDecoder.decode(new byte[]{}, 80) + ksKey + StringDecoder.decode(new byte[]{}, 58) + wmKey);
        this.codeId = codeId;
        // Cleared so that teardown of this session dismisses only after this session's ad reports
        // a show.
        shown = false;

        // Expects SdkManager to report a resumed activity, which every lookup and inflation below
        // relies on.
        Activity resumedActivity = SdkManager.sharedInstance().getResumedActivity();

        // Reuses a splash layout already in the activity, and otherwise inflates one and adds it
        // to a container from AdManager2.
        splashLayout = (RelativeLayout) resumedActivity.findViewById(R.id.a3b);
        if (splashLayout == null) {
            splashLayout = (RelativeLayout) View.inflate(SdkManager.sharedInstance().getResumedActivity(),
                    R.layout.w47, null);
            // Both -1 values are ViewGroup.LayoutParams.MATCH_PARENT, so the layout fills the
            // container.
            AdManager2.getInstance().findContainer(StringDecoder.decode(new byte[]{}, 158)).addView(splashLayout, new ViewGroup.LayoutParams(-1, -1));
        }

        adContainer = splashLayout.findViewById(R.id.hky);

        View bannerView = NoticeBannerManager.getInstance().createBannerView(SdkManager.sharedInstance().
                getResumedActivity(), false);
        // The notice banner is optional; it stays only until the rendered ad view replaces the
        // container's contents.
        if (bannerView != null) {
            // 添加 noticeBanner
            adContainer.addView(bannerView);
        }
        adContainer.setVisibility(View.VISIBLE);

        // The empty listener consumes taps on the container so they do not reach the views
        // underneath.
        adContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 屏蔽点击
            }
        });
        splashLayout.setVisibility(View.VISIBLE);

        // The SDK is initialized before loading because loadSplashAd goes through
        // TTAdSdk.getAdManager().
        AdSdkManager adSdk = AdSdkManager.getInstance();
        // 初始化AdSdk
        adSdk.init(ksKey);

        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 181));

        // 加载开屏广告
        loadSplashAd(codeId, SdkManager.sharedInstance().getResumedActivity());
    }

    public void removeSplashView() {
        // Teardown runs as a Runnable posted through MainHandler rather than inside the calling
        // callback, and repeated calls do no harm because each step is null-checked.
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (splashLayout != null) {
                    ViewGroup parent = (ViewGroup) splashLayout.getParent();
                    if (parent != null) {
                        parent.removeView(splashLayout);
                    }
                    splashLayout = null;
                }

                loading = false;
                // An ad is released whenever one is set, but dismissed only if it was shown.
                if (ad != null) {
                    if (shown) {
                        ad.dismiss();
                    }
                    ad.release();
                }
                shown = false;
            }
        });
    }

    /**
     * 加载开屏广告
     *
     * @param codeId 广告外发位ID
     */
    public final void loadSplashAd(final String codeId, final Activity activity) {
        // 设置开屏广告请求参数
        AdSlot adSlot = null;

        ScreenUtils2.getScreenWidthDp(AdManager2.getInstance().getApplication());
        int screenWidth = ScreenUtils2.getScreenWidthPixels(AdManager2.getInstance().getApplication());
        int h = ScreenUtils2.getFullHeightPixels(AdManager2.getInstance().getApplication());
        ScreenUtils2.pxToDp(AdManager2.getInstance().getApplication(), h);

        // The accepted image height is the full height plus 100 px, so a 1080 x 2340 screen
        // requests 1080 x 2440.
        adSlot = new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setImageAcceptedSize(screenWidth, h + 100)
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .setSupportDeepLink(true)
                        .build();

        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringCodec.decode(new byte[]{}, 175));
        // The final argument is the load timeout in milliseconds.
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 110));
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringCodec.decode(new byte[]{}, 238) +
                        csjAdError.getCode() + StringCodec.decode(new byte[]{}, 48) +
                        csjAdError.getMsg());
                // The error event is tracked only while ad is null.
                if (ad == null) {
                    AdData.trackEvent(StringCodec.decode(new byte[]{}, 76), AdData.AdEventKeys.splashError, SplashAdManager.this.codeId);
                }
                removeSplashView();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 199) + csjSplashAd.getInteractionType());
                if (ad == null) {
                    AdData.trackEvent(StringDecoder.decode(new byte[]{}, 227), AdData.AdEventKeys.splashRender, SplashAdManager.this.codeId);
                }
                // If removeSplashView already ran, splashLayout is null and the rendered ad is not
                // attached.
                if (csjSplashAd != null && splashLayout != null) {
                    View splashView = csjSplashAd.getSplashView();
                    // Clears the notice banner or any earlier ad view before the new splash view
                    // is added.
                    adContainer.removeAllViews();

                    adContainer.addView(splashView);
                    csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                            AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringCodec.decode(new byte[]{}, 178));
                            shown = true;
                            AdData.trackEvent(StringCodec.decode(new byte[]{}, 222), AdData.AdEventKeys.splashShow, SplashAdManager.this.codeId);
                        }

                        @Override
                        public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                            AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringCodec.decode(new byte[]{}, 215));
                            AdData.trackEvent(StringDecoder.decode(new byte[]{}, 74), AdData.AdEventKeys.splashClick, SplashAdManager.this.codeId);
                        }

                        @Override
                        public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                            AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 121));
                            removeSplashView();
                        }
                    });
                } else {
                    // 广告或闪屏布局为空时只记录日志
                    AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringCodec.decode(new byte[]{}, 15) + (csjSplashAd == null) + (splashLayout == null));
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 219) +
                        csjAdError.getMsg() + StringCodec.decode(new byte[]{}, 250) +
                        csjAdError.getCode());
                if (ad == null) {
                    AdData.trackEvent(StringCodec.decode(new byte[]{}, 4), AdData.AdEventKeys.splashError, SplashAdManager.this.codeId);
                }
                removeSplashView();
            }
        }, 5000);
    }
}
