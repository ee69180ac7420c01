/*
 * Instance methods that take a File, nothing, or long runs of strings and ints, and every body is
 * empty. The two long vf overloads differ in the count and order of their parameters (nine against
 * seven), and that is what picks one at a call.
 */
package com.bytedance.sdk.openadsdk.core.fc.qv;

import java.io.File;

public class x {
    public void m(File p0) {
    }

    public void vf() {
    }

    public void vf(String p0, String p1, String p2, int p3, String p4, String p5, int p6, String p7, String p8) {
    }

    public void vf(String p0, String p1, String p2, String p3, int p4, String p5, String p6) {
    }
}
