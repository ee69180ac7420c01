/*
 * Reward controller with no dialog of its own: showDialog passes the callback to the inherited
 * executeReward. getRewardInfo returns JSON with rewardAmount under one decoded key, plus two
 * fixed decoded values. getRewardType reports 1 and getRatio 0.75, the same ratio as the config
 * controller.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.controller;

import android.app.Activity;

import com.text.codec.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.TemplateInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleRewardController extends BaseRewardController {
    public SimpleRewardController(Activity activity, AdInfo4 adInfo, TemplateInfo templateInfo) {
        super(activity, adInfo, templateInfo);
    }

    @Override
    public RewardDialogBase.Result2 showDialog(PlayCallback playCallback) {
        return executeReward(playCallback);
    }

    @Override
    public String getRewardInfo() {
        // If put throws JSONException, the error is logged and the partly filled object is still
        // serialized.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(app.text.crypto.StringDecoder.decode(new byte[0], 110), app.text.crypto.StringDecoder.decode(new byte[0], 24));
            jSONObject.put(StringDecoder.decode(new byte[0], 143), this.rewardAmount);
            jSONObject.put(StringDecoder.decode(new byte[0], 25), app.text.crypto.StringDecoder.decode(new byte[0], 21));
        } catch (JSONException e) {
            Logger2.printException(e);
        }
        return jSONObject.toString();
    }

    @Override
    public int getRewardType() {
        return 1;
    }

    @Override
    public float getRatio() {
        return 0.75f;
    }
}
