package com.bytedance.sdk.openadsdk.report.payload;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** The values reported with a video event (start, pause, resume, break, complete, error, buffering): built by {@link Builder}. */
public final class VideoStatsPayload {
    private VideoStatsPayload() {
    }

    public static class Builder {
        private final JSONObject json = new JSONObject();

        private Builder put(String key, Object value) {
            try {
                json.put(key, value);
            } catch (JSONException ignored) {
            }
            return this;
        }

        public Builder setBufferTime(long ms) {
            return put("buffer_time", ms);
        }

        public Builder setBufferCount(long count) {
            return put("buffer_count", count);
        }

        public Builder setBufferPercent(int percent) {
            return put("buffer_percent", percent);
        }

        public Builder setVideoDuration(long ms) {
            return put("video_duration", ms);
        }

        public Builder setTotalDuration(long ms) {
            return put("total_duration", ms);
        }

        public Builder setTotalPlayTime(long ms) {
            return put("total_play_time", ms);
        }

        public Builder setPlayTime(long ms) {
            return put("play_time", ms);
        }

        public Builder setCurrentPosition(long ms) {
            return put("current_position", ms);
        }

        public Builder setPlayPercent(int percent) {
            return put("play_percent", percent);
        }

        public Builder setNativeAd(boolean nativeAd) {
            return put("native_ad", nativeAd);
        }

        public Builder setFirstPlay(boolean firstPlay) {
            return put("first_play", firstPlay);
        }

        public Builder setSkipReason(int reason) {
            return put("skip_reason", reason);
        }

        public Builder setEnded(boolean ended) {
            return put("ended", ended);
        }

        public Builder setFromUser(boolean fromUser) {
            return put("from_user", fromUser);
        }

        public Builder setErrorCode(int code) {
            return put("error_code", code);
        }

        public Builder setExtraCode(long code) {
            return put("extra_code", code);
        }

        public Builder setErrorLog(Object log) {
            return put("error_log", String.valueOf(log));
        }

        public Builder setExtras(Map<String, Object> extras) {
            if (extras != null) {
                for (Map.Entry<String, Object> e : extras.entrySet()) {
                    put(e.getKey(), e.getValue());
                }
            }
            return this;
        }

        public Builder setProgress(long ms) {
            return put("progress", ms);
        }

        public Builder setTotalTime(long ms) {
            return put("total_time", ms);
        }

        public Builder setCurrentTime(long ms) {
            return put("current_time", ms);
        }

        public Builder setUnfinished(int unfinished) {
            return put("unfinished", unfinished);
        }

        public Builder setStateType(int type) {
            return put("state_type", type);
        }

        public Builder setScene(int scene) {
            return put("scene", scene);
        }

        public Builder setVideoStyle(int style) {
            return put("video_style", style);
        }

        public JSONObject toJson() {
            return json;
        }
    }
}
