/*
 * Receives status codes with messages, and named events carrying a key-value pair.
 */
package app.net.callback;

/**
 * 上报回调
 */
public interface ReportCallback {
    void onStatus(int code, String message);
    void onEvent(String event, String key, String value);
}
