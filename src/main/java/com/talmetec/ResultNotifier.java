package com.talmetec;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps the result of each ad-supply launch (by its data), as the ad configuration reports it. */
public final class ResultNotifier {
    private static final Map<String, Integer> RESULTS = new LinkedHashMap<>();

    private ResultNotifier() {
    }

    public static synchronized void notifyResult(String data, int code) {
        RESULTS.put(data, code);
    }
}
