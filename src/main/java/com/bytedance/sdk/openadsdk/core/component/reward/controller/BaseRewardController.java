package com.bytedance.sdk.openadsdk.core.component.reward.controller;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.result.EndCardResult;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.TemplateInfo;
import com.bytedance.sdk.openadsdk.core.widget.RewardDialogBuilder;

public class BaseRewardController {
    public Activity activity;
    public AdInfo4 adModel;
    public boolean available;
    public PlayCallback completionCallback;
    public boolean isLocked;
    public int progress;
    public Object rewardItem;
    public Object rewardName;
    private String customJson;
    private Object endCardConfig;
    private String message;
    private Object params;
    private String payload;
    private Object playbackDone;
    private float ratio;
    private String rewardInfo;
    private int rewardType;
    private boolean showing;
    private RewardDialogBuilder transparentBackground;
    private int type;
    private boolean valid;

    public BaseRewardController(Activity p0, AdInfo4 p1, TemplateInfo p2) {
    }

    public BaseRewardController(Activity p0, AdInfo4 p1) {
    }

    public BaseRewardController() {
    }

    public void dismiss() {
    }

    public Object execute(PlayCallback p0) {
        return null;
    }

    public Result2 executeReward(PlayCallback p0) {
        return null;
    }

    public String getMessage() {
        return message;
    }

    public String getPayload() {
        return payload;
    }

    public float getRatio() {
        return ratio;
    }

    public String getRewardInfo() {
        return rewardInfo;
    }

    public int getRewardType() {
        return rewardType;
    }

    public int getType() {
        return type;
    }

    public void isAdValid(Object p0) {
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isValid() {
        return valid;
    }

    public void notifyFinish(PlayCallback p0) {
    }

    public void setAvailable(Object p0) {
        this.available = p0;
    }

    public void setCustomJson(String p0) {
        this.customJson = p0;
    }

    public void setEndCardConfig(Object p0) {
        this.endCardConfig = p0;
    }

    public void setParams(Object p0) {
        this.params = p0;
    }

    public void setPlaybackDone(Object p0) {
        this.playbackDone = p0;
    }

    public void setProgress(Object p0) {
        this.progress = p0;
    }

    public void setRewardInfo(Object p0) {
        this.rewardInfo = p0;
    }

    public void setRewardName(Object p0) {
        this.rewardName = p0;
    }

    public void setTransparentBackground(RewardDialogBuilder p0) {
        this.transparentBackground = p0;
    }

    public EndCardResult show(PlayCallback p0) {
        return null;
    }

    public Result2 showDialog(PlayCallback p0) {
        return null;
    }

    public String toJson() {
        return null;
    }
}
