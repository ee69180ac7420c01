package com.bytedance.sdk.openadsdk.core.settings;

import org.json.JSONObject;

/**
 * Where the SDK's settings come from and go: the settings fetch hands the server's JSON to it, and it keeps,
 * applies and reads back the values.
 */
public interface SettingsSource {
    /** Reads the stored values back into memory. */
    void syncSettings();

    /** Takes the values of the server's settings JSON. */
    void parseConfig2(JSONObject json);

    /** Takes the status and ad-switch part of a settings update. */
    void updateFromJson(JSONObject json);

    /** Keeps the raw settings JSON for the next start. */
    void cacheConfig(JSONObject json);

    /** Takes the values of the settings JSON and stores them. */
    void applyConfig(JSONObject json);

    /** Forgets the kept raw settings JSON, so that it is read again. */
    void clearConfig();

    /** Counts a settings fetch that failed. */
    void onConfigFailed();

    /** How often the device report (and settings fetch) runs, in ms; 0 when the server set none. */
    long getReportInterval();

    /** The extra values the settings fetch sends with the device report. */
    JSONObject getExtraInfo();
}
