/*
 * Wraps one KsJson-annotated ResponseModel, AdLiveItemShopInfo, with an int status and string
 * title, url and price.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class WebCardRegisterLiveShopListener {

    @KsJson
    public static class AdLiveItemShopInfo extends ResponseModel {
        public int status;
        public String title;
        public String url;
        public String price;
    }
}
