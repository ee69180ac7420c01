/*
 * Token parser for single-quoted literals. It pushes a StringLiteralNode with the text between the
 * quotes and returns the index past the closing quote; other characters go to the next handler.
 */
package com.bytedance.adsdk.parse.token;

import com.bytedance.adsdk.util.error.SeparatedException;
import com.bytedance.adsdk.expression.template.ast.ExpressionNode;
import com.bytedance.adsdk.expr.node.StringLiteralNode;
import com.bytedance.adsdk.expression.template.parser.TokenHandler;

import java.util.Deque;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

public class QuotedStringParser extends TokenParser {
    @Override
    public int parse(String expressionString, int index, Deque<ExpressionNode> outputQueue, TokenHandler handler) {
        if ('\'' == charAt(index, expressionString)) {
            index++;
            int quoteStart = index;
            int length = expressionString.length();
            // There is no escape handling: the first following quote ends the literal. For
            // "'ab'+x" at index 0 it pushes "ab" and returns 4.
            while (index < length && charAt(index, expressionString) != '\'') {
                index++;
            }
            if ('\'' == charAt(index, expressionString)) {
                String str = expressionString.substring(quoteStart, index);
                outputQueue.push(new StringLiteralNode(str));
                index++;
            } else {
                // A literal with no closing quote throws, quoting the rest of the expression from
                // the opening quote.
                throw new SeparatedException(OooOOoo.OooOOoo(new byte[]{}, 90), expressionString.substring(quoteStart - 1));
            }
        } else {
            index = handler.handle(expressionString, index, outputQueue);
        }
        return index;
    }
}
