/*
 * Holds shared constants: -1 as NONE_ECPM, plus a deprecated key string decoded when the class
 * loads.
 */
package com.qq.e.comm.constants;

public class Constants {
    public static final int NONE_ECPM = -1;

    public static final class KEYS {
        @Deprecated
        public static final String EXPOSED_CLICK_URL_KEY = app.text.crypto.StringDecoder.decode(new byte[]{},
                245);
    }
}
