/*
 * Keyed string store: a read with a second string argument, a listener-based read, a write and a
 * removal.
 */
package app.ads.callback;

import app.ads.listener.ValueListener;

public interface StringStore {
    String get(String key, String value);
    
    void get(ValueListener valueListener);
    
    void put(String s1, String s2);
    
    void remove(String key);
}
