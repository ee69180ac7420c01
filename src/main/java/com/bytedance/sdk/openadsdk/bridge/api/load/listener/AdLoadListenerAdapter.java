/*
 * Keeps no state: both constructors accept their input and store nothing.
 */
package com.bytedance.sdk.openadsdk.bridge.api.load.listener;

public class AdLoadListenerAdapter {
    public AdLoadListenerAdapter(Object p0) {
    }

    public AdLoadListenerAdapter() {
    }
}
