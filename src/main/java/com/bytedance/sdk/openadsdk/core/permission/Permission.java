/*
 * Declares Permission, a public class with no fields or methods of its own.
 */
package com.bytedance.sdk.openadsdk.core.permission;

public class Permission {
}
