/*
 * Marks an end card as type 1 with a 0.75 ratio and packs its cancel text, intro text and custom
 * JSON into one JSON object. start calls the base showDialog directly, and isAvailable requires
 * both texts.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.business.endcard;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.PlayCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.RewardDialogBase;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.TemplateInfo;
import com.obfuscation.guard.codec.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayableEndCard extends RewardDialogBase {

    public PlayableEndCard(Activity activity, AdInfo4 adInfo2, TemplateInfo templateInfo) {
        super(activity, adInfo2, templateInfo);
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public Result2 start(PlayCallback callback) {
        return showDialog(callback);
    }

    /**
     * 广告素材数据校验
     */
    @Override
    public boolean isAvailable() {
        // TextUtils.isEmpty treats null as empty, so a null text also makes the card unavailable.
        return !TextUtils.isEmpty(cancelText) && !TextUtils.isEmpty(introText);
    }

    @Override
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        // A JSONException is logged and the keys put so far are still serialized; a null
        // customJson leaves its key out, as org.json's put removes a name given a null value.
        try {
            jsonObject.put(TextDecoder.decode(new byte[]{}, 35), cancelText);
            jsonObject.put(TextDecoder.decode(new byte[]{}, 41), introText);
            jsonObject.put(TextDecoder.decode(new byte[]{}, 178), customJson);
        } catch (JSONException e) {
            Logger2.logThrowable(e);
        }
        return jsonObject.toString();
    }

    @Override
    public float getRatio() {
        return 0.75f;
    }
}
