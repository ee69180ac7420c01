/*
 * Two checks on ad data. isNotExcluded parses a JSON array of objects and returns false as soon as
 * an object's decoded field equals one of three decoded values. isEnabledInConfig reads one
 * boolean from the ad's config object and returns its negation. When input is missing, the
 * exclusion check answers true and the config check answers false.
 */
package com.bytedance.sdk.openadsdk.core.live.cy;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.ugeno.data.UgenoInfo;

import app.text.crypto.codec.impl.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveFilter {

    public static boolean isNotExcluded(String exclude) {
        // Null or empty input skips parsing and yields true.
        if (!TextUtils.isEmpty(exclude)) {
            try {
                JSONArray jsonArray = new JSONArray(exclude);
                int count = jsonArray.length();
                for (int i = 0; i < count; i++) {
                    // getJSONObject throws on a non-object entry; the catch then ends the loop
                    // with the default true unless an earlier entry already returned false.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject != null) {
                        // A missing field gives null, which matches none of the three values.
                        String exclusive = jsonObject.optString(com.strings.codec.util.StringDecoder.decode(new byte[]{}, 248), null);
                        if (TextUtils.equals(exclusive, StringDecoder.decode(new byte[]{}, 24))
                                || TextUtils.equals(exclusive, com.strings.codec.util.StringDecoder.decode(new byte[]{}, 161))
                                || TextUtils.equals(exclusive, com.strings.codec.util.StringDecoder.decode(new byte[]{}, 190))) {
                            return false;
                        }
                    }
                }
            } catch (Throwable ignored) {}
        }

        // 默认 true
        return true;
    }


    /**
     * 配置存在且其中的布尔开关未打开时返回 true
     */
    public static boolean isEnabledInConfig(AdInfo4 ad) {
        boolean ifLimit = false;
        // ad must not be null; a null ad throws here.
        UgenoInfo iiInfo = ad.getIiInfo();
        if (iiInfo != null) {
            JSONObject config = iiInfo.getConfig();
            if (config != null) {
                // A flag of true gives false; a flag that is false or absent gives true.
                ifLimit = !config.optBoolean(com.strings.codec.util.StringDecoder.decode(new byte[]{}, 194), false);
            }
        }
        return ifLimit;
    }

}
