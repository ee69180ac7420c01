/*
 * Wraps one KsJson-annotated ResponseModel, MessageData, whose only field is the string message.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class MessageHandler {

    @KsJson
    public static class MessageData extends ResponseModel {
        public String message;
    }
}
