/*
 * Maps an Android log priority onto java.util.logging, using the logger named by the tag: Log.INFO
 * becomes Level.INFO, and every other priority becomes Level.WARNING.
 */
package logging.http;

import android.util.Log;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LogHelper {

    public LogHelper() {
        throw new UnsupportedOperationException();
    }

    public static void log(int priority, String tag, String message) {
        Logger logger = Logger.getLogger(tag);
        switch (priority) {

            case Log.INFO:
                logger.log(Level.INFO, message);
                break;

            default:
                logger.log(Level.WARNING, message);
                break;
        }
    }
}
