/*
 * An empty class with no members of its own.
 */
package com.bytedance.sdk.component.ei.vf.vf_2;

public class vf {
}
