/*
 * Divides two boxed Number values in two stages. The public divide(Number, Number) unboxes the
 * left operand into int, long, float or double according to its runtime class. An overload for
 * that primitive then checks the right operand's class and applies Java's / after binary numeric
 * promotion. The result is returned as an autoboxed Object, so its class is the promoted type of
 * the two operands. Any operand that is not an Integer, Short, Byte, Long, Float or Double raises
 * UnsupportedOperationException, whose message starts with that operand's class name.
 */
package com.bytedance.adsdk.expression.operators;

import com.stringcrypt.runtime.primary.StringDecoder;

import stringcrypt.core.runtime.codec.secondary.SecondaryStringDecoder;

// Divides two numbers; integer operands use integer division.
public class NumberDivision {

    /**
     * Short and Byte share the int branch because Java promotes them to int anyway. An int divided
     * by an int truncates toward zero, so 7 / 2 gives Integer 3 and -7 / 2 gives -3. A zero int or
     * long divisor throws ArithmeticException.
     */
    private static Object divide(int a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a / b.intValue();
        } else if (b instanceof Long) {
            return a / b.longValue();
        } else if (b instanceof Float) {
            // A float divisor makes the division floating point, so 7 / 2f gives Float 3.5, and a
            // zero divisor gives Infinity or NaN instead of throwing.
            return a / b.floatValue();
        } else if (b instanceof Double) {
            return a / b.doubleValue();
        } else {
            throw new UnsupportedOperationException(b.getClass().getName() + SecondaryStringDecoder.decode(new byte[]{}, 215));
        }
    }

    private static Object divide(long a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a / b.intValue();
        } else if (b instanceof Long) {
            return a / b.longValue();
        } else if (b instanceof Float) {
            return a / b.floatValue();
        } else if (b instanceof Double) {
            return a / b.doubleValue();
        } else {
            throw new UnsupportedOperationException(b.getClass().getName() + SecondaryStringDecoder.decode(new byte[]{}, 215));
        }
    }

    private static Object divide(float a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a / b.intValue();
        } else if (b instanceof Long) {
            return a / b.longValue();
        } else if (b instanceof Float) {
            return a / b.floatValue();
        } else if (b instanceof Double) {
            return a / b.doubleValue();
        } else {
            throw new UnsupportedOperationException(b.getClass().getName() + StringDecoder.decode(new byte[]{}, 18));
        }
    }

    private static Object divide(double a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a / b.intValue();
        } else if (b instanceof Long) {
            return a / b.longValue();
        } else if (b instanceof Float) {
            return a / b.floatValue();
        } else if (b instanceof Double) {
            return a / b.doubleValue();
        } else {
            throw new UnsupportedOperationException(b.getClass().getName() + SecondaryStringDecoder.decode(new byte[]{}, 246));
        }
    }

    /**
     * The left operand is dispatched first. A null operand matches no instanceof test and falls to
     * the else branch, where getClass() throws NullPointerException rather than
     * UnsupportedOperationException.
     */
    public static Object divide(Number a, Number b) {
        if (a instanceof Integer || a instanceof Short || a instanceof Byte) {
            return divide(a.intValue(), b);
        } else if (a instanceof Long) {
            return divide(a.longValue(), b);
        } else if (a instanceof Float) {
            return divide(a.floatValue(), b);
        } else if (a instanceof Double) {
            return divide(a.doubleValue(), b);
        } else {
            throw new UnsupportedOperationException(a.getClass().getName() + SecondaryStringDecoder.decode(new byte[]{}, 208));
        }
    }
}
