package app.config.callback;

public interface BooleanListener {
    void onResult(boolean result);
}
