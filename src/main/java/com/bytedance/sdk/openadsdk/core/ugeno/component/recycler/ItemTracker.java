/*
 * Empty type passed to ItemScrollListener's constructor, with no members.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.recycler;

public class ItemTracker {
}
