/*
 * register ignores its argument, and Listener's three onEvent overloads do nothing unless
 * overridden.
 */
package com.bytedance.sdk.openadsdk.core.monitor;

public class StateMonitor {
    public void register(Object p0) {
    }

    public static class Listener {
        public void onEvent() {
        }

        public void onEvent(boolean p0) {
        }

        public void onEvent(String p0) {
        }
    }
}
