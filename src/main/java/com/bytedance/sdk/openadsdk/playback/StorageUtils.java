package com.bytedance.sdk.openadsdk.playback;

import android.os.Environment;

public class StorageUtils {
    /** The shared (external) storage's state, as {@link Environment} names it. */
    public static String getState() {
        return Environment.getExternalStorageState();
    }
}
