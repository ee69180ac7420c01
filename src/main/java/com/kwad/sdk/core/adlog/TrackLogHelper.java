package com.kwad.sdk.core.adlog;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.track.AdTrackLog;
import com.kwad.sdk.function.ItemConsumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Track logs that ride along with an ad log.
 */
public final class TrackLogHelper {
    private TrackLogHelper() {
    }

    public static final class Builder {
        private final List<AdTrackLog> logs = new ArrayList<>();

        /** Adds a track log of the ad, from {@code from} and of {@code type}, filled by {@code filler}. */
        public Builder addTrackLog(AdTemplate adTemplate, String from, String type, ItemConsumer<AdTrackLog> filler) {
            AdTrackLog log = new AdTrackLog();
            log.sceneId = from;
            log.templateId = type;
            if (filler != null) {
                filler.accept(log);
            }
            logs.add(log);
            return this;
        }

        public List<AdTrackLog> getLogs() {
            return logs;
        }
    }
}
