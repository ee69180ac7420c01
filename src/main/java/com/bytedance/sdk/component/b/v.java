/*
 * Holds no state; both constructors and both methods have empty bodies.
 */
package com.bytedance.sdk.component.b;

public class v {
    public v(String p0) {
    }

    public v() {
    }

    public void run() {
    }

    public void vf(Object p0, int p1) {
    }
}
