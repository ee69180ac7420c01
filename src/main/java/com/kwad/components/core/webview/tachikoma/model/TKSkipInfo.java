package com.kwad.components.core.webview.tachikoma.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class TKSkipInfo extends ResponseModel {
    public boolean skipEnabled;
    public boolean skipVisible;
    public int showTime;
    public long skipDelayTime;
    /** Seconds of the video the template skips to. */
    public long skipTime;
}
