/*
 * JSON-mapped record of one draw-ad load: status, method, material, ad count, load, render and
 * extra timings and types, and the ad style.
 */
package com.kwad.components.ad.draw.data;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class DrawLoadInfo extends ResponseModel {
    public int status;
    public String methodName;
    public int materialType;
    public String materialUrl;
    public int adNum;
    public long loadTime;
    public long renderTime;
    public long extraTime;
    public int renderType;
    public int extraType;
    public int adStyle;
}
