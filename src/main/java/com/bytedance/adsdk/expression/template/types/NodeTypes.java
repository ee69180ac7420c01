/*
 * The kinds a node reports from resultType; OperatorNode chooses OPERATOR or BRACKET.
 */
package com.bytedance.adsdk.expression.template.types;

public enum NodeTypes implements ValueType {
    BOOLEAN, STRING, NUMBER, JSON_PATH, OPERATOR, BRACKET
}
