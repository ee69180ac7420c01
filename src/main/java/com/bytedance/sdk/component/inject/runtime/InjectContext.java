/*
 * Context object passed to InjectHandler.handle; it has no fields or methods.
 */
package com.bytedance.sdk.component.inject.runtime;

public class InjectContext {
}
