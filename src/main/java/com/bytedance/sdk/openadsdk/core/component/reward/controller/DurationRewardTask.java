/*
 * Reads a reward count, a duration in seconds and two labels from a nested object of the template
 * item's JSON, then builds the dialog payload from them. toJson puts the duration between a fixed
 * prefix and suffix. It picks one of four text forms for the extra field, depending on which
 * labels are present. The task is offered only when both numbers are nonzero.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.controller;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.TemplateInfo;

import app.text.crypto.strings.codec.StringDecoder;
import com.text.cipher.util.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class DurationRewardTask extends BaseRewardController {
    private int rewardCount;
    private int durationSeconds;
    private String label;
    private String subLabel;

    public DurationRewardTask(Activity activity, AdInfo4 adModel, TemplateInfo rewardItem) {
        super(activity, adModel, rewardItem);
        JSONObject json = rewardItem.getJson();
        if (json != null) {
            // If either the item JSON or the nested object is absent, every field keeps its
            // default: zero counts and null labels, so isAvailable returns false.
            json = json.optJSONObject(StringDecoder.decode(new byte[]{}, 9));
            if (json != null) {
                // optInt gives 0 and optString gives an empty string when a key is missing, so a
                // partial object still leaves the task unavailable through a zero count or
                // duration.
                rewardCount = json.optInt(StringDecoder.decode(new byte[]{}, 137));
                durationSeconds = json.optInt(StringDecoder.decode(new byte[]{}, 119));
                label = json.optString(StringDecoder.decode(new byte[]{}, 158));
                subLabel = json.optString(TextDecoder.decode(new byte[]{}, 187));
            }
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
            json.put(TextDecoder.decode(new byte[]{}, 37), rewardCount);
            json.put(StringDecoder.decode(new byte[]{}, 202),
                    new StringBuilder(TextDecoder.decode(new byte[]{}, 106)).append(durationSeconds)
                            .append(TextDecoder.decode(new byte[]{}, 147)).toString());
            String extend = null;
            // With an empty label and a subLabel "x", extend is a fixed prefix followed by "x".
            // With both set, label and subLabel are joined by a separator.
            if (TextUtils.isEmpty(label)) {
                if (TextUtils.isEmpty(subLabel)) {
                    extend = TextDecoder.decode(new byte[]{}, 27);
                } else {
                    extend = new StringBuilder(StringDecoder.decode(new byte[]{}, 145)).append(subLabel).toString();
                }
            } else {
                if (TextUtils.isEmpty(subLabel)) {
                    extend = new StringBuilder(TextDecoder.decode(new byte[]{}, 101)).append(label).toString();
                } else {
                    extend = new StringBuilder(StringDecoder.decode(new byte[]{}, 214)).append(label).append(TextDecoder.decode(new byte[]{}, 8)).append(subLabel).toString();
                }
            }
            // The label is sent on its own as well as inside extend.
            json.put(TextDecoder.decode(new byte[]{}, 3), label);
            json.put(StringDecoder.decode(new byte[]{}, 72), extend);
        } catch (JSONException e) {
            Logger2.error(e);
        }
        return json.toString();
    }

    @Override
    public boolean isAvailable() {
        // Either number at zero, including when its key was missing, keeps the dialog from being
        // built.
        if (rewardCount == 0) {
            return false;
        }
        if (durationSeconds == 0) {
            return false;
        }
        return true;
    }

    @Override
    public float getRatio() {
        return 0.55f;
    }

    @Override
    public int getType() {
        // Matches case 6 in the dispatcher and becomes the code of a successful result.
        return 6;
    }
}
