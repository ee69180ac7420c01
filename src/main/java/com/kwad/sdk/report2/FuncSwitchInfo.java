/*
 * Holds a function-switch model for JSON: a long switch value, keys, landing-page entries, a byte
 * count, a sample rate, reflect specs and reflect items. Every list starts empty.
 */
package com.kwad.sdk.report2;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.reflect.ReflectSpec;
import com.kwad.sdk.report.reflect.ReflectItem;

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

    @KsJson
    public static class AdLandingInfo extends ResponseModel {
        public String landingPageUrl;
        public String landingPageDeepLink;
    }
}
