/*
 * Parses a number literal once, in the constructor; evaluate returns that Number for any data and
 * toExpressionString prints it with String.valueOf.
 */
package com.bytedance.adsdk.expr.node;

import com.bytedance.adsdk.expression.template.ast.ExpressionNode;
import com.bytedance.adsdk.expression.template.types.NodeTypes;
import com.bytedance.adsdk.expression.template.types.ValueType;

import org.json.JSONObject;

import java.util.Map;

/** A number literal: an Integer, a Long when it does not fit, a Double when it has a dot. */
public class NumberNode implements ExpressionNode {
    private final Number value;

    public NumberNode(String text) {
        // Any dot picks Double, so "1.50" prints back as "1.5".
        if (text.indexOf('.') >= 0) {
            value = Double.valueOf(text);
        } else {
            // Text without a dot must parse as a long or NumberFormatException is thrown; "12"
            // then narrows to Integer 12, while "3000000000" stays a Long.
            long l = Long.parseLong(text);
            value = l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE ? (Number) (int) l : (Number) l;
        }
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        return value;
    }

    @Override
    public String toExpressionString() {
        return String.valueOf(value);
    }

    @Override
    public ValueType resultType() {
        return NodeTypes.NUMBER;
    }

    @Override
    public String toString() {
        return toExpressionString();
    }
}
