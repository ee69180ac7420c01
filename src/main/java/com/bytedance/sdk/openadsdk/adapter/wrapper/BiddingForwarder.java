package com.bytedance.sdk.openadsdk.adapter.wrapper;

import com.bytedance.sdk.openadsdk.TTClientBidding;

import java.util.Collections;
import java.util.Map;

/** The base of the wrappers an event hands to the media's listener: holds the ad (null when the event named none) and passes the bidding calls on. */
public abstract class BiddingForwarder<T extends TTClientBidding> implements TTClientBidding {
    protected final T ad;

    protected BiddingForwarder(Object ad, Class<T> type) {
        this.ad = type.isInstance(ad) ? type.cast(ad) : null;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return ad != null ? ad.getMediaExtraInfo() : Collections.emptyMap();
    }

    @Override
    public void win(Double auctionPrice) {
        if (ad != null) {
            ad.win(auctionPrice);
        }
    }

    @Override
    public void loss(Double auctionPrice, String lossReason, String winBidder) {
        if (ad != null) {
            ad.loss(auctionPrice, lossReason, winBidder);
        }
    }
}
