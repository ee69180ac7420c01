/*
 * Holds two KsJson models: download progress with its status, byte counts and speed, and a request
 * parameter carrying one content string.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class DownloadStateHandler {

    @KsJson
    public static class DownloadProgress extends ResponseModel {
        public double progress;
        public int status;
        public long totalBytes;
        public long soFarBytes;
        public double speed;
    }

    @KsJson
    public static class RequestParams extends ResponseModel {
        public String content;
    }
}
