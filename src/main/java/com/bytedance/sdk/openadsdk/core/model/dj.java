/*
 * Holds a public static field that nothing here assigns, a method that returns null, and four
 * empty nested classes.
 */
package com.bytedance.sdk.openadsdk.core.model;

import java.util.List;

public class dj {
    public static Object vf;

    public static List<com.bytedance.sdk.openadsdk.core.model.dj.m> vf() {
        return null;
    }

    public static class m {
    }

    public static class qv {
    }

    public static class s {
    }

    public static class vf {
    }
}
