/*
 * An empty class: it declares no fields or methods of its own.
 */
package com.bytedance.sdk.openadsdk.core.model;

public class fc {
}
