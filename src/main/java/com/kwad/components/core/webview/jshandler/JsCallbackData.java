package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.ResponseModel;

/** The data a web card's script hands back through one of its calls. */
public class JsCallbackData extends ResponseModel {
    /** The name of the event the script reports. */
    public String eventName;
}
