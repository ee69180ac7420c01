/*
 * An empty class with no fields or methods.
 */
package com.bytedance.sdk.component.panglearmor;

public class v {
}
