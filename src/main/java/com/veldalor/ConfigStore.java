/*
 * Reads configuration through a native lookup and extracts single keys from it. getConfigValue
 * asks fetchConfig for the whole configuration under a fixed decoded key, parses the returned text
 * as JSON and pulls out the requested key. fetchConfig calls the native MHGdrb only once
 * SdkManager reports ready and otherwise yields an empty string. Both steps log their inputs and
 * outputs. A single static Listener can be registered and is invoked by notifyListener.
 */
package com.veldalor;

import android.text.TextUtils;

import com.app.container.NativeBridge;
import com.common.text.codec.StringDecoder;

import app.util2.AppLog2;
import app.stats.SdkManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigStore {
    
    public interface Listener {
        void onConfigChanged();
    }
    
    private static Listener listener;
    
    private ConfigStore() {}
    
    public static void init() {
        NativeBridge.freMZyZuyjR();
    }
    
    public static native String MHGdrb(String key);
    
    public static String getConfigValue(String key) {
        String content = fetchConfig(StringDecoder.decode(new byte[]{}, 0xff));
        String result = "";
        
        // Empty content skips parsing, and a JSONException is printed and swallowed, so a missing
        // key, bad JSON and an unready SDK all give "".
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject json = new JSONObject(content);
                if (json.has(key)) {
                    // String.valueOf turns non-string JSON values such as numbers, booleans or
                    // nested objects into their text form.
                    result = String.valueOf(json.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        
        String logMsg = StringDecoder.decode(new byte[]{}, 0xcb) + key + StringDecoder.decode(new byte[]{}, 0xc6) + result;
        AppLog2.logDebugMessage(app.text.codec.crypto.impl.StringDecoder.decode(new byte[]{}, 55), logMsg);
        
        return result;
    }
    
    public static void notifyListener() {
        if (listener != null) {
            listener.onConfigChanged();
        }
    }
    
    public static String fetchConfig(String key) {
        String logPrefix = app.text.codec.crypto.impl.StringDecoder.decode(new byte[]{}, 75) + key;
        AppLog2.logDebugMessage(StringDecoder.decode(new byte[]{}, 50), logPrefix);
        
        String result = "";
        
        // Before the SDK is ready the native method is not called and the result stays "".
        if (SdkManager.sharedInstance().isReady()) {
            result = MHGdrb(key);
            
            String logSuffix = StringDecoder.decode(new byte[]{}, 0x7e) + key + app.text.codec.crypto.impl.StringDecoder.decode(new byte[]{}, 175) + result;
            AppLog2.logDebugMessage(app.text.codec.crypto.impl.StringDecoder.decode(new byte[]{}, 147), logSuffix);
            
            // The native call may return null; it is replaced by "" so callers always get a
            // non-null string.
            if (result == null) {
                result = "";
            }
        }
        
        return result;
    }
    
    public static String fetchConfigDefault() {
        return fetchConfig(app.text.codec.crypto.impl.StringDecoder.decode(new byte[]{}, 21));
    }
    
    /**
     * Replaces any earlier listener, and passing null turns notifications off.
     */
    public static void setListener(Listener l) {
        listener = l;
    }
}
