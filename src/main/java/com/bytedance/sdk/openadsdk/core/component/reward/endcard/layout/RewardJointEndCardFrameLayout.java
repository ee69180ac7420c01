/*
 * Joint end-card layout built from two arguments, or with none; it declares no fields or methods.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.endcard.layout;

public class RewardJointEndCardFrameLayout {
    public RewardJointEndCardFrameLayout(Object p0, Object p1) {
    }

    public RewardJointEndCardFrameLayout() {
    }
}
