/*
 * Multiplies two boxed Number values in two stages. The public multiply(Number, Number) unboxes
 * the left operand into int, long, float or double according to its runtime class. A per-primitive
 * overload then switches on the right operand's class and applies Java's * after binary numeric
 * promotion, and the product is returned autoboxed. Operands of any class other than Integer,
 * Short, Byte, Long, Float or Double raise UnsupportedOperationException, whose message starts
 * with the class name.
 */
package com.bytedance.adsdk.expression.operators;

import com.stringcrypt.runtime.primary.StringDecoder;

import stringcrypt.core.runtime.codec.secondary.SecondaryStringDecoder;

// Multiplies two numbers; the result is boxed in the wider of the two operand types.
public class NumberMultiplication {

    private static Object multiply(int a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            // An int times an int stays in 32 bits and wraps on overflow: 65536 * 65536 gives
            // Integer 0, not 4294967296. Short and Byte also land here, so Short 3 times Byte 4
            // gives Integer 12.
            return a * b.intValue();
        } else if (b instanceof Long) {
            return a * b.longValue();
        } else if (b instanceof Float) {
            return a * b.floatValue();
        } else if (b instanceof Double) {
            return a * b.doubleValue();
        } else {
            throw new UnsupportedOperationException(b.getClass().getName() + StringDecoder.decode(new byte[]{}, 205));
        }
    }

    private static Object multiply(long a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a * b.intValue();
        } else if (b instanceof Long) {
            // A long times a long wraps silently at 64 bits, so Long.MAX_VALUE * 2 gives -2.
            return a * b.longValue();
        } else if (b instanceof Float) {
            return a * b.floatValue();
        } else if (b instanceof Double) {
            return a * b.doubleValue();
        } else {
            throw new UnsupportedOperationException(b.getClass().getName() + SecondaryStringDecoder.decode(new byte[]{}, 27));
        }
    }

    private static Object multiply(float a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a * b.intValue();
        } else if (b instanceof Long) {
            return a * b.longValue();
        } else if (b instanceof Float) {
            // A float product that exceeds the float range becomes Infinity rather than throwing.
            return a * b.floatValue();
        } else if (b instanceof Double) {
            return a * b.doubleValue();
        } else {
            throw new UnsupportedOperationException(b.getClass().getName() + StringDecoder.decode(new byte[]{}, 24));
        }
    }

    private static Object multiply(double a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a * b.intValue();
        } else if (b instanceof Long) {
            return a * b.longValue();
        } else if (b instanceof Float) {
            return a * b.floatValue();
        } else if (b instanceof Double) {
            return a * b.doubleValue();
        } else {
            throw new UnsupportedOperationException(b.getClass().getName() + SecondaryStringDecoder.decode(new byte[]{}, 196));
        }
    }

    /**
     * A null operand reaches the else branch, where getClass() throws NullPointerException.
     */
    public static Object multiply(Number a, Number b) {
        if (a instanceof Integer || a instanceof Short || a instanceof Byte) {
            return multiply(a.intValue(), b);
        } else if (a instanceof Long) {
            return multiply(a.longValue(), b);
        } else if (a instanceof Float) {
            return multiply(a.floatValue(), b);
        } else if (a instanceof Double) {
            return multiply(a.doubleValue(), b);
        } else {
            throw new UnsupportedOperationException(a.getClass().getName() + StringDecoder.decode(new byte[]{}, 103));
        }
    }
}
