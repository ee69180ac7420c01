/*
 * Holds an ad's load and download status as primitive fields with no methods, so each value is
 * zero or false until set.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class AdStatusInfo extends ResponseModel {
    public boolean loadFromCache;
    public long loadDataTime;
    public long downloadFinishTime;
    public int downloadType;
    public long downloadSize;
    public int downloadStatus;
}
