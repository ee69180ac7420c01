/*
 * Tagged state holder: setup, tag, token listener, clear and reset, plus an int state query.
 */
package app.ads.callback;

import app.ads.listener.TokenCallback;

public interface StateHolder {

    void init();
    void setTag(String tag);

    void setListener(TokenCallback listener);
    
    void clear();

    void reset();

    int getState();

}
