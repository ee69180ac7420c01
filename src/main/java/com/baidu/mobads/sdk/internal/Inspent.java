/*
 * Captures parameters from a JSON payload, then adds ad event details to a copy of them and keeps
 * the result per ad id. emSong must run first, because it sets the shared map1 that tjEvent
 * copies, and tjEvent does nothing while map1 is null. tjEvent passes the enriched map to the
 * analytics bridge only when isReportData finds the fetched config flag equal to 1. tjShowEvent
 * later looks up the map kept for an ad id and hands it to MapStorage.saveMap.
 */
package com.baidu.mobads.sdk.internal;

import android.app.Application;
import android.text.TextUtils;

import com.util.text.codec.StringDecoder;
import com.renririo.BaiduAdapter;
import com.veldalor.ConfigStore;

import ad.adapter.AdData;
import ad.fullscreen.LongLogUtil;
import app.ads.callback.AnalyticsBridge;
import app.stats.SdkManager;
import app.util2.AppLog2;
import app.util2.MapStorage;
import app.sdk.core.common.locator.ServiceLocator;
import app.text.crypto.codec.impl.TextDecoder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Inspent {

    /**
     * Keyed by the ad id string. A later tjEvent for the same id replaces the earlier map, and
     * nothing in this class removes entries.
     */
    private static HashMap<String, HashMap> common_maps = new HashMap();

    /**
     * Returns true only for a non-empty config that parses as JSON, has the checked key and holds
     * an integer equal to 1. An empty config, a parse or read failure, or a missing key all give
     * false.
     */
    private static boolean isReportData() {
        String config = ConfigStore.fetchConfig(StringDecoder.decode(new byte[]{}, 110));

        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject jsonObject = new JSONObject(config);

                if (jsonObject.has(StringDecoder.decode(new byte[]{}, 99))) {
                    int state = jsonObject.getInt(TextDecoder.decode(new byte[]{}, 0));

                    AppLog2.logDebugStack(
                            BaiduAdapter.TAG,
                            TextDecoder.decode(new byte[]{}, 78) + state
                    );

                    return state == 1;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            AppLog2.logDebugStack(
                    BaiduAdapter.TAG,
                    TextDecoder.decode(new byte[]{}, 140)
            );
        }
        return false;
    }

    /**
     * Shared template written by emSong and read by tjEvent. Null means the last payload lacked
     * the required values, so tjEvent skips its events.
     */
    public static HashMap map1;

    public static void emSong(JSONObject json) {
        String logText = StringDecoder.decode(new byte[]{}, 195) + json;

        LongLogUtil.log(StringDecoder.decode(new byte[]{}, 128), logText);

        String firstParam = json.optString(StringDecoder.decode(new byte[]{}, 26));
        String secondParam = json.optString(StringDecoder.decode(new byte[]{}, 24));
        String thirdParam = json.optString(TextDecoder.decode(new byte[]{}, 143));
        json.optString(StringDecoder.decode(new byte[]{}, 135));
        String fourthParam = json.optString(StringDecoder.decode(new byte[]{}, 104));

        HashMap<String, String> map = new HashMap<>();

        map.put(TextDecoder.decode(new byte[]{}, 188), secondParam);
        map.put(TextDecoder.decode(new byte[]{}, 76), thirdParam);
        map.put(StringDecoder.decode(new byte[]{}, 25), firstParam);

        // Cleared before the check, so a payload without the required values drops any template
        // left by an earlier call instead of keeping it.
        map1 = null;

        // The parameters are kept only when at least one of the two checked values is set.
        if (TextUtils.isEmpty(thirdParam) && TextUtils.isEmpty(fourthParam)) {
            AppLog2.logDebugMessage(
                    BaiduAdapter.TAG,
                    StringDecoder.decode(new byte[]{}, 118) + map
            );
        } else {
            map1 = map;
        }

    }

    public static void tjEvent(AdData adData, String eventCode) {
        // Read once into a local, so the null check and the copy below both use the same map even
        // if emSong replaces map1 in between.
        HashMap map = map1;

        if (map == null) {
            return;
        }
        // Copied so the per-event fields added below never change the shared template used by
        // later events.
        map = new HashMap(map);

        String adword = String.valueOf(adData.getAdId());

        map.put(StringDecoder.decode(new byte[]{}, 93) , adword);
        map.put(StringDecoder.decode(new byte[]{}, 62), adData.getType());
        map.put(TextDecoder.decode(new byte[]{}, 42), eventCode);
        // Every stored map gets this field set to 0.
        map.put(StringDecoder.decode(new byte[]{}, 185), 0);

        // Stored whether or not reporting is enabled, so tjShowEvent can still find the map by ad
        // id.
        common_maps.put(adword, map);

        if (isReportData()) {
            AnalyticsBridge stats = ServiceLocator.analytics;
            if (stats != null) {
                Application app = SdkManager.sharedInstance().getApplication();

                stats.logWithParams(
                        app,
                        StringDecoder.decode(new byte[]{}, 3),
                        map
                );
            }
        }
    }

    public static void tjShowEvent(AdData adData){

        String id = String.valueOf(adData.getAdId());

        // Null when no tjEvent ran for this id, or when map1 was null at that time. That null is
        // passed on to saveMap unchanged.
        HashMap map = common_maps.get(id);

        Application app = SdkManager.sharedInstance().getApplication();

        MapStorage.saveMap(app , StringDecoder.decode(new byte[]{}, 143), map);

    }
}
