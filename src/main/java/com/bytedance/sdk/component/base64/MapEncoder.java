/*
 * Both public methods share one loop that copies the map into a new HashMap. The loop passes each
 * String value through the cipher's encrypt or decrypt, and each non-null key too when keysToo is
 * set. Values that are not strings are copied unchanged.
 */
package com.bytedance.sdk.component.base64;

import com.bytedance.sdk.component.service.storage.CacheConfig;

import java.util.HashMap;
import java.util.Map;

/** Ciphers the string values (and, if asked, the keys) of a store's map with the store's cipher. */
public class MapEncoder {
    public Map<String, Object> encode(Map<String, Object> map, CacheConfig cipher, boolean keysToo) {
        return convert(map, cipher, keysToo, true);
    }

    public Map<String, Object> decode(Map<String, Object> map, CacheConfig cipher, boolean keysToo) {
        return convert(map, cipher, keysToo, false);
    }

    private static Map<String, Object> convert(Map<String, Object> map, CacheConfig cipher, boolean keysToo, boolean encode) {
        // With no map or no cipher, the input map itself is returned, not a copy.
        if (map == null || cipher == null) {
            return map;
        }
        // The result goes into a new map, so the caller's map is left unchanged.
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            // A null key stays null. If two keys cipher to the same text, the entry iterated later
            // overwrites the earlier one.
            if (keysToo && key != null) {
                key = encode ? cipher.encrypt(key) : cipher.decrypt(key);
            }
            Object value = entry.getValue();
            // Numbers, booleans and null values pass through as they are.
            if (value instanceof String) {
                value = encode ? cipher.encrypt((String) value) : cipher.decrypt((String) value);
            }
            out.put(key, value);
        }
        return out;
    }
}
