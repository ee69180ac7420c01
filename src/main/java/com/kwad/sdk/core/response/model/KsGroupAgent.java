/*
 * Pulls summary fields out of an ad response, keeps them in a shared static map under the
 * response's request key, and later adds to that entry before sending or saving it. afterToJson2
 * builds and stores each entry. tjEvent and tjShowEvent look the entry up by a key and do nothing
 * if afterToJson2 has not stored one for it. tjEvent sends the entry to the reporter only when a
 * stored config turns reporting on. tjShowEvent adds the ecpm and persists the map. setAdType must
 * be called for a key before afterToJson2, or that entry's ad type field is null.
 */
package com.kwad.sdk.core.response.model;

import android.text.TextUtils;

import com.ads.kuaishou.KuaishouAdapter;
import com.decoder.text.util.StringDecoder;
import com.veldalor.ConfigStore;

import ad.adapter.AdData;
import app.sdk.core.common.locator.ServiceLocator;
import app.util2.AppLog2;
import app.util2.MapStorage;
import app.stats.SdkManager;
import app.text.codec.core.impl.TextDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import host.bridge.log.api.AppHost;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KsGroupAgent {

    /**
     * Holds one entry map per request key. A later parse for the same key replaces the earlier
     * entry, and tjEvent and tjShowEvent change the stored maps in place.
     */
    public static HashMap<String, HashMap> hashMaps = new HashMap<>();

    private static List<Object> ksAdInfos = new ArrayList<>();

    /**
     * Holds the ad type per request key. setAdType fills it and getAdType reads it while an entry
     * is built.
     */
    public static HashMap<String, String> adTypeMap = new HashMap<>();


    /**
     * Any failure while parsing the array, or while casting the ad or item objects, is caught by
     * the outer catch and leaves hashMaps unchanged.
     */
    public static void afterToJson2(JSONObject response) {
        String requestWay = response.optString(StringDecoder.decode(new byte[]{}, 248));
        String adDataStr = response.optString(TextDecoder.decode(new byte[]{}, 194));
        String tostring = StringDecoder.decode(new byte[]{}, 247) + response;
        AppHost.log(TextDecoder.decode(new byte[]{}, 38), tostring);

        try {
            // optString returns an empty string when the key is missing, so this constructor
            // throws and the method ends in the outer catch.
            JSONArray adDataArray = new JSONArray(adDataStr);
            JSONObject adData = null;
            // Stops at the first matching entry; otherwise the last entry is used
            for (int i = 0; i < adDataArray.length(); i++) {
                adData = adDataArray.getJSONObject(i);
                if (adData.toString().contains(StringDecoder.decode(new byte[]{}, 5))) {
                    break;
                }
            }
            // This is null only when the array is empty.
            if (adData == null){
                return;
            }
            // get throws if the key is absent, and the cast throws if the value is not an object;
            // either one aborts the whole method.
            JSONObject adInfo = (JSONObject) adData.get(StringDecoder.decode(new byte[]{}, 19));
            JSONObject itemInfo = (JSONObject) adData.get(TextDecoder.decode(new byte[]{}, 37));
            String title = null;
            String desc = null;
            try {
                title = adInfo.optString(TextDecoder.decode(new byte[]{}, 224), "");
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            try {
                desc = adInfo.optString(TextDecoder.decode(new byte[]{}, 125), "");
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            // A null fallback is used so that missing URLs count as empty in the type check below.
            String logoUrl = itemInfo.optString(TextDecoder.decode(new byte[]{}, 163), null);
            String coverUrl = itemInfo.optString(StringDecoder.decode(new byte[]{}, 165), null);
            String video = itemInfo.optString(StringDecoder.decode(new byte[]{}, 170), null);

            String cropId = response.optString(TextDecoder.decode(new byte[]{}, 83));
            String rid = response.optString(StringDecoder.decode(new byte[]{}, 9));
            String recoExpFactor = response.optString(TextDecoder.decode(new byte[]{}, 60));
            String m3 = response.optString(StringDecoder.decode(new byte[]{}, 19));

            try {
                adInfo.get(TextDecoder.decode(new byte[]{}, 121)).toString();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            try {
                adInfo.get(StringDecoder.decode(new byte[]{}, 0)).toString();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            String adId = null;
            try {
                // If the key is missing, adId stays null and the entry is still stored with a null
                // id.
                adId = adInfo.get(TextDecoder.decode(new byte[]{}, 89)).toString();
                AppLog2.logDebugMessage(TextDecoder.decode(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 129) + adId);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            // 1: no title, 2: no cover, 7: no logo, 0: complete
            int type = 0;
            // The checks run in order, so only the first missing field is recorded. For example, a
            // title present with both cover and logo empty gives 2.
            if (TextUtils.isEmpty(title)) {
                type = 1;
            } else if (TextUtils.isEmpty(coverUrl)) {
                type = 2;
            } else if (TextUtils.isEmpty(logoUrl)) {
                type = 7;
            }

            HashMap map = new HashMap<>();
            map.put(StringDecoder.decode(new byte[]{}, 179), title);
            map.put(StringDecoder.decode(new byte[]{}, 70), adId);
            map.put(TextDecoder.decode(new byte[]{}, 217), desc);
            map.put(TextDecoder.decode(new byte[]{}, 3), getAdType(requestWay));
            map.put(TextDecoder.decode(new byte[]{}, 235), type);
            map.put(StringDecoder.decode(new byte[]{}, 68), requestWay);

            // requestWay is an empty string when the response lacks it, so all such responses
            // share one slot.
            hashMaps.put(requestWay, map);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Returns null when setAdType has not been called for this key.
     */
    private static String getAdType(String key) {
        return adTypeMap.get(key);
    }

    public static void setAdType(String key, String adType) {
        adTypeMap.put(key, adType);
    }

    /**
     * Returns true only when the stored config parses as JSON and holds the integer 1 at the
     * checked key. A missing config, any other value or a parse error gives false.
     */
    private static boolean isReportData() {
        String config = ConfigStore.fetchConfig(StringDecoder.decode(new byte[]{}, 149));
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject jsonObject = new JSONObject(config);
                if (jsonObject.has(StringDecoder.decode(new byte[]{}, 17))) {
                    int configValue = jsonObject.getInt(StringDecoder.decode(new byte[]{}, 17));
                    AppLog2.logDebugText(KuaishouAdapter.TAG, TextDecoder.decode(new byte[]{}, 102) + configValue);
                    switch (configValue) {
                        case 1:
                            return true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            AppLog2.logDebugText(KuaishouAdapter.TAG, StringDecoder.decode(new byte[]{}, 138));
        }

        return false;
    }

    public static void tjEvent(String requestWay, String messageid, int num) {
        HashMap hashMap = hashMaps.get(requestWay);
        if (!isReportData()) {
            return;
        }
        if (hashMap == null) {
            return;
        }
        // This writes into the stored entry itself, so the message id stays there for later calls,
        // including the map that tjShowEvent saves.
        hashMap.put(TextDecoder.decode(new byte[]{}, 135), messageid);
        if (ServiceLocator.reporter != null && hashMap.size() != 0){
            AppLog2.logDebugMessage(KuaishouAdapter.TAG, StringDecoder.decode(new byte[]{}, 41) + hashMap);
            ServiceLocator.reporter.onEvent(SdkManager.sharedInstance().getApplication(), StringDecoder.decode(new byte[]{}, 122), hashMap);
        }
    }

    /**
     * Unlike tjEvent, this method is not gated by the reporting config. It runs whenever an entry
     * exists for the position id.
     */
    public static void tjShowEvent(AdData adData) {
        HashMap map = hashMaps.get(adData.getPosId());
        if (map == null) {
            return;
        }
        // getEcpm returns an Integer, so a null value is stored as null in the entry.
        Integer ecpm = adData.getEcpm();
        map.put(StringDecoder.decode(new byte[]{}, 160), ecpm);

        AppLog2.logDebugMessage(KuaishouAdapter.TAG, TextDecoder.decode(new byte[]{}, 3) + map);
        MapStorage.saveMap(SdkManager.sharedInstance().getApplication(), TextDecoder.decode(new byte[]{}, 210), map);
    }
}
