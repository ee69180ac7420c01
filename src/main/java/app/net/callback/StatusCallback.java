/*
 * Reports percent progress with a message, or an error string.
 */
package app.net.callback;

/**
 * 状态回调
 */
public interface StatusCallback {
    void onProgress(int percent, String message);
    void onError(String error);
}
