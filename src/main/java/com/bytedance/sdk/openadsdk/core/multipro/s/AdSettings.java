/*
 * Holds a video ad's display and playback flags and times in a mutable object that can be rebuilt
 * from JSON and written back to it, so the state can be handed to another process. The setters
 * return this for chaining, except setClosed, which returns void, and setPlayState fills six
 * fields in one call. fromJson and toJson read and write the same eight fields. SettingsSource
 * lets another object hand over an instance together with a validity flag.
 */
package com.bytedance.sdk.openadsdk.core.multipro.s;

import com.guard.strings.runtime.StringDecoder;

import app.text.crypto.strings.codec.TextDecoder;

import org.json.JSONObject;

public class AdSettings {
    public boolean visible;
    public boolean clickable;
    public boolean enabled;
    public boolean skippable;
    /**
     * The times are plain longs with no unit set and no range checked; zero is what fromJson
     * leaves when a key is missing.
     */
    public long startTime;
    public long endTime;
    public long duration;
    /**
     * Written by setClosed, and by setPlayState, which stores its completed flag here.
     */
    public boolean closed;

    public AdSettings setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public AdSettings setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public AdSettings setSkippable(boolean skippable) {
        this.skippable = skippable;
        return this;
    }

    public AdSettings setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot continue a chain; fromJson calls it as
     * a separate statement.
     */
    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public AdSettings setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public AdSettings setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public AdSettings setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
     * Keeps a video's play state for the other process: completed (closed), the current and total play time
     * (start time, duration), the buffered time (end time), autoplay (enabled) and mute (visible).
     */
    public void setPlayState(boolean completed, long currentPlayTime, long totalPlayTime, long bufferTime, boolean autoPlay, boolean mute) {
        // Overwrites six of the eight fields; clickable and skippable keep their previous values.
        this.closed = completed;
        this.startTime = currentPlayTime;
        this.duration = totalPlayTime;
        this.endTime = bufferTime;
        this.enabled = autoPlay;
        this.visible = mute;
    }

    public static AdSettings fromJson(JSONObject json) {
        // A null object gives null rather than an instance with defaults, so callers must check.
        if (json == null) {
            return null;
        }
        AdSettings settings = new AdSettings();
        // optBoolean and optLong return false and 0 for a missing or unconvertible key, so a
        // partial object still yields a full instance with those defaults.
        settings.setVisible(json.optBoolean(TextDecoder.decode(new byte[]{}, 177)));
        settings.setSkippable(json.optBoolean(TextDecoder.decode(new byte[]{}, 138)));
        settings.setEnabled(json.optBoolean(StringDecoder.decrypt(new byte[]{}, 55)));
        settings.setStartTime(json.optLong(StringDecoder.decrypt(new byte[]{}, 204)));
        settings.setEndTime(json.optLong(StringDecoder.decrypt(new byte[]{}, 206)));
        settings.setDuration(json.optLong(TextDecoder.decode(new byte[]{}, 120)));
        settings.setClickable(json.optBoolean(TextDecoder.decode(new byte[]{}, 150)));
        settings.setClosed(json.optBoolean(TextDecoder.decode(new byte[]{}, 21)));
        return settings;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // A failed put is swallowed, so the returned object may hold only the keys written before
        // the failure.
        try {
            json.put(StringDecoder.decrypt(new byte[]{}, 76), visible);
            json.put(StringDecoder.decrypt(new byte[]{}, 254), skippable);
            json.put(TextDecoder.decode(new byte[]{}, 235), enabled);
            json.put(TextDecoder.decode(new byte[]{}, 97), startTime);
            json.put(TextDecoder.decode(new byte[]{}, 148), endTime);
            json.put(TextDecoder.decode(new byte[]{}, 43), duration);
            json.put(TextDecoder.decode(new byte[]{}, 71), clickable);
            json.put(TextDecoder.decode(new byte[]{}, 220), closed);
        } catch (Exception ignored) {
        }
        return json;
    }

    /**
     * isValid lets callers check whether the instance from getSettings should be relied on; its
     * meaning is left to each implementer.
     */
    public interface SettingsSource {
        AdSettings getSettings();

        boolean isValid();
    }
}
