package com.kwad.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * Whether the app runs as a 64-bit Arm process.
 */
public final class AbiUtil {
    private AbiUtil() {
    }

    public static boolean isArm64(Context context) {
        if (!Process.is64Bit()) {
            return false;
        }
        String[] abis = Build.SUPPORTED_64_BIT_ABIS;
        return abis.length > 0 && abis[0].startsWith("arm64");
    }
}
