/*
 * Starts Baidu express ad loads and keeps the loaded responses in a SparseArray that the listeners
 * in this package fill and read. loadAd builds a new BaiduNativeManager for each request;
 * refreshAd either reports bidding over all stored responses or drops the one for that request.
 */
package ad.fullscreen;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.renririo.BaiduAdapter;

import ad.adapter.AdData;
import ad.adapter.AdManager2;

public class ExpressAdManager extends BiddingReporter {
    public String logTag = BaiduAdapter.TAG;
    /**
     * Filled by LoadListener.onNativeLoad under the ad data's request id, so a later load with the
     * same id replaces the entry.
     */
    public SparseArray<ExpressResponse> adResponses = new SparseArray<>();

    public static String getLogTag(ExpressAdManager manager) {
        return manager.logTag;
    }

    public static SparseArray getAdResponses(ExpressAdManager manager) {
        return manager.adResponses;
    }

    public void loadAd(final AdData adData) {
        RequestParameters parameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(3)
                .build();

        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(AdManager2.getInstance().getApplication(), adData.getPlacementId());
        baiduNativeManager.loadExpressAd(parameters, new LoadListener(this, adData));
    }

    public void refreshAd(AdData adData) {
        if (adData.isBidding()) {
            reportBidding(adResponses, adData);
        } else {
            adResponses.remove(adData.getRequestId());
        }
    }
}
