/*
 * Wraps named SharedPreferences files with an in-memory map of values, keyed first by file name
 * and then by key. Writes go to SharedPreferences through apply and then into the map. getValue
 * reads the map first, falls back to a typed read from preferences, and caches what it reads. The
 * map sits behind a SoftReference, so the garbage collector may drop it, and each helper rebuilds
 * or skips it when it is gone. An empty file name is replaced with a decoded default name before
 * use.
 */
package com.bytedance.sdk.component.cache.provider;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.protect.strings.runtime.StringDecoder;
import com.bytedance.sdk.openadsdk.ats.AutoService;

import com.bytedance.sdk.component.storage.PreferenceService;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import shield.text.codec.runtime.impl.TextDecoder;

public class PreferenceCache {
    /**
     * Null until the first write. Its referent can be collected at any time, so each access checks
     * get() first.
     */
    private static SoftReference<ConcurrentHashMap<String, Map<String, Object>>> memoryCache;

    private static SharedPreferences getPreferences(String name) {
        // The preferences instance comes from the PreferenceService found through AutoService. A
        // null result makes callers return early or return their default.
        return AutoService.getService(PreferenceService.class).getSharedPreferences(normalizeName(name));
    }

    /**
     * Null and empty names map to the same decoded default, so they share one preferences file and
     * one memory map.
     */
    private static String normalizeName(String name) {
        return TextUtils.isEmpty(name) ? StringDecoder.decode(new byte[]{}, 45) : name;
    }

    private static void putMemoryCache(String name, String key, Object value) {
        // Builds a new outer map when none exists yet or the soft referent was collected, which
        // loses every value cached before.
        if (memoryCache == null || memoryCache.get() == null) {
            memoryCache = new SoftReference<>(new ConcurrentHashMap<String, Map<String, Object>>());
        }
        name = normalizeName(name);
        ConcurrentHashMap<String, Map<String, Object>> allMap = memoryCache.get();
        // Inner maps are plain HashMaps, created lazily per file name; only the outer map is
        // concurrent.
        if (allMap.get(name) == null) {
            allMap.put(name, new HashMap<String, Object>());
        }

        allMap.get(name).put(key, value);
    }

    private static void clearMemoryCache(String name) {
        if (memoryCache == null || memoryCache.get() == null) {
            return;
        }
        Map<String, Object> map = memoryCache.get().get(normalizeName(name));
        if (map == null) {
            return;
        }
        map.clear();
    }


