/*
 * Answers MMKV's native methods from plain Java maps so the real MMKV class works in a Robolectric
 * run. Each mmap id gets a handle from handleFor, its position in IDS plus one, and that handle
 * picks the matching map in STORES for every encode and decode call. The lists only grow, and
 * reset empties the maps but keeps the ids, so a handle given out earlier in the run still points
 * at the same map. Setup and logging natives do nothing, and every encode reports success.
 */
package app.storage;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for MMKV's native side under Robolectric (robolectric.properties registers it and
 * instruments com.tencent.mmkv): the real MMKV Java class runs, its .so is not loaded, and each
 * store (one per mmap id) is a map in memory for the run.
 */
@Implements(MMKV.class)
public class ShadowMMKV {
    /**
     * The MMKV object whose calls are being answered; only clearAll reads it, because that native
     * gets no handle argument.
     */
    @RealObject
    private MMKV realMMKV;

    /**
     * Parallel lists: IDS[i] is the mmap id whose values live in STORES[i], and handle i + 1
     * refers to both.
     */
    private static final List<String> IDS = new ArrayList<>();
    private static final List<Map<String, Object>> STORES = new ArrayList<>();

    /** Each test starts with empty stores (Robolectric calls this after each test). */
    @Resetter
    public static synchronized void reset() {
        // Maps are cleared, not removed, so handles from earlier tests stay in range.
        for (Map<String, Object> store : STORES) store.clear();
    }

    /**
     * Returns the known handle for an id or appends a new id and map; e.g. a first call for
     * "mmkv.default" gives 1, a new id after it gives 2, and "mmkv.default" again gives 1.
     * Synchronized so two callers opening the same new id cannot both append it.
     */
    private static synchronized long handleFor(String id) {
        int index = IDS.indexOf(id);
        if (index < 0) {
            IDS.add(id);
            STORES.add(new HashMap<>());
            index = IDS.size() - 1;
        }
        return index + 1;
    }

    /**
     * A handle of 0 gives index -1 and one never handed out runs past the list; both throw
     * IndexOutOfBoundsException.
     */
    private static Map<String, Object> store(long handle) {
        return STORES.get((int) handle - 1);
    }

    @Implementation
    protected static void jniInitialize(String rootDir, String cacheDir, int logLevel, boolean wantLogReDirecting) {
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        // The default instance sits under one fixed id, so it shares one map for the whole run;
        // mode and cryptKey make no difference.
        return handleFor("mmkv.default");
    }

    @Implementation
    protected static long getMMKVWithID(String mmapID, int mode, String cryptKey, String rootPath, long expectedCapacity) {
        // Only the id chooses the map; mode, key, root path and capacity are ignored.
        return handleFor(mmapID);
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    @Implementation
    protected static void setLogLevel(int level) {
    }

    @Implementation
    protected static void setCallbackHandler(boolean logReDirecting, boolean hasCallback) {
    }

    /**
     * The map keeps the last write for a key whatever its type.
     */
    private static boolean put(long handle, String key, Object value) {
        store(handle).put(key, value);
        return true;
    }

    /**
     * The cast is unchecked, so reading a key as another type than it was written with fails with
     * ClassCastException where the caller unboxes, e.g. encodeInt then decodeBool on the same key.
     */
    @SuppressWarnings("unchecked")
    private static <T> T get(long handle, String key, T defaultValue) {
        Object value = store(handle).get(key);
        return value == null ? defaultValue : (T) value;
    }

    @Implementation
    protected boolean encodeBool(long handle, String key, boolean value) {
        return put(handle, key, value);
    }

    @Implementation
    protected boolean decodeBool(long handle, String key, boolean defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeInt(long handle, String key, int value) {
        return put(handle, key, value);
    }

    @Implementation
    protected int decodeInt(long handle, String key, int defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeLong(long handle, String key, long value) {
        return put(handle, key, value);
    }

    @Implementation
    protected long decodeLong(long handle, String key, long defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeFloat(long handle, String key, float value) {
        return put(handle, key, value);
    }

    @Implementation
    protected float decodeFloat(long handle, String key, float defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeDouble(long handle, String key, double value) {
        return put(handle, key, value);
    }

    @Implementation
    protected double decodeDouble(long handle, String key, double defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeString(long handle, String key, String value) {
        // A null string removes the key rather than storing null, so a later decode returns the
        // caller's default.
        if (value == null) {
            store(handle).remove(key);
            return true;
        }
        return put(handle, key, value);
    }

    @Implementation
    protected String decodeString(long handle, String key, String defaultValue) {
        return get(handle, key, defaultValue);
    }

    @Implementation
    protected boolean encodeSet(long handle, String key, String[] value) {
        return put(handle, key, value);
    }

    @Implementation
    protected String[] decodeStringSet(long handle, String key) {
        // A missing key gives null here, not an empty array.
        return get(handle, key, null);
    }

    @Implementation
    protected boolean encodeBytes(long handle, String key, byte[] value) {
        if (value == null) {
            store(handle).remove(key);
            return true;
        }
        return put(handle, key, value);
    }

    @Implementation
    protected byte[] decodeBytes(long handle, String key) {
        return get(handle, key, null);
    }

    @Implementation
    protected boolean containsKey(long handle, String key) {
        return store(handle).containsKey(key);
    }

    @Implementation
    protected String[] allKeys(long handle, boolean filterExpire) {
        // toArray returns a new array, so the caller's result does not change with the map;
        // filterExpire is ignored.
        Set<String> keys = store(handle).keySet();
        return keys.toArray(new String[0]);
    }

    @Implementation
    protected long count(long handle, boolean filterExpire) {
        return store(handle).size();
    }

    @Implementation
    protected void removeValueForKey(long handle, String key) {
        store(handle).remove(key);
    }

    @Implementation
    protected int valueSize(long handle, String key, boolean actualSize) {
        // Reports 1 for any present key and 0 otherwise, not a byte size; actualSize is ignored.
        return store(handle).containsKey(key) ? 1 : 0;
    }

    @Implementation
    protected void clearAll() {
        // With no handle argument, the handle is read from the real object's nativeHandle field.
        long handle = ReflectionHelpers.getField(realMMKV, "nativeHandle");
        store(handle).clear();
    }
}
