/*
 * Pushes a COMMA token when the character at index is ',' and moves one past it; otherwise the
 * handler gets the unchanged index. TreeBuilder reads these tokens only between function
 * arguments.
 */
package com.bytedance.adsdk.expression.template.token.parser;

import com.bytedance.adsdk.expr.node.OperatorNode;
import com.bytedance.adsdk.expression.template.ast.ExpressionNode;
import com.bytedance.adsdk.expression.template.parser.TokenHandler;
import com.bytedance.adsdk.expression.template.types.Operator;
import com.bytedance.adsdk.parse.token.TokenParser;

import java.util.Deque;

public class CommaParser extends TokenParser {
    @Override
    public int parse(String text, int index, Deque<ExpressionNode> nodes, TokenHandler handler) {
        if (charAt(index, text) == ',') {
            nodes.push(new OperatorNode(Operator.COMMA));
            return index + 1;
        }
        return handler.handle(text, index, nodes);
    }
}