    /**
     * Synchronized so that concurrent writes do not interleave; the read paths are not
     * synchronized.
     */
    public synchronized static <T> void putValue(String name, String key, T value) {
        SharedPreferences pref = getPreferences(name);
        if (pref == null) {
            return;
        }

        // Skips the disk write when memory already holds an equal value. For example, putting 5
        // twice under one key writes only once, unless the map was dropped in between.
        if (value.equals(getMemoryCache(name, key))) {
            return;
        }

        SharedPreferences.Editor editor = pref.edit();
        // Only Boolean, String, Integer, Long and Float reach the editor. A value of any other
        // type commits no change but is still stored in memory.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        }
        if (value instanceof String) {
            editor.putString(key, (String) value);
        }
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        }
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }
        if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        }
        // apply writes asynchronously, so the memory map is where later reads first see the new
        // value.
        editor.apply();

        // 存到内存中
        putMemoryCache(name, key, value);
    }

    /**
     * 从内存获取值
     */
    private static Object getMemoryCache(String name, String key) {

        // Returns null when there is no map, the referent was collected, the file has no entry or
        // the key is absent. Callers treat each of these as a miss.
        if (memoryCache != null) {
            ConcurrentHashMap<String, Map<String, Object>> allMap = memoryCache.get();
            if (allMap != null) {
                Map<String, Object> map = allMap.get(normalizeName(name));
                if (map != null) {
                    return map.get(key);
                }
            }
        }

        return null;
    }

    private static String getStoredString(String name, String key, String defaultValue) {
        SharedPreferences pref = getPreferences(name);
        if (pref == null) {
            return defaultValue;
        }
        return pref.getString(key, defaultValue);
    }

    private static int getInt(String name, String key, int defaultValue) {
        SharedPreferences pref = getPreferences(name);
        if (pref == null) {
            return defaultValue;
        }
        return pref.getInt(key, defaultValue);
    }

    private static float getFloat(String name, String key, float defaultValue) {
        SharedPreferences pref = getPreferences(name);
        if (pref == null) {
            return defaultValue;
        }
        return pref.getFloat(key, defaultValue);
    }

    private static boolean getBoolean(String name, String key, boolean defaultValue) {
        SharedPreferences pref = getPreferences(name);
        if (pref == null) {
            return defaultValue;
        }
        return pref.getBoolean(key, defaultValue);
    }

    private static long getLong(String name, String key, long defaultValue) {
        SharedPreferences pref = getPreferences(name);
        if (pref == null) {
            return defaultValue;
        }
        return pref.getLong(key, defaultValue);
    }

    public static boolean contains(String name, String key) {
        SharedPreferences pref = getPreferences(name);
        return pref != null && pref.contains(key);
    }


    /**
     * Returns null when the key is missing. Otherwise the getter is chosen by a case-insensitive
     * match of type against decoded names, and a type that matches nothing also gives null.
     */
    private static Object getValueByType(String name, String key, String type) {
        name = normalizeName(name);
        Object obj = null;
        if (!contains(name, key)) {
            return null;
        }

        if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 232))) {
            obj = getStoredString(name, key, null);
        } else if (type.equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 203))) {
            obj = getBoolean(name, key, false);
        } else if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 203))) {
            obj = getInt(name, key, 0);
        } else if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 252))) {
            obj = getLong(name, key, 0L);
        } else if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 192))) {
            obj = getFloat(name, key, 0.0F);
        } else if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 89))) {
            obj = getStoredString(name, key, null);
        }

        return obj;
    }

    /**
     * A cached null counts as a miss, so a missing key is read from preferences again on every
     * call. In that case String.valueOf turns the null into the text "null".
     */
    public static String getValue(String name, String key, String type) {
        // 先从内存中去取值
        Object obj = getMemoryCache(name, key);
        if (obj != null) {
            return String.valueOf(obj);
        }

        // 内存没有，再从sp中去取
        obj = getValueByType(name, key, type);

        // 存到内存
        putMemoryCache(name, key, obj);

        return String.valueOf(obj);
    }

    /**
     * Removes the key from preferences first and then from the memory map. Any Throwable is
     * swallowed and only skips the remaining steps.
     */
    public static void remove(String name, String key) {
        try {
            //获取偏好设置实例
            SharedPreferences pref = getPreferences(name);
            if (pref == null) {
                return;
            }

            //获取编辑器实例
            SharedPreferences.Editor editor = pref.edit();

            //删除指定键的数据
            editor.remove(key);

            //提交修改
            editor.apply();

            // 同步移除内存中的值
            if (memoryCache == null || memoryCache.get() == null) {
                return;
            }

            // The name is normalized here so that it matches the map key used by putMemoryCache.
            name = normalizeName(name);
            if (TextUtils.isEmpty(name)) {
                return;
            }

            Map<String, Object> map = memoryCache.get().get(name);

            if (map == null || map.size() == 0) {
                return;
            }
            map.remove(key);

            if (memoryCache != null && memoryCache.get() != null) {
                memoryCache.get().put(name, map);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Empties the whole file, then clears its inner memory map but keeps the map in place.
     */
    public static void clear(String name) {
        //获取偏好设置实例
        SharedPreferences pref = getPreferences(name);
        SharedPreferences.Editor editor = pref.edit();
        //清空全部数据
        editor.clear();
        //提交修改
        editor.apply();
        clearMemoryCache(name);
    }

    /**
     * Reads every entry straight from preferences, bypassing the memory map.
     */
    public static Map<String, ?> getAll2(String name) {
        SharedPreferences pref = getPreferences(name);
        return pref.getAll();
    }
}
