/*
 * Declares overloads of m, s and vf taking a byte or a String.
 */
package com.bytedance.sdk.component.thread.handler;

public interface vf {
    void m(byte p0);

    void m(String p0);

    void s(byte p0);

    void s(String p0);

    static void vf() {
        
    }

    void vf(byte p0);
}
