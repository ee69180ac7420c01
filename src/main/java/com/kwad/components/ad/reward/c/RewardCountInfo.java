package com.kwad.components.ad.reward.c;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class RewardCountInfo extends ResponseModel {
    /** The extra reward's status: none yet, or granted. */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_REWARDED = 2;
    public int status;
    public int rewardCount;
    public int rewardType;

    public RewardCountInfo() {
    }

    public RewardCountInfo(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return rewardType;
    }
}
