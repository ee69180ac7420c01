/*
 * Keeps one int field, which only setValue writes.
 */
package com.bytedance.sdk.openadsdk.core.nativeexpress;

public class ExpressView {
    private int value;

    public void setValue(int p0) {
        this.value = p0;
    }
}
