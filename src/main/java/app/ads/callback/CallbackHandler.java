/*
 * Callback contract for setup, an error as text or as a numeric code, progress with a status text,
 * and success.
 */
package app.ads.callback;

public interface CallbackHandler {
    public void init();
    
    public void onError(String error);
    
    public void onCode(int errorCode);
    
    public void onProgress(int progress, String status);
    
    public void onSuccess();
}
