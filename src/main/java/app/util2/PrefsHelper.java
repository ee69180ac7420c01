/*
 * Wraps one private SharedPreferences file held in a static field. init must run first, and only
 * the first Context it receives is used; every other method dereferences that field. The typed
 * getters and setters join a prefix and a key into one stored key, while the string-set and map
 * methods use the name as given. Maps are stored as JSON text: putMap writes a map, parseStringMap
 * reads a flat one, and getNestedMap reads an object whose values are themselves JSON object
 * strings.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import app.text.crypto.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper for reading/writing shared preference values with a key prefix,
 * plus string sets and JSON encoded maps.
 */
public class PrefsHelper {

    /**
     * Null until init runs; calling any accessor before then throws NullPointerException.
     */
    private static SharedPreferences prefs;

    public static void init(Context ctx) {
        // Later calls are ignored, so a second Context never replaces the file.
        if (prefs == null) {
            prefs = ctx.getSharedPreferences(StringDecoder.decode(new byte[]{},61), Context.MODE_PRIVATE);
        }
    }

    /**
     * Plain concatenation with no separator: ("user_", "age") gives user_age, and ("ab", "c")
     * produces the same key as ("a", "bc").
     */
    private static String buildKey(String prefix, String key) {
        return prefix + key;
    }

    // --- Basic getters ---
    public static String getString(String prefix, String key, String def) {
        return prefs.getString(buildKey(prefix, key), def);
    }

    public static boolean getBoolean(String prefix, String key, boolean def) {
        return prefs.getBoolean(buildKey(prefix, key), def);
    }

    public static int getInt(String prefix, String key, int def) {
        return prefs.getInt(buildKey(prefix, key), def);
    }

    public static long getLong(String prefix, String key, long def) {
        return prefs.getLong(buildKey(prefix, key), def);
    }

    public static float getFloat(String prefix, String key, float def) {
        return prefs.getFloat(buildKey(prefix, key), def);
    }

    // --- Basic setters ---
    public static void putString3(String prefix, String key, String value) {
        // commit writes synchronously and its boolean result is discarded; the other prefixed
        // setters follow the same pattern.
        prefs.edit().putString(buildKey(prefix, key), value).commit();
    }

    public static void putBoolean3(String prefix, String key, boolean value) {
        prefs.edit().putBoolean(buildKey(prefix, key), value).commit();
    }

    public static void putInt3(String prefix, String key, int value) {
        prefs.edit().putInt(buildKey(prefix, key), value).commit();
    }

    public static void putLong3(String prefix, String key, long value) {
        prefs.edit().putLong(buildKey(prefix, key), value).commit();
    }

    public static void putFloat3(String prefix, String key, float value) {
        prefs.edit().putFloat(buildKey(prefix, key), value).commit();
    }

    public static void remove3(String prefix, String key) {
        prefs.edit().remove(buildKey(prefix, key)).commit();
    }

    public static boolean contains(String prefix, String key) {
        return prefs.contains(buildKey(prefix, key));
    }

    /**
     * Removes every key in the file regardless of prefix, and uses apply, so the write finishes in
     * the background.
     */
    public static void clearAll() {
        prefs.edit().clear().apply();
    }

    /**
     * The key is used as given, without a prefix.
     */
    public static Set<String> getStringSet(String key, Set<String> def) {
        return prefs.getStringSet(key, def);
    }

    public static void putStringSet2(String key, Set<String> value) {
        prefs.edit().putStringSet(key, value).apply();
    }

    public static HashMap<String, HashMap<String, String>> getNestedMap(String p) {
        // A missing key and an empty stored string both yield null rather than an empty map.
        String s = prefs.getString(p, "");
        if (s.length() > 0) {
            HashMap<String, HashMap<String, String>> base = new HashMap<>();
            try {
                JSONObject json = new JSONObject(s);
                Iterator<String> iter = json.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    base.put(key, parseStringMap(json.getString(key)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return base;
        } else {
            return null;
        }
    }

    /**
     * Each value is read back with getString; on malformed input the entries parsed so far are
     * returned, possibly none.
     */
    public static HashMap<String, String> parseStringMap(String s) {
        HashMap<String, String> base = new HashMap<>();
        try {
            JSONObject json = new JSONObject(s);
            Iterator<String> iter = json.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                base.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return base;
    }

    /**
     * Converts the map with JSONObject's Map constructor and stores its text under name. If the
     * conversion throws, the editor is still applied, with no change.
     */
    public static <K, V> void putMap(String name, Map<K, V> m) {
        SharedPreferences.Editor editor = prefs.edit();
        JSONObject json;
        try {
            json = new JSONObject(m);
            editor.putString(name, json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        editor.apply();
    }

}
