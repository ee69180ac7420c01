/*
 * Static helpers that send events through the AnalyticsManager singleton, using the Application
 * from SdkManager as the Context. Each of the three reporting methods catches any Throwable,
 * prints it and returns, so reporting does not throw to the caller. One event name, matched
 * against a decoded constant, gets four ConfigStore values attached as parameters.
 * reportEventObjects turns arbitrary object values into strings before sending.
 */
package com.talmetec.bridge;

import android.text.TextUtils;

import com.veldalor.ConfigStore;
import com.strings.codec.util.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.stats.SdkManager;
import app.analytics.dispatch.AnalyticsManager;
import app.text.codec.cipher.strings.StringCipher;

public final class EventTracker {

    private static boolean enabled = false;

    private EventTracker() {
    }

    public static void checkEnabled() {
        // Reads the flag without acting on it.
        boolean current = enabled;
    }

    public static void reportEventWithParams(String eventName) {
        try {
            if (TextUtils.equals(eventName, StringCipher.decode(new byte[]{}, 225))) {
                HashMap<String, String> map = new HashMap<>();
                // Each parameter value is whatever ConfigStore returns for its key at the moment
                // of the call.
                map.put(StringCipher.decode(new byte[]{}, 156), ConfigStore.getConfigValue(StringCipher.decode(new byte[]{}, 169)));
                map.put(StringDecoder.decode(new byte[]{}, 44), ConfigStore.getConfigValue(StringDecoder.decode(new byte[]{}, 23)));
                map.put(StringDecoder.decode(new byte[]{}, 204), ConfigStore.getConfigValue(StringCipher.decode(new byte[]{}, 94)));
                map.put(StringDecoder.decode(new byte[]{}, 5), ConfigStore.getConfigValue(StringCipher.decode(new byte[]{}, 145)));
                AnalyticsManager.getInstance().event(SdkManager.sharedInstance().getApplication(), eventName, map);
            } else {
                // Any other name is sent with no parameters.
                AnalyticsManager.getInstance().event(SdkManager.sharedInstance().getApplication(), eventName);
            }
        } catch (Throwable exception) {
            exception.printStackTrace();
        }
    }

    public static void reportEvent(String eventName, HashMap<String, String> paramMap) {
        try {
            AnalyticsManager.getInstance().event(SdkManager.sharedInstance().getApplication(), eventName, paramMap);
        } catch (Throwable exception) {
            exception.printStackTrace();
        }
    }

    public static void reportEventObjects(String eventName, Map<String, Object> paramMap) {
        try {
            HashMap map = new HashMap();
            // A null map still sends the event, with an empty parameter map.
            if (paramMap == null) {
                AnalyticsManager.getInstance().event(SdkManager.sharedInstance().getApplication(), eventName, map);
                return;
            }
            Iterator iterator = paramMap.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // Concatenating with "" turns each value into its string form, and a null value
                // becomes the text null. For example, {score=12, tag=null} is sent as {score="12",
                // tag="null"}.
                map.put(key, paramMap.get(key) + "");
            }
            AnalyticsManager.getInstance().event(SdkManager.sharedInstance().getApplication(), eventName, map);
        } catch (Throwable exception) {
            exception.printStackTrace();
        }
    }
}
