/*
 * A JSON model for a reward check's report: the check type, request status, code, creative,
 * position and environment.
 */
package com.kwad.components.ad.reward.check;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class RewardCheckMonitorInfo extends ResponseModel {
    public int checkType;
    public int requestStatus;
    public int code;
    public long creativeId;
    public long dataLoadInterval;
    public long posId;
    public int enviType;
}
