package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONObject;

/** The reward's amount the server sends with a reward ad. */
public class RewardAmountInfo {
    private final String amount;

    public RewardAmountInfo(JSONObject json) {
        this.amount = json.optString("amount", null);
    }

    public String getAmount() {
        return amount;
    }
}
