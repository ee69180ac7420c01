/*
 * JSON-mapped record of one feed page load. It holds status codes, the ad count, and the load,
 * resource, render and convert durations. It also has the expected and actual render types, an
 * extra message, A/B parameters, the callback type, and one MaterialInfo per material.
 */
package com.kwad.components.ad.feed.monitor;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

import java.util.ArrayList;
import java.util.List;

@KsJson
public class FeedPageInfo extends ResponseModel {
    public int status;
    public int loadStatus;
    public int adNum;
    public int type;
    public long loadType;
    public long loadDataDuration;
    public long resourceLoadDuration;
    public int materialType;
    public String materialUrl;
    public long renderDuration;
    public int renderType;
    public int expectedRenderType;
    public long convertDuration;
    public String extMsg;
    public String abParams;
    public int callbackType;
    /**
     * Initialized empty, so a new instance can take materials without a null check.
     */
    public List<FeedPageInfo.MaterialInfo> materialInfoList = new ArrayList<>();

    @KsJson
    public static class MaterialInfo extends ResponseModel {
        public int materialType;
        public String materialUrl;
        public long creativeId;
    }
}
