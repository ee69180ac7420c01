/*
 * Starts a login with a Cancellable, returns user info as a Cancellable and the token as text, and
 * registers listeners for login text and logout events.
 */
package app.ads.callback;

import app.net.callback.Cancellable;
import app.net.callback.EventListener2;
import app.net.callback.TextCallback;

public interface LoginController {
    void login(Cancellable cancellable);
    
    Cancellable getUserInfo();
    
    String getToken();
    
    void setLoginListener(TextCallback textCallback);
    
    void setLogoutListener(EventListener2 eventListener2);

}
