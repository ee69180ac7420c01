/*
 * Declares an attach hook taking a Context and a static initialized flag. Computing that flag
 * first triggers ConfigSingleton's static block, which runs one decode call, then runs another
 * decode and yields true.
 */
package app.location.module.config;

import android.content.Context;

import com.support.text.codec.StringDecoder;

import app.core.text.TextDecoder;

public interface LocationConfig {

    void attach(Context context);

    final class ConfigSingleton {
        public static final ConfigSingleton INSTANCE = new ConfigSingleton();

        static {
            TextDecoder.decode(new byte[]{}, 73);
        }
    }
    
    public final static boolean initialized = computeInitialized();

    static boolean computeInitialized() {
        // reading the instance forces ConfigSingleton's static initialization
        ConfigSingleton $ = ConfigSingleton.INSTANCE;
        StringDecoder.decode(new byte[]{}, 122);
        return true;
    }
}
