/*
 * JSON-mapped record of one draw-ad material: its status, type, URL and elapsed time.
 */
package com.kwad.components.ad.draw.data;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class DrawMaterialInfo extends ResponseModel {
    public int status;
    public int materialType;
    public String materialUrl;
    public long elapsedTime;
}
