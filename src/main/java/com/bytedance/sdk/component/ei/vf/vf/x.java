/*
 * An empty class with no members of its own.
 */
package com.bytedance.sdk.component.ei.vf.vf;

public class x {
}
