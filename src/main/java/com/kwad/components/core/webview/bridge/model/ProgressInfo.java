/*
 * A KsJson model pairing a status code with an integer progress value for the web bridge.
 */
package com.kwad.components.core.webview.bridge.model;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class ProgressInfo extends ResponseModel {
    public int status;
    public int progress;
}
