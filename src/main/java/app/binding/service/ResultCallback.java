package app.binding.service;

public interface ResultCallback {
    void onError(String message);

    void onResult(boolean success);
}
