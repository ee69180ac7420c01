/*
 * Empty base class with no fields, constructors or methods of its own.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.layout;

public class BaseLayout {
}
