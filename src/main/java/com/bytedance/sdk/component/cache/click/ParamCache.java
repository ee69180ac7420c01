/*
 * Declares no fields or methods; an instance carries no data of its own.
 */
package com.bytedance.sdk.component.cache.click;

public class ParamCache {
}
