/*
 * Holds the KsJson model of a download's progress: a percent, status, total and received byte
 * counts, and a speed as a double.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class DownloadProgressHandler {

    @KsJson
    public static class DownloadProgressInfo extends ResponseModel {
        public double percent;
        public int status;
        public long totalBytes;
        public long soFarBytes;
        public double speed;
    }
}
