/*
 * Tests two boxed Number values for numeric equality in two stages. The public isEqual(Number,
 * Number) unboxes the left operand into int, long, float or double according to its runtime class.
 * An overload for that primitive then compares it with the right operand using ==, after Java's
 * binary numeric promotion. Equality is therefore by value across boxed types, so Integer 2 equals
 * Long 2 and Double 2.0. An unsupported operand class raises UnsupportedOperationException with
 * that class's name.
 */
package com.bytedance.adsdk.expression.operators;

import com.stringcrypt.runtime.primary.StringDecoder;

import stringcrypt.core.runtime.codec.secondary.SecondaryStringDecoder;

// Compares two numbers after widening the left operand to its primitive type.
public class NumberEquality {

    private static boolean isEqual(int a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a == b.intValue();
        } else if (b instanceof Long) {
            return a == b.longValue();
        } else if (b instanceof Float) {
            // The int is widened to float before ==, which can lose precision: 16777217 rounds to
            // 16777216f and so compares equal to Float 16777216.
            return a == b.floatValue();
        } else if (b instanceof Double) {
            return a == b.doubleValue();
        } else {
            throw new UnsupportedOperationException(b.getClass().getName() + SecondaryStringDecoder.decode(new byte[]{}, 253));
        }
    }

    private static boolean isEqual(long a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a == b.intValue();
        } else if (b instanceof Long) {
            return a == b.longValue();
        } else if (b instanceof Float) {
            return a == b.floatValue();
        } else if (b instanceof Double) {
            return a == b.doubleValue();
        } else {
            throw new UnsupportedOperationException(b.getClass().getName() + SecondaryStringDecoder.decode(new byte[]{}, 162));
        }
    }

    private static boolean isEqual(float a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a == b.intValue();
        } else if (b instanceof Long) {
            return a == b.longValue();
        } else if (b instanceof Float) {
            return a == b.floatValue();
        } else if (b instanceof Double) {
            // Widening float to double is exact, so Float 0.1 compared with Double 0.1 is false,
            // because the float's exact value differs from the nearest double to 0.1.
            return a == b.doubleValue();
        } else {
            throw new UnsupportedOperationException(b.getClass().getName() + SecondaryStringDecoder.decode(new byte[]{}, 230));
        }
    }

    private static boolean isEqual(double a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a == b.intValue();
        } else if (b instanceof Long) {
            return a == b.longValue();
        } else if (b instanceof Float) {
            return a == b.floatValue();
        } else if (b instanceof Double) {
            // NaN is never == to anything, including itself, so a NaN on either side gives false
            // even when both operands are NaN.
            return a == b.doubleValue();
        } else {
            throw new UnsupportedOperationException(b.getClass().getName() + StringDecoder.decode(new byte[]{}, 40));
        }
    }

    /**
     * A null operand fails every instanceof test, so getClass() in the else branch throws
     * NullPointerException.
     */
    public static boolean isEqual(Number a, Number b) {
        if (a instanceof Integer || a instanceof Short || a instanceof Byte) {
            return isEqual(a.intValue(), b);
        } else if (a instanceof Long) {
            return isEqual(a.longValue(), b);
        } else if (a instanceof Float) {
            return isEqual(a.floatValue(), b);
        } else if (a instanceof Double) {
            return isEqual(a.doubleValue(), b);
        } else {
            throw new UnsupportedOperationException(a.getClass().getName() + StringDecoder.decode(new byte[]{}, 20));
        }
    }
}
