/*
 * Holds a latitude and longitude with integer range and rate fields, as a JSON model.
 */
package com.kwad.sdk.kgeo;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class KGeoInfo extends ResponseModel {
    public double latitude;
    public double longitude;
    public int range;
    public int rate;
}
