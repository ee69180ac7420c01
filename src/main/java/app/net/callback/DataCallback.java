/*
 * Receives either a key and URL, or a message with a numeric code.
 */
package app.net.callback;

/**
 * 数据回调
 */
public interface DataCallback {
    void onSuccess(String key, String url);
    void onMessage(String message, int code);
}
