package com.bytedance.adsdk.expression.template.ast;

/** A "condition ? a : b" node, filled in by the tree builder. */
public interface TernaryParts extends ExpressionNode {
    void setCondition(ExpressionNode condition);

    void setTrueBranch(ExpressionNode node);

    void setFalseBranch(ExpressionNode node);
}
