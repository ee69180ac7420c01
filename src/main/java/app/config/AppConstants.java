/*
 * Computes two strings once in the static initializer and exposes them through getters on the
 * singleton INSTANCE.
 */
package app.config;

import app.security.strings.codec.impl.TextDecoder;
import com.guard.strings.codec.StringDecoder;

public final class AppConstants {
    public static final AppConstants INSTANCE = new AppConstants();

    public static final String KEY_NAME;
    public static final String VALUE_NAME;

    static {
        // Both values are fixed at class load, so every getter call returns the same string.
        KEY_NAME = StringDecoder.decode(new byte[]{}, 78);
        VALUE_NAME = TextDecoder.decode(new byte[]{}, 199);
        // decoded without keeping the result
        StringDecoder.decode(new byte[]{}, 195);
    }

    public final String getKeyName() {
        return KEY_NAME;
    }

    public final String getValueName() {
        return VALUE_NAME;
    }
}
