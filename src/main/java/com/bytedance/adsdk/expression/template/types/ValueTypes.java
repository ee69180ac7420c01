/*
 * A single-constant ValueType, ANY, apart from the NodeTypes kinds.
 */
package com.bytedance.adsdk.expression.template.types;

public enum ValueTypes implements ValueType {
    ANY
}
