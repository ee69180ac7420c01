package app.data.callback;

/** Receives the key/value pairs of an event that app.sdk.manager.SdkManager broadcasts. */
public interface PairCallback {
    void onPair(String key, String value);
}
