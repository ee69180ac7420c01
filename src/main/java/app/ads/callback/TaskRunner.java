/*
 * Tagged task with pause, finish, setup, a token listener and an int progress query.
 */
package app.ads.callback;

import app.ads.listener.TokenCallback;

public interface TaskRunner {
    void setTag(String tag);
    
    void pause();
    
    void finish();
    
    void init();
    
    void addListener(TokenCallback tokenCallback);
    
    int getProgress();
}
