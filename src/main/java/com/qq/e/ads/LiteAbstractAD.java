package com.qq.e.ads;

import android.content.Context;

import com.qq.e.comm.pi.ADI;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.AdErrorConvertor;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * An ad loader of the GDT SDK: it asks the plugin for ads of one kind for one placement, and holds the
 * first ad it got (its price and extra information).
 */
public abstract class LiteAbstractAD extends AbstractAD<List<ADI>> {
    /** The error of a request that the ad server did not fill. */
    public static final int NO_AD = 5004;

    protected final Context context;
    protected final String posId;
    private final String kind;
    private int count = 1;
    protected ADI ad;

    protected LiteAbstractAD(Context context, String posId, String kind) {
        this.context = context;
        this.posId = posId;
        this.kind = kind;
    }

    protected final void fetch(int count) {
        this.count = count;
        loadAd(context, posId);
    }

    @Override
    public List<ADI> createAd(Context context, POFactory poFactory, String appId, String posId, String traceId) {
        List<ADI> ads = poFactory.loadAD(context, appId, posId, kind, count);
        return ads != null ? ads : Collections.<ADI>emptyList();
    }

    @Override
    public final void onAdLoaded(List<ADI> ads) {
        if (ads.isEmpty()) {
            onError(NO_AD);
            return;
        }
        ad = ads.get(0);
        onFill(ads);
    }

    @Override
    public final void onError(int error) {
        onNoAD(AdErrorConvertor.formatErrorCode(error));
    }

    /** The ad server filled the request. */
    protected abstract void onFill(List<ADI> ads);

    /** The request failed or was not filled. */
    protected abstract void onNoAD(AdError error);

    public int getECPM() {
        return ad != null ? ad.getECPM() : -1;
    }

    public Map<String, Object> getExtraInfo() {
        return ad != null ? ad.getExtraInfo() : Collections.<String, Object>emptyMap();
    }

    public String getApkInfoUrl() {
        return ad != null ? ad.getApkInfoUrl() : null;
    }

    /** Tells the ad server that the ad won the app's bidding at this price. */
    public void sendWinNotification(int price) {
        if (ad != null) {
            ad.reportBiddingResult(true, price);
        }
    }

    /** Tells the ad server that the ad lost the app's bidding to this price, and why. */
    public void sendLossNotification(int price, int reason, String winner) {
        if (ad != null) {
            ad.reportBiddingResult(false, price);
        }
    }

    public int getAdPatternType() {
        return ad != null ? ad.getAdPatternType() : 0;
    }
}
