/*
 * Receives the result of one express ad load for a given AdData and ExpressAdManager. On success
 * it keeps only the first response and stores it in the manager under the request id. It then
 * marks the ad loaded, records a tracking event with a price, and builds an AdConfig around the
 * ad's view. Finally it starts rendering with an InteractionListener attached. A failed load and
 * an empty result both report a load failure with the error code and message.
 */
package ad.fullscreen;

import android.text.TextUtils;

import com.codec.text.util.StringDecoder;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.internal.Inspent;
import com.renririo.BaiduAdapter;

import java.util.List;

import ad.adapter.AdData;
import ad.adapter.AdManager2;
import app.ad.sdk.render.AdConfig;
import ad.util.codec.StringCipher;
import app.util2.AppLog2;

public class LoadListener implements BaiduNativeManager.ExpressAdListener {
    public final ExpressAdManager adManager;
    public final AdData adData;

    public LoadListener(ExpressAdManager adManager, AdData adData) {
        this.adManager = adManager;
        this.adData = adData;
    }

    @Override
    public void onNativeLoad(List<ExpressResponse> adList) {
        // The count is logged as null when the list itself is null.
        AppLog2.logDebugMessage(ExpressAdManager.getLogTag(adManager), StringCipher.decode(new byte[]{}, 93) + (adList != null ? adList.size() : null));
        // A null or empty list does nothing at all, so no failure is reported from this branch.
        if (adList != null && adList.size() > 0) {
            ExpressResponse ad = adList.get(0);
            ExpressAdManager.getAdResponses(adManager).put(adData.getRequestId(), ad);
            adData.notifyLoaded();
            // In bidding mode the event carries the response's ECPM level and is skipped, with
            // only a log line, when that level is empty; otherwise it carries the ad data's
            // configured price.
            if (adData.isBidding()) {
                if (TextUtils.isEmpty(ad.getECPMLevel())) {
                    AppLog2.logDebugText(BaiduAdapter.TAG, StringCipher.decode(new byte[]{}, 240));
                } else {
                    Inspent.tjEvent(adData, ad.getECPMLevel());
                }
            } else {
                Inspent.tjEvent(adData, adData.getPrice() + "");
            }

            AdConfig adConfig = new AdConfig(AdManager2.getInstance().getApplication(), adData);
            adConfig.setRenderType(StringCipher.decode(new byte[]{}, 231));
            adConfig.setAdView(ad.getExpressAdView());

            // The listener is set before render() is called, and it holds the same config that is
            // filled in on render success.
            ad.setInteractionListener(new InteractionListener(this, adConfig, ad));
            ad.render();
        }
    }

    @Override
    public void onNativeFail(int errorCode, String errorMessage, ExpressResponse ad) {
        AppLog2.logWarning(ExpressAdManager.getLogTag(adManager),
                StringDecoder.decode(new byte[]{}, 85) + errorMessage + StringDecoder.decode(new byte[]{}, 255) + errorCode);
        adData.notifyLoadFailed("" + errorCode, errorMessage);
    }

    @Override
    public void onNoAd(int errorCode, String errorMessage, ExpressResponse ad) {
        AppLog2.logDebugMessage(ExpressAdManager.getLogTag(adManager),
                StringCipher.decode(new byte[]{}, 22) + errorMessage);
        adData.notifyLoadFailed("" + errorCode, errorMessage);
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onLpClosed() {
        AppLog2.logDebugMessage(ExpressAdManager.getLogTag(adManager), StringCipher.decode(new byte[]{}, 217));
    }
}
