/*
 * Saves a code under a per-account key in the storage attached to that account's config and reads
 * it back. Both methods share buildKey and swallow any exception.
 */
package com.bytedance.sdk.component.network;

import android.content.Context;

import com.bytedance.sdk.component.net.util.NetLogger;
import com.bytedance.sdk.component.report.ConfigManager;

import java.util.LinkedHashMap;
import java.util.Map;

import app.text.crypto.codec.strings.StringDecoder;

public class EventReporter {
    /**
     * Only type 1 adds an entry; other types still log the code and save an empty map if the
     * account has storage.
     */
    public static void report(Context context, int type, String code, int accountId) {
        try {
            Map<String, String> event = new LinkedHashMap<>();
            if (type == 1) {
                String key = buildKey(accountId);
                event.put(key, code);
            }
            NetLogger.log(StringDecoder.decode(new byte[]{}, 6), StringDecoder.decode(new byte[]{}, 213) + code);
            // Saving is skipped when the account's config has no storage.
            if (ConfigManager.getInstance().getConfig(accountId).getStorage() != null) {
                ConfigManager.getInstance().getConfig(accountId).getStorage().save(context, event);
            }
        } catch (Exception ignore) {

        }

    }

    /**
     * Returns the stored value only for type 1 when storage exists and the value is a String; in
     * every other case, including exceptions, it returns an empty string.
     */
    public static String readValue(Context context, int type, int accountId) {
        Object valueObj = "";
        try {
            if (type == 1) {
                String key = buildKey(accountId);
                if (ConfigManager.getInstance().getConfig(accountId).getStorage() != null) {
                    valueObj = ConfigManager.getInstance().getConfig(accountId).getStorage().get(context, key, "");

                }
            }
        } catch (Exception ignore) {

        }
        return (valueObj instanceof String) ? String.valueOf(valueObj) : "";

    }

    /**
     * A fixed prefix followed by the account id, so each account gets its own key; for example,
     * account 7 gets the prefix plus "7".
     */
    private static String buildKey(int accountId) {
        return StringDecoder.decode(new byte[]{}, 40) + accountId;
    }

}
