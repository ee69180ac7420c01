package com.kwad.sdk.report2;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.reflect.ReflectSpec;
import com.kwad.sdk.report.reflect.ReflectItem;
import com.kwad.sdk.report2.rule.TrackRule;

import java.util.ArrayList;
import java.util.List;

@KsJson
public class FuncSwitchInfo extends ResponseModel {
    public long funcSwitch;
    public List<String> keys = new ArrayList<>();
    public List<FuncSwitchInfo.AdLandingInfo> landingInfos = new ArrayList<>();
    public long byteCount;
    public double sampleRate;
    public List<ReflectSpec> reflectSpecs = new ArrayList<>();
    public List<ReflectItem> itemInfos = new ArrayList<>();
    /** The pages whose openings are counted (ActivityTracker). */
    public List<FuncSwitchInfo.AdLandingInfo> activityRules = new ArrayList<>();
    /** The class, stack and name rules whose hits are counted and reported (TrackRuleManager). */
    public List<TrackRule> trackRules = new ArrayList<>();

    @KsJson
    public static class AdLandingInfo extends ResponseModel {
        public String landingPageUrl;
        public String landingPageDeepLink;
        /** An activity rule: the page's class, or the prefix of pages whose field of that name holds the page counted. */
        public String className;
        public String fieldName;
    }
}
