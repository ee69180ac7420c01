/*
 * A KsJson-annotated ResponseModel whose only field is the int rewardTime.
 */
package com.kwad.components.core.webview.tachikoma.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class RewardTimeParams extends ResponseModel {
    public int rewardTime;
}
