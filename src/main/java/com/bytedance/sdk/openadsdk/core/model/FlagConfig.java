/*
 * Holds one integer flag read from an ad's settings JSON, which writeTo writes back. resolveFlag
 * reads the flag from an AdInfo4's settings object and adjusts it by range and by the app context.
 * getRatioFlag derives a separate 0 or 1 from the resolution string of the ad's video model.
 */
package com.bytedance.sdk.openadsdk.core.model;

import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.strings.codec.util.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import strings.codec.pool.table.secondary.SecondaryStringDecoder;

public class FlagConfig {
    private int flag = 0;

    public FlagConfig(JSONObject item) {
        if (item == null) {
            return;
        }
        // A missing key or a null object both leave the flag at 0.
        flag = item.optInt(SecondaryStringDecoder.decode(new byte[]{}, 145), 0);
    }

    private static FlagConfig extractConfig(final AdInfo4 adInfo) {
        if (adInfo == null) {
            return null;
        }
        return adInfo.getAdSetting();
    }

    public void writeTo(JSONObject json) {
        try {
            json.put(StringDecoder.decode(new byte[]{}, 102), flag);
        } catch (JSONException e) {
            Logger2.e(e);
        }
    }

    /**
     * Returns the configured flag (0 or 1); forces 1 when no app id is set and the ad does not qualify otherwise.
     */
    public static int resolveFlag(final AdInfo4 adInfo) {
        final FlagConfig tmp = extractConfig(adInfo);
        // No settings gives 0. Stored values outside 0 to 1, such as 2 or -1, also give 0, and
        // that check runs before the app-id check.
        if (tmp == null) {
            return 0;
        }
        final int flag = tmp.flag;
        if (flag < 0 || flag > 1) {
            return 0;
        }
        // This check can turn a stored 0 into 1, but only for values that passed the range check.
        if (TextUtils.isEmpty(AppContext.getInstance().getAppId()) && !AdConfig3.isTypeThreeValid(adInfo)) {
            return 1;
        }
        return tmp.flag;
    }

    /**
     * Returns 1 when the first dimension of the video's size string is larger than the second, else 0.
     */
    public static int getRatioFlag(final AdInfo4 adInfo, int width) {
        final VideoModel videoModel = VideoInfoHolder.getVideoModel(adInfo, width);
        String size = null;
        int videoWidth;
        int videoHeight;
        if (videoModel != null) {
            size = videoModel.getResolution();
        }
        try {
            // A missing model or resolution gives 0. The separator passed to split is treated as a
            // regular expression, and fewer than two parts also gives 0.
            if (TextUtils.isEmpty(size)) {
                return 0;
            }
            final String[] split = size.split(StringDecoder.decode(new byte[]{}, 230));
            if (split.length < 2) {
                return 0;
            }
            // Non-numeric parts throw NumberFormatException, which is caught below and gives 0.
            // Parts 1280 and 720 give 1; parts 720 and 1280, or two equal parts, give 0.
            videoWidth = Integer.parseInt(split[0]);
            videoHeight = Integer.parseInt(split[1]);
            if (videoWidth > videoHeight) {
                return 1;
            }
        } catch (Exception ignore) {

        }
        return 0;
    }
}
