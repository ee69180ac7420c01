/*
 * An empty class, used by vf.vf only as a parameter type.
 */
package com.bytedance.sdk.component.v;

public class s_2 {
}
