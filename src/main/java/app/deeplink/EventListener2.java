/*
 * Receives three kinds of integer codes, text messages, and named events with parameters.
 */
package app.deeplink;

import java.util.Map;

public interface EventListener2 {

    void onCodeA(int code);

    void onCodeB(int code);

    void onCodeC(int code);

    void onMessage(String msg);

    void onEvent(String name, Map<String, String> params);
}
