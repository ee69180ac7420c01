/*
 * An empty class with no fields or methods.
 */
package com.bytedance.sdk.component.qv.vf;

public class s {
}
