/*
 * Reads a string or int from a JSONObject. The caller's default comes back when the key is absent,
 * or when the typed getter throws a JSONException, which is printed instead of propagated.
 */
package app.util2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Safe JSON access helpers.
 */
public final class JsonOptHelper {

    private JsonOptHelper() {
    }

    public static String getStringOrDefault(JSONObject json, String key, String def) {
        if (json.has(key)) {
            try {
                return json.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return def;
    }

    public static int getIntOrDefault(JSONObject json, String key, int def) {
        if (json.has(key)) {
            try {
                // A present value that cannot be read as an int falls through to def.
                return json.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return def;
    }
}
