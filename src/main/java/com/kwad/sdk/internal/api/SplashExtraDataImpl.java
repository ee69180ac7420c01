/*
 * Holds three splash-ad flags that turn off shake, rotate and slide, as a JSON model.
 */
package com.kwad.sdk.internal.api;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class SplashExtraDataImpl extends ResponseModel {
    public boolean disableShake;
    public boolean disableRotate;
    public boolean disableSlide;
}
