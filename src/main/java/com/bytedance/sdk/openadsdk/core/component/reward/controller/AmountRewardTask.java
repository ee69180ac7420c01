/*
 * Wraps the reward amount from the ad's amount info in a template dialog task. The constructor
 * caches the amount, isAvailable screens it, and toJson sends it along with a flag telling whether
 * it parses to a nonzero number. execute hands the callback to the inherited showDialog flow.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.controller;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.RewardAmountInfo;
import com.bytedance.sdk.openadsdk.core.model.TemplateInfo;

import app.text.crypto.strings.codec.StringDecoder;
import com.text.cipher.util.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AmountRewardTask extends BaseRewardController {
    private String amount;

    public AmountRewardTask(Activity activity, AdInfo4 adModel, TemplateInfo rewardItem) {
        super(activity, adModel, rewardItem);
        // With no amount info, amount stays null, and isAvailable rejects that.
        RewardAmountInfo playInfo = this.adModel.getRewardAmountInfo();
        if (playInfo != null) {
            amount = playInfo.getAmount();
        }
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
            json.put(StringDecoder.decode(new byte[]{}, 65), amount);
            boolean isAmountValid = false;
            try {
                // For example "1.5" yields true and "0.00" yields false: both parse, but only the
                // latter equals zero.
                isAmountValid = Double.parseDouble(amount) != 0;

            } catch (NumberFormatException e) {
                // a non-numeric amount counts as invalid
            }
            json.put(StringDecoder.decode(new byte[]{}, 72), isAmountValid);
        } catch (JSONException e) {
            Logger2.error(e);
        }
        return json.toString();
    }

    @Override
    public boolean isAvailable() {
        // This check has to come before equals, which would throw on null.
        if (amount == null) {
            return false;
        }
        if (amount.equals(TextDecoder.decode(new byte[]{38}, 83))) {
            return false;
        }
        if (TextUtils.isEmpty(amount)) {
            return false;
        }
        return true;
    }

    @Override
    public float getRatio() {
        // Scale that adjustPosition applies when the ad's layout mode is 2.
        return 0.6f;
    }

    @Override
    public int getType() {
        // Matches case 5 in the dispatcher and becomes the code of a successful result.
        return 5;
    }
}
