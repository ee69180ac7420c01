/*
 * Token parser for operators. It pushes an OperatorNode and returns the index after the symbol, or
 * hands non-operator characters to the next handler.
 */
package com.bytedance.adsdk.parse.token;

import com.OooO.ooo.o.Oooo;
import com.bytedance.adsdk.expression.template.ast.ExpressionNode;
import com.bytedance.adsdk.expr.node.OperatorNode;
import com.bytedance.adsdk.expression.template.chars.CharClass;
import com.bytedance.adsdk.expression.template.parser.TokenHandler;
import com.bytedance.adsdk.expression.template.types.Operator;

import java.util.Deque;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

public class OperatorParser extends TokenParser {
    @Override
    public int parse(String expressionString, int index, Deque<ExpressionNode> outputQueue, TokenHandler handler) {
        if (!CharClass.isOperator(charAt(index, expressionString))) {
            return handler.handle(expressionString, index, outputQueue);
        }
        // A two-character operator takes precedence over a single-character one
        Operator operator = Operator.fromSymbol(new String(new char[]{charAt(index, expressionString), charAt(index + 1, expressionString)}));
        // A two-character match adds one extra step. With the final step, a two-character operator
        // at index 3 returns 5 and a single one returns 4.
        if (operator != null) {
            index++;
        } else {
            operator = Operator.fromSymbol(String.valueOf(charAt(index, expressionString)));
            // A character that CharClass.isOperator accepts but that matches no single-character
            // symbol throws, and the message holds the character and the prefix before it.
            if (operator == null) {
                throw new IllegalArgumentException(Oooo.OooOOoo(new byte[]{}, 239) + charAt(index, expressionString) + OooOOoo.OooOOoo(new byte[]{}, 14) + expressionString.substring(0, index));
            }
        }
        outputQueue.push(new OperatorNode(operator));
        index++;
        return index;
    }
}
