/*
 * Offers a logging interface in which every method except setLevel has an empty body, so calls
 * through it write nothing and work in any order, with or without init, close or release first.
 * setLevel only records the level in the one field.
 */
package app.logging.file.core.api;

import android.content.Context;
import org.json.JSONObject;

public class Logger {
    private int level;

    public void close() {
    }

    public void flushLogs() {
    }

    public void init(Context p0, JSONObject p1) {
    }

    public void logDebug(String p0, String p1) {
    }

    public void logError(String p0, String p1) {
    }

    public void logErrorDetail(String p0, String p1, Throwable p2) {
    }

    public void logErrorThrowable(String p0, Throwable p1) {
    }

    public void logInfo(String p0, String p1) {
    }

    public void logMessage(String p0) {
    }

    public void logWarning(String p0, String p1) {
    }

    public void logWarningDetail(String p0, String p1, Throwable p2) {
    }

    public void logWithContext(Context p0, String p1, String p2) {
    }

    public void release() {
    }

    public void setLevel(int p0) {
        this.level = p0;
    }
}
