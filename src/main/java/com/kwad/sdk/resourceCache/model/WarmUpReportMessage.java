/*
 * Holds one resource warm-up report as a JSON model: download status, resource type and key, URL,
 * local and config items as text, and free disk.
 */
package com.kwad.sdk.resourceCache.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class WarmUpReportMessage extends ResponseModel {
    public int downloadStatus;
    public int resourceType;
    public String resourceKey;
    public String url;
    public String localItems;
    public String configItems;
    public long freeDisk;
}
