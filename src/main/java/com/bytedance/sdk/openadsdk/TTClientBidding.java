package com.bytedance.sdk.openadsdk;

import java.util.Map;

/**
 * Bidding side of a loaded ad: the media's own auction tells the ad whether it won or lost, and reads the
 * price and extra values the ad server sent with it.
 */
public interface TTClientBidding {
    Map<String, Object> getMediaExtraInfo();

    void win(Double auctionPrice);

    void loss(Double auctionPrice, String lossReason, String winBidder);
}
