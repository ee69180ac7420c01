/*
 * A JSON model holding one long and one int value.
 */
package com.kwad.components.ad.reward.hint;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class RewardHiInfo extends ResponseModel {
    public long hiValue;
    public int syValue;
}
