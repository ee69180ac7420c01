/*
 * Pushes a FunctionNode for an identifier whose next non-blank character is '(', so "max (a, b)"
 * also counts; it returns the end of the name and leaves the '(' unread, for the bracket token
 * that TreeBuilder then expects.
 */
package com.bytedance.adsdk.expression.template.token.parser;

import com.bytedance.adsdk.expr.node.FunctionNode;
import com.bytedance.adsdk.expression.template.ast.ExpressionNode;
import com.bytedance.adsdk.expression.template.chars.CharClass;
import com.bytedance.adsdk.expression.template.parser.TokenHandler;
import com.bytedance.adsdk.parse.token.TokenParser;

import java.util.Deque;

/** A function name followed by '('; its arguments are joined to it by the tree builder. */
public class FunctionParser extends TokenParser {
    @Override
    public int parse(String text, int index, Deque<ExpressionNode> nodes, TokenHandler handler) {
        if (CharClass.isIdentifierStart(charAt(index, text))) {
            int end = identifierEnd(text, index);
            if (charAt(skipWhitespace(text, end), text) == '(') {
                nodes.push(new FunctionNode(text.substring(index, end)));
                return end;
            }
        }
        return handler.handle(text, index, nodes);
    }
}
