package com.bytedance.adsdk.expression.template.ast;

import com.bytedance.adsdk.expression.template.types.ValueType;

import org.json.JSONObject;

import java.util.Map;

/** A node of a parsed template expression. */
public interface ExpressionNode {
    Object evaluate(Map<String, JSONObject> data);

    String toExpressionString();

    ValueType resultType();
}
