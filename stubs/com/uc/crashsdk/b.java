package com.uc.crashsdk;

/**
 * Stand-in for the UC crash SDK's state class: d_3 tells whether its native library is loaded. No native
 * library is loaded here, so it stays false and the SDK logs through Java.
 */
public final class b {
    public static boolean d_3 = false;

    private b() {
    }
}
