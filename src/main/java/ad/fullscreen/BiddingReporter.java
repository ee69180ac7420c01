package ad.fullscreen;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.IBidding;

import java.util.LinkedHashMap;

import ad.adapter.AdData;
import app.ad.price.CacheConfig;

/**
 * Base of the Baidu agents: tells the Baidu SDK how the app's bidding ended for its ads. A won ad is told
 * its (slightly lowered) price by the agent; a lost one is told here, with a slightly raised price, and is
 * dropped.
 */
public abstract class BiddingReporter {
    public static final String KEY_REASON = "reason";
    public static final String KEY_WIN = "win";
    public static final String KEY_PRICE = "price";

    /** The parameters of a bidding result for the SDK. */
    public static LinkedHashMap<String, Object> buildParams(String reason, boolean win, int price) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put(KEY_REASON, reason);
        params.put(KEY_WIN, win);
        params.put(KEY_PRICE, price);
        return params;
    }

    /** The ad of this request lost the bidding: the SDK is told, and the ad is dropped. */
    public void reportBidding(SparseArray<? extends IBidding> ads, AdData adData) {
        IBidding ad = ads.get(adData.getId());
        if (ad == null) {
            return;
        }
        int price = 0;
        try {
            price = Integer.parseInt(ad.getECPMLevel());
        } catch (NumberFormatException ignored) {
            // no price level
        }
        ad.biddingFail(buildParams("lost", false, CacheConfig.randomUpScale(price)), null);
        ads.remove(adData.getId());
    }
}
