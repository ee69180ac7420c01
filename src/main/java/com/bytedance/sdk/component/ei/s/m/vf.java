/*
 * An empty class with no fields or methods of its own.
 */
package com.bytedance.sdk.component.ei.s.m;

public class vf {
}
