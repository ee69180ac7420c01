/*
 * Its onResponse takes a RuleConfig with two longs and does nothing with them.
 */
package com.bytedance.sdk.openadsdk.core.cache.rule;

public class RuleCallback<T0> {
    public void onResponse(RuleConfig p0, long p1, long p2) {
    }
}
