/*
 * Evaluates val1 < val2 for boxed numbers and numeric strings and returns a boxed Boolean.
 * lessThan dispatches on the left operand's runtime type, converting Byte and Short to int and
 * parsing a String as float, then the chosen helper compares at the width required by the right
 * operand's type. Left or right operands of any other type, and strings that do not parse, end in
 * UnsupportedOperationException naming the class.
 */
package com.bytedance.adsdk.expression.operators;

import com.guard.strings.codec.StringDecoder;

import stringguard.runtime.text.codec.support.TextDecoder;

public class LessThan {
    private static Object lessThanInt(int val1, Number val2) {
        boolean result;
        if (val2 instanceof Integer || val2 instanceof Short || val2 instanceof Byte) {
            // Byte and Short right operands were widened to int by intValue, so this is a plain
            // int comparison.
            result = val1 < val2.intValue();
        } else if (val2 instanceof Long) {
            // int against long promotes to long, so lessThan(Integer.MAX_VALUE, 2147483648L) is
            // true with no overflow.
            result = val1 < val2.longValue();
        } else if (val2 instanceof Float) {
            result = val1 < val2.floatValue();
        } else if (val2 instanceof Double) {
            result = val1 < val2.doubleValue();
        } else {
            // A null val2 gets here and throws NullPointerException from getClass.
            throw new UnsupportedOperationException(val2.getClass().getName() + StringDecoder.decode(new byte[]{}, 123));
        }
        return result;
    }

    private static Object lessThanLong(long val1, Number val2) {
        boolean result;
        if (val2 instanceof Integer || val2 instanceof Short || val2 instanceof Byte) {
            result = val1 < val2.intValue();
        } else if (val2 instanceof Long) {
            result = val1 < val2.longValue();
        } else if (val2 instanceof Float) {
            result = val1 < val2.floatValue();
        } else if (val2 instanceof Double) {
            result = val1 < val2.doubleValue();
        } else {
            throw new UnsupportedOperationException(val2.getClass().getName() + StringDecoder.decode(new byte[]{}, 74));
        }
        return result;
    }

    private static Object lessThanFloat(float val1, Number val2) {
        boolean result;
        if (val2 instanceof Integer || val2 instanceof Short || val2 instanceof Byte) {
            result = val1 < val2.intValue();
        } else if (val2 instanceof Long) {
            // The long is rounded to float first: 16777216f < 16777217L is false because 16777217L
            // becomes 16777216f.
            result = val1 < val2.longValue();
        } else if (val2 instanceof Float) {
            result = val1 < val2.floatValue();
        } else if (val2 instanceof Double) {
            result = val1 < val2.doubleValue();
        } else {
            // Same null and unsupported-type handling as the other helpers.
            throw new UnsupportedOperationException(val2.getClass().getName() + TextDecoder.decodeText(new byte[]{}, 10));
        }
        return result;
    }

    private static Object lessThanDouble(double val1, Number val2) {
        boolean result;
        if (val2 instanceof Integer || val2 instanceof Short || val2 instanceof Byte) {
            result = val1 < val2.intValue();
        } else if (val2 instanceof Long) {
            result = val1 < val2.longValue();
        } else if (val2 instanceof Float) {
            result = val1 < val2.floatValue();
        } else if (val2 instanceof Double) {
            // Any NaN operand makes the result false, so both NaN < x and x < NaN return false.
            result = val1 < val2.doubleValue();
        } else {
            throw new UnsupportedOperationException(val2.getClass().getName() + TextDecoder.decodeText(new byte[]{}, 205));
        }
        return result;
    }

    /**
     * val1 is Object so numeric strings are accepted; val2 must be one of the four supported
     * Number kinds.
     */
    public static Object lessThan(Object val1, Number val2) {
        if (val1 instanceof Integer || val1 instanceof Short || val1 instanceof Byte) {
            return lessThanInt(((Number) val1).intValue(), val2);
        } else if (val1 instanceof Long) {
            return lessThanLong(((Long) val1).longValue(), val2);
        } else if (val1 instanceof Float) {
            return lessThanFloat(((Float) val1).floatValue(), val2);
        } else if (val1 instanceof Double) {
            return lessThanDouble(((Double) val1).doubleValue(), val2);
        } else if (val1 instanceof String) {
            // Strings are parsed as float before comparing
            try {
                // Example: lessThan("1e2", 150) parses to 100f and returns true, since 100f < 150.
                return lessThanFloat(Float.parseFloat((String) val1), val2);
            } catch (NumberFormatException e) {
                // The parse failure is replaced without being attached as the cause.
                throw new UnsupportedOperationException(val1.getClass().getName() + StringDecoder.decode(new byte[]{}, 46));
            }
        } else {
            // Reached for non-numeric, non-String objects; a null val1 throws NullPointerException
            // from getClass instead.
            throw new UnsupportedOperationException(val1.getClass().getName() + StringDecoder.decode(new byte[]{}, 152));
        }
    }
}
