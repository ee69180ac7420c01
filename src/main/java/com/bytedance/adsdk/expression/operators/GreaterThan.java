/*
 * Evaluates val1 > val2 for boxed numbers and numeric strings, returning a boxed Boolean.
 * greaterThan chooses a helper by the runtime type of the left operand, and each helper chooses
 * the comparison width from the right operand, so both sides are promoted to the wider type. A
 * String on the left is parsed as a float and then goes through the float helper. Unsupported
 * types and unparsable strings end in UnsupportedOperationException naming the offending operand's
 * class.
 */
package com.bytedance.adsdk.expression.operators;

import com.guard.strings.codec.StringDecoder;

import stringguard.runtime.text.codec.support.TextDecoder;

public class GreaterThan {
    /**
     * The return type is Object, but every normal return is the boolean result autoboxed to
     * Boolean.
     */
    private static Object greaterThanInt(int val1, Number val2) {
        boolean result;
        if (val2 instanceof Integer || val2 instanceof Short || val2 instanceof Byte) {
            result = val1 > val2.intValue();
        } else if (val2 instanceof Long) {
            result = val1 > val2.longValue();
        } else if (val2 instanceof Float) {
            // int against float compares as float, so ints past 2^24 can round: 16777217 >
            // 16777216f is false.
            result = val1 > val2.floatValue();
        } else if (val2 instanceof Double) {
            result = val1 > val2.doubleValue();
        } else {
            // A null val2 reaches this branch and throws NullPointerException from getClass.
            throw new UnsupportedOperationException(val2.getClass().getName() + TextDecoder.decodeText(new byte[]{}, 95));
        }
        return result;
    }

    private static Object greaterThanLong(long val1, Number val2) {
        boolean result;
        if (val2 instanceof Integer || val2 instanceof Short || val2 instanceof Byte) {
            result = val1 > val2.intValue();
        } else if (val2 instanceof Long) {
            result = val1 > val2.longValue();
        } else if (val2 instanceof Float) {
            result = val1 > val2.floatValue();
        } else if (val2 instanceof Double) {
            result = val1 > val2.doubleValue();
        } else {
            throw new UnsupportedOperationException(val2.getClass().getName() + StringDecoder.decode(new byte[]{}, 118));
        }
        return result;
    }

    private static Object greaterThanFloat(float val1, Number val2) {
        boolean result;
        if (val2 instanceof Integer || val2 instanceof Short || val2 instanceof Byte) {
            result = val1 > val2.intValue();
        } else if (val2 instanceof Long) {
            // The long is converted to float here, so large longs can compare equal to a nearby
            // float.
            result = val1 > val2.longValue();
        } else if (val2 instanceof Float) {
            result = val1 > val2.floatValue();
        } else if (val2 instanceof Double) {
            // The float widens exactly to double, so 0.1f > 0.1 is true: 0.1f becomes
            // 0.10000000149011612.
            result = val1 > val2.doubleValue();
        } else {
            throw new UnsupportedOperationException(val2.getClass().getName() + StringDecoder.decode(new byte[]{}, 243));
        }
        return result;
    }

    private static Object greaterThanDouble(double val1, Number val2) {
        boolean result;
        if (val2 instanceof Integer || val2 instanceof Short || val2 instanceof Byte) {
            result = val1 > val2.intValue();
        } else if (val2 instanceof Long) {
            result = val1 > val2.longValue();
        } else if (val2 instanceof Float) {
            result = val1 > val2.floatValue();
        } else if (val2 instanceof Double) {
            // If either side is NaN, > yields false.
            result = val1 > val2.doubleValue();
        } else {
            throw new UnsupportedOperationException(val2.getClass().getName() + TextDecoder.decodeText(new byte[]{}, 144));
        }
        return result;
    }

    /**
     * val1 is Object rather than Number so strings can be compared; val2 must still be a Number.
     */
    public static Object greaterThan(Object val1, Number val2) {
        if (val1 instanceof Integer || val1 instanceof Short || val1 instanceof Byte) {
            return greaterThanInt(((Number) val1).intValue(), val2);
        } else if (val1 instanceof Long) {
            return greaterThanLong(((Long) val1).longValue(), val2);
        } else if (val1 instanceof Float) {
            return greaterThanFloat(((Float) val1).floatValue(), val2);
        } else if (val1 instanceof Double) {
            return greaterThanDouble(((Double) val1).doubleValue(), val2);
        } else if (val1 instanceof String) {
            // Strings are parsed as float before comparing
            try {
                // Example: greaterThan("2.5", 2) becomes 2.5f > 2 and returns true; "NaN" parses
                // successfully and then compares false.
                return greaterThanFloat(Float.parseFloat((String) val1), val2);
            } catch (NumberFormatException e) {
                // The NumberFormatException is replaced without being attached as the cause.
                throw new UnsupportedOperationException(val1.getClass().getName() + StringDecoder.decode(new byte[]{}, 62));
            }
        } else {
            // Boolean and other non-numeric objects end here; a null val1 throws
            // NullPointerException from getClass instead.
            throw new UnsupportedOperationException(val1.getClass().getName() + TextDecoder.decodeText(new byte[]{}, 152));
        }
    }
}
