/*
 * Keeps a static registry of config items grouped by key and moves their values between that
 * registry, a shared preferences file and incoming JSON. Items take part only once registered, so
 * register must run before loadAll, commitAll or updateFromJson for them to be included. loadAll
 * reads every registered item from the file, commitAll writes them all through one editor, and
 * updateFromJson lets items refresh themselves when their key appears in a JSON object. The
 * preferences instance is looked up lazily and cached for later calls.
 */
package com.kwad.sdk.core.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.strings.crypto.decoder.StringDecoder;
import com.kwad.sdk.core.config.item.ConfigItem;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.PreferenceHelper;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public final class ConfigManager {
    /**
     * Items that share a key sit in one set; the concurrent map and copy-on-write sets let the
     * loops below iterate while other threads register items, without a
     * ConcurrentModificationException.
     */
    public static final Map<String, Set<ConfigItem>> itemsByKey = new ConcurrentHashMap();
    private static SharedPreferences preferences = null;

    // The preferences file name is stored in encoded form.
    private static SharedPreferences getPreferences() {
        // Only a null cache triggers a lookup, so if the lookup returns null the next call tries
        // again.
        if (preferences == null) {
            preferences = PreferenceHelper.getSharedPreferences(StringDecoder.decode(new byte[]{}, 220));
        }
        return preferences;
    }

    public static <T> void register(@NonNull ConfigItem<T> configItem) {
        String key = configItem.getKey();
        // Items with a null or empty key are dropped and are never loaded, saved or updated.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Set<ConfigItem> set = getItemSet(key);
        if (set == null) {
            set = new CopyOnWriteArraySet<>();
            itemsByKey.put(key, set);
        }
        // Being a set, adding the same item twice keeps a single entry.
        set.add(configItem);
    }

    @WorkerThread
    public static synchronized void commitAll(Context context) {
        try {
            SharedPreferences preferences2 = getPreferences();
            if (preferences2 != null) {
                SharedPreferences.Editor edit = preferences2.edit();
                writeItems(edit);
                // commit writes synchronously, which fits the worker-thread annotation; any throw,
                // including one from an item's writeTo, is reported and leaves the whole batch
                // uncommitted.
                edit.commit();
            }
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    @WorkerThread
    public static synchronized void loadAll(Context context) {
        // No catch is needed here for a bad value, because readItems catches per item, so one
        // failing item does not stop the rest from loading.
        SharedPreferences preferences2 = getPreferences();
        if (preferences2 != null) {
            readItems(preferences2);
        }
    }

    @Nullable
    private static Set<ConfigItem> getItemSet(String str) {
        if (!TextUtils.isEmpty(str)) {
            return itemsByKey.get(str);
        }
        return null;
    }

    public static void updateFromJson(JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        for (String str : itemsByKey.keySet()) {
            Set<ConfigItem> set = itemsByKey.get(str);
            // Only the key's presence is checked; each item then reads its own value from the
            // whole object, so {"a":1} refreshes items under "a" and leaves items under "b"
            // untouched.
            if (set != null && !set.isEmpty() && jSONObject.has(str)) {
                for (ConfigItem configItem : set) {
                    if (configItem != null) {
                        configItem.readFromJson(jSONObject);
                    }
                }
            }
        }
    }

    private static void writeItems(SharedPreferences.Editor editor) {
        if (editor != null) {
            for (String str : itemsByKey.keySet()) {
                Set<ConfigItem> set = itemsByKey.get(str);
                if (set != null && !set.isEmpty()) {
                    for (ConfigItem configItem : set) {
                        if (configItem != null) {
                            configItem.writeTo(editor);
                        }
                    }
                }
            }
        }
    }

    private static void readItems(SharedPreferences sharedPreferences) {
        if (sharedPreferences != null) {
            for (String str : itemsByKey.keySet()) {
                Set<ConfigItem> set = itemsByKey.get(str);
                if (set != null && !set.isEmpty()) {
                    for (ConfigItem configItem : set) {
                        if (configItem != null) {
                            try {
                                configItem.readFrom(sharedPreferences);
                            } catch (Exception e) {
                                LogManager.printStackTraceOnly(e);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads a single item from the same file, and does not require it to be registered.
     */
    public static void readItem(Context context, ConfigItem<?> configItem) {
        if (configItem != null) {
            SharedPreferences preferences2 = getPreferences();
            if (preferences2 != null) {
                try {
                    configItem.readFrom(preferences2);
                } catch (Exception e) {
                    LogManager.printStackTraceOnly(e);
                }
            }
        }
    }
}
