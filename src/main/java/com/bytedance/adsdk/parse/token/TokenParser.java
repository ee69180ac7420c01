package com.bytedance.adsdk.parse.token;

import com.bytedance.adsdk.expression.template.ast.ExpressionNode;
import com.bytedance.adsdk.expression.template.parser.TokenHandler;

import java.util.Deque;

/** One kind of token: reads it at index, or hands the position on to the next handler. */
public abstract class TokenParser {
    public abstract int parse(String expressionString, int index, Deque<ExpressionNode> outputQueue, TokenHandler handler);

    /** The character at index, 0 past the end. */
    protected static char charAt(int index, String text) {
        return index >= 0 && index < text.length() ? text.charAt(index) : 0;
    }

    /** The end of the identifier that starts at index. */
    protected static int identifierEnd(String text, int index) {
        int end = index;
        while (end < text.length() && com.bytedance.adsdk.expression.template.chars.CharClass.isIdentifierPart(text.charAt(end))) {
            end++;
        }
        return end;
    }

    /** The first position at or after index that is not whitespace. */
    protected static int skipWhitespace(String text, int index) {
        while (index < text.length() && Character.isWhitespace(text.charAt(index))) {
            index++;
        }
        return index;
    }
}
