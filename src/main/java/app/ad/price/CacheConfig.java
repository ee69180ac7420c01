package app.ad.price;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

/**
 * The ad layer's small helpers for ad parameters and bidding prices: reads the ad engine's JSON
 * parameters into a map, and moves a price up or down by a random few percent before it is reported to a
 * network (a won bid is reported a little lower, a lost one a little higher, so that the networks don't
 * learn the exact prices).
 */
public final class CacheConfig {
    private static final int MIN_PERCENT = 1;
    private static final int MAX_PERCENT = 10;
    private static Random random = new Random();

    private CacheConfig() {
    }

    /** Makes a new random source for the price changes. */
    public static void init() {
        random = new Random();
    }

    /** Seeds the price changes from the clock. */
    public static void start() {
        random.setSeed(System.nanoTime());
    }

    /** The entries of a JSON object, as strings; empty for text that is not one. */
    public static HashMap<String, String> parseJsonMap(String json) {
        HashMap<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException ignored) {
            // not a JSON object: no entries
        }
        return map;
    }

    private static int change(int price) {
        int percent = MIN_PERCENT + random.nextInt(MAX_PERCENT - MIN_PERCENT + 1);
        return Math.max(1, price * percent / 100);
    }

    /** The price raised by a random 1 to 10 percent (at least by 1). */
    public static int randomUpScale(int price) {
        return price + change(price);
    }

    /** The price lowered by a random 1 to 10 percent (at least by 1), never below 0. */
    public static int randomDownScale(int price) {
        return Math.max(0, price - change(price));
    }
}
