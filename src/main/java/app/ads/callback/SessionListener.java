/*
 * Single setter that registers a SkipListener.
 */
package app.ads.callback;

import app.ads.listener.SkipListener;

public interface SessionListener {
    void setSessionListener(SkipListener skipListener);
}
