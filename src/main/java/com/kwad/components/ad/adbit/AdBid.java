/*
 * JSON-mapped bid for one ad: creative and material ids, two price fields and the win-notice URL.
 */
package com.kwad.components.ad.adbit;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class AdBid extends ResponseModel {
    public long creativeId;
    public long ecpm;
    public int bidEcpm;
    public String winNoticeUrl;
    public String materialId;
}
