/*
 * Holds static logging hooks and a message-length cap; the public methods take a message plus up
 * to three objects.
 */
package app.pool;

// Logging hooks that are disabled; every method does nothing.
public final class DebugLog {
    private static final int MAX_LOG_LENGTH = 127;
    private static final boolean DEBUG = false;

    /**
     * The private constructor prevents instantiation of this static-only holder.
     */
    private DebugLog() {
    }
    private static String truncate(String msg) {
        // For example, a 200-character message comes back as its first 126 characters, one fewer
        // than the cap.
        if (msg.length() <= MAX_LOG_LENGTH) {
            return msg;
        }
        return msg.substring(0, MAX_LOG_LENGTH - 1);
    }

    public static void logValue(String msg, Object obj) {
    }

    public static void logTriple(String msg, Object object1, Object object2, Object object3) {
    }

    public static void logMessage(String msg) {
    }

    public static void logEmpty() {
    }
    public static void logPair(String msg, Object object1, Object object2) {
    }
}
