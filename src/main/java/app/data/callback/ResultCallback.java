package app.data.callback;

/** Told once app.sdk.manager.SdkManager has started, with the result it started with. */
public interface ResultCallback {
    void onResult(String result);
}
