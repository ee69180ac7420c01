/*
 * A JSON model carrying one long and one int field, marked for the SDK's JSON handling.
 */
package com.kwad.components.ad.reward.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class b extends ResponseModel {
    public long jH;
    public int jI;
}
