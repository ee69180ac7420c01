package app.data.callback;

/**
 * Told each key and value of an event that it was registered for (see
 * {@link app.stats.SdkManager#addHandler(String, PairCallback)}).
 */
public interface PairCallback {
    void onPair(String key, String value);
}
