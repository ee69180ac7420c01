// Stand-in for the ad SDK's API-proto library (com.bykv.vk.openvk.api.proto), which no registry serves:
// the keyed values that cross the bridge between the SDK and its host, read by key and type.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public interface ValueSet {
    <T> T objectValue(int key, Class<T> type);

    int intValue(int key);

    int intValue(int key, int defaultValue);

    long longValue(int key);

    float floatValue(int key);

    boolean booleanValue(int key);

    String stringValue(int key);

    String stringValue(int key, String defaultValue);

    <T> T[] arrayValue(int key, Class<T[]> type);

    SparseArray<Object> sparseArray();

    /** A value computed when it is read. */
    interface ValueGetter<T> {
        T get();
    }
}
