/*
 * Receives events as a type plus a parameter string, messages with data, a ready signal and
 * alerts.
 */
package app.ads.callback;

public interface EventCallback {
    void onEvent(String eventType, String paramsJson);
    void onMessage(String message, String data);
    void onReady();
    void onAlert(String message);
}
