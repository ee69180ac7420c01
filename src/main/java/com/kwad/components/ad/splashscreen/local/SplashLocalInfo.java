/*
 * A JSON model of local splash state: an interval value and a show count.
 */
package com.kwad.components.ad.splashscreen.local;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class SplashLocalInfo extends ResponseModel {
    public long intervalMillis;
    public int showCount;
}
