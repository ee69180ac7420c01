/*
 * Applies the result of a template action to an express view. For one action type it reads a count
 * parameter, clamps it against the ad and sets it on the view; any other type changes nothing. If
 * the parameter is missing or not a number, the count sent is 0.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.express.style;

import com.textcodec.runtime.util.StringDecoder;
import com.bytedance.adsdk.ugeno.action.ActionModel;
import com.bytedance.sdk.openadsdk.core.jsbridge.handler.AdControlHandler;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

public class ExpressStyleApplier {
    public static final HashSet<String> SUPPORTED_TYPES = new HashSet<>(Arrays.asList(new String[]{}));

    public static void applyResult(
            ExpressView expressView,
            AdInfo4 adInfo,
            String type,
            ActionModel.ActionData actionData
    ) {
        if (actionData == null || expressView == null) {
            return;
        }

        Map<String, String> params = actionData.getParams();
        if (type.equals(StringDecoder.decode(new byte[]{}, 163))) {
            int count1 = 0;
            if (params != null) {
                // Integer.parseInt throws NumberFormatException for null as well as for malformed
                // text, so a missing key also falls back to 0.
                try {
                    count1 = AdControlHandler.clampCount(adInfo,
                            Integer.parseInt(params.get(StringDecoder.decode(new byte[]{}, 244))));
                } catch (NumberFormatException ignored) {

                }
            }
            expressView.setValue(count1);
        }

    }
}
