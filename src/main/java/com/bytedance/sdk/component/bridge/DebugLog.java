/*
 * Static logging switch for the bridge: each method forwards to Logger2 only while enabled is set
 * through setEnabled.
 */
package com.bytedance.sdk.component.bridge;

import android.util.Log;

import com.bytedance.sdk.component.utils.Logger2;
import com.text.codec.decode.TextDecoder;

import app.text.crypto.codec.strings.StringDecoder;

/**
 * Debug Log
 */
public class DebugLog {

    /**
     * Defaults to false, so nothing is logged until setEnabled(true) is called.
     */
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        DebugLog.enabled = enabled;
    }

    public static void logDebug(String message) {
        if (enabled) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 113), message);
        }
    }

    public static void logInfo(String info) {
        if (enabled) {
            Logger2.info(TextDecoder.decode(new byte[]{}, 95), info);
        }
    }

    public static void logError(String message, Throwable e) {
        if (enabled) {
            // The error is written once through Logger2.error and once more as its full stack
            // trace text.
            Logger2.error(StringDecoder.decode(new byte[]{}, 6), message, e);
            Logger2.printError(StringDecoder.decode(new byte[]{}, 35),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 5)).append(Log.getStackTraceString(e)).toString());
        }
    }

    public static void logWarning(String info, Throwable throwable) {
        if (enabled) {
            // A warning also produces a second info entry holding the stack trace text.
            Logger2.warn(TextDecoder.decode(new byte[]{}, 45), info, throwable);
            Logger2.info(StringDecoder.decode(new byte[]{}, 97),
                    new StringBuilder(TextDecoder.decode(new byte[]{}, 215)).append(Log.getStackTraceString(throwable)).toString());
        }
    }

    /**
     * Lets a caller surface a RuntimeException only while logging is on; when it is off, the
     * exception is dropped and the method simply returns.
     */
    public static void rethrowIfEnabled(RuntimeException ex) {
        if (enabled) {
            throw ex;
        }
    }
}
