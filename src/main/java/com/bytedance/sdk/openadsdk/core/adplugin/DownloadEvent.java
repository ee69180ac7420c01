package com.bytedance.sdk.openadsdk.core.adplugin;

import android.view.View;
import org.json.JSONObject;

public class DownloadEvent {
    private JSONObject creativeJson;
    private JSONObject extraJson;
    private String tag;
    private String type;

    public static com.bytedance.sdk.openadsdk.core.adplugin.DownloadEvent create() {
        return null;
    }

    public JSONObject getCreativeJson() {
        return creativeJson;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public View setType(String p0) {
        return null;
    }
}
