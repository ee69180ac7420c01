/*
 * Contract for driving an ad SDK: reading and checking keyed values, attaching ad views and
 * showing ads with a countdown listener. It also covers boolean start, stop and show checks,
 * status queries, and event logging and reporting. Callers pass plain strings, ints and flags, so
 * implementers map these onto the SDK.
 */
package app.ads.callback;

import android.view.View;

import app.ads.listener.CountdownListener;
import app.ads.listener.VolumeListener;

public interface SdkBridge {
    double readDouble(String key);
    
    int toggleMode(boolean status);
    
    boolean contains(String key);
    
    void setVolumeListener(int volume, String key, String value, VolumeListener listener);
    
    /**
     * The int type sits second here; the overload below takes the type as a String after the key.
     */
    void attachView(View adView, int type, String key, String value);
    
    void reset();
    
    boolean requestAction(String type, String key, boolean hasView, boolean shouldCancel, boolean flag, int errType);
    
    void showAd(int type, String key, String value, CountdownListener listener);
    
    int getStatus();
    
    boolean hasKey(String key);
    
    void logEvent(String s1, String s2, String s3, String s4);
    
    boolean remove(String key);
    
    /**
     * tryStop, tryStart and canShow share one five-parameter shape and each answers with a
     * boolean.
     */
    boolean tryStop(String type, String key, boolean hasView, boolean shouldCancel, boolean flag);
    
    boolean tryStart(String type, String key, boolean hasView, boolean shouldCancel, boolean flag);
    
    /**
     * Same inputs as tryStart, but it answers with an int status instead of a boolean.
     */
    int loadStatus(String key, String value, boolean hasView, boolean shouldCancel, boolean flag);
    
    void flush();
    
    void report(int type, String message);
    
    boolean isEnabled();
    
    /**
     * Generic entry taking a type code and any Object, returning an int.
     */
    int invoke(int type, Object obj);

    void onAttach();

    boolean canShow(String platform, String placement, boolean hasView, boolean shouldCancel, boolean flag);

    void attachView(View adView, String key, String type, String value);
}
