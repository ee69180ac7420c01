/*
 * Holds global ad settings: a page type, a uaid switch, a video pre-cache config, and two nested
 * groups for aggregation timing and countdown behaviour, each converted by its own registered
 * parser.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class AdGlobalConfigInfo extends ResponseModel {
    public int neoPageType;
    /**
     * Each nested config starts as a fresh object, so
     * cycleAggregationInfo.cycleAggregationInterval on an unconverted instance reads 0 rather than
     * failing.
     */
    public AdGlobalConfigInfo.NeoScanAggregationSceneInfo neoScanAggregationSceneInfo = new AdGlobalConfigInfo.NeoScanAggregationSceneInfo();
    public AdGlobalConfigInfo.CycleAggregationInfo cycleAggregationInfo = new AdGlobalConfigInfo.CycleAggregationInfo();
    public boolean uaidEnable;
    public AdVideoPreCacheConfig adVideoPreCacheConfig = new AdVideoPreCacheConfig();

    @KsJson
    public static class CycleAggregationInfo extends ResponseModel {
        public boolean cycleAggregationSwitch;
        public int cycleAggregationInterval;
    }

    @KsJson
    public static class NeoScanAggregationSceneInfo extends ResponseModel {
        public boolean neoCountDownNeedSwipeTrigger;
        public int neoCountDownTime;
        public boolean noActionStopCountDown;
        public int noActionTime;
        public boolean guidSwipezShowMore;
        public boolean mute;
    }
}
