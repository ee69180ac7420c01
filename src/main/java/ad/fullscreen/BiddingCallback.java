/*
 * Reports the outcome of a bid for one rendered express ad through the InteractionListener that
 * holds its response and config. On a win it reports success to the response at a scaled price and
 * marks the ad ready; on a loss it passes the manager's stored responses to its bidding report.
 */
package ad.fullscreen;

import com.codec.text.util.StringDecoder;
import com.baidu.mobads.sdk.api.ExpressResponse;

import ad.adapter.AdData;
import app.ad.price.CacheConfig;
import ad.util.codec.StringCipher;
import app.util2.AppLog2;

public class BiddingCallback implements AdData.BidCallback {
    public final InteractionListener interactionListener;

    public BiddingCallback(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void onWin() {
        AppLog2.logDebugStack(ExpressAdManager.getLogTag(interactionListener.loadListener.adManager),
                StringDecoder.decode(new byte[]{}, 192));
        ExpressResponse response = interactionListener.response;
        // getECPMLevel is parsed with Integer.parseInt, so an empty or non-numeric level throws
        // before anything is reported.
        int price = CacheConfig.randomDownScale(Integer.parseInt(response.getECPMLevel()));
        response.biddingSuccess(BiddingReporter.buildParams(StringCipher.decode(new byte[]{}, 242), true, price), null);
        interactionListener.loadListener.adData.notifyReady(interactionListener.adConfig);
    }

    @Override
    public void onFail() {
        AppLog2.logDebugStack(ExpressAdManager.getLogTag(interactionListener.loadListener.adManager),
                StringDecoder.decode(new byte[]{}, 239));
        interactionListener.loadListener.adManager.reportBidding(
                ExpressAdManager.getAdResponses(interactionListener.loadListener.adManager),
                interactionListener.loadListener.adData);
    }
}
