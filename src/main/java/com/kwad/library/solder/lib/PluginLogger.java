/*
 * Logging helpers that join a tag and a message into one string before passing it to LogFacade,
 * optionally with a throwable.
 */
package com.kwad.library.solder.lib;

import com.textguard.strings.util.StringDecoder;

import shield.runtime.text.codec.impl.TextDecoder;
import app.util5.LogFacade;

/**
 * Logging helpers that prefix each message with a tag
 */
public final class PluginLogger {
    /**
     * The tag and the message are placed between fixed decoded pieces. The suffix is always empty.
     */
    private static String buildMessage(String tag, String msg) {
        return StringDecoder.decode(new byte[]{}, 211) + tag + TextDecoder.decode(new byte[]{}, 65) + msg
                + StringDecoder.decode(new byte[]{}, 100) + emptySuffix();
    }

    public static void e(String tag, String msg) {
        // Despite the name, this overload logs at warning level, not error level.
        LogFacade.warnMessage(StringDecoder.decode(new byte[]{}, 218), buildMessage(tag, msg));
    }

    public static void e(String tag, Throwable th) {
        // An empty message is used, so only the tag and the throwable carry detail.
        LogFacade.errorWithThrowable(TextDecoder.decode(new byte[]{}, 229), buildMessage(tag, ""), th);
    }

    public static void e(String tag, String msg, Throwable th) {
        LogFacade.errorWithThrowable(StringDecoder.decode(new byte[]{}, 140), buildMessage(tag, msg), th);
    }

    private static String emptySuffix() {
        return "";
    }
}
