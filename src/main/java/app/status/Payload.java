/*
 * Pairs an integer code with an array of arguments, and both can be read and replaced after
 * construction. The CODE_ constants hold the integers 0 through 33, each equal to its own suffix,
 * for use as the code value.
 */
package app.status;

public class Payload {

    /**
     * With varargs, calling with only a code gives an empty array. Passing an Object[] directly
     * stores that same array rather than wrapping it.
     */
    public Payload(int code, Object... args) {
        this.code = code;
        this.args = args;
    }

    public static final int CODE_0 = 0;

    public static final int CODE_1 = 1;

    public static final int CODE_2 = 2;

    public static final int CODE_3 = 3;

    public static final int CODE_4 = 4;

    public static final int CODE_5 = 5;

    public static final int CODE_6 = 6;

    public static final int CODE_7 = 7;

    public static final int CODE_8 = 8;

    public static final int CODE_9 = 9;

    public static final int CODE_10 = 10;

    public static final int CODE_11 = 11;

    public static final int CODE_12 = 12;

    public static final int CODE_13 = 13;

    public static final int CODE_14 = 14;

    public static final int CODE_15 = 15;

    public static final int CODE_16 = 16;

    public static final int CODE_17 = 17;

    public static final int CODE_18 = 18;

    public static final int CODE_19 = 19;

    public static final int CODE_20 = 20;

    public static final int CODE_21 = 21;

    public static final int CODE_22 = 22;

    public static final int CODE_23 = 23;

    public static final int CODE_24 = 24;

    public static final int CODE_25 = 25;

    public static final int CODE_26 = 26;

    public static final int CODE_27 = 27;

    public static final int CODE_28 = 28;

    public static final int CODE_29 = 29;

    public static final int CODE_30 = 30;

    public static final int CODE_31 = 31;

    public static final int CODE_32 = 32;

    public static final int CODE_33 = 33;

    private int code;
    private Object[] args;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to its elements show up in this
     * payload.
     */
    public Object[] getArgs() {
        return args;
    }

    public void setArgs(Object[] args) {
        this.args = args;
    }

}
