/*
 * Keeps Boolean values in a persistent key-value store, each saved as a JSON object holding the
 * value text and its write time in milliseconds, and reads them back under an age limit the caller
 * gives. Holder's static initializer runs on first use of getStore. If the backing file exists and
 * is non-empty and a marker key is absent, it rebuilds the store from Base64-encoded entries,
 * re-keying them through buildKey. put writes an entry and raises needsReload, and getSnapshot
 * then rebuilds cachedValues through loadValid once. get reads one key straight from the store and
 * leaves the snapshot alone.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.base64.Base64Codec;
import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.ats.AtsStore;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.text.crypto.codec.strings.StringDecoder;
import com.strings.codec.bytes.ByteStringDecoder;

import org.json.JSONObject;

public final class ConfigCache {
    /**
     * Starts true so the first getSnapshot loads from the store; put raises it again so the next
     * snapshot includes the write.
     */
    private static AtomicBoolean needsReload = new AtomicBoolean(true);

    public static final class Holder {
        /**
         * Created once when Holder initializes, so every caller of getStore shares this one
         * instance.
         */
        private static final KeyValueStore store = AtsStore.getStore(StringDecoder.decode(new byte[]{}, 41));

        static {
            File file = AtsStore.getStoreFile(ByteStringDecoder.decode(new byte[]{}, 214));
            if (file.exists() && file.length() > 0) {
                store.load(new KeyValueStore.Callback<Map<String,?>>() {
                    @Override
                    public void onLoaded(Map<String,?> result) {
                        // A present marker key skips the rebuild; without it the store is emptied
                        // and refilled from the loaded map passed in as result.
                        boolean hasFlag = getStore().contains(StringDecoder.decode(new byte[]{}, 98));
                        Logger2.d(ByteStringDecoder.decode(new byte[]{}, 240), StringDecoder.decode(new byte[]{}, 170));
                        if (!hasFlag) {
                            // Because the store is cleared first, the loop below reads only from
                            // result, never from the store.
                            getStore().clear();
                            Base64Codec base64Codec = new Base64Codec();
                            for (String key : result.keySet()) {
                                if (key.contains(StringDecoder.decode(new byte[]{}, 20))) {
                                    continue;
                                }
                                Object strObj1 = result.get(key);
                                if (strObj1 == null) {
                                    continue;
                                }
                                // The value is Base64-decoded before String.valueOf, and the key
                                // is decoded separately; an entry whose key fails to decode to a
                                // non-null string is skipped.
                                String result2String = String.valueOf(base64Codec.decodeValue(strObj1));
                                String result2key = base64Codec.decode(key);
                                if (result2key == null) {
                                    continue;
                                }
                                if (!result2key.contains(StringDecoder.decode(new byte[]{}, 67))) {
                                    continue;
                                }
                                // The decoded value must parse as a JSON object. Its field named
                                // by the decoded key is stored under buildKey of that key, and a
                                // missing field is stored as the text "null". A parse failure
                                // drops only this entry.
                                try {
                                    Uri decodedKey = Uri.parse(result2key);
                                    Object oriValues = new JSONObject(result2String).opt(result2key);
                                    getStore().putString(buildKey(decodedKey), String.valueOf(oriValues));
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                });
            }
        }

        public static KeyValueStore getStore() {
            return store;
        }
    }
    /**
     * Last result of loadValid; getSnapshot returns copies of it between reloads.
     */
    public static volatile Map<String, Boolean> cachedValues = new java.util.concurrent.ConcurrentHashMap<>();
    private ConfigCache() {
    }

    /**
     * Entries older than 259200000 ms (3 × 24 × 3600 × 1000, three days) are deleted from the
     * store. Younger ones older than ttl are kept but left out. With ttl 3600000, an entry written
     * two hours ago is skipped and one written four days ago is removed. Any exception, such as a
     * null or non-JSON value, ends the loop. Whatever was gathered is returned and cachedValues
     * stays unchanged.
     */
    public static Map<String, Boolean> loadValid(final long ttl) {
        Map<String, Boolean> ms = new HashMap<String, Boolean>();
        try {
            Map<String, ?> result = Holder.getStore().getAll();
            if (result == null || result.isEmpty()) return ms;
            for (Map.Entry<String, ?> entry : result.entrySet()) {
                JSONObject data = new JSONObject(entry.getValue().toString());
                long ms2 = data.getLong(StringDecoder.decode(new byte[]{}, 104));
                long nms = System.currentTimeMillis() - ms2;
                String key = entry.getKey();
                if (nms > 259200000L) {
                    remove(key);
                    continue;
                }
                if (nms > ttl) continue;
                ms.put(key, Boolean.parseBoolean(data.get(ByteStringDecoder.decode(new byte[]{}, 76)).toString()));
            }
            // Clearing before putAll drops keys that expired or were removed since the last
            // snapshot.
            if (cachedValues == null) {
                cachedValues = new java.util.concurrent.ConcurrentHashMap<>();
            } else {
                cachedValues.clear();
            }
            cachedValues.putAll(ms);
        } catch (Throwable e) {
        }
        return ms;
    }

    /**
     * An empty key is ignored. A null value is stored as an empty string, which get later parses
     * as false. If writing throws, needsReload is not raised.
     */
    public static void put(String k, Boolean v) {
        if (TextUtils.isEmpty(k)) return;
        try {
            String val = v == null ? "" : v.toString();
            JSONObject json = new JSONObject();
            json.put(ByteStringDecoder.decode(new byte[]{}, 41), val);
            json.put(StringDecoder.decode(new byte[]{}, 186), System.currentTimeMillis());
            Holder.getStore().putString(k, json.toString());
            needsReload.set(true);
        } catch (Throwable e) {
        }
    }

    /**
     * The flag is checked again inside the lock so only one waiting thread reloads after a put.
     * ttl is applied only at reload time, so a later call with a different ttl receives the
     * earlier snapshot until the next put.
     */
    public static Map<String, Boolean> getSnapshot(long ttl) {
        try {
            if (needsReload.get()) {
                synchronized (ConfigCache.class) {
                    if (needsReload.get()) {
                        Map<String, Boolean> loaded = loadValid(ttl);
                        // Cleared even when loadValid swallowed an error, so a failed load is not
                        // retried until the next put.
                        needsReload.set(false);
                        return loaded;
                    }
                }
            }
            return new HashMap<>(cachedValues);
        } catch (Throwable e) {
            return new HashMap<String, Boolean>();
        }
    }

    /**
     * Returns null for a missing, empty or unparsable entry.
     */
    private static JSONObject readJson(String key) {
        String s = Holder.getStore().getString(key, "");
        if (TextUtils.isEmpty(s)) return null;
        try {
            return new JSONObject(s);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Returns null for an empty key, a missing or unparsable entry, or an entry older than ttl.
     * Otherwise any text other than "true" (case ignored) gives false. Unlike loadValid, it never
     * deletes old entries.
     */
    public static Boolean get(String k, long ttl) {
        if (TextUtils.isEmpty(k)) return null;
        try {
            JSONObject e = readJson(k);
            if (e == null) return null;
            long ms = e.getLong(ByteStringDecoder.decode(new byte[]{}, 133));
            long nms = System.currentTimeMillis() - ms;
            if (nms > ttl) return null;
            String raw = e.getString(StringDecoder.decode(new byte[]{}, 141));
            return Boolean.parseBoolean(raw);
        } catch (Throwable ex) {
            return null;
        }
    }

    private static void remove(String key) {
        Holder.getStore().remove(key);
    }

    /**
     * Joins scheme, a separator and host, then a separator and the port only when positive
     * (getPort gives -1 when absent), then a non-empty path. Query and fragment are dropped. A
     * null scheme or host is appended as the text "null", and a null uri yields "".
     */
    public static String buildKey(Uri uri) {
        if (uri == null) return "";
        StringBuilder sb = new StringBuilder();
        sb.append(uri.getScheme());
        sb.append(ByteStringDecoder.decode(new byte[]{}, 170));
        sb.append(uri.getHost());
        int port = uri.getPort();
        if (port > 0) {
            sb.append(StringDecoder.decode(new byte[]{}, 45));
            sb.append(port);
        }
        String path = uri.getPath();
        if (!TextUtils.isEmpty(path)) {
            sb.append(path);
        }
        return sb.toString();
    }
}
