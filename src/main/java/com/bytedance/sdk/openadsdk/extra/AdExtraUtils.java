package com.bytedance.sdk.openadsdk.extra;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/** Puts an ad's own extra values (its "ad_extra" object) into a report's extra object. */
public class AdExtraUtils {
    public static void appendExtra(JSONObject target, AdInfo4 ad) {
        if (target == null || ad == null || TextUtils.isEmpty(ad.getAdExtra())) {
            return;
        }
        try {
            JSONObject extra = new JSONObject(ad.getAdExtra());
            for (Iterator<String> it = extra.keys(); it.hasNext(); ) {
                String key = it.next();
                if (!target.has(key)) {
                    target.put(key, extra.opt(key));
                }
            }
        } catch (JSONException ignored) {
            // an extra that is no JSON object adds nothing
        }
    }
}
