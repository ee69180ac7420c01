package com.bytedance.adsdk.expression.template.parser;

import com.bytedance.adsdk.expression.template.ast.ExpressionNode;

import java.util.Deque;

/** Reads one token at pos, pushes its node and returns the position after it (pos when it read nothing). */
public interface TokenHandler {
    int handle(String text, int pos, Deque<ExpressionNode> nodes);
}
