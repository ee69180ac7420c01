/*
 * Holds two KsJson-annotated ResponseModels: LiveStatusInfo carries a status, two long durations,
 * and watching and like counts, each count given both as an int and as a display string;
 * LiveStatusParams carries two int settings.
 */
package com.kwad.components.core.webview.jshandler;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class LiveStatusHandler {

    @KsJson
    public static class LiveStatusInfo extends ResponseModel {
        public int status;
        public long totalWatchingDuration;
        public int watchingUserCount;
        public String displayWatchingUserCount;
        public long liveDuration;
        public int likeUserCount;
        public String displayLikeUserCount;
    }

    @KsJson
    public static class LiveStatusParams extends ResponseModel {
        public int showLiveStatus;
        public int showLiveStyle;
    }
}
