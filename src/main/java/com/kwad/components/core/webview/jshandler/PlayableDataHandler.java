/*
 * Wraps one KsJson-annotated ResponseModel, PlayableDataInfo, whose only field is the string
 * playableExtraData.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class PlayableDataHandler {

    @KsJson
    public static class PlayableDataInfo extends ResponseModel {
        public String playableExtraData;
    }
}
