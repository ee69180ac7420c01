// Stand-in for the Baidu ad SDK's public API (com.baidu.mobads.sdk.api), which is not in the tree and not served
// by a registry: the calls the app makes, answered by adserver.standin.LocalAdServer (no fill by default, one
// local test ad when the run asks for it).
package com.baidu.mobads.sdk.api;

import java.util.LinkedHashMap;

/** An ad that took part in the app's bidding: its price level, and the result it is told. */
public interface IBidding {
    String getECPMLevel();

    void biddingSuccess(LinkedHashMap<String, Object> params, Object listener);

    void biddingFail(LinkedHashMap<String, Object> params, Object listener);
}
