/*
 * Maps a load-type value to an int code. Null gives -1 and an Integer passes through unchanged.
 * TTAdLoadType LOAD gives 3, PRELOAD gives 1 and any other value gives -1. The enum comparison is
 * attempted only when a class lookup by a decoded name succeeds.
 */
package com.bytedance.sdk.openadsdk.core.logging;

import com.bytedance.sdk.openadsdk.TTAdLoadType;

import app.text.crypto.codec.runtime.StringDecoder;

public class LoadTypeHelper {
    /**
     * Cached outcome of the class lookup; null until isClassAvailable first runs, then true or
     * false for later calls.
     */
    private static Boolean classAvailable;

    private static boolean isClassAvailable() {
        if (classAvailable == null) {
            try {
                Class.forName(StringDecoder.decode(new byte[]{}, 131));
                classAvailable = true;
            } catch (Throwable ignore) {
                classAvailable = false;
            }
        }
        return classAvailable;
    }

    public static int toLoadTypeInt(Object loadType) {
        if (loadType == null) {
            return -1;
        } else if (loadType instanceof Integer) {
            return (Integer) loadType;
        } else if (isClassAvailable()) {
            try {
                // Comparisons use identity, so only the enum constants themselves match; for
                // example a String "LOAD" falls through to -1.
                if (TTAdLoadType.LOAD == loadType) {
                    return 3;
                } else if (TTAdLoadType.PRELOAD == loadType) {
                    return 1;
                } else if (TTAdLoadType.UNKNOWN == loadType) {
                    return -1;
                } else {
                    return -1;
                }
            } catch (Throwable ignore) {
                return -1;
            }
        } else {
            return -1;
        }
    }
}
