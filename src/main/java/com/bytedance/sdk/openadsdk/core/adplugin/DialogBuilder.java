/*
 * Offers a static create() that takes nothing, returns nothing and does nothing.
 */
package com.bytedance.sdk.openadsdk.core.adplugin;

public class DialogBuilder {
    public static void create() {
    }
}
