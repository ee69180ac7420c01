/*
 * Wraps one MMKV store, opened in multi-process mode under STORE_ID, with static typed getters and
 * setters. init4 must run first: it initializes MMKV when no root directory is set, runs the
 * one-time legacy migration, and starts SessionTimer. Every accessor reopens the store through
 * getStore, so no instance is held in a field. Migration is gated per process by initialized and
 * across launches by values kept in the store itself.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.text.crypto.StringDecoder;
import com.tencent.mmkv.MMKV;

public final class PrefsUtil {

    /**
     * Per-process guard only. It skips MMKV setup and migration on later init4 calls within the
     * same process.
     */
    private static boolean initialized = false;

    private PrefsUtil() {
    }

    /**
     * Runs only when the stored int is 0 and the stored flag is false. If a value in the default
     * MMKV is 0, it copies another default-MMKV int into this store. Otherwise it imports every
     * entry of a named private SharedPreferences file. Either branch ends by writing a boolean
     * marker.
     */
    private static void migrateLegacyPrefs(final Context context) {
        final int storedValue =
                getInt2(StringDecoder.decode(new byte[]{}, 96), 0);
        final boolean storedFlag =
                getBoolean2(com.app.text.codec.StringCodec.decode(new byte[]{}, 11), false);
        if (storedValue == 0 && !storedFlag) {
            MMKV defaultPrefs = MMKV.defaultMMKV();
            final int defaultValue =
                    defaultPrefs.getInt(StringDecoder.decode(new byte[]{}, 25), 0);
            if (defaultValue == 0) {
                defaultPrefs =
                        MMKV.defaultMMKV();
                final int legacyValue =
                        defaultPrefs.getInt(StringDecoder.decode(new byte[]{}, 225), 0);
                putInt2(StringDecoder.decode(new byte[]{}, 130),
                        legacyValue);
            } else {
                final SharedPreferences legacySharePrefs =
                        context.getSharedPreferences(com.app.text.codec.StringCodec.decode(new byte[]{}, 239),
                                Context.MODE_PRIVATE);
                // importFromSharedPreferences copies all entries of the legacy preferences into
                // this store.
                getStore().importFromSharedPreferences(legacySharePrefs);
            }
            putBoolean2(StringDecoder.decode(new byte[]{}, 110),
                    true);
        }
    }

    /**
     * Each getter returns defValue when the key is absent in the store.
     */
    public static String getString3(final String key,
            final String defValue) {
        return getStore().getString(key,
                defValue);
    }

    public static void remove2(final String key) {
        getStore().remove(key);
    }

    public static boolean containsKey(final String key) {
        return getStore().contains(key);
    }

    public static int getInt2(final String key,
            final int defValue) {
        return getStore().getInt(key,
                defValue);
    }

    public static boolean getBoolean2(final String key,
            final boolean defValue) {
        return getStore().getBoolean(key,
                defValue);
    }

    public static float getFloat2(final String key,
            final float defValue) {
        return getStore().getFloat(key,
                defValue);
    }

    public static long getLong2(final String key,
            final long defValue) {
        return getStore().getLong(key,
                defValue);
    }

    /**
     * Removes every key in the store, including any values the migration wrote.
     */
    public static void clear() {
        getStore().clearAll();
    }

    /**
     * 异或解码字节数组：从末尾起每个字节与前一字节异或，首字节与密钥异或
     *
     * @param bytes    编码后的字节数组，原地解码
     * @param xorCode  首字节的异或密钥
     *
     * @return 解码后的字节数组
     */
    private static byte[] xorDecode(byte[] bytes, Integer xorCode) {
        // The hidden bytes are not in the tree: an empty array stands in as the shared hidden-string placeholder.
        if (bytes.length == 0) return hidden.strings.Placeholder.of("PrefsUtil", xorCode).getBytes();
        // The loop runs from the end downward so each byte is XORed with its predecessor's
        // still-encoded value, and the array is changed in place. Example: {5, 6, 3} with key 1:
        // i=2 gives 3^6=5, i=1 gives 6^5=3, then byte 0 gives 5^1=4, so the result is {4, 3, 5}.
        for (int i = bytes.length - 1; i > 0; i--) {
            bytes[i] = (byte) (bytes[i] ^ bytes[i - 1]);
        }
        // The first byte has no predecessor, so it uses the key. The byte cast keeps only the
        // key's low 8 bits.
        bytes[0] = (byte) (bytes[0] ^ xorCode);
        return bytes;
    }

    /**
     * 存储编号
     */
    private static final String STORE_ID = new String(xorDecode(new byte[]{}, 29));

    /**
     * Calling this before MMKV has been initialized (done in init4) is not supported.
     * MULTI_PROCESS_MODE lets other processes of the app share the same data.
     */
    public static MMKV getStore() {
        return MMKV.mmkvWithID(STORE_ID, MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * MMKV.initialize runs only while getRootDir is empty, which avoids initializing twice.
     */
    public static void init4(final Context context) {
        if (!initialized) {
            if (TextUtils.isEmpty(MMKV.getRootDir())) {
                MMKV.initialize(context);
            }

            migrateLegacyPrefs(context);
        }
        // Outside the guard, so SessionTimer's init runs on every init4 call.
        SessionTimer.sharedInstance().init();
        // Set after migration, so if migration throws, the next init4 call tries again.
        initialized = true;
    }

    public static void putLong2(final String key,
            final long val) {
        getStore().putLong(key,
                val);
    }

    public static void putString2(final String key,
            final String val) {
        getStore().putString(key,
                val);
    }

    public static void putInt2(final String key,
            final int val) {
        getStore().putInt(key,
                val);
    }

    public static void putBoolean2(final String key,
            final boolean val) {
        getStore().putBoolean(key,
                val);
    }

    public static void putFloat2(final String key,
            final float val) {
        getStore().putFloat(key,
                val);
    }
}
