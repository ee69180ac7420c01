/*
 * Declares a typed key-value store. Its getters take a fallback value, and matching setters cover
 * primitives, strings, bytes, Serializable and Parcelable objects, along with remove and clear.
 * The nested bridges let callers omit the fallback: each one forwards to the matching getter and
 * substitutes the type's zero value when the mask asks for it. Byte, Serializable and Parcelable
 * reads take no fallback, so what they return for a missing key is left to the implementation.
 */
package app.ads.sdk.ui.prefs;

import android.os.Parcelable;

import app.common.text.crypto.TextDecoder;
import com.lib.text.crypto.StringDecoder;

import java.io.Serializable;

public interface KeyValueStore {

    float getFloat(String key, float defValue);

    void putBytes(String key, byte[] value);

    String getString(String key, String defValue);

    boolean getBoolean(String key, boolean defValue);

    long getLong(String key, long defValue);

    <T extends Serializable> T getSerializable(String key, Class<T> clazz);

    int getInt(String key, int defValue);

    void putDouble(String key, double value);

    void putSerializable(String key, Serializable value);

    void putLong(String key, long value);

    void putBoolean(String key, boolean value);

    byte[] getBytes(String key);

    void remove(String key);

    void putParcelable(String key, Parcelable value);

    void putInt(String key, int value);

    void putString(String key, String value);

    void putFloat(String key, float value);

    void clear();

    <T extends Parcelable> T getParcelable(String key, Class<T> clazz);

    double getDouble(String key, double defValue);

    // Bridges for callers that omit the default value; bit 2 of the mask selects the default.
    final class DefaultImpls {
        /**
         * Any non-null handler throws before the store is read. Otherwise, mask 2 with defValue
         * "x" calls getString(key, ""), while mask 0 calls getString(key, "x"). Other bits are
         * ignored, so mask 3 still chooses "".
         */
        public static String getString$default(KeyValueStore store, String key, String defValue, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, 61));
            } else {
                return store.getString(key, (mask & 2) != 0 ? "" : defValue);
            }
        }

        /**
         * Uses 0.0F as the omitted default; with mask 6, the test 6 & 2 gives 2, which is
         * non-zero, so 0.0F is used whatever defValue holds.
         */
        public static float getFloat$default(KeyValueStore store, String key, float defValue, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException(TextDecoder.decode(new byte[]{}, 245));
            } else {
                return store.getFloat(key, (mask & 2) != 0 ? 0.0F : defValue);
            }
        }

        /**
         * Uses 0.0 when bit 2 is set; any mask without that bit, such as 1 or 4, passes defValue
         * through unchanged.
         */
        public static double getDouble$default(KeyValueStore store, String key, double defValue, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, 249));
            } else {
                return store.getDouble(key, (mask & 2) != 0 ? 0.0 : defValue);
            }
        }

        /**
         * Uses false as the omitted default, so a caller that relies on mask 2 can never get true
         * as the fallback.
         */
        public static boolean getBoolean$default(KeyValueStore store, String key, boolean defValue, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, 208));
            } else {
                return store.getBoolean(key, (mask & 2) != 0 ? false : defValue);
            }
        }

        /**
         * With mask 2 the fallback is 0, which the caller cannot distinguish from a stored 0; to
         * detect absence, pass an explicit sentinel with mask 0.
         */
        public static int getInt$default(KeyValueStore store, String key, int defValue, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, 168));
            } else {
                return store.getInt(key, (mask & 2) != 0 ? 0 : defValue);
            }
        }

        /**
         * Uses 0L as the omitted default; as in every bridge here, the handler check runs first,
         * so a non-null handler throws even when mask is 0.
         */
        public static long getLong$default(KeyValueStore store, String key, long defValue, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException(TextDecoder.decode(new byte[]{}, 165));
            } else {
                return store.getLong(key, (mask & 2) != 0 ? 0L : defValue);
            }
        }
    }
}
