/*
 * Declares a class with nine methods, one of them static, and every method has an empty body and
 * returns nothing.
 */
package com.bytedance.sdk.openadsdk.x.s;

public class m {
    public void cy() {
    }

    public void ei() {
    }

    public void n() {
    }

    public void qv(long p0) {
    }

    public void uv() {
    }

    public void v() {
    }

    public static void vf() {
    }

    public void vf(long p0) {
    }

    public void x() {
    }
}
