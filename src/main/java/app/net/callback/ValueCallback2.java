/*
 * Delivers a value of type T, or an error string instead.
 */
package app.net.callback;

/**
 * 值回调（泛型）
 */
public interface ValueCallback2<T> {
    void onValue(T value);
    void onError(String error);
}
