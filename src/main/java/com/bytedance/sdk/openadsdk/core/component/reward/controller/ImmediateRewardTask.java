/*
 * Offers a dialog task with no data of its own. Its payload is one constant key and value, and
 * whether it shows depends only on the inherited available flag, which the dispatcher copies from
 * itself before showing.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.controller;

import android.app.Activity;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.TemplateInfo;

import app.text.crypto.strings.codec.StringDecoder;
import com.text.cipher.util.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ImmediateRewardTask extends BaseRewardController {

    public ImmediateRewardTask(Activity activity, AdInfo4 adModel, TemplateInfo rewardItem) {
        super(activity, adModel, rewardItem);
    }

    @Override
    public RewardDialogBase.Result2 execute(PlayCallback callback) {
        RewardDialogBase.Result2 dialogResult = showDialog(callback);
        return dialogResult;
    }

    @Override
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(TextDecoder.decode(new byte[]{}, 167), StringDecoder.decode(new byte[]{}, 110));
        } catch (JSONException e) {
            Logger2.error(e);
        }
        return json.toString();
    }

    @Override
    public boolean isAvailable() {
        return available;
    }

    @Override
    public float getRatio() {
        // Largest of the task ratios, used as the view scale in layout mode 2.
        return 0.85f;
    }

    @Override
    public int getType() {
        // Matches case 4 in the dispatcher.
        return 4;
    }
}
