/*
 * Token parser for numeric literals. When the text at index starts a number, it pushes a
 * NumberNode with the raw text and returns the index just past it; otherwise the next handler
 * takes over. Pushes go to the front of the Deque, so peek sees the newest node.
 */
package com.bytedance.adsdk.parse.token;

import com.OooO.ooo.o.Oooo;
import com.bytedance.adsdk.expression.template.ast.ExpressionNode;
import com.bytedance.adsdk.expr.node.NumberNode;
import com.bytedance.adsdk.expression.template.chars.CharClass;
import com.bytedance.adsdk.expression.template.parser.TokenHandler;
import com.bytedance.adsdk.expression.template.types.Operator;

import java.util.Deque;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

public class NumberParser extends TokenParser {
    // A leading '-' is a sign only at the start or right after an operator
    private boolean isNumberStart(String expressionString, int index, Deque<ExpressionNode> outputQueue) {
        // If the queue is empty or has an operator on top, a '-' followed by a digit starts a
        // number. A '-' followed by anything else throws with the text parsed so far. After an
        // operand, '-' is left to other handlers.
        if ('-' == charAt(index, expressionString)) {
            if (outputQueue.peek() != null && !Operator.isOperatorType(outputQueue.peek().resultType())) {
                return false;
            } else if (!CharClass.isDigit(charAt(index + 1, expressionString))) {
                throw new IllegalArgumentException(OooOOoo.OooOOoo(new byte[]{}, 95) + expressionString.substring(0, index));
            } else {
                return true;
            }
        } else {
            return CharClass.isDigit(charAt(index, expressionString));
        }
    }

    @Override
    public int parse(String expressionString, int index, Deque<ExpressionNode> outputQueue, TokenHandler handler) {
        if (!isNumberStart(expressionString, index, outputQueue)) {
            return handler.handle(expressionString, index, outputQueue);
        }
        boolean hasDot = false;
        int numberStart = index;
        // The sign stays in the substring because numberStart still points at it.
        if (charAt(index, expressionString) == '-') {
            index++;
        }
        while (true) {
            char ch = charAt(index, expressionString);
            // At most one dot is accepted. For "-3.5+1" at index 0 the scan stops at '+', pushes
            // "-3.5" and returns 4; "1.2.3" throws at its second dot.
            if (CharClass.isDigit(ch) || (!hasDot && ch == '.')) {
                index++;
                if (ch == '.') {
                    hasDot = true;
                }
            } else if (ch == '.') {
                throw new IllegalArgumentException(Oooo.OooOOoo(new byte[]{}, 173) + expressionString.substring(numberStart, index));
            } else {
                String numStr = expressionString.substring(numberStart, index);
                outputQueue.push(new NumberNode(numStr));
                return index;
            }
        }
    }
}
