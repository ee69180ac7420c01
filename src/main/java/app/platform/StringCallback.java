package app.platform;

/**
 * Single-method callback that hands back one string result.
 */
public interface StringCallback {
    void onResult(String result);
}
