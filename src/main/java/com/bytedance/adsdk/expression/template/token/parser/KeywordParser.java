/*
 * Reads a whole identifier and pushes a BooleanNode when BooleanNode's constructor accepts that
 * word; otherwise the handler gets the original index, so "true.x", one identifier by CharClass,
 * is not a keyword.
 */
package com.bytedance.adsdk.expression.template.token.parser;

import com.bytedance.adsdk.expr.node.BooleanNode;
import com.bytedance.adsdk.expression.template.ast.ExpressionNode;
import com.bytedance.adsdk.expression.template.chars.CharClass;
import com.bytedance.adsdk.expression.template.parser.TokenHandler;
import com.bytedance.adsdk.parse.token.TokenParser;

import java.util.Deque;

/** The literal words (true, false, null) that BooleanNode knows. */
public class KeywordParser extends TokenParser {
    /** Whether BooleanNode takes this word. */
    public static boolean isKeyword(String word) {
        // Acceptance is tested by building a throwaway node: only IllegalArgumentException means
        // no, and any other exception from the constructor propagates.
        try {
            new BooleanNode(word);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public int parse(String text, int index, Deque<ExpressionNode> nodes, TokenHandler handler) {
        if (CharClass.isIdentifierStart(charAt(index, text))) {
            int end = identifierEnd(text, index);
            String word = text.substring(index, end);
            if (isKeyword(word)) {
                nodes.push(new BooleanNode(word));
                return end;
            }
        }
        return handler.handle(text, index, nodes);
    }
}
