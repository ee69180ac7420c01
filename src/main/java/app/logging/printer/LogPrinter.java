package app.logging.printer;

/**
 * Message output.
 */
public interface LogPrinter {
    public static final int VERBOSE = 2;
    public static final int ASSERT = 7;
    public static final int WARN = 5;
    public static final int INFO = 4;
    public static final int ERROR = 6;
    public static final int DEBUG = 3;

    /**
     * Print message
     *
     * @param level       message's priority: VERBOSE, DEBUG, INFO, WARN, ERROR or ASSERT
     * @param tagString   message's tag
     * @param msgString   message text
     * @param tr          exception
     */
    void println(int level, String tagString, String msgString, Throwable tr);
}
