package com.kwad.sdk.core.log;

import com.kwad.sdk.core.log.sink.Logger;

import app.util5.LogFacade;

/**
 * Forwards log calls to LogFacade, gated by flags. d, v and printStackTraceOnly write only when
 * LogManager.enabled and DebugFlags.debug are both set, while e, i and w need only
 * LogManager.enabled. The three-argument v ignores every flag, and the three-argument w writes
 * only when its boolean is true, whatever LogManager.enabled says. Each level maps to the
 * LogFacade method called in its body, so e goes to warnMessage and w to debugMessage.
 */
public final class DefaultLogger implements Logger {
    @Override
    public final void d(String str, String str2) {
        if (LogManager.enabled && DebugFlags.debug) {
            LogFacade.traceMessage(str, str2);
        }
    }

    @Override
    public final void e(String str, String str2) {
        if (LogManager.enabled) {
            LogFacade.warnMessage(str, str2);
        }
    }

    @Override
    public final void i(String str, String str2) {
        if (LogManager.enabled) {
            LogFacade.noticeMessage(str, str2);
        }
    }

    @Override
    public final void printStackTraceOnly(Throwable th) {
        if (LogManager.enabled && DebugFlags.debug && th != null) {
            th.printStackTrace();
        }
    }

    @Override
    public final void v(String str, String str2) {
        if (LogManager.enabled && DebugFlags.debug) {
            LogFacade.infoMessage(str, str2);
        }
    }

    @Override
    public final void w(String str, String str2) {
        if (LogManager.enabled) {
            LogFacade.debugMessage(str, str2);
        }
    }

    @Override
    public final void v(String str, String str2, boolean z) {
        LogFacade.infoMessage(str, str2);
    }

    @Override
    public final void w(String str, String str2, boolean z) {
        if (z) {
            LogFacade.debugMessage(str, str2);
        }
    }
}
