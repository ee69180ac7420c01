package logging.http;

import okhttp3.internal.platform.Platform;

public interface LogSink {

    /**
     * Logs a message under the given tag
     *
     * @param type    log priority
     * @param tag     tag, if specified
     * @param message message
     */
    void log(int type, String tag, String message);

    LogSink DEFAULT = new LogSink() {
        @Override
        public void log(int priority, String tag, String message) {
            Platform.get().log(message, priority, null);
        }
    };
}
