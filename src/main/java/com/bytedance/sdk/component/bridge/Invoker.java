/*
 * Redeclares handle as abstract, so subclasses must implement it instead of inheriting Callback's
 * throwing version.
 */
package com.bytedance.sdk.component.bridge;

public abstract class Invoker<P, R> extends Callback<P, R> {
    @Override
    public abstract R handle(P param, RequestContext context) throws Exception;
}
