/*
 * An empty class with no fields or methods of its own.
 */
package com.bytedance.sdk.component.ei.s.qv.s;

public class vf {
}
