/*
 * Status values 0 to 5. The four assigned in the static block aren't compile-time constants, so
 * they can't be used as switch case labels.
 */
package app.cache.util;

public class StatusCodes {
       
    public static final int STATE_IDLE;
    public static final int STATE_READY = 1;
    public static final int STATE_RUNNING;
    public static final int STATE_ERROR = 3;
    public static final int STATE_PAUSED;
    public static final int STATE_DONE;

    static {
        STATE_IDLE = 0;
        STATE_DONE = 5;
        STATE_RUNNING = 2;
        STATE_PAUSED = 4;
    }
}
