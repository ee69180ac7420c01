/*
 * An interface with two static methods, s and vf, each taking any object and doing nothing; static
 * interface methods are called on k itself, never through an implementer.
 */
package com.bytedance.sdk.openadsdk.core.device2;

public interface k {
    static void s(Object p0) {
        
    }

    static void vf(Object p0) {
        
    }
}
