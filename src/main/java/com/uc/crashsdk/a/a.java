/*
 * Routes crash-SDK log messages to one of two sinks. Some overloads write through LogFacade only
 * when com.uc.crashsdk.g.P() returns true. The others check the static flag com.uc.crashsdk.b.d_3
 * and either hand the message to native code through JNIBridge.nativeLog with a fixed numeric
 * level or fall back to LogFacade. Callers never learn which path was taken.
 */
package com.uc.crashsdk.a;

import com.uc.crashsdk.JNIBridge;

import app.util5.LogFacade;

public final class a {

    public static void a(String s) {
        if (com.uc.crashsdk.g.P()) {
            LogFacade.traceMessage("crashsdk", s);
        }
    }

    public static void b(String s) {
        if (com.uc.crashsdk.g.P()) {
            LogFacade.debugMessage("crashsdk", s);
        }
    }

    public static void c(String tag, String msg) {
        // When d_3 is set, the message goes to native logging with level 5 and never reaches
        // LogFacade; the sibling overloads pass levels 6 and 4 the same way.
        if (com.uc.crashsdk.b.d_3) {
            JNIBridge.nativeLog(5, tag, msg);
        } else {
            LogFacade.debugMessage(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (com.uc.crashsdk.b.d_3) {
            JNIBridge.nativeLog(6, tag, msg);
        } else {
            LogFacade.warnMessage(tag, msg);
        }
    }

    public static void a(String tag, String msg) {
        if (com.uc.crashsdk.g.P()) {
            LogFacade.noticeMessage(tag, msg);
        }
    }

    public static void b(String tag, String msg) {
        if (com.uc.crashsdk.b.d_3) {
            JNIBridge.nativeLog(4, tag, msg);
        } else {
            LogFacade.noticeMessage(tag, msg);
        }
    }

    public static void a(String tag, String msg, Throwable throwable) {
        if (com.uc.crashsdk.g.P()) {
            // A null throwable turns the call into a plain warning, so null is accepted and simply
            // drops the stack trace.
            if (throwable == null) {
                LogFacade.warnMessage(tag, msg);
            } else {
                LogFacade.errorWithThrowable(tag, msg, throwable);
            }
        }
    }
}
