/*
 * A KsJson model of two string values, primary and secondary, both null until parsed.
 */
package com.kwad.components.core.video.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class VideoPlayerInfo extends ResponseModel {
    public String primaryValue;
    public String secondaryValue;
}
