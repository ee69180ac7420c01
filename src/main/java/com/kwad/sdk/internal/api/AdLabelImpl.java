/*
 * Holds an ad request's label fields as a JSON model: third-party age, gender and interest, three
 * titles, a channel and a CPM bid floor.
 */
package com.kwad.sdk.internal.api;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class AdLabelImpl extends ResponseModel {
    public int thirdAge;
    public int thirdGender;
    public String thirdInterest;
    public String prevTitle;
    public String postTitle;
    public String historyTitle;
    public String channel;
    public long cpmBidFloor;
}
