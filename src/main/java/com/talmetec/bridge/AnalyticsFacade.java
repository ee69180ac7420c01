/*
 * Static entry points that forward game analytics calls to the AnalyticsManager singleton, adding
 * the Context from SdkManager wherever the event API needs one. Most methods pass their arguments
 * straight through. reportEventFromJson and setFirstLaunchEvents reshape their input first: the
 * first turns a flat JSON object into a string map, and the second turns a map's keys into a list
 * of names. The class is final and holds no state of its own, so its methods have no call order to
 * keep.
 */
package com.talmetec.bridge;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import app.stats.SdkManager;
import app.analytics.dispatch.AnalyticsManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsFacade {

    public static void recordEvent(String name) {
        AnalyticsManager.getInstance().event(SdkManager.sharedInstance().getContext(), name);
    }

    public static void recordEventWithValue(String name, String value) {
        AnalyticsManager.getInstance().event(SdkManager.sharedInstance().getContext(), name, value);
    }

    /**
     * Coin bonuses use the two-argument bonus overload, which has no item name, while
     * recordBonusItem uses the four-argument overload.
     */
    public static void recordCoinBonus(double quantity, int source) {
        AnalyticsManager.getInstance().bonus(quantity, source);
    }

    public static void recordBonusItem(String name, int quantity, double amount, int source) {
        AnalyticsManager.getInstance().bonus(name, quantity, amount, source);
    }

    public static void recordPurchase(String name, int quantity, double amount) {
        AnalyticsManager.getInstance().buy(name, quantity, amount);
    }

    /**
     * This form adds an item name and quantity; recordPay below sends only the balance, amount and
     * source.
     */
    public static void recordPayWithProduct(double balance, String name, int quantity, double amount, int source) {
        AnalyticsManager.getInstance().pay(balance, name, quantity, amount, source);
    }

    public static void recordPay(double balance, double amount, int source) {
        AnalyticsManager.getInstance().pay(balance, amount, source);
    }

    public static void recordItemUse(String name, int quantity, double amount) {
        AnalyticsManager.getInstance().use(name, quantity, amount);
    }

    public static void reportEventFromJson(String name, String jsonParams) {
        // A null or empty JSON string drops the event entirely instead of sending it with no
        // parameters.
        if (TextUtils.isEmpty(jsonParams)) {
            return;
        }
        // Malformed JSON does not stop the report. parseParams prints the error and returns an
        // empty map, so the event is still sent without parameters.
        HashMap<String, String> params = parseParams(jsonParams);
        AnalyticsManager.getInstance().event(SdkManager.sharedInstance().getContext(), name, params);
    }

    public static void recordEventWithParams(String name, HashMap<String, String> params) {
        AnalyticsManager.getInstance().event(SdkManager.sharedInstance().getContext(), name, params);
    }

    public static void recordEventValue(String name, HashMap<String, String> params, int value) {
        AnalyticsManager.getInstance().eventValue(SdkManager.sharedInstance().getContext(), name, params, value);
    }

    /**
     * Flattens the top-level keys of a JSON object into strings. For example,
     * {"lvl":3,"mode":"hard"} returns {lvl=3, mode=hard}, because getString turns the number 3
     * into the text 3.
     */
    private static HashMap<String, String> parseParams(String json) {
        HashMap<String, String> map = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject JSONobject = new JSONObject(json);
                JSONArray namesJSONArray = JSONobject.names();
                // names() is null for an object without keys
                if (namesJSONArray != null) {
                    for (int i = 0; i < namesJSONArray.length(); i++) {
                        // getString also turns a nested object or array into its JSON text, so a
                        // nested value arrives as one string parameter.
                        map.put(namesJSONArray.getString(i), JSONobject.getString(namesJSONArray.getString(i)));
                    }
                }
            }
        } catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
        return map;
    }

    public static void recordStartLevel(String levelId) {
        AnalyticsManager.getInstance().startLevel(levelId);
    }

    public static void recordFinishLevel(String levelId, String data) {
        AnalyticsManager.getInstance().finishLevel(levelId, data);
    }

    public static void recordFailLevel(String levelId, String data) {
        AnalyticsManager.getInstance().failLevel(levelId, data);
    }

    public static void recordPageStart(String pageId) {
        AnalyticsManager.getInstance().onPageStart(pageId);
    }

    public static void recordPageEnd(String pageId) {
        AnalyticsManager.getInstance().onPageEnd(pageId);
    }

    public static void recordSignIn(String id) {
        AnalyticsManager.getInstance().profileSignIn(id);
    }

    public static void recordSignInDetailed(String id, String info) {
        AnalyticsManager.getInstance().profileSignIn(id, info);
    }

    public static void recordSignOff() {
        AnalyticsManager.getInstance().profileSignOff();
    }

    public static void setPlayerLevel2(int level) {
        AnalyticsManager.getInstance().setPlayerLevel(level);
    }

    public static void setFirstLaunchEvents(HashMap<String, String> experiments) {
        // Only the keys are used and the values of experiments are ignored. The list follows
        // HashMap iteration order, which is unspecified. A null map throws NullPointerException
        // here, which reaches the caller.
        Set<String> keys = experiments.keySet();
        ArrayList<String> eventNames = new ArrayList<>();
        eventNames.addAll(keys);
        AnalyticsManager.getInstance().setFirstLaunchEvent(SdkManager.sharedInstance().getContext(), eventNames);
    }
}
