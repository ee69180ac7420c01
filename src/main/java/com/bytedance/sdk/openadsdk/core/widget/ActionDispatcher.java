/*
 * Declares an outer class holding only an empty nested Action class.
 */
package com.bytedance.sdk.openadsdk.core.widget;

public class ActionDispatcher {
    public static class Action {
    }
}
