/*
 * A JSON reward-count model holding a count and a reward type.
 */
package com.kwad.components.ad.reward.c;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class RewardCountInfo extends ResponseModel {
    public int rewardCount;
    public int rewardType;

    public RewardCountInfo() {
    }

    /**
     * Sets only the type; rewardCount stays 0 until it is assigned.
     */
    public RewardCountInfo(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getType() {
        return rewardType;
    }
}
