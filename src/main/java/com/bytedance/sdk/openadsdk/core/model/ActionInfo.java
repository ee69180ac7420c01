/*
 * Reads a part of an ad from the JSONObject that JsonModel holds, and each getter falls back to ""
 * when its key is missing. Writes go through setters that name the same keys the getters read,
 * such as app_name and version_code. Every setter except setCode hands its key and value first to
 * setObject and then to put; setCode calls put alone. Some getters, such as getLink, getName and
 * getOpenMode, have no setter in this class.
 */
package com.bytedance.sdk.openadsdk.core.model;

import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/** A part of an ad as the ad server sends it, read from its JSON. */
public class ActionInfo extends JsonModel {
    /**
     * Leaves setting up the JSON to JsonModel's no-argument constructor.
     */
    public ActionInfo() {
        super();
    }

    public ActionInfo(JSONObject json) {
        super(json);
    }

    public String getAppName() {
        // optString turns a non-string value into its text, so a number 3 stored under app_name
        // comes back as "3"; a missing key gives "".
        return json.optString("app_name", "");
    }

    public String getDescription() {
        return json.optString("description", "");
    }

    public String getDeveloperName() {
        return json.optString("developer_name", "");
    }

    public String getDownloadMode() {
        return json.optString("download_mode", "");
    }

    public String getDownloadUrl() {
        return json.optString("download_url", "");
    }

    public Map<String,Object> getEntries() {
        // The entries object is read through JsonModel's map helper rather than optString, unlike
        // every other getter here.
        return map("entries");
    }

    public String getLink() {
        return json.optString("link", "");
    }

    public String getName() {
        return json.optString("name", "");
    }

    public String getOpenMode() {
        return json.optString("open_mode", "");
    }

    public String getPackageName() {
        return json.optString("package_name", "");
    }

    public String getPermissionsUrl() {
        return json.optString("permissions_url", "");
    }

    public String getPrivacyUrl() {
        return json.optString("privacy_url", "");
    }

    public String getPublisher() {
        return json.optString("publisher", "");
    }

    public String getScore() {
        // The score comes back as text, unlike AdApp's getScore, which reads a double; a stored
        // 4.5 is returned as "4.5".
        return json.optString("score", "");
    }

    public String getSummary() {
        return json.optString("summary", "");
    }

    public String getVersion() {
        return json.optString("version", "");
    }

    public String getVersionCode() {
        return json.optString("version_code", "");
    }

    public String getVersionName() {
        return json.optString("version_name", "");
    }

    public void setAppName(Object value) {
        // setObject runs before put with the same key and value, and each setter below except
        // setCode repeats this two-call order.
        setObject("app_name", value);
        put("app_name", value);
    }

    public void setCode(int value) {
        // Only put is called here, and no getter in this class reads the code key.
        put("code", value);
    }

    public void setDescription(Object value) {
        setObject("description", value);
        put("description", value);
    }

    public void setDeveloperName(Object value) {
        setObject("developer_name", value);
        put("developer_name", value);
    }

    public void setDownloadUrl(Object value) {
        setObject("download_url", value);
        put("download_url", value);
    }

    public void setPackageName(Object value) {
        setObject("package_name", value);
        put("package_name", value);
    }

    public void setPermissionsUrl(Object value) {
        setObject("permissions_url", value);
        put("permissions_url", value);
    }

    public void setPrivacyUrl(Object value) {
        setObject("privacy_url", value);
        put("privacy_url", value);
    }

    public void setScore(Object value) {
        setObject("score", value);
        put("score", value);
    }

    public void setUrls(Object value) {
        // No getter in this class reads urls, so it is only written here.
        setObject("urls", value);
        put("urls", value);
    }

    public void setVersionCode(Object value) {
        setObject("version_code", value);
        put("version_code", value);
    }

    public void setVersionName(Object value) {
        setObject("version_name", value);
        put("version_name", value);
    }
}
