/*
 * Holds four int settings and one string, read as an ad base info's mABParams and converted by its
 * registered parser.
 */
package com.kwad.sdk.core.response.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class ABParams extends ResponseModel {
    public int videoBlackAreaClick;
    public int videoBlackAreaNewStyle;
    public String drawActionBarTimes;
    public int showVideoAtH5;
    public int playableStyle;
}
