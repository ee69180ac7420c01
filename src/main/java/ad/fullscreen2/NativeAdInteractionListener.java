/*
 * Relays native ad interaction callbacks from the SDK to the AdData reached through the
 * registrar's load listener, logging each event before reporting it.
 */
package ad.fullscreen2;

import android.view.View;

import app.text.crypto.StringDecoder;
import app.util2.AppLog2;

import com.lordalia.headline.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.TTNativeAd;

public class NativeAdInteractionListener implements TTNativeAd.AdInteractionListener {
    public final NativeAdRegistrar registrar;

    public NativeAdInteractionListener(NativeAdRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 164));
        registrar.loadListener.adData.onClicked();
    }

    /**
     * A creative click is reported exactly like a plain click, through onClicked.
     */
    @Override
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
        AppLog2.logDebugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 138));
        registrar.loadListener.adData.onClicked();
    }

    @Override
    public void onAdShow(TTNativeAd ttNativeAd) {
        AppLog2.logDebugMessage(HeadlineAdapter.TAG,
            com.shield.text.codec.StringDecoder.decode(new byte[]{}, 188));
        // A show event first flags the ad as shown and then reports the display.
        registrar.loadListener.adData.markShown();
        registrar.loadListener.adData.onDisplayed();
    }
}
