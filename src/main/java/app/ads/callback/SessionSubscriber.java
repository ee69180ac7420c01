/*
 * Single setter, named setLoginController, that takes a DismissListener.
 */
package app.ads.callback;

import app.ads.listener.DismissListener;

public interface SessionSubscriber {
    void setLoginController(DismissListener dismissListener);
}
