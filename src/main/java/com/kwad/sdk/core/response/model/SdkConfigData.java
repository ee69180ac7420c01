package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.contentalliance.coupon.model.ActivityInfo;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.download.model.PreloadConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK part of the app config; its own fields are read by the items of the config (see AppConfigManager).
 */
public class SdkConfigData extends ResponseModel {
    // the H5 offline packages to preload, by scene
    public List<PreloadConfig> h5PreloadConfigs = new ArrayList<>();

    @KsJson
    public static class CouponActiveConfig extends ResponseModel {
        public int popUpShowTimeSeconds;
        public String title;
        public String secondTitle;
        public String bottomTitle;
        public int videoThreshold;
        public int videoSeconds;
        public TemplateConfig couponOpenConfig = new TemplateConfig();
        public TemplateConfig couponInfoConfig = new TemplateConfig();
        public ActivityInfo activityInfo = new ActivityInfo();
    }

    @KsJson
    public static class TemplateConfigMap extends ResponseModel {
        public TemplateConfig couponOpenConfig = new TemplateConfig();
        public TemplateConfig couponInfoConfig = new TemplateConfig();
    }
}
