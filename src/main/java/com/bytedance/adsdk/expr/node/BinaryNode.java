/*
 * Abstract base for two-operand nodes. It keeps the operator and the left and right subtrees,
 * which a parser fills in through the setters after construction, and renders them as infix text;
 * subclasses supply the evaluation.
 */
package com.bytedance.adsdk.expr.node;

import com.bytedance.adsdk.expression.template.ast.ExpressionNode;
import com.bytedance.adsdk.expression.template.types.NodeTypes;
import com.bytedance.adsdk.expression.template.types.Operator;
import com.bytedance.adsdk.expression.template.types.ValueType;

public abstract class BinaryNode implements ExpressionNode {
    public ExpressionNode right;
    public ExpressionNode left;
    public Operator operator;

    public BinaryNode(Operator operator) {
        this.operator = operator;
    }

    public void setRight(ExpressionNode right) {
        this.right = right;
    }

    public String toString() {
        return this.toExpressionString();
    }

    public void setLeft(ExpressionNode left) {
        this.left = left;
    }

    @Override
    public String toExpressionString() {
        // The parts are joined with no spaces, so both children and the operator must be set
        // before rendering or this call fails on null.
        return left.toExpressionString()
                + operator.symbol()
                + right.toExpressionString();
    }

    @Override
    public ValueType resultType() {
        return NodeTypes.OPERATOR;
    }
}
