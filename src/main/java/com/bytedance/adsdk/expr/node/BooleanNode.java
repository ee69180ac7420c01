/*
 * Literal node holding Boolean.TRUE, Boolean.FALSE or null, chosen once from its source text;
 * evaluation ignores the data map and returns that stored value.
 */
package com.bytedance.adsdk.expr.node;

import com.OooO.ooo.o.Oooo;
import com.bytedance.adsdk.expression.template.ast.ExpressionNode;
import com.bytedance.adsdk.expression.template.types.NodeTypes;
import com.bytedance.adsdk.expression.template.types.ValueType;

import java.util.Map;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

import org.json.JSONObject;

public class BooleanNode implements ExpressionNode {
    private final Object value;

    public BooleanNode(String value) {
        // Text is matched case-insensitively against three fixed strings in turn, and any other
        // text throws IllegalArgumentException, so only those three spellings become nodes.
        if (value.equalsIgnoreCase(OooOOoo.OooOOoo(new byte[]{}, 251))) {
            this.value = Boolean.TRUE;
        } else if (value.equalsIgnoreCase(OooOOoo.OooOOoo(new byte[]{}, 189))) {
            this.value = Boolean.FALSE;
        } else if (value.equalsIgnoreCase(OooOOoo.OooOOoo(new byte[]{}, 120))) {
            this.value = null;
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public String toExpressionString() {
        // A null value has no toString, so it renders as a fixed string instead.
        if (this.value != null) {
            return this.value.toString();
        } else {
            return OooOOoo.OooOOoo(new byte[]{}, 0);
        }
    }

    public String toString() {
        return Oooo.OooOOoo(new byte[]{}, 218) + value + OooOOoo.OooOOoo(new byte[]{}, 197);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> jsonMap) {
        return value;
    }

    @Override
    public ValueType resultType() {
        // Reports the boolean type even when the stored value is null.
        return NodeTypes.BOOLEAN;
    }
}
