/*
 * Holds a user's id, name, age, gender and interest as given by a third party; age and gender are
 * ints, the rest strings.
 */
package com.kwad.sdk.core.request.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class ThirdPartyUserInfo extends ResponseModel {
    public String thirdUserId;
    public String thirdUserName;
    public int thirdAge;
    public int thirdGender;
    public String thirdInterest;
}
