/*
 * Evaluates one binary node of the expression tree against the given data map. It evaluates the
 * left side first, then the right side unless && or || can stop early, and then applies the
 * operator. Arithmetic turns both sides into numbers through number(). Equality compares numbers
 * by value and everything else as text, and isTrue decides truth.
 */
package com.bytedance.adsdk.expr.node;

import com.bytedance.adsdk.expression.operators.Add;
import com.bytedance.adsdk.expression.operators.GreaterThan;
import com.bytedance.adsdk.expression.operators.LessThan;
import com.bytedance.adsdk.expression.operators.NumberDivision;
import com.bytedance.adsdk.expression.operators.NumberEquality;
import com.bytedance.adsdk.expression.operators.NumberMultiplication;
import com.bytedance.adsdk.expression.operators.NumberRemainder;
import com.bytedance.adsdk.expression.operators.Subtract;
import com.bytedance.adsdk.expression.template.types.Operator;

import org.json.JSONObject;

import java.util.Map;
import java.util.Objects;

/** left OP right, computed with the operators package; && and || look at the right side only when needed. */
public class BinaryOperatorNode extends BinaryNode {
    public BinaryOperatorNode(Operator operator) {
        super(operator);
    }

    @Override
    public Object evaluate(Map<String, JSONObject> data) {
        Object l = left.evaluate(data);
        switch (operator) {
            case AND:
                // When the left side is false, the right side is never evaluated, so any failure
                // or cost on that side is skipped.
                return isTrue(l) && isTrue(right.evaluate(data));
            case OR:
                return isTrue(l) || isTrue(right.evaluate(data));
            default:
                break;
        }
        Object r = right.evaluate(data);
        switch (operator) {
            case PLUS:
                if (l instanceof Number && r instanceof Number) {
                    return Add.add((Number) l, (Number) r);
                }
                // Any operand that is not a number turns + into string concatenation. For example,
                // 1 + "a" gives "1a", and null + "x" gives "nullx".
                return String.valueOf(l) + r;
            case MINUS:
                return Subtract.subtract(number(l), number(r));
            case MULTIPLY:
                return NumberMultiplication.multiply(number(l), number(r));
            case DIVIDE:
                return NumberDivision.divide(number(l), number(r));
            case MODULO:
                return NumberRemainder.remainder(number(l), number(r));
            case EQUAL:
                return equal(l, r);
            case NOT_EQUAL:
                return !equal(l, r);
            case GREATER:
                // Only the right side goes through number(); the left side is passed on exactly as
                // it was evaluated.
                return GreaterThan.greaterThan(l, number(r));
            case LESS:
                return LessThan.lessThan(l, number(r));
            case GREATER_EQUAL:
                // >= is computed as not-less-than. For example, 3 >= 3 gives !(3 < 3), which is
                // true.
                return !(Boolean) LessThan.lessThan(l, number(r));
            case LESS_EQUAL:
                return !(Boolean) GreaterThan.greaterThan(l, number(r));
            default:
                throw new IllegalStateException("not a binary operator: " + operator.symbol());
        }
    }

    static boolean isTrue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // A value that is not a Boolean counts as true only when its text is "true" in any letter
        // case, such as "TRUE". Numbers such as 1 count as false.
        return value != null && Boolean.parseBoolean(String.valueOf(value));
    }

    private static boolean equal(Object l, Object r) {
        if (l instanceof Number && r instanceof Number) {
            return NumberEquality.isEqual((Number) l, (Number) r);
        }
        // Mixed types compare as text, so "5" equals 5, and null equals only null.
        return Objects.equals(l == null ? null : String.valueOf(l), r == null ? null : String.valueOf(r));
    }

    /** A number, or a string that reads as one. */
    private static Number number(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        String s = String.valueOf(value);
        try {
            // Text with a dot becomes a Double and text without one becomes a Long. For example,
            // "2.5" gives 2.5 and "7" gives 7L. "1e3" has no dot, so it fails as a Long.
            return s.indexOf('.') >= 0 ? (Number) Double.valueOf(s) : (Number) Long.valueOf(s);
        } catch (NumberFormatException e) {
            // Text that cannot be parsed stops evaluation with this exception. A null operand
            // counts as such text, since it reads as "null".
            throw new UnsupportedOperationException("not a number: " + s);
        }
    }
}
