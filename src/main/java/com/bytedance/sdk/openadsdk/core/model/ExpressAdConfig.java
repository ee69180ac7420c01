/*
 * Static reads of an ad's express settings. Only getTemplateInfo looks at the ad; the other
 * methods return 0, false or null for any argument.
 */
package com.bytedance.sdk.openadsdk.core.model;

import com.bytedance.sdk.openadsdk.core.ugeno.resource.TemplateInfo;

import org.json.JSONObject;

public class ExpressAdConfig {
    public static int getDisplayType(AdInfo4 p0) {
        return 0;
    }

    public static DownloadSettings getDownloadSettings(AdInfo4 p0) {
        return null;
    }

    public static AdResourceInfo getExpressAdInfo(AdInfo4 p0) {
        return null;
    }

    public static LandingSettings getLandingSettings(AdInfo4 p0) {
        return null;
    }

    public static int getRenderType(AdInfo4 p0) {
        return 0;
    }

    /** The ad's express template, if the server sent one. */
    public static TemplateInfo getTemplateInfo(AdInfo4 ad) {
        // A null ad, or a template_info key that is missing or is not an object, gives null.
        // Otherwise the object is wrapped in a new TemplateInfo on each call.
        JSONObject template = ad == null ? null : ad.toJson().optJSONObject("template_info");
        return template == null ? null : new TemplateInfo(template);
    }

    public static boolean isDynamicRender(AdInfo4 p0) {
        return false;
    }
}
