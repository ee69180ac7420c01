/*
 * Requests one template-rendered draw feed ad for the code id in an AdData, sized to the screen.
 * loadExpressAd builds the slot and hands the SDK's answer to an ExpressLoadListener, which
 * reports back into the same AdData. notifyLoadStart only forwards the start event and is not
 * called by the loading path, so callers invoke it themselves.
 */
package ad.fullscreen2;

import ad.adapter.AdData;
import ad.adapter.AdManager2;
import app.util2.AppLog2;
import app.stats.SdkManager;

import com.stringcodec.runtime.util.StringDecoder;
import com.lordalia.headline.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Express Draw广告加载器（模板渲染）
 */
public class ExpressDrawAdLoader {

    public void notifyLoadStart(AdData adData) {
        adData.onLoadStart();
    }

    public void loadExpressAd(final AdData adData) {
        // Width is taken from the application's display, while height is taken from the content
        // area of the currently resumed activity; both are in dp.
        float expressViewWidth = ScreenUtils2.getScreenWidthDp(AdManager2.getInstance().getApplication());
        float expressViewHeight = ScreenUtils2.getContentHeightDp(SdkManager.sharedInstance().getResumedActivity());
        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 36) + expressViewWidth
                + StringDecoder.decode(new byte[]{}, 217) + expressViewHeight);
        
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adData.getCodeId()) //广告id
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) // 期望的模板大小
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();

        // 加载广告
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(AdManager2.getInstance().getApplication());
        
        ttAdNative.loadExpressDrawFeedAd(adSlot, new ExpressLoadListener(this, adData));
    }

}
