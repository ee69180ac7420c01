/*
 * Empty class with no fields or methods.
 */
package com.bytedance.sdk.component.loader;

public class LoadResponse {
}
