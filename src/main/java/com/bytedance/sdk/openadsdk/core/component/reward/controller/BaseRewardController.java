package com.bytedance.sdk.openadsdk.core.component.reward.controller;

import android.app.Activity;
import android.app.Dialog;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.TemplateInfo;

import java.util.Map;

/**
 * A reward step of the reward video (a dialog or a task the user can take up): what the reward dialogs and
 * {@link RewardTaskDispatcher}'s tasks share on top of {@link RewardDialogBase}'s template dialog.
 */
public abstract class BaseRewardController extends RewardDialogBase {
    public int rewardAmount;
    public String rewardName;
    public String rewardInfo;
    public String configKey;
    public String configValue;
    public boolean hasCountdown;
    public boolean skipEnabled;
    public boolean isLocked;
    public boolean available = true;
    public int progress;
    public Dialog hostDialog;
    public Map<String, Object> pageParams;
    public PlayCallback completionCallback;

    public BaseRewardController(Activity activity, AdInfo4 ad) {
        super(activity, ad);
    }

    public BaseRewardController(Activity activity, AdInfo4 ad, TemplateInfo rewardItem) {
        super(activity, ad, rewardItem);
    }

    /** Shows the reward's template dialog, filled with {@link #toJson()}. */
    public RewardDialogBase.Result2 executeReward(PlayCallback callback) {
        return super.showDialog(callback);
    }

    /** The dialog's payload: the reward's description. */
    @Override
    public String toJson() {
        return getRewardInfo();
    }

    /** What the dialog tells the user. */
    public String getMessage() {
        return getRewardInfo();
    }

    public String getRewardInfo() {
        return rewardInfo;
    }

    public void setRewardInfo(String rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public int getRewardType() {
        return getType();
    }

    public boolean isValid() {
        return isAvailable();
    }

    @Override
    public boolean isAvailable() {
        return available;
    }

    public boolean isShowing() {
        return lastResult.isShowing();
    }

    public void dismiss() {
        lastResult.dismissDialog();
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setHostDialog(Dialog hostDialog) {
        this.hostDialog = hostDialog;
    }

    public void setPageParams(Map<String, Object> pageParams) {
        this.pageParams = pageParams;
    }

    /** Shows the step's dialog (the subclass's own, where it has one). */
    public RewardDialogBase.Result2 show(PlayCallback callback) {
        return showDialog(callback);
    }

    /** The play's state (position, length, progress) goes with the dialog's events. */
    public void setPlayInfo(Map<String, Object> playInfo) {
        mergeExtraParams(playInfo);
    }

    /** What the page tells the end card's step. */
    public void setEndCardConfig(Map<String, Object> config) {
        setPageParams(config);
    }

    /** A reward not yet earned locks the step. */
    public void setRewardReady(boolean ready) {
        this.isLocked = !ready;
    }

    /** A play that is over may be skipped. */
    public void setPlaybackDone(boolean done) {
        this.skipEnabled = done;
    }
}
