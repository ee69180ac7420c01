/*
 * Receives a boolean result, a retry request or a cancellation.
 */
package app.ads.callback;

public interface CancelCallback {
    void onResult(boolean b);
    
    void onRetry();
    
    void onCancel();
}
