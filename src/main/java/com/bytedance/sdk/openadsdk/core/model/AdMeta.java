/*
 * Wraps one nested JSON object of an ad and reads its app name, dialog content and dialog url,
 * each an empty string when missing, along with a valid switch.
 */
package com.bytedance.sdk.openadsdk.core.model;

import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/** A part of an ad as the ad server sends it, read from its JSON. */
public class AdMeta extends JsonModel {
    public AdMeta() {
        super();
    }

    public AdMeta(JSONObject json) {
        super(json);
    }

    public String getAppName() {
        return json.optString("app_name", "");
    }

    public String getDialogContent() {
        return json.optString("dialog_content", "");
    }

    public String getDialogUrl() {
        return json.optString("dialog_url", "");
    }

    public boolean isValid() {
        return flag("valid");
    }

    public void setDownloadMode(Object value) {
        // Both setters pass the same key first to setObject and then to put, as AdInfo4's typed
        // setters do; renaming a key means changing both calls.
        setObject("download_mode", value);
        put("download_mode", value);
    }

    public void setOpenMode(Object value) {
        setObject("open_mode", value);
        put("open_mode", value);
    }
}
