/*
 * Declares no fields or methods; an instance carries no data of its own.
 */
package com.bytedance.sdk.component.cache.params;

public class ParamStore {
}
