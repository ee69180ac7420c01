package com.bytedance.sdk.openadsdk.core.component.reward.controller;

import com.bytedance.sdk.openadsdk.core.widget.RewardDialogBuilder;

public class Result2 {
    private boolean success;

    public Result2(boolean p0, int p1, String p2, RewardDialogBuilder p3) {
    }

    public Result2() {
    }

    public boolean isSuccess() {
        return success;
    }
}
