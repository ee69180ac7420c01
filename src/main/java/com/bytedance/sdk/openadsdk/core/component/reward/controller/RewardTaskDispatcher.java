/*
 * Tries the reward rules from the ad settings in order. It builds one task per rule type and
 * returns the first task whose dialog shows successfully. Before each attempt it copies its host
 * dialog, page parameters, progress, texts, availability, reward name and extra parameters to the
 * task, plus its payload as the task's custom JSON. toJson delegates to the latest task and adds
 * the reward name.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.controller;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.AdSettings;
import com.bytedance.sdk.openadsdk.core.model.TemplateInfo;

import java.util.ArrayList;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardTaskDispatcher extends BaseRewardController {
    /**
     * The last task created. toJson and setCustomJson act on it, and it stays set after execute
     * returns.
     */
    public BaseRewardController currentTask;

    public RewardTaskDispatcher(Activity activity, AdInfo4 ad) {
        super(activity, ad);
    }


    @Override
    public RewardDialogBase.Result2 execute(PlayCallback callback) {
        ArrayList<TemplateInfo> ruleList = AdSettings.getItems(this.adModel);
        // No rule list means no dialog.
        if (ruleList == null) {
            return new RewardDialogBase.Result2(false, 0, "");
        }
        for (TemplateInfo r : ruleList) {
            // Rule count values select the task class; types 3 to 6, returned by the tasks in this
            // package, match their cases.
            switch (r.getCount()) {
                case 1:
                    this.currentTask = new SimpleRewardController(activity, adModel, r);
                    break;
                case 2:
                    this.currentTask = new ConfigRewardController(activity, adModel, r);
                    break;
                case 3:
                    this.currentTask = new ProgressRewardTask(activity, adModel, r);
                    break;
                case 4:
                    this.currentTask = new ImmediateRewardTask(activity, adModel, r);
                    break;
                case 5:
                    this.currentTask = new AmountRewardTask(activity, adModel, r);
                    break;
                case 6:
                    this.currentTask = new DurationRewardTask(activity, adModel, r);
                    break;
                default:
                    break;
            }
            // An unknown rule type leaves the previously created task in place
            BaseRewardController task = this.currentTask;
            if (task != null) {
                task.setHostDialog(this.hostDialog);
                task.setPageParams(this.pageParams);
                task.setProgress(this.progress);
                task.execute(completionCallback);
                task.setIntroText(this.introText);
                task.setCancelText(this.cancelText);
                task.setAvailable(this.available);
                task.setRewardName(this.rewardName);
                task.mergeExtraParams(this.extraParams);
                // getPayload returns the dispatcher's own custom JSON if set. Otherwise it returns
                // toJson, which is this task's JSON with the reward name added.
                task.setCustomJson(getPayload());
                RewardDialogBase.Result2 taskResult = task.execute(callback);
                // On failure, whether the task is unavailable or its template did not load within
                // the wait, the loop moves on to the next rule.
                if (taskResult.isSuccess()) {
                    return taskResult;
                }
            }
        }

        // Reached when every rule failed or none created a task.
        return new RewardDialogBase.Result2(false, 0, "");
    }

    @Override
    public String toJson() {
        if (currentTask == null) {
            // With no task yet there is no payload, so getPayload returns null unless custom JSON
            // is set.
            return null;
        }
        String taskJson = currentTask.toJson();
        try {
            JSONObject json = new JSONObject(taskJson);
            json.put(StringDecoder.decode(new byte[]{}, 221), rewardName);
            taskJson = json.toString();
        } catch (JSONException e) {
            // an unparsable task payload is returned unchanged
        }

        return taskJson;
    }

    @Override
    public void setCustomJson(String json) {
        super.setCustomJson(json);
        // Before any execute there is no task, so the JSON is kept only on the dispatcher.
        if (currentTask == null) {
            return;
        }
        this.currentTask.setCustomJson(json);
    }
}
