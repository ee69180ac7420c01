// Stand-in for the ad SDK's bundled commercial-logger library (not served by any registry): one log
// record (business, tags, message) with a unique id; its text is its JSON.
package com.kwai.adclient.kscommerciallogger.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class LogRecord {
    private final String logId = UUID.randomUUID().toString();
    private final JSONObject json = new JSONObject();

    private LogRecord() {
    }

    public String getLogId() {
        return logId;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public static final class Builder {
        private final LogRecord record = new LogRecord();

        private Builder(boolean immediate) {
            put("logId", record.logId);
            put("immediate", immediate);
        }

        public static Builder immediateBuilder() {
            return new Builder(true);
        }

        public static Builder normalBuilder() {
            return new Builder(false);
        }

        public Builder businessType(BusinessType type) {
            return put("businessType", type.name());
        }

        public Builder subBusinessType(SubBusinessType type) {
            return put("subBusinessType", type.name());
        }

        public Builder tag(String tag) {
            return put("tag", tag);
        }

        public Builder subTag(String subTag) {
            return put("subTag", subTag);
        }

        public Builder message(JSONObject message) {
            return put("message", message);
        }

        public LogRecord build() {
            return record;
        }

        private Builder put(String key, Object value) {
            try {
                record.json.put(key, value);
            } catch (JSONException ignored) {
            }
            return this;
        }
    }
}
