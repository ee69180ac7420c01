/*
 * Literal text node. Evaluation returns the stored text unchanged, and the expression form wraps
 * it between two fixed strings.
 */
package com.bytedance.adsdk.expr.node;

import com.OooO.ooo.o.Oooo;
import com.bytedance.adsdk.expression.template.ast.ExpressionNode;
import com.bytedance.adsdk.expression.template.types.NodeTypes;
import com.bytedance.adsdk.expression.template.types.ValueType;

import java.util.Map;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

import org.json.JSONObject;

public class StringLiteralNode implements ExpressionNode {
    private final String value;

    public StringLiteralNode(String str) {
        this.value = str;
    }

    @Override
    public String toExpressionString() {
        // The wrapping appears only in rendered text: QuotedStringParser stores just the
        // characters between the quotes.
        return OooOOoo.OooOOoo(new byte[]{}, 186) + value + Oooo.OooOOoo(new byte[]{-95}, 187);
    }

    public String toString() {
        return this.toExpressionString();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> jsonMap) {
        return value;
    }

    @Override
    public ValueType resultType() {
        return NodeTypes.STRING;
    }
}
