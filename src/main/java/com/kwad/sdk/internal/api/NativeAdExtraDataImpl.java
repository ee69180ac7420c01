/*
 * Holds native-ad switches as a JSON model: shake and rotate flags, plus two integers for live
 * status and style.
 */
package com.kwad.sdk.internal.api;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class NativeAdExtraDataImpl extends ResponseModel {
    public boolean enableShake;
    public boolean enableRotate;
    public int showLiveStatus;
    public int showLiveStyle;
}
