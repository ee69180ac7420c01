/*
 * Callback contract pairing a start notification with a stop notification.
 */
package app.deeplink;

public interface ActionListener {

    void onStart();

    void onStop();
}
