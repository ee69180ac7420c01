/*
 * Creates an ad view and sets up the loader, registering an AdEventListener for its events. It
 * also binds an Application and manages keyed extras, and sends data as text.
 */
package app.ads.callback;

import android.app.Application;
import android.view.View;

import app.ads.listener.AdEventListener;

public interface ViewLoader {
    void setListener(AdEventListener adListener);
    
    View createView();
    void init();

    // 绑定当前的应用
    void bindApplication(Application app);
    
    /**
     * Accepts any Object value under a String key.
     */
    void putExtra(String typeId, Object appId);
    
    void removeKey(String key);

    void sendData(String data);
}
