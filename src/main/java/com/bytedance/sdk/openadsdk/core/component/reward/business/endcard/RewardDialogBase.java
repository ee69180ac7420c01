package com.bytedance.sdk.openadsdk.core.component.reward.business.endcard;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.PlayCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.controller.Result2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.TemplateInfo;

public class RewardDialogBase {
    public Activity activity;
    public AdInfo4 adModel;
    public CharSequence cancelText;
    public Object customData;
    public CharSequence introText;
    private float ratio;
    private boolean show;
    private boolean skip;
    private int type;

    public RewardDialogBase(Activity p0, AdInfo4 p1, TemplateInfo p2) {
    }

    public RewardDialogBase(Activity p0, AdInfo4 p1) {
    }

    public RewardDialogBase() {
    }

    public boolean canShow() {
        return show;
    }

    public boolean canSkip() {
        return skip;
    }

    public float getRatio() {
        return ratio;
    }

    public int getType() {
        return type;
    }

    public void onDialogShow() {
    }

    public void onInit() {
    }

    public void onRelease() {
    }

    public Result2 release(PlayCallback p0) {
        return null;
    }

    public Result2 start(PlayCallback p0) {
        return null;
    }

    public String toJson() {
        return null;
    }
}
