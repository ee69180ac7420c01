/*
 * Signals either plain success or an error code with a message.
 */
package app.net.callback;

/**
 * 请求回调
 */
public interface RequestCallback {
    void onSuccess();
    void onError(int code, String message);
}
