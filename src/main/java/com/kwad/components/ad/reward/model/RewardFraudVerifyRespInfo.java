/*
 * Holds the fraud-check answer model: a nested JSON model with a boolean fraud flag and an integer
 * code.
 */
package com.kwad.components.ad.reward.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class RewardFraudVerifyRespInfo {

    @KsJson
    public static class FraudDataInfo extends ResponseModel {
        public boolean fraud;
        public int code;
    }
}
