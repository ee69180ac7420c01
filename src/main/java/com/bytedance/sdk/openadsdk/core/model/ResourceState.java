package com.bytedance.sdk.openadsdk.core.model;

import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/** A part of an ad as the ad server sends it, read from its JSON. */
public class ResourceState extends JsonModel {
    public ResourceState() {
        super();
    }

    public ResourceState(JSONObject json) {
        super(json);
    }

    /** Whether the ad belongs to a set of rewarded pages (it carries a resource state). */
    public static boolean isTypeReady(AdInfo4 info) {
        return info != null && info.getResourceState() != null;
    }

    /** Whether the ad brings more ads to page through after it. */
    public static boolean isEligible(AdInfo4 info) {
        return isTypeReady(info) && info.getResourceState().getCount() > 1 && !info.getMjText().isEmpty();
    }

    /** Whether a set of ads can be paged through together: more than one, each of the paged kind. */
    public static boolean isMixed(List<AdInfo4> infos) {
        if (infos == null || infos.size() < 2) {
            return false;
        }
        for (AdInfo4 info : infos) {
            if (!isTypeReady(info)) {
                return false;
            }
        }
        return true;
    }

    public int getCount() {
        return json.optInt("count");
    }
}
