/*
 * Receives payload triples, a numeric code, and a completion signal.
 */
package app.net.callback;

/**
 * 事件监听器
 */
public interface EventListener2 {
    void onPayload(String data, String key, String value);
    void onCode(int code);
    void onComplete();
}
