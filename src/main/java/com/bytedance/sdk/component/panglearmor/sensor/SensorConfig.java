/*
 * Holds the sampling settings read by the sensor code, with built-in defaults that update replaces
 * from a JSON object. A key missing from the JSON falls back to its default, so each update also
 * resets every field it does not mention. update is synchronized but the getters are not.
 */
package com.bytedance.sdk.component.panglearmor.sensor;

import com.text.crypto.codec.StringCipher;

import org.json.JSONObject;

public class SensorConfig {
    private static SensorConfig instance;

    private boolean enabled = false;
    private long sampleIntervalMillis = 180000;
    /**
     * 12 h = 43,200,000 ms; SensorCollector divides this down to the number of hourly slots it
     * reports.
     */
    private long retentionMillis =  12 * 60 * 60 * 1000; // 单位ms
    private long minSamples = 3;
    /**
     * SensorCollector uses this as the azimuth bucket width and reportIntervalSeconds as the pitch
     * and roll width.
     */
    private long maxWaitSeconds = 30;
    private long reportIntervalSeconds = 15;

    private SensorConfig() {
    }

    public static SensorConfig getInstance() {
        if (instance == null) {
            synchronized (SensorConfig.class) {
                if (instance == null) {
                    instance = new SensorConfig();
                }
            }
        }
        return instance;
    }

    public long getMinSamples() {
        return minSamples;
    }

    public long getRetentionMillis() {
        return retentionMillis;
    }

    public long getSampleIntervalMillis() {
        return sampleIntervalMillis;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getReportIntervalSeconds() {
        return reportIntervalSeconds;
    }

    public long getMaxWaitSeconds() {
        return maxWaitSeconds;
    }

    public synchronized void update(JSONObject json) {
        // A null or empty-text JSON leaves the current values untouched.
        if (json == null || json.toString().isEmpty()) {
            return;
        }
        this.enabled = json.optBoolean(app.text.crypto.StringDecoder.decode(new byte[]{}, 10), false);
        this.sampleIntervalMillis = json.optLong(app.text.crypto.StringDecoder.decode(new byte[]{}, 171), 180000);
        this.retentionMillis = json.optLong(app.text.crypto.StringDecoder.decode(new byte[]{}, 92), 12 * 60 * 60 * 1000);
        this.minSamples = json.optLong(StringCipher.decode(new byte[]{}, 7), 3);
        this.maxWaitSeconds = json.optLong(app.text.crypto.StringDecoder.decode(new byte[]{}, 100), 30);
        this.reportIntervalSeconds = json.optLong(app.text.crypto.StringDecoder.decode(new byte[]{}, 135), 15);

    }
}
