/*
 * Handles the bid outcome for a rendered bidding express view; AdListener.onRenderSuccess creates
 * it.
 */
package ad.interstitial;

import com.util.codec.TextDecoder;
import com.qq.e.ads.nativ.NativeExpressADView;

import ad.adapter.AdData;
import app.ad.price.CacheConfig;
import app.util2.AppLog2;

public class ExpressBidCallback implements AdData.BidCallback {

    public final AdListener listener;
    public final NativeExpressADView adView;

    public ExpressBidCallback(AdListener listener, NativeExpressADView adView) {
        this.listener = listener;
        this.adView = adView;
    }

    @Override
    public void onWin() {
        AppLog2.logDebugStack(app.text.crypto.StringDecoder.decode(new byte[]{}, 206), TextDecoder.decode(new byte[]{}, 0));
        // A win shows the ad through the listener's config, which onRenderSuccess has already
        // filled with the view.
        listener.adData.showAd(listener.config);
    }

    @Override
    public void onFail() {
        AppLog2.logDebugStack(app.text.crypto.StringDecoder.decode(new byte[]{}, 20), app.text.crypto.StringDecoder.decode(new byte[]{}, 95));
        // The loss notice reports a price derived from the view's own eCPM by
        // CacheConfig.randomUpScale, with reason code 1.
        adView.sendLossNotification(CacheConfig.randomUpScale(adView.getECPM()), 1, TextDecoder.decode(new byte[]{}, 158));
    }
}
