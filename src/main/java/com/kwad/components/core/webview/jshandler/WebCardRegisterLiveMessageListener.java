/*
 * Holds a KsJson-annotated ResponseModel that carries a list of nested item models, each pairing a
 * user name with content.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

import java.util.ArrayList;
import java.util.List;

public class WebCardRegisterLiveMessageListener {

    @KsJson
    public static class AdLiveMessageInfoList extends ResponseModel {
        /**
         * Starts as an empty ArrayList, so a new object has an empty list rather than null.
         */
        public List<WebCardRegisterLiveMessageListener.AdLiveMessageInfoList.AdLiveMessageItemInfo> adLiveMessageInfos = new ArrayList<>();

        @KsJson
        public static class AdLiveMessageItemInfo extends ResponseModel {
            public String userName;
            public String content;
        }
    }
}
