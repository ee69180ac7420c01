/*
 * Loads one template (express) ad per request through the ad SDK, renders it and reports each
 * stage back to the AdData that asked for it. loadAd builds the slot and hands a LoadListener to
 * the SDK; on load, the ad is cached in ads under its ad key and rendered, and the nested
 * ExpressInteractionListener turns render, show and click callbacks into AdData calls. Bidding ads
 * are not marked ready after render: they publish a price and wait for BidResultCallback, whose
 * win or loss is reported back to the SDK. The ads map, requestCount and primeRit are shared by
 * every load made on the same instance, and close, dislike or bid loss remove entries again.
 */
package ad.fullscreen2;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lordalia.headline.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.common.text.codec.TextDecoder;

import ad.adapter.AdData;
import ad.adapter.AdManager2;
import app.ad.price.AdWidthHelper;
import app.ad.price.CacheConfig;
import app.ad.sdk.render.AdConfig;
import ad.request.AdRequest;
import app.ad.sdk.render.ViewBinder;
import app.util2.AppLog2;
import app.util2.DeviceHelper;
import app.util2.IntPair;
import app.stats.SdkManager;
import app.text.codec.crypto.core.StringDecoder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeExpressLoader extends DisplayCompat {
    
    /**
     * Loaded ads keyed by AdData.getAdKey(); filled when a load succeeds and cleared on close, bid
     * loss or native close, so later win/loss reports can find the SDK object by key.
     */
    public SparseArray<TTNativeExpressAd> ads = new SparseArray<TTNativeExpressAd>();
    
    
    /**
     * Only logs the skip and ends the ad through finishAd; the cached SDK ad is left in ads.
     */
    public void onAdSkipped(AdData adData) {
        AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 63));
        adData.finishAd();
    }
    
    /**
     * For bidding ads still in the cache, reports a loss to the SDK using the ad's own price from
     * its extra info, randomly scaled up by CacheConfig. The entry is removed whether or not the
     * ad was bidding.
     */
    public void onAdClosed(AdData adData) {
        if (adData.isBidding() && ads.get(adData.getAdKey()) != null)
            ads.get(adData.getAdKey()).loss((double) CacheConfig.randomUpScale((Integer) ads.get(adData.getAdKey()).getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 44))), TextDecoder.decode(new byte[]{}, 11), null);
        ads.remove(adData.getAdKey());
    }
    
    
    public int maxAdCount;
    /**
     * Sets maxAdCount to the smaller side of the visible screen, for example 1080 for a 1080 by
     * 2340 screen.
     */
    public void refreshMaxCount() {
        IntPair ip = DeviceHelper.getVisibleScreenSize(AdManager2.getInstance().getApplication());
        maxAdCount = ip.getFirst();
        if (maxAdCount > ip.getSecond()) maxAdCount = ip.getSecond();
    }
    
    
    
    
    /**
     * Builds a preload slot that asks for a single ad, adds the optional prime-rit settings from
     * the ad's JSON config, sets the width and starts the load. The result arrives later through
     * LoadListener.
     */
    public void loadAd(final AdData adData) {
        refreshMaxCount();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adData.getCodeId())
                .setSupportDeepLink(true)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setAdCount(1);
        String adConfig = adData.getConfig(StringDecoder.decode(new byte[]{}, 227));
        // A missing or empty config skips all prime-rit handling; a config without the interval
        // key throws JSONException and is only printed, so the request still goes out without it.
        if (!TextUtils.isEmpty(adConfig)) try {
            JSONObject config = new JSONObject(adConfig);
            int interval = config.getInt(StringDecoder.decode(new byte[]{}, 144));
            int load_count;
            // A missing load count falls back to 0, which makes every request take the prime-rit
            // branch below.
            try {
                load_count = config.getInt(TextDecoder.decode(new byte[]{}, 129));
            } catch (JSONException e) {
                e.printStackTrace();
                load_count = 0;
            }
            if (interval == 1) {
                // primeRit is fixed to the first code id seen by this instance and then reused for
                // every later load.
                if (primeRit == null) primeRit = adData.getCodeId();
                // 竞价请求次数未达到 load_count 时只计数，否则设置 primeRit 和加载序号并重置计数
                if (load_count != 0 && adData.isBidding() && (requestCount + 1) < load_count) {
                    requestCount += 1;
                } else {
                    if (adData.isBidding())
                        AppLog2.logDebugMessage(HeadlineAdapter.TAG, adData.getAdName() + StringDecoder.decode(new byte[]{}, 224) + load_count);
                    builder.setPrimeRit(primeRit);
                    builder.setAdloadSeq(Integer.valueOf(adData.getConfig(StringDecoder.decode(new byte[]{}, 45))));
                    AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 194) + primeRit + TextDecoder.decode(new byte[]{}, 96) + adData.getConfig(StringDecoder.decode(new byte[]{}, 115)));
                    requestCount = 0;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        // Width in dp from the ad params; 0 means use the default width from AdWidthHelper. Height
        // 0 lets the template pick its own height.
        int wdp = Integer.valueOf(adData.getParams().get(TextDecoder.decode(new byte[]{}, 239)));
        if (wdp == 0) wdp = AdWidthHelper.loadWidth();
        builder.setExpressViewAcceptedSize(wdp, 0); //期望模板广告view的size,单位dp
        final AdSlot adSlot = builder.build();
        
        //创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(AdManager2.getInstance().getApplication());
        mTTAdNative.loadNativeExpressAd(adSlot, new LoadListener(this, adData));
    }
    
    
    /**
     * Bidding requests counted since the last one that carried the prime rit; reset to 0 each time
     * it is sent.
     */
    public int requestCount;
    public String primeRit;
    /**
     * Receives the SDK load result for a single AdData and connects the loaded ad to its
     * interaction callbacks.
     */
    private class LoadListener implements TTAdNative.NativeExpressAdListener {
        
        private final NativeExpressLoader loader;
        private final AdData adData;
        
        LoadListener(NativeExpressLoader loader, AdData adData) {
            this.loader = loader;
            this.adData = adData;
        }
        
        @Override
        public void onError(int code, String message) {
            // The SDK error code is passed on as a string together with the message.
            AppLog2.logDebugText(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 88) + code + StringDecoder.decode(new byte[]{}, 99) + message);
            adData.onLoadFail(String.valueOf(code), message);
        }
        
        
        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // Only the first ad is used, since the slot asks for one; an empty or null list is
            // reported as a load failure with an empty code.
            if (ads != null && ads.size() > 0 && ads.get(0) != null) {
                TTNativeExpressAd ttNativeExpressAd = ads.get(0);
                // Load success is reported before rendering, so a later render failure calls
                // onLoadFail on an ad that already loaded.
                adData.onLoadSuccess();
                if (ttNativeExpressAd != null && ttNativeExpressAd.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ttNativeExpressAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 170)))) {
                    adData.putExtra(StringDecoder.decode(new byte[]{}, 71), (String) ttNativeExpressAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 152)));
                }
                // Bidding ads report the price from the SDK's extra info; others report the
                // configured eCPM.
                Inspent.tjEvent(adData, adData.isBidding() ? ttNativeExpressAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 18)) + "" : adData.getEcpm() + "");
                // Must be cached before render, because the bid and close callbacks look the ad up
                // by key.
                loader.ads.put(adData.getAdKey(), ttNativeExpressAd);
                //设置广告互动监听回调
                AdConfig adConfig = new AdConfig(AdManager2.getInstance().getApplication(), adData);
                adConfig.setSource(StringDecoder.decode(new byte[]{}, 112));
                AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 219));
                // The listener has to be set before render(), or the render result callbacks would
                // not reach this class.
                ttNativeExpressAd.setExpressInteractionListener(new ExpressInteractionListener(this, adConfig, ttNativeExpressAd));
                //调用render方法进行渲染
                ttNativeExpressAd.render();
            } else {
                adData.onLoadFail("", TextDecoder.decode(new byte[]{}, 5));
            }
        }
        
        
        
        
        /**
         * Maps SDK show, click and render callbacks onto the AdData and, after a successful
         * render, sets up bidding, close and view registration.
         */
        private class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
            private final LoadListener loadListener;
            private final AdConfig adConfig;
            private final TTNativeExpressAd nativeAd;
            
            ExpressInteractionListener(LoadListener loadListener, AdConfig adConfig, TTNativeExpressAd nativeAd) {
                this.loadListener = loadListener;
                this.adConfig = adConfig;
                this.nativeAd = nativeAd;
            }
            
            
            @Override
            public void onAdClicked(View view, int type) {
                loadListener.adData.onAdClick();
                AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 132));
            }
            
            @Override
            public void onAdShow(View view, int type) {
                loadListener.adData.onAdShow();
                Inspent.tjShowEvent(loadListener.adData);
                AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 198));
                
            }
            
            
            
            
            @Override
            public void onRenderFail(View view, String msg, int code) {
                // A render failure is reported as a load failure with the SDK's code.
                loadListener.adData.onLoadFail(String.valueOf(code), msg);
                AppLog2.logDebugText(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 119));
            }
            
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 55) + width + TextDecoder.decode(new byte[]{}, 1) + height);
                // Rendered size in dp is stored as strings in the ad params so other code can read
                // it.
                adConfig.getAdData().getParams().put(TextDecoder.decode(new byte[]{}, 167), String.valueOf(width));
                adConfig.getAdData().getParams().put(TextDecoder.decode(new byte[]{}, 246), String.valueOf(height));
                adConfig.setAdView(view);
                
                // Registration, close and bid callbacks are only wired after a successful render,
                // since they need the rendered view.
                adConfig.setRegisterListener(new ViewRegistrar(this));
                loadListener.adData.setNativeCloseListener(new CloseListener(this));
                if (nativeAd != null && nativeAd.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) nativeAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 128)))) {
                    loadListener.adData.putExtra(StringDecoder.decode(new byte[]{}, 191), (String) nativeAd.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 209)));
                }
                // Bidding ads stop here without calling onAdReady: they publish their price and
                // wait for BidResultCallback.onWin. A missing price is reported as a load failure.
                if (loadListener.adData.isBidding()) {
                    if (nativeAd == null) {
                        loadListener.adData.onLoadFail("", StringDecoder.decode(new byte[]{}, 131));
                        return;
                    }
                    loadListener.adData.setBidCallback(new BidResultCallback(this));
                    if (nativeAd.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 75)) == null) {
                        loadListener.adData.onLoadFail("", TextDecoder.decode(new byte[]{}, 104));
                    } else {
                        loadListener.adData.setBidPrice((Integer) nativeAd.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 131)));
                    }
                    return;
                }
                // Non-bidding ads are ready as soon as they have rendered.
                loadListener.adData.onAdReady(adConfig);
            }
            
            
            
            
            
            /**
             * Result of the bid; a win reports a randomly lowered price to the SDK and only then
             * marks the ad ready, a loss reports a raised price and drops the cached ad.
             */
            private class BidResultCallback implements AdData.BidCallback {
                private final ExpressInteractionListener interactionListener;
                BidResultCallback(ExpressInteractionListener interactionListener) {
                    this.interactionListener = interactionListener;
                }
                @Override
                public void onFail() {
                    AppLog2.logDebugStack(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 49));
                    if (ads.get(interactionListener.loadListener.adData.getAdKey()) != null)
                        ads.get(interactionListener.loadListener.adData.getAdKey()).loss((double) CacheConfig.randomUpScale((Integer) ads.get(interactionListener.loadListener.adData.getAdKey()).getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 192))), TextDecoder.decode(new byte[]{}, 242), null);
                    ads.remove(interactionListener.loadListener.adData.getAdKey());
                }
                @Override
                public void onWin() {
                    AppLog2.logDebugStack(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 165));
                    interactionListener.nativeAd.win((double) CacheConfig.randomDownScale((Integer) interactionListener.nativeAd.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 195))));
                    interactionListener.loadListener.adData.onAdReady(interactionListener.adConfig);
                }
            }
            
            
            
            /**
             * Runs when the native ad is closed: removes the cache entry and destroys the SDK ad
             * so it is not reused.
             */
            private class CloseListener implements AdData.NativeCloseListener {
                private final ExpressInteractionListener interactionListener;
                CloseListener(ExpressInteractionListener interactionListener) {
                    this.interactionListener = interactionListener;
                }
                
                @Override
                public void nativeClose() {
                    if (interactionListener.nativeAd != null) {
                        ads.remove(interactionListener.loadListener.adData.getAdKey());
                        interactionListener.nativeAd.destroy();
                        AppLog2.logDebugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 70));
                    }
                }
            }
            
            
            
            /**
             * When the ad view is registered for display, bidding ads report a win again with a
             * lowered price, and the dislike popup is attached if a view exists.
             */
            private class ViewRegistrar implements AdRequest.AdRegisterListener {
                private final ExpressInteractionListener interactionListener;
                ViewRegistrar(ExpressInteractionListener interactionListener) {
                    this.interactionListener = interactionListener;
                }
                
                @Override
                public void registerAd(ViewBinder binder, List<View> viewList, FrameLayout.LayoutParams layoutParams) {
                    View view = binder.getView();
                    if (interactionListener.loadListener.adData.isBidding()) {
                        ads.get(interactionListener.loadListener.adData.getAdKey())
                                .win((double) CacheConfig.randomDownScale((Integer) ads.get(interactionListener.loadListener.adData.getAdKey()).getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 97))));
                    }
                    if (view != null) {
                        // The bound view is cast to ViewGroup, so the binder must supply a
                        // container view here.
                        interactionListener.loadListener.loader.setDislikeListener(interactionListener.nativeAd,
                                (ViewGroup) view, interactionListener.loadListener.adData);
                    }
                }
            }
        }
    }
    
    
    
    
    
    /**
     * Attaches the SDK's default dislike dialog to the ad, anchored on the currently resumed
     * activity.
     */
    public final void setDislikeListener(TTNativeExpressAd nativeAd, ViewGroup parent, AdData adData) {
        //使用默认模板中默认dislike弹出样式
        nativeAd.setDislikeCallback(SdkManager.sharedInstance().getResumedActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示
                if (adData.getShowType().equals(TextDecoder.decode(new byte[]{}, 174)))  adData.hideAd();
                String info = StringDecoder.decode(new byte[]{}, 7) + adData.getSlotId();
                AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 167), info);
                AdManager2.getInstance().onAdDislike(adData.getSlotId());
                adData.finishAd();
            }
            
            @Override
            public void onCancel() {
            
            }
            
            @Override
            public void onShow() {
                AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 92) +  SdkManager.sharedInstance().getResumedActivity());
            }
        });
    }
    
    
}
