package com.bytedance.sdk.openadsdk.core.model;

public class RewardAmountInfo {
    private String amount;

    public String getAmount() {
        return amount;
    }
}
