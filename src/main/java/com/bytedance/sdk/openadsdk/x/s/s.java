/*
 * Declares a generic class with eight methods, all with empty bodies; two of them take a qv
 * argument.
 */
package com.bytedance.sdk.openadsdk.x.s;

public class s<T0> {
    public void be() {
    }

    public void cy() {
    }

    public void m() {
    }

    public void qv() {
    }

    public void s() {
    }

    public void s(qv p0) {
    }

    public void vf() {
    }

    public void vf(qv p0) {
    }
}
