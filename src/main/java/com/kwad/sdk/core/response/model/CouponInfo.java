/*
 * Holds a coupon's display texts and its fetch window, all as Strings that are null until set,
 * including startFetchTime and endFetchTime.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;

@KsJson
public class CouponInfo extends com.kwad.sdk.core.response.a.a {
    public String displayName;
    public String displayTitle;
    public String displayValue;
    public String displayBase;
    public String displayType;
    public String displayActionWords;
    public String displayDiscount;
    public String startFetchTime;
    public String endFetchTime;
}
