/*
 * Groups two KsJson report models for video playback: one for the outcome of a play attempt, and
 * one for its timing statistics.
 */
package com.kwad.components.core.video.report;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.base.ResponseModel;

public class VideoPlayReport {

    /**
     * Outcome of one play attempt: a code and message tied to the video URL, the ad's ids and the
     * source.
     */
    @KsJson
    public static class PlayResultInfo extends ResponseModel {
        public int code;
        public String msg;
        public String videoUrl;
        public long llsid;
        public long creativeId;
        public long sourceId;
        public String sourceTag;
        public int sourceType;
    }

    /**
     * Timing of one playback: start and end times, the length played, the total duration and the
     * play state.
     */
    @KsJson
    public static class PlayStatsInfo extends ResponseModel {
        public long startTime;
        public long endTime;
        public long playTime;
        public long videoDuration;
        public int playState;
        public String videoUrl;
        public long llsid;
        public long creativeId;
        public long sourceId;
        public String sourceTag;
        public int adStyle;
        public int sourceType;
    }
}
