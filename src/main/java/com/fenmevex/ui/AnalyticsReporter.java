package com.fenmevex.ui;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

/** Umeng helpers of com.app.analytics.UmengAnalyticsAdapter. */
public final class AnalyticsReporter {
    private AnalyticsReporter() {
    }

    /** Starts Umeng with the app key and channel that the manifest's meta-data give. */
    public static void initAnalytics(Context context) {
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    /** An event's parameters as the object map that Umeng takes (empty when there are none). */
    public static HashMap<String, Object> buildCommonParams(Map<String, String> params) {
        HashMap<String, Object> map = new HashMap<>();
        if (params != null) {
            map.putAll(params);
        }
        return map;
    }

    /** The event id with only the characters Umeng allows in one: letters, digits and underscores. */
    public static String keepMatchingChars(String eventId) {
        if (eventId == null) {
            return "";
        }
        StringBuilder kept = new StringBuilder(eventId.length());
        for (int i = 0; i < eventId.length(); i++) {
            char c = eventId.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_') {
                kept.append(c);
            }
        }
        return kept.toString();
    }
}
