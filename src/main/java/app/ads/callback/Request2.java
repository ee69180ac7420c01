/*
 * Request contract with a load listener, cancel and setup, plus start, success, error and finish
 * steps.
 */
package app.ads.callback;

import app.ads.listener.AdLoadListener;

public interface Request2 {
    void setCallback(AdLoadListener listener);
    
    void onStart();
    
    void cancel();
    
    void init();
    
    void onSuccess();
    
    void onError(String message);
    
    void onFinish();
}
