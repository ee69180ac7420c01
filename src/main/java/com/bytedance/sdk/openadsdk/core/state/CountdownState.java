/*
 * Two public static counters that any code can read and write, both starting at zero.
 */
package com.bytedance.sdk.openadsdk.core.state;

public class CountdownState {
    public static int countdown;
    public static int remaining;
}
