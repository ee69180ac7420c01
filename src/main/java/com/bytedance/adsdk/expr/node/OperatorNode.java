package com.bytedance.adsdk.expr.node;

import com.bytedance.adsdk.expression.template.ast.ExpressionNode;
import com.bytedance.adsdk.expression.template.types.NodeTypes;
import com.bytedance.adsdk.expression.template.types.Operator;
import com.bytedance.adsdk.expression.template.types.ValueType;

import org.json.JSONObject;

import java.util.Map;

/** An operator or bracket token, before the tree builder puts it in its place. */
public class OperatorNode implements ExpressionNode {
    private final Operator operator;

    public OperatorNode(Operator operator) {
        this.operator = operator;
    }

    public Operator getOperator() {
        return operator;
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        throw new IllegalStateException("operator token outside a tree: " + operator.symbol());
    }

    @Override
    public String toExpressionString() {
        return operator.symbol();
    }

    /** A closing bracket ends an operand; every other token expects one next. */
    @Override
    public ValueType resultType() {
        return operator == Operator.RIGHT_BRACKET ? NodeTypes.BRACKET : NodeTypes.OPERATOR;
    }
}
