/*
 * Offers a one-time extra reward, read from the item's threshold and limit numbers. isAvailable
 * hides it once it has been taken, when either number is not positive, or when the inherited
 * progress has reached the limit. notifyFinish grants the threshold, marks the item taken and
 * confirms. The dialog keeps the window's own background.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.controller;

import android.app.Activity;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.TemplateInfo;
import com.bytedance.sdk.openadsdk.core.widget.RewardDialogBuilder;

import app.text.crypto.strings.codec.StringDecoder;
import com.text.cipher.util.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ProgressRewardTask extends BaseRewardController {
    private int threshold;
    private int limit;


    public ProgressRewardTask(Activity activity, AdInfo4 adModel, TemplateInfo rewardItem) {
        super(activity, adModel, rewardItem);
        if (this.rewardItem != null) {
            JSONObject json = this.rewardItem.getJson();
            if (json != null) {
                // Missing keys give 0, which isAvailable treats as not offerable.
                threshold = json.optInt(TextDecoder.decode(new byte[]{}, 19));
                limit = json.optInt(TextDecoder.decode(new byte[]{}, 229));
            }
        }

    }

    @Override
    public void notifyFinish(PlayCallback callback) {
        if (callback != null) {
            // Grants the threshold as the extra amount before confirming; a null callback still
            // gets the item marked.
            callback.onExtraReward(threshold);
        }
        // Marking the item selected makes every later isAvailable call return false, so showDialog
        // offers this item at most once.
        rewardItem.setSelected(true);
        if (callback != null) {
            callback.onConfirm();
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
            json.put(StringDecoder.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 152));
            // The value is the threshold as text followed by a fixed suffix.
            json.put(StringDecoder.decode(new byte[]{}, 152), threshold + StringDecoder.decode(new byte[]{}, 24));
        } catch (JSONException e) {
            Logger2.error(e);
        }
        return json.toString();
    }

    @Override
    public boolean isAvailable() {
        if (rewardItem != null && rewardItem.isSelected()) {
            return false;
        }
        if (threshold <= 0 || limit <= 0) {
            return false;
        }
        // For example, with threshold 5 and limit 3, progress 2 passes and progress 3 hides the
        // task.
        if (progress >= limit) {
            //不符合显示条件
            return false;
        }
        return true;
    }

    @Override
    public float getRatio() {
        return 0.75f;
    }

    @Override
    public int getType() {
        return 3;
    }

    @Override
    public void setTransparentBackground(RewardDialogBuilder dialog) {

    }
}
