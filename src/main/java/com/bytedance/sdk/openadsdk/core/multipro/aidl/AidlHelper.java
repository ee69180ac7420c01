/*
 * get stores its argument and returns this for chaining; query ignores its argument and does
 * nothing.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl;

public class AidlHelper {
    private Object get;

    public com.bytedance.sdk.openadsdk.core.multipro.aidl.AidlHelper get(Object p0) {
        this.get = p0;
            return this;
    }

    public void query(int p0) {
    }
}
