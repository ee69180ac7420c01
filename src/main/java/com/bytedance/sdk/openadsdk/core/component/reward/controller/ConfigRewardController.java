/*
 * Reward controller with no dialog of its own: showDialog passes the callback to the inherited
 * executeReward and returns its result. getRewardInfo packs rewardAmount, configValue and
 * configKey, all inherited from the base class and filled by the three-argument constructor, into
 * a JSON string. isValid gates the controller on an ad-settings check, a nonzero numeric
 * configValue and a nonempty configKey.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.controller;

import android.app.Activity;
import android.text.TextUtils;

import com.text.codec.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdSettings;
import com.bytedance.sdk.openadsdk.core.model.TemplateInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRewardController extends BaseRewardController {
    public ConfigRewardController(Activity activity, AdInfo4 adInfo, TemplateInfo templateInfo) {
        super(activity, adInfo, templateInfo);
    }

    @Override
    public RewardDialogBase.Result2 showDialog(PlayCallback playCallback) {
        return executeReward(playCallback);
    }

    @Override
    public String getRewardInfo() {
        JSONObject jSONObject = new JSONObject();
        try {
            // The display text is a decoded prefix, then rewardAmount, then a decoded suffix. The
            // same amount is also stored as a bare number under a later key. On a JSONException
            // the error is logged, and the keys already put are still returned.
            StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[0], 188));
            sb.append(this.rewardAmount);
            sb.append(app.text.crypto.StringDecoder.decode(new byte[0], 31));
            jSONObject.put(app.text.crypto.StringDecoder.decode(new byte[0], 61), sb.toString());
            jSONObject.put(StringDecoder.decode(new byte[0], 61), this.configValue);
            jSONObject.put(app.text.crypto.StringDecoder.decode(new byte[0], 13), this.configKey);
            jSONObject.put(StringDecoder.decode(new byte[0], 46), this.rewardAmount);
        } catch (JSONException e) {
            Logger2.printException(e);
        }
        return jSONObject.toString();
    }

    @Override
    public boolean isValid() {
        // The checks run in order: the settings flag, then parseInt, then emptiness. A configValue
        // of 0, or one that fails to parse, returns false. Null and empty strings both make
        // parseInt throw NumberFormatException. So by the last check configValue is already a
        // nonzero integer string, and only configKey can still fail.
        if (!AdSettings.isAutoRefresh(this.adModel)) {
            return false;
        }
        try {
            if (Integer.parseInt(this.configValue) == 0) {
                return false;
            }
        } catch (Exception unused) {
            return false;
        }
        return (TextUtils.isEmpty(this.configValue) || TextUtils.isEmpty(this.configKey)) ? false : true;
    }

    @Override
    public int getRewardType() {
        // Type code 2; SimpleRewardController reports 1.
        return 2;
    }

    @Override
    public float getRatio() {
        return 0.75f;
    }
}
