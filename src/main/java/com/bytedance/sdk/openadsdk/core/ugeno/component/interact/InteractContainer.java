/*
 * Empty container type that BaseComponent's constructor accepts, with no members.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

public class InteractContainer {
}
