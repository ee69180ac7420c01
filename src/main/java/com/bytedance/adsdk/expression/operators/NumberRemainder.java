/*
 * Computes the remainder of two boxed Number values in two stages. The public remainder(Number,
 * Number) unboxes the left operand into int, long, float or double according to its runtime class.
 * A per-primitive overload then matches the right operand's class and applies Java's % after
 * binary numeric promotion, and the result is returned autoboxed. Any other operand class raises
 * UnsupportedOperationException naming that class. A null operand instead fails at getClass() in
 * the else branch with NullPointerException.
 */
package com.bytedance.adsdk.expression.operators;

import com.stringcrypt.runtime.primary.StringDecoder;

import stringcrypt.core.runtime.codec.secondary.SecondaryStringDecoder;

// Computes the remainder of two numbers in the wider of the two operand types.
public class NumberRemainder {

    private static Object remainder(int a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            // An integer remainder takes the sign of the dividend, so -7 % 3 gives -1 and 7 % -3
            // gives 1. A zero int or long divisor throws ArithmeticException.
            return a % b.intValue();
        } else if (b instanceof Long) {
            return a % b.longValue();
        } else if (b instanceof Float) {
            // With a float divisor the remainder is computed in floating point, so 7 % 2.5f gives
            // Float 2.0, and a zero divisor gives NaN instead of throwing.
            return a % b.floatValue();
        } else if (b instanceof Double) {
            return a % b.doubleValue();
        } else {
            throw new UnsupportedOperationException(b.getClass().getName() + SecondaryStringDecoder.decode(new byte[]{}, 127));
        }
    }

    private static Object remainder(long a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a % b.intValue();
        } else if (b instanceof Long) {
            return a % b.longValue();
        } else if (b instanceof Float) {
            return a % b.floatValue();
        } else if (b instanceof Double) {
            return a % b.doubleValue();
        } else {
            throw new UnsupportedOperationException(b.getClass().getName() + SecondaryStringDecoder.decode(new byte[]{}, 233));
        }
    }

    private static Object remainder(float a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a % b.intValue();
        } else if (b instanceof Long) {
            return a % b.longValue();
        } else if (b instanceof Float) {
            return a % b.floatValue();
        } else if (b instanceof Double) {
            return a % b.doubleValue();
        } else {
            throw new UnsupportedOperationException(b.getClass().getName() + StringDecoder.decode(new byte[]{}, 126));
        }
    }

    private static Object remainder(double a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a % b.intValue();
        } else if (b instanceof Long) {
            return a % b.longValue();
        } else if (b instanceof Float) {
            return a % b.floatValue();
        } else if (b instanceof Double) {
            // A double remainder also keeps the dividend's sign, so -7.5 % 2.0 gives -1.5 rather
            // than the positive 0.5 that a modulo would give.
            return a % b.doubleValue();
        } else {
            throw new UnsupportedOperationException(b.getClass().getName() + StringDecoder.decode(new byte[]{}, 141));
        }
    }

    /**
     * The left operand is dispatched first, so its class chooses which overload handles the right
     * operand.
     */
    public static Object remainder(Number a, Number b) {
        if (a instanceof Integer || a instanceof Short || a instanceof Byte) {
            return remainder(a.intValue(), b);
        } else if (a instanceof Long) {
            return remainder(a.longValue(), b);
        } else if (a instanceof Float) {
            return remainder(a.floatValue(), b);
        } else if (a instanceof Double) {
            return remainder(a.doubleValue(), b);
        } else {
            throw new UnsupportedOperationException(a.getClass().getName() + StringDecoder.decode(new byte[]{}, 237));
        }
    }

}
