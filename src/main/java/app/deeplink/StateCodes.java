/*
 * Six integer state codes, 0 through 5; NONE and HIDDEN are set in a static block.
 */
package app.deeplink;

public class StateCodes {

    public static final int CODE_NONE;
    public static final int CODE_LOADING = 1;
    public static final int CODE_SHOWN = 2;
    public static final int CODE_EMPTY = 3;
    public static final int CODE_ERROR = 4;
    public static final int CODE_HIDDEN;

    static {
        CODE_NONE = 0;
        CODE_HIDDEN = 5;
    }
}
