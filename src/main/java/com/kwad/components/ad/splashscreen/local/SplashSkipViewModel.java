/*
 * A one-field JSON model holding the splash skip setting skipSecond.
 */
package com.kwad.components.ad.splashscreen.local;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class SplashSkipViewModel extends ResponseModel {
    public int skipSecond;
}
