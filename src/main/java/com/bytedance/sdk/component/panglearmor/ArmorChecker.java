/*
 * Reports a static readiness flag, which Java starts as false.
 */
package com.bytedance.sdk.component.panglearmor;

public class ArmorChecker {
    private static boolean ready;

    public static boolean isReady() {
        return ready;
    }
}
