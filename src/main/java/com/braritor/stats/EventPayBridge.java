/*
 * Static helpers that forward analytics events and payment reports to the AnalyticsManager
 * singleton, passing SdkManager's context for events. Event parameters arrive as a map, as a JSON
 * object string flattened into a map by parseJsonParams, or as a single key and value.
 */
package com.braritor.stats;

import android.text.TextUtils;

import java.util.HashMap;

import app.analytics.dispatch.AnalyticsManager;
import app.stats.SdkManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 事件上报 & 支付上报 的桥接类
 */
public final class EventPayBridge {

    private EventPayBridge() {}

    public static native void VVsAiGbBATa();

    // ============ 事件上报 ============

    /** 事件带参（HashMap） */
    public static void trackEventWithParams(String eventId, HashMap<String, String> params) {
        AnalyticsManager.getInstance().event(SdkManager.sharedInstance().getContext(), eventId, params);
    }

    /**
     * 事件上报（JSON 字符串版本）
     */
    public static void trackEventWithJson(String eventId, String json) {
        // 把 JSON 对象的键值转成 HashMap 后上报
        HashMap<String, String> map = parseJsonParams(json);
        // Empty or malformed JSON still reports the event, with an empty or partial map.
        AnalyticsManager.getInstance().event(SdkManager.sharedInstance().getContext(), eventId, map);
    }

    /** 事件上报（单个值版本） */
    public static void trackEvent(String key, String value) {
        AnalyticsManager.getInstance().event(SdkManager.sharedInstance().getContext(), key, value);
    }

    // ============ 支付上报 ============

    /**
     * 支付详细信息上报
     */
    public static void payWithDetail(
            double money,
            String currency,
            int payType,
            double unitPrice,
            int quantity
    ) {
        AnalyticsManager.getInstance().pay(money,
                currency,
                payType,
                unitPrice,
                quantity
        );
    }

    /**
     * 简化支付上报
     */
    public static void payByAmount(double money, double unitPrice, int quantity) {
        AnalyticsManager.getInstance().pay(money,
                unitPrice,
                quantity
        );
    }

    // ============ 小工具 ============

    private static HashMap<String, String> parseJsonParams(String json) {
        // Each top-level key is stored through obj.getString, so numbers, booleans and JSON null
        // become their string form, and nested objects or arrays become their JSON text. Empty
        // input leaves the map empty. For {} names() returns null, and the resulting exception is
        // caught. On any exception the trace is printed and the entries added so far are returned.
        HashMap<String, String> map = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject obj = new JSONObject(json);
                JSONArray names = obj.names();
                for (int i = 0; i < names.length(); i ++) {
                    map.put(names.getString(i), obj.getString(names.getString(i)));
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return map;
    }
}
