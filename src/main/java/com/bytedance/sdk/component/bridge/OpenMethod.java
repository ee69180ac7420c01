package com.bytedance.sdk.component.bridge;

/** A bridge method that opens a page. */
public abstract class OpenMethod extends BaseMethod {
}
