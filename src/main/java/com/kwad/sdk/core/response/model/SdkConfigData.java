package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.contentalliance.coupon.model.ActivityInfo;
import com.kwad.sdk.core.response.base.ResponseModel;

/**
 * The SDK part of the app config; its own fields are read by the items of the config (see AppConfigManager).
 */
public class SdkConfigData extends ResponseModel {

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
