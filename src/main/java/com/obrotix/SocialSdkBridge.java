package com.obrotix;

import java.util.HashMap;
import java.util.Map;

import app.util5.LogFacade;

/**
 * Where the social platforms' answers arrive (sign-in, user info, permission requests). The social sign-in
 * service itself is not part of this app: each answer is kept as the latest one of its kind, for the screens
 * that asked.
 */
public final class SocialSdkBridge {
    private static final String TAG = "SocialSdkBridge";
    private static final Map<String, Map<String, String>> latest = new HashMap<>();

    private SocialSdkBridge() {
    }

    public static synchronized void reportLoginResult(int agentType, HashMap<String, String> payload) {
        report("login:" + agentType, payload);
    }

    public static synchronized void reportUpdateResult(int agentType, HashMap<String, String> payload) {
        report("update:" + agentType, payload);
    }

    public static synchronized void reportAskResult(HashMap<String, String> payload) {
        report("ask", payload);
    }

    /** The latest answer of a kind ("login:&lt;agent&gt;", "update:&lt;agent&gt;", "ask"), or null. */
    public static synchronized Map<String, String> latestResult(String kind) {
        return latest.get(kind);
    }

    private static void report(String kind, HashMap<String, String> payload) {
        latest.put(kind, new HashMap<>(payload));
        LogFacade.noticeMessage(TAG, kind + " " + payload);
    }
}
