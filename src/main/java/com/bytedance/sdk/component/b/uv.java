/*
 * Declares no members, so an instance carries no state or behavior.
 */
package com.bytedance.sdk.component.b;

public class uv {
}
