/*
 * Exposes one static long through its getter; the field defaults to 0.
 */
package com.bytedance.sdk.component.utils;

public class StorageUtils {
    private static long internalStorageSize;

    public static long getInternalStorageSize() {
        return internalStorageSize;
    }
}
