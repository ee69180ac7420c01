/*
 * Stores and returns user info as a Cancellable, and registers a ReportCallback for user updates.
 */
package app.ads.callback;

import app.net.callback.Cancellable;
import app.net.callback.ReportCallback;

public interface UserProvider {
    
    void setUserInfo(Cancellable cancellable);
    
    Cancellable getUserInfo();
    
    void setUserListener(ReportCallback reportCallback);
}
