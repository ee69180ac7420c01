/*
 * Stores and returns user info as a Cancellable, and registers a DataCallback for user updates.
 */
package app.ads.callback;

import app.net.callback.Cancellable;
import app.net.callback.DataCallback;

public interface UserSession {
    
    void setUserInfo(Cancellable cancellable);
    
    Cancellable getUserInfo();
    
    void setUserListener(DataCallback dataCallback);
}
