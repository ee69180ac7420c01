/*
 * Stores and returns user info as a Cancellable, and registers a LoadCallback for user updates.
 */
package app.ads.callback;

import app.net.callback.Cancellable;
import app.net.callback.LoadCallback;

public interface UserSessionProvider {
    
    void setUserInfo(Cancellable cancellable);
    
    Cancellable getUserInfo();
    
    void setUserListener(LoadCallback loadCallback);
}
