/*
 * Three logging helpers pass to Logger2 at error, debug and warn level, each only while the SDK
 * settings report debug mode, so outside debug they write nothing.
 */
package com.bytedance.device.info;

import app.text.crypto.strings.codec.StringDecoder;

import com.bytedance.vf.core.SdkContext;
import com.bytedance.sdk.component.utils.Logger2;
import com.strings.codec.bytes.ByteStringDecoder;

public final class ErrorLog {

    public static void logError(Throwable e) {
        // Settings are read on each call, so switching debug mode takes effect at once.
        if (SdkContext.getSettings().isDebug()) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 86), e);
        }
    }

    public static void logDebug(String s) {
        if (SdkContext.getSettings().isDebug()) {
            Logger2.debug(StringDecoder.decode(new byte[]{}, 64), s);
        }
    }

    public static void logThrowable(Throwable e) {
        if (SdkContext.getSettings().isDebug()) {
            Logger2.warn(StringDecoder.decode(new byte[]{}, 60), ByteStringDecoder.decode(new byte[]{}, 223), e);
        }
    }
}
