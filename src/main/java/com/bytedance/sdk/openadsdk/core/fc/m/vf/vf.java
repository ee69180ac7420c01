/*
 * Has one instance method named vf(), the same as the class, with an empty body; a method may
 * share the class name, but it is not a constructor.
 */
package com.bytedance.sdk.openadsdk.core.fc.m.vf;

public class vf {
    public void vf() {
    }
}
