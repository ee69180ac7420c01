/*
 * A JSON-mapped response model holding an activity type id and a scene type id.
 */
package com.kwad.sdk.contentalliance.coupon.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class ActivityInfo extends ResponseModel {
    public int actTypeId;
    public int sceneTypeId;
}
