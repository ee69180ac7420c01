package com.bytedance.adsdk.expression.template.types;

/** What kind of node an expression node is. */
public interface ValueType {
}
