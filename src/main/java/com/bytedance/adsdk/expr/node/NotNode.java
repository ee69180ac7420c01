/*
 * Negates one operand: evaluate computes the operand against the same data, turns its value into a
 * boolean with BinaryOperatorNode.isTrue and returns the opposite, and toExpressionString puts "!"
 * before the operand's own text.
 */
package com.bytedance.adsdk.expr.node;

import com.bytedance.adsdk.expression.template.ast.ExpressionNode;
import com.bytedance.adsdk.expression.template.types.NodeTypes;
import com.bytedance.adsdk.expression.template.types.ValueType;

import org.json.JSONObject;

import java.util.Map;

/** !operand */
public class NotNode implements ExpressionNode {
    private final ExpressionNode operand;

    public NotNode(ExpressionNode operand) {
        this.operand = operand;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        return !BinaryOperatorNode.isTrue(operand.evaluate(data));
    }

    @Override
    public String toExpressionString() {
        return "!" + operand.toExpressionString();
    }

    @Override
    public ValueType resultType() {
        return NodeTypes.OPERATOR;
    }
}
