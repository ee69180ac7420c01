package com.qq.e.comm.managers.setting;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The GDT SDK's global settings: the user's privacy choices and the settings handed to the plugin. */
public final class GlobalSetting {
    private static final JSONObject SETTINGS = new JSONObject();
    private static final Map<String, Boolean> PRIVACY = new HashMap<>();

    private GlobalSetting() {
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        synchronized (PRIVACY) {
            PRIVACY.clear();
            if (info != null) {
                PRIVACY.putAll(info);
            }
        }
    }

    public static JSONObject getSettings() {
        return SETTINGS;
    }
}
