/*
 * Routes log calls from one shared instance first to an optional custom LogPrinter and then to a
 * built-in LogcatPrinter, which gets long messages split into pieces. getInstance creates the
 * instance lazily under a static lock. The custom printer always receives the whole message, while
 * LogcatPrinter receives chunks. The tag allow-list and the enable switch are passed through to
 * LogcatPrinter, and its allow-list is static, so every printer instance shares it.
 */
package app.logging.printer;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Message output controller.
 */
public class LogManager {

    private static ReentrantLock lock = new ReentrantLock();

    private static volatile LogManager sInstance;

    private LogcatPrinter logcatPrinter;

    private LogPrinter printer;

    /**
     * Double-checked creation: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check under the lock stops two racing threads from each creating
     * one.
     */
    public static LogManager getInstance() {
        if (null == sInstance) {
            lock.lock();
            if (null == sInstance) {
                sInstance = new LogManager();
            }
            lock.unlock();
        }
        return sInstance;
    }

    private LogManager() {
        logcatPrinter = new LogcatPrinter();
    }

    /**
     * Null bytes or n below 1 give null, and n at or past the array length decodes the whole
     * array. Otherwise it decodes the first n bytes and drops the last character, so the bytes of
     * "abcd" with n=3 give "ab".
     */
    public String bytesToString(byte[] bytes, int n) {
        if (null == bytes || n < 1) {
            return null;
        }
        if (n >= bytes.length) {
            return new String(bytes);
        }
        String s = new String(Arrays.copyOf(bytes, n));
        return s.substring(0, s.length() - 1);
    }

    public void addAllowedTags(List<String> tags) {
        LogcatPrinter.addAllowedTags(tags);
    }

    /**
     * Set logcatPrinter switch.
     */
    public void setLogcatEnabled(boolean enable) {
        if (null != logcatPrinter) {
            logcatPrinter.setEnabled(enable);
        }
    }

    /**
     * Add printer.
     */
    public void setPrinter(LogPrinter pt) {
        this.printer = pt;
    }

    /**
     * Method level message output.
     * The custom printer is called before LogcatPrinter.
     */
    public void log(int level, String tagString, String msgString, Throwable tr) {
        // First print using the custom printer
        if (null != printer) {
            printer.println(level, tagString, msgString, tr);
        }
        // Then print using LogcatPrinter, in chunks of at most 3000 characters
        if (null != logcatPrinter && !TextUtils.isEmpty(msgString)) {
            int length = msgString.length();
            int maxLength = 3000;
            // pageSize counts whole 3000-character pieces, and the last loop pass takes everything
            // from its start to the end, so the remainder joins the final piece. For example, 7500
            // characters give pageSize 2 and pieces 0–2999 and 3000–7499. Under 3000 characters
            // pageSize is 0, and the message is printed in one call.
            int pageSize = length / maxLength;
            if (pageSize >= 1) {
                String msg;
                for (int i = 0; i < pageSize; i++) {
                    if (i == pageSize - 1) {
                        msg = msgString.substring(i * maxLength);
                    } else {
                        msg = msgString.substring(i * maxLength, (i + 1) * maxLength);
                    }
                    logcatPrinter.println(level, tagString, msg, tr);
                }
            } else {
                logcatPrinter.println(level, tagString, msgString, tr);
            }
        }
    }
}
