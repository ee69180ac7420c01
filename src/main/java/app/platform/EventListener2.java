package app.platform;

/**
 * Receives event callbacks carrying a code, message and data, either alone or with an extra tag.
 */
public interface EventListener2 {

    void onEvent(int code, String message, String data);

    void onEventWithTag(String tag, int code, String message, String data);
}
