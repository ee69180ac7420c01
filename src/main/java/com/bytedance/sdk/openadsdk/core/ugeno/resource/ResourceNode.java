/*
 * Empty resource node type, with no fields or methods declared.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.resource;

public class ResourceNode {
}
