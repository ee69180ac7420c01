/*
 * Subtracts val2 from val1 using Java's binary numeric promotion, returning a boxed Integer, Long,
 * Float or Double. subtract dispatches on the left operand's runtime type, treating Byte and Short
 * as int, and the chosen helper dispatches again on the right operand to pick the result width.
 * Other Number subtypes on either side end in UnsupportedOperationException naming the class.
 */
package com.bytedance.adsdk.expression.operators;

import com.guard.strings.codec.StringDecoder;

public class Subtract {
    private static Object subtractInt(int val1, Number val2) {
        if (val2 instanceof Integer || val2 instanceof Short || val2 instanceof Byte) {
            // int - int wraps on overflow: Integer.MIN_VALUE - 1 returns Integer.MAX_VALUE.
            return val1 - val2.intValue();
        } else if (val2 instanceof Long) {
            // Promotes to long, e.g. 5 - 7L returns Long -2.
            return val1 - val2.longValue();
        } else if (val2 instanceof Float) {
            return val1 - val2.floatValue();
        } else if (val2 instanceof Double) {
            return val1 - val2.doubleValue();
        } else {
            // A null val2 reaches here and throws NullPointerException from getClass.
            throw new UnsupportedOperationException(val2.getClass().getName() + StringDecoder.decode(new byte[]{}, 232));
        }

    }

    private static Object subtractLong(long val1, Number val2) {
        if (val2 instanceof Integer || val2 instanceof Short || val2 instanceof Byte) {
            // long - int still yields Long, so subtract(10L, 3) returns Long 7.
            return val1 - val2.intValue();
        } else if (val2 instanceof Long) {
            return val1 - val2.longValue();
        } else if (val2 instanceof Float) {
            return val1 - val2.floatValue();
        } else if (val2 instanceof Double) {
            return val1 - val2.doubleValue();
        } else {
            throw new UnsupportedOperationException(val2.getClass().getName() + StringDecoder.decode(new byte[]{}, 79));
        }
    }

    private static Object subtractFloat(float val1, Number val2) {
        if (val2 instanceof Integer || val2 instanceof Short || val2 instanceof Byte) {
            // The result stays float even for an int right operand: 1.5f - 1 returns Float 0.5.
            return val1 - val2.intValue();
        } else if (val2 instanceof Long) {
            return val1 - val2.longValue();
        } else if (val2 instanceof Float) {
            return val1 - val2.floatValue();
        } else if (val2 instanceof Double) {
            // The float widens first, so 0.1f - 0.1 returns about 1.49E-9 rather than 0.
            return val1 - val2.doubleValue();
        } else {
            throw new UnsupportedOperationException(val2.getClass().getName() + StringDecoder.decode(new byte[]{}, 6));
        }

    }

    private static Object subtractDouble(double val1, Number val2) {
        if (val2 instanceof Integer || val2 instanceof Short || val2 instanceof Byte) {
            return val1 - val2.intValue();
        } else if (val2 instanceof Long) {
            return val1 - val2.longValue();
        } else if (val2 instanceof Float) {
            return val1 - val2.floatValue();
        } else if (val2 instanceof Double) {
            return val1 - val2.doubleValue();
        } else {
            throw new UnsupportedOperationException(val2.getClass().getName() + StringDecoder.decode(new byte[]{}, 138));
        }

    }

    /**
     * Byte and Short left operands are unboxed through intValue and share the int path.
     */
    public static Object subtract(Number val1, Number val2) {
        if (val1 instanceof Integer || val1 instanceof Short || val1 instanceof Byte) {
            return subtractInt(val1.intValue(), val2);
        } else if (val1 instanceof Long) {
            return subtractLong(val1.longValue(), val2);
        } else if (val1 instanceof Float) {
            return subtractFloat(val1.floatValue(), val2);
        } else if (val1 instanceof Double) {
            return subtractDouble(val1.doubleValue(), val2);
        } else {
            // A null val1 also lands here and throws NullPointerException from getClass.
            throw new UnsupportedOperationException(val1.getClass().getName() + StringDecoder.decode(new byte[]{}, 113));
        }
    }
}
