/*
 * Conditional node. A parser sets the condition and both branches through setters, and evaluation
 * picks one branch from the condition's result. All three parts must be set before evaluating or
 * rendering.
 */
package com.bytedance.adsdk.expr.node;

import com.OooO.ooo.o.Oooo;
import com.bytedance.adsdk.expression.template.ast.ExpressionNode;
import com.bytedance.adsdk.expression.template.ast.TernaryParts;
import com.bytedance.adsdk.expression.template.types.NodeTypes;
import com.bytedance.adsdk.expression.template.types.ValueType;

import java.util.Map;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

import org.json.JSONObject;

public class TernaryNode implements TernaryParts {
    private ExpressionNode falseBranch;
    private ExpressionNode trueBranch;
    private ExpressionNode condition;

    @Override
    public void setFalseBranch(ExpressionNode node) {
        this.falseBranch = node;
    }

    @Override
    public void setTrueBranch(ExpressionNode node) {
        this.trueBranch = node;
    }

    public String toString() {
        return this.toExpressionString();
    }

    @Override
    public Object evaluate(Map<String, JSONObject> jsonMap) {
        // Only the chosen branch is evaluated. A null condition yields null without touching
        // either branch; any other result must be a Boolean, or the cast throws
        // ClassCastException.
        Object condValue = condition.evaluate(jsonMap);
        if (condValue == null) {
            return null;
        } else if ((Boolean) condValue) {
            return trueBranch.evaluate(jsonMap);
        } else {
            return falseBranch.evaluate(jsonMap);
        }
    }

    @Override
    public String toExpressionString() {
        // Renders condition and branches with fixed separators and no added grouping.
        return condition.toExpressionString()
                + Oooo.OooOOoo(new byte[]{-17}, 138)
                + trueBranch.toExpressionString()
                + OooOOoo.OooOOoo(new byte[]{}, 6)
                + falseBranch.toExpressionString();
    }

    @Override
    public ValueType resultType() {
        // Reported as an operator type, like BinaryNode.
        return NodeTypes.OPERATOR;
    }

    @Override
    public void setCondition(ExpressionNode condition) {
        this.condition = condition;
    }
}
