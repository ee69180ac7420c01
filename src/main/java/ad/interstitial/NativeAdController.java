/*
 * Shows one native interstitial ad over the current activity. loadAd initializes the SDK, inflates
 * a full-screen overlay with a countdown, and requests one ad. On load, the first item's image is
 * fetched, then showAdView binds the ad and forwards exposure, click and error events to the
 * optional AdData listener or reports them directly. Every failure, the countdown's end and a tap
 * on the countdown all go through finishLoad, which notifies the listener and removes the overlay.
 * The instance is a lazily created singleton held in a static field.
 */
package ad.interstitial;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.protect.strings.codec.StringDecoder;
import com.app.ui.CountdownCircleView;
import com.ljs.qsztq.R;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import app.cache.image.ImageLoadManager;
import app.util2.AppLog2;
import app.cache.ui.AdReleaser;
import ad.adapter.AdData;
import ad.adapter.AdData.AdEventKeys;
import ad.adapter.AdManager2;
import ad.security.strings.codec.impl.TextDecoder;

public class NativeAdController {
    /**
     * Assigned by the constructor, so the most recently constructed controller replaces any
     * earlier one.
     */
    private static NativeAdController instance = null;
    private CountdownCircleView countDownView;
    private ImageView picView;
    private ImageView altPicView;
    private LinearLayout adContainer;
    private RelativeLayout adLayout;
    private boolean isLandscape;
    private String placementId;
    /**
     * True from the start of loadAd until removeAdView runs.
     */
    public boolean loading = false;

    /**
     * Set when the SDK reports exposure; decides whether a tap on the countdown ends as a normal
     * close or an error. It is reset only on the close path when a listener is set.
     */
    private boolean exposed = false;

    /**
     * Optional receiver of ad callbacks; each use null-checks it, and for exposure, click, image
     * load and no-ad the code falls back to AdData.reportEvent with the placement id.
     */
    private AdData listener=null;

    public NativeAdController() {
        instance=this;
    }

    //点击倒计时关闭广告，已曝光时按正常结束处理
    private void setupCloseButton() {
        // Tapping before exposure passes false, so the listener gets onAdError with empty code and
        // message instead of onAdClose.
        countDownView.setOnClickListener(v -> finishLoad(isExposed(NativeAdController.this)));
    }

