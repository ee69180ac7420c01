/*
 * Connects with a Context and a key-value listener, disconnects, and refreshes.
 */
package app.ads.callback;

import android.content.Context;

import app.ads.listener.KeyValueListener;

public interface ServiceHook {
    void connect(Context context, KeyValueListener listener);
    
    void disconnect();

    void refresh();
}
