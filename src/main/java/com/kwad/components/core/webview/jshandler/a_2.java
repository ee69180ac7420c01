/*
 * Declares one nested KsJson-annotated ResponseModel whose fields are three strings.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class a_2 {

    @KsJson
    public static class a extends ResponseModel {
        public String Ln;
        public String Zn;
        public String Zo;
    }
}
