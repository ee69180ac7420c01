/*
 * Takes category, priority and duration integers through setters, then emits named events either
 * with or without a string parameter map.
 */
package app.ads.sdk.ui.params;

import java.util.Map;

public interface FeeInfo {
    void setCategory(int value);

    void setPriority(int value);

    void setDuration(int value);

    void sendEvent(String event, Map<String, String> params);

    void send(String event);
}
