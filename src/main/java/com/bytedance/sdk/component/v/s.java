/*
 * An empty outer class that holds two empty nested classes, qv and s.
 */
package com.bytedance.sdk.component.v;

public class s {
    public static class qv {
    }

    public static class s {
    }
}
