/*
 * Adds two boxed numbers following Java's binary numeric promotion. add picks a helper by the
 * runtime type of the left operand, and that helper picks the arithmetic by the type of the right
 * operand. Byte and Short count as int on both sides, so any result is a boxed Integer, Long,
 * Float or Double, whichever is wider. Any other Number subtype ends in
 * UnsupportedOperationException naming its class.
 */
package com.bytedance.adsdk.expression.operators;

import com.guard.strings.codec.StringDecoder;

import stringguard.runtime.text.codec.support.TextDecoder;

public class Add {
    private static Object addInt(int val1, Number val2) {
        if (val2 instanceof Integer || val2 instanceof Short || val2 instanceof Byte) {
            // Both sides are int, so the sum wraps on overflow: Integer.MAX_VALUE + 1 returns
            // Integer.MIN_VALUE rather than widening to Long.
            return val1 + val2.intValue();
        } else if (val2 instanceof Long) {
            // int + long promotes to long, e.g. add((byte) 3, 2L) goes through here and returns
            // Long 5.
            return val1 + val2.longValue();
        } else if (val2 instanceof Float) {
            return val1 + val2.floatValue();
        } else if (val2 instanceof Double) {
            return val1 + val2.doubleValue();
        } else {
            // A null val2 fails every instanceof test and reaches here, where getClass throws
            // NullPointerException instead.
            throw new UnsupportedOperationException(val2.getClass().getName() + StringDecoder.decode(new byte[]{}, 206));
        }

    }

    private static Object addLong(long val1, Number val2) {
        if (val2 instanceof Integer || val2 instanceof Short || val2 instanceof Byte) {
            return val1 + val2.intValue();
        } else if (val2 instanceof Long) {
            return val1 + val2.longValue();
        } else if (val2 instanceof Float) {
            // long + float promotes to float, which keeps 24 bits of mantissa, so large longs
            // round: 16777217L + 0f gives 1.6777216E7.
            return val1 + val2.floatValue();
        } else if (val2 instanceof Double) {
            return val1 + val2.doubleValue();
        } else {
            throw new UnsupportedOperationException(val2.getClass().getName() + TextDecoder.decodeText(new byte[]{}, 97));
        }
    }

    private static Object addFloat(float val1, Number val2) {
        if (val2 instanceof Integer || val2 instanceof Short || val2 instanceof Byte) {
            return val1 + val2.intValue();
        } else if (val2 instanceof Long) {
            return val1 + val2.longValue();
        } else if (val2 instanceof Float) {
            return val1 + val2.floatValue();
        } else if (val2 instanceof Double) {
            // The float is widened before adding, so 0.1f + 0.0 returns 0.10000000149011612 rather
            // than 0.1.
            return val1 + val2.doubleValue();
        } else {
            throw new UnsupportedOperationException(val2.getClass().getName() + TextDecoder.decodeText(new byte[]{}, 85));
        }

    }

    private static Object addDouble(double val1, Number val2) {
        if (val2 instanceof Integer || val2 instanceof Short || val2 instanceof Byte) {
            return val1 + val2.intValue();
        } else if (val2 instanceof Long) {
            return val1 + val2.longValue();
        } else if (val2 instanceof Float) {
            return val1 + val2.floatValue();
        } else if (val2 instanceof Double) {
            return val1 + val2.doubleValue();
        } else {
            throw new UnsupportedOperationException(val2.getClass().getName() + TextDecoder.decodeText(new byte[]{}, 79));
        }

    }

    /**
     * Byte and Short left operands are unboxed through intValue so they share the int path.
     */
    public static Object add(Number val1, Number val2) {
        if (val1 instanceof Integer || val1 instanceof Short || val1 instanceof Byte) {
            return addInt(val1.intValue(), val2);
        } else if (val1 instanceof Long) {
            return addLong(val1.longValue(), val2);
        } else if (val1 instanceof Float) {
            return addFloat(val1.floatValue(), val2);
        } else if (val1 instanceof Double) {
            return addDouble(val1.doubleValue(), val2);
        } else {
            // A null val1 also lands here and throws NullPointerException from getClass.
            throw new UnsupportedOperationException(val1.getClass().getName() + StringDecoder.decode(new byte[]{}, 32));
        }
    }
}
