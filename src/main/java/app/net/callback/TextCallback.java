/*
 * Receives a single text result once work has finished.
 */
package app.net.callback;

/**
 * 文本结果回调
 */
public interface TextCallback {
    void onResult(String text);
}
