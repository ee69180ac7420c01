/*
 * Receives a value and URL on success, or the exception on failure.
 */
package app.net.callback;

/**
 * 加载结果回调
 */
public interface LoadCallback {
    void onSuccess(String value, String url);
    void onFailure(Exception error);
}
