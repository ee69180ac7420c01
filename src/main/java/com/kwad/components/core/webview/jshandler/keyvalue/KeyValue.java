/*
 * A KsJson-annotated ResponseModel that pairs a string key with a string value.
 */
package com.kwad.components.core.webview.jshandler.keyvalue;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

@KsJson
public class KeyValue extends ResponseModel {
    public String key;
    public String value;
}
