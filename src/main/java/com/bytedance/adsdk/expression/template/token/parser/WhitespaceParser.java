/*
 * Skips a run of whitespace without pushing a node and returns the first position after it; when
 * index is not whitespace, the handler gets index unchanged.
 */
package com.bytedance.adsdk.expression.template.token.parser;

import com.bytedance.adsdk.expression.template.ast.ExpressionNode;
import com.bytedance.adsdk.expression.template.parser.TokenHandler;
import com.bytedance.adsdk.parse.token.TokenParser;

import java.util.Deque;

public class WhitespaceParser extends TokenParser {
    @Override
    public int parse(String text, int index, Deque<ExpressionNode> nodes, TokenHandler handler) {
        int end = skipWhitespace(text, index);
        return end > index ? end : handler.handle(text, index, nodes);
    }
}
