/*
 * Follows one express ad from render to readiness, sharing its LoadListener (manager and ad data),
 * render config and response with the callbacks it creates. A click notifies the ad data, and a
 * render failure reports a load failure with the error code. A successful render stores the size,
 * view and show callback in the config and attaches the dislike listener. It then either marks the
 * ad ready or, in bidding mode, submits its ECPM level as a bid.
 */
package ad.fullscreen;

import android.text.TextUtils;
import android.view.View;

import com.codec.text.util.StringDecoder;
import com.baidu.mobads.sdk.api.ExpressResponse;

import java.util.HashMap;
import java.util.Map;

import app.ad.sdk.render.AdConfig;
import ad.util.codec.StringCipher;
import app.util2.AppLog2;

public class InteractionListener implements ExpressResponse.ExpressInteractionListener {
    public final LoadListener loadListener;
    public final AdConfig adConfig;
    public final ExpressResponse response;

    public InteractionListener(LoadListener loadListener, AdConfig adConfig, ExpressResponse response) {
        this.loadListener = loadListener;
        this.adConfig = adConfig;
        this.response = response;
    }

    @Override
    public void onAdClick() {
        loadListener.adData.notifyClicked();
        AppLog2.logDebugMessage(ExpressAdManager.getLogTag(loadListener.adManager),
                StringCipher.decode(new byte[]{}, 190));
    }

    @Override
    public void onAdExposed() {
        AppLog2.logDebugMessage(ExpressAdManager.getLogTag(loadListener.adManager),
                StringCipher.decode(new byte[]{}, 139));
    }

    @Override
    public void onAdRenderFail(View view, String errorMessage, int errorCode) {
        AppLog2.logDebugMessage(ExpressAdManager.getLogTag(loadListener.adManager),
                StringDecoder.decode(new byte[]{}, 202) + errorMessage + errorCode);
        loadListener.adData.notifyLoadFailed("" + errorCode, errorMessage);
    }

    @Override
    public void onAdRenderSuccess(View adView, float width, float height) {
        AppLog2.logDebugMessage(ExpressAdManager.getLogTag(loadListener.adManager),
                StringCipher.decode(new byte[]{}, 225) + width + StringCipher.decode(new byte[]{}, 203) + height);

        // Width and height go into the extras of the config's ad data as strings, for example
        // 720.0 becomes "720.0".
        Map<String, String> adParameter = adConfig.getAdData().getExtras();
        adParameter.put(StringDecoder.decode(new byte[]{}, 152), String.valueOf(width));
        adParameter.put(StringCipher.decode(new byte[]{}, 22), String.valueOf(height));

        // This replaces the view LoadListener set before rendering with the rendered view passed
        // here.
        adConfig.setAdView(adView);
        adConfig.setRegisterListener(new ShowEventCallback(this));

        // 设置广告关闭事件监听
        response.setAdDislikeListener(new DislikeListener(this));

        if (loadListener.adData.isBidding()) {
            // The bid callback is registered even when the ECPM level is empty, in which case the
            // load is failed instead of bidding.
            loadListener.adData.setBidCallback(new BiddingCallback(this));
            if (TextUtils.isEmpty(response.getECPMLevel())) {
                loadListener.adData.notifyLoadFailed("", StringCipher.decode(new byte[]{}, 240));
            } else {
                // Integer.valueOf throws on a non-numeric level.
                loadListener.adData.submitBid(Integer.valueOf(response.getECPMLevel()));
            }
        } else {
            loadListener.adData.notifyReady(adConfig);
        }
    }

    @Override
    public void onAdUnionClick() {
        AppLog2.logDebugMessage(ExpressAdManager.getLogTag(loadListener.adManager),
                StringDecoder.decode(new byte[]{}, 115));
    }
}