    /**
     * Must run before showAdView and before the countdown calls in loadAd, because it assigns
     * every view field; each call adds another overlay to the activity and replaces the
     * adContainer reference.
     */
    private void inflateAdView(Activity activity) {
        // Orientation is captured once, at inflate time; showAdView uses it to choose the image
        // view.
        isLandscape = AdReleaser.isLandscape(activity);

        LayoutInflater inflater =
                (LayoutInflater) activity.getLayoutInflater();
        // Inflated without a parent and then attached through addContentView with match-parent
        // params, so it covers the whole activity.
        adContainer =
                (LinearLayout) inflater.inflate(R.layout.interstitial, null);

        activity.addContentView(adContainer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adLayout = (RelativeLayout) adContainer.findViewById(R.id.adLayout);
        countDownView = (CountdownCircleView) adContainer.findViewById(R.id.countdown);
        picView = (ImageView) adContainer.findViewById(R.id.pic);
        altPicView = (ImageView) adContainer.findViewById(R.id.pic_landscape);
        // The countdown's natural end always counts as a normal finish, exposed or not;
        // cancellation only logs.
        countDownView.setCountDownTimerListener(new CountdownCircleView.CountdownListener() {
            @Override
            public void onFinish4() {
                AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 125), StringDecoder.decode(new byte[]{}, 130));
                finishLoad(true);
            }

            @Override
            public void onCancel() {
                AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 25), TextDecoder.decode(new byte[]{}, 115));

            }
        });

        setupCloseButton();
    }


    /**
     * Static accessor taking the controller explicitly; returns null when no listener is set.
     */
    public static AdData getListener(NativeAdController instance) {
        return instance.listener;
    }

    /**
     * Does nothing once adContainer is null, as after removeAdView, so an image that arrives after
     * the ad was closed is not shown.
     */
    private void showAdView(NativeUnifiedADData adItem, Bitmap bitmap) {
        if (adContainer == null) {
            return;
        }
        // Restarts the countdown that loadAd already started when the request was made.
        countDownView.startAnimation();
        countDownView.bringToFront();

        String info = StringDecoder.decode(new byte[]{}, 215) + isLandscape;
        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 4), info);
        //根据横竖屏选择加载不同的视图
        ImageView img = isLandscape ? altPicView : picView;
        img.setImageBitmap(bitmap);

        // INVISIBLE hides the layout but keeps its space in the parent.
        adLayout.setVisibility(View.INVISIBLE);

        //创建触摸点列表
        List<View> clickableViews = new ArrayList<>();
        // Both image views are registered as clickable, whichever one holds the bitmap.
        clickableViews.add(adContainer.findViewById(R.id.ad_container));//广告容器
        clickableViews.add(altPicView);
        clickableViews.add(picView);
        clickableViews.add((RelativeLayout) adContainer.findViewById(R.id.click_area));

        // onAdShow fires before the ad is bound, so the listener sees show before the SDK's
        // exposure callback.
        if (listener !=null) {
            listener.onAdShow();
        }

        //绑定view
        adItem.bindAdToView(AdManager2.getInstance().getCurrentActivity(), (NativeAdContainer) adContainer.findViewById(R.id.ad_container), null, clickableViews);
        //添加监听
        adItem.setNativeAdEventListener(new NativeADEventListener() {

            @Override
            public void onADExposed() {
                // Flag set first so a later tap on the countdown is handled as a normal close.
                setExposed(NativeAdController.this, true);
                if (listener !=null)
                    listener.onAdExpose();
                else
                    AdData.reportEvent(TextDecoder.decode(new byte[]{}, 215), AdEventKeys.EXPOSE, getPlacementId(NativeAdController.this));
            }

            @Override
            public void onADClicked() {
                if (listener !=null)
                    listener.onAdClick();
                else
                    AdData.reportEvent(StringDecoder.decode(new byte[]{}, 83), AdEventKeys.CLICK, getPlacementId(NativeAdController.this));
            }

            @Override
            public void onADError(AdError adError) {
                // Errors go only to the listener; with none set nothing is reported.
                if (listener !=null)
                    listener.onAdError(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
            }

            @Override
            public void onADStatusChanged() {

            }
        });
    }

    public static void showAdViewOf(NativeAdController instance, NativeUnifiedADData adItem, Bitmap bitmap) {
        instance.showAdView(adItem,bitmap);
    }

    public static void finishLoad(NativeAdController instance, boolean status) {
        instance.finishLoad(status);
    }

    /**
     * With a listener, true gives onAdClose and clears exposed, false gives onAdError with empty
     * strings, and onAdFinish follows either way. The overlay is removed in every case. Example: a
     * tap after exposure passes true, giving onAdClose, then onAdFinish, then removal.
     */
    private void finishLoad(boolean status) {
        if (listener != null) {
            if (status) {
                listener.onAdClose();
                exposed = false;
            } else {
                listener.onAdError("", "");
            }
            listener.onAdFinish();
        }
        removeAdView();
    }

    /**
     * The constructor stores itself in instance, which is why the result of new is not kept; the
     * check is not synchronized.
     */
    public static NativeAdController getInstance() {
        if (instance == null) {
            new NativeAdController();
        }
        return instance;
    }



    public static boolean isExposed(NativeAdController instance) {
        return instance.exposed;
    }

    public static boolean setExposed(NativeAdController instance, boolean val) {
        return instance.exposed=val;
    }

    public static String getPlacementId(NativeAdController instance) {
        return instance.placementId;
    }
    /**
     * Does not check loading, so a second call adds another overlay and starts another request.
     */
    public void loadAd(String placementId, String appId, String api) {
        loading = true;
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 144), TextDecoder.decode(new byte[]{}, 72));

        AdSdkInitializer.initSdk(appId);

        //填充视图
        inflateAdView(AdManager2.getInstance().getCurrentActivity());
        this.placementId = placementId;

        NativeUnifiedAD adManager = new NativeUnifiedAD(AdManager2.getInstance().getApplication(), placementId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> data) {
                AppLog2.logDebugStack(TextDecoder.decode(new byte[]{}, 206), StringDecoder.decode(new byte[]{}, 56));
                // An empty list or a null first item is handled like a failure through
                // finishLoad(false).
                if (data == null || data.size() <= 0 || data.get(0) == null) {
                    //异常
                    finishLoad(false);
                    return;
                }
                //广告加载成功
                AdData.reportEvent(TextDecoder.decode(new byte[]{}, 199), AdEventKeys.LOAD_SUCCESS, placementId);

                NativeUnifiedADData adItem = data.get(0);
                //根据接口返回获取图片
                String url;
                // The image URL is getImgUrl when non-null, else the first entry of getImgList.
                // Example: null URL with list ["u"] gives "u"; null URL with an empty list ends
                // the load.
                if (adItem.getImgUrl() != null) {
                    url = adItem.getImgUrl();
                } else if (adItem.getImgList().size() <= 0 || adItem.getImgList().get(0) == null) {
                    //图片地址列表不存在，结束整个加载过程
                    AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 141), TextDecoder.decode(new byte[]{}, 37));
                    finishLoad(false);
                    return;
                } else {
                    url = adItem.getImgList().get(0);
                }

                //获取图片
                new ImageLoadManager().loadDefault(AdManager2.getInstance().getApplication(), url, new ImageLoadManager.LoadCallback() {
                    @Override
                    public void onLoadSuccess(String url, Bitmap bitmap) {
                        AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 106), TextDecoder.decode(new byte[]{}, 3));
                        //通知监听着
                        if (listener !=null)
                            listener.onAdLoaded();
                        else
                            AdData.reportEvent(TextDecoder.decode(new byte[]{}, 161), AdEventKeys.IMAGE, placementId);
                        //展示广告视图
                        showAdViewOf(NativeAdController.this,adItem, bitmap);
                    }

                    @Override
                    public void onLoadFail(String url, String errMsg) {
                        AppLog2.logDebugText(StringDecoder.decode(new byte[]{}, 160), TextDecoder.decode(new byte[]{}, 222));
                        finishLoad(false);
                    }
                });
            }

            @Override
            public void onNoAD(AdError adError) {
                AppLog2.logDebugText(TextDecoder.decode(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 176) + adError.getErrorCode() + StringDecoder.decode(new byte[]{}, 155) + adError.getErrorMsg());
                // The listener then also receives onAdError with empty strings and onAdFinish from
                // finishLoad(false), after onNoAd.
                if (listener !=null)
                    listener.onNoAd("" + adError.getErrorCode(), adError.getErrorMsg());
                else
                    AdData.reportEvent(StringDecoder.decode(new byte[]{}, 65), AdEventKeys.NO_AD, placementId);
                finishLoad(false);
            }
        });

        // Requests a single ad; only the first item of the result is used.
        adManager.loadData(1);

        // The countdown runs while the ad loads; if it ends first, finishLoad(true) removes the
        // overlay and a later showAdView returns early.
        countDownView.startAnimation();
        countDownView.bringToFront();
    }
    /**
     * Clearing adContainer is what showAdView checks; the other view fields still point at the
     * removed views until the next inflate.
     */
    public void removeAdView() {
        loading = false;
        AdReleaser.removeView(adContainer);
        adContainer = null;
    }


}
