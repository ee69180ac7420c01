/*
 * Turns the flat token list into one expression tree by recursive descent, with pos as the cursor
 * that every method advances. expression handles ?:, binary recurses once per priority from OR up
 * to MULTIPLY, unary handles '!', and operand reads values, brackets and function calls. build
 * requires every token to be used, or it throws with the template text in the message.
 */
package com.bytedance.adsdk.expression.template.tree;

import com.bytedance.adsdk.expr.node.BinaryOperatorNode;
import com.bytedance.adsdk.expr.node.FunctionNode;
import com.bytedance.adsdk.expr.node.NotNode;
import com.bytedance.adsdk.expr.node.OperatorNode;
import com.bytedance.adsdk.expr.node.TernaryNode;
import com.bytedance.adsdk.expression.template.ast.ExpressionNode;
import com.bytedance.adsdk.expression.template.types.Operator;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the expression tree from the token nodes, by operator priority:
 * ?: , ||, &&, == !=, comparisons, + -, * / %, then ! and the operands (values, functions, brackets).
 */
public final class TreeBuilder {
    private final List<ExpressionNode> tokens;
    private final String template;
    private int pos;

    private TreeBuilder(List<ExpressionNode> tokens, String template) {
        this.tokens = tokens;
        this.template = template;
    }

    public static ExpressionNode build(List<ExpressionNode> tokens, String template, int offset) {
        TreeBuilder builder = new TreeBuilder(tokens, template);
        ExpressionNode root = builder.expression();
        // Leftover tokens mean the text held more than one expression: "a b" stops after a and
        // fails with "unexpected b".
        if (builder.pos != tokens.size()) {
            throw builder.error("unexpected " + tokens.get(builder.pos).toExpressionString());
        }
        return root;
    }

    private IllegalArgumentException error(String message) {
        return new IllegalArgumentException(message + " in " + template);
    }

    private Operator peekOperator() {
        if (pos < tokens.size() && tokens.get(pos) instanceof OperatorNode) {
            return ((OperatorNode) tokens.get(pos)).getOperator();
        }
        return null;
    }

    private void expect(Operator operator) {
        if (peekOperator() != operator) {
            throw error("expected " + operator.symbol());
        }
        pos++;
    }

    private ExpressionNode expression() {
        // Starting at OR's priority keeps '?', ':' and ',' (priorities 1 and 0) out of binary, so
        // they end the condition.
        ExpressionNode condition = binary(Operator.OR.priority());
        if (peekOperator() != Operator.QUESTION) {
            return condition;
        }
        pos++;
        ExpressionNode whenTrue = expression();
        expect(Operator.COLON);
        // The false branch is a full expression, so "a ? b : c ? d : e" groups as a ? b : (c ? d :
        // e).
        ExpressionNode whenFalse = expression();
        TernaryNode ternary = new TernaryNode();
        ternary.setCondition(condition);
        ternary.setTrueBranch(whenTrue);
        ternary.setFalseBranch(whenFalse);
        return ternary;
    }

    /** Operands joined by binary operators of at least the given priority, left to right. */
    private ExpressionNode binary(int minPriority) {
        // Past MULTIPLY's priority 7, only '!' and operands remain.
        if (minPriority > Operator.MULTIPLY.priority()) {
            return unary();
        }
        // Higher priorities bind first: in "a + b * c", binary(6) gets a from binary(7), then
        // takes '+', and its right side binary(7) reads b * c.
        ExpressionNode left = binary(minPriority + 1);
        while (true) {
            Operator op = peekOperator();
            if (op == null || op.priority() != minPriority || op == Operator.NOT) {
                return left;
            }
            pos++;
            BinaryOperatorNode node = new BinaryOperatorNode(op);
            node.setLeft(left);
            // Folding each result into left keeps same-priority operators left-associative: "a - b
            // - c" is (a - b) - c.
            node.setRight(binary(minPriority + 1));
            left = node;
        }
    }

    private ExpressionNode unary() {
        if (peekOperator() == Operator.NOT) {
            pos++;
            // Recursing lets "!!a" nest two NotNodes.
            return new NotNode(unary());
        }
        return operand();
    }

    private ExpressionNode operand() {
        if (pos >= tokens.size()) {
            // Reached when the tokens end where a value is needed, as in "a +".
            throw error("missing operand");
        }
        ExpressionNode token = tokens.get(pos);
        if (token instanceof OperatorNode) {
            if (((OperatorNode) token).getOperator() != Operator.LEFT_BRACKET) {
                // Any operator but '(' cannot start an operand, so "-1" fails with "unexpected -".
                throw error("unexpected " + token.toExpressionString());
            }
            pos++;
            ExpressionNode inner = expression();
            expect(Operator.RIGHT_BRACKET);
            return inner;
        }
        pos++;
        if (token instanceof FunctionNode) {
            // A function name must be followed by a '(' token, else expect throws.
            expect(Operator.LEFT_BRACKET);
            List<ExpressionNode> args = new ArrayList<>();
            // An immediate ')' leaves args empty, so "f()" passes zero arguments.
            if (peekOperator() != Operator.RIGHT_BRACKET) {
                args.add(expression());
                while (peekOperator() == Operator.COMMA) {
                    pos++;
                    args.add(expression());
                }
            }
            expect(Operator.RIGHT_BRACKET);
            ((FunctionNode) token).setArguments(args.toArray(new ExpressionNode[0]));
        }
        return token;
    }
}
