/*
 * Two methods, s and vf, that take no arguments and have empty bodies.
 */
package com.bytedance.sdk.component.ei.vf.vf;

public class s {
    public void s() {
    }

    public void vf() {
    }
}
