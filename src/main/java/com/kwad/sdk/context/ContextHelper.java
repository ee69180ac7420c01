/*
 * Removes ResContext wrappers to reach the Context underneath and the Application.
 * unwrapContextIfNeed removes one layer; if the result is still wrapped, it reports a
 * RuntimeException to ErrorCollectService once and removes up to ten more layers. getAppContext
 * builds on that result and keeps asking for the application context until it finds an
 * Application.
 */
package com.kwad.sdk.context;

import android.app.Application;
import android.content.Context;

import com.kwad.sdk.api.core.ResContext;
import com.kwad.sdk.api.loader.Wrapper;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ContextService;
import com.kwad.sdk.service.api.ErrorCollectService;

import app.text.crypto.bytes.codec.ByteDecoder;
import com.text.crypto.strings.StringDecoder;

public final class ContextHelper {
    public static Context unwrapDelegate(Context context) {
        // The cast throws ClassCastException unless isResContext is true, so callers check first.
        return ((ResContext) context).getDelegatedContext();
    }

    public static boolean isResContext(Context context) {
        return context instanceof ResContext;
    }

    public static Context getAppContext(Context context) {
        Context applicationContext = unwrapContextIfNeed(context).getApplicationContext();
        if (applicationContext instanceof Application) {
            return applicationContext;
        }
        // After ten more rounds it gives up and returns the last context reached, which may not be
        // an Application.
        for (int i = 0; i < 10; i++) {
            applicationContext = applicationContext.getApplicationContext();
            if (applicationContext instanceof Application) {
                return applicationContext;
            }
            if (isResContext(applicationContext)) {
                applicationContext = unwrapDelegate(applicationContext);
            }
        }
        return applicationContext;
    }

    public static void onDestroy(Context context) {
        Wrapper.onDestroy(context);
    }

    public static Context unwrapContextIfNeed(Context context) {
        if (isResContext(context)) {
            context = unwrapDelegate(context);
        }
        // Still wrapped after one unwrap: report it once, then unwrap up to ten more layers.
        if (isResContext(context)) {
            int i = 0;
            RuntimeException runtimeException = null;
            // The exception is built and gathered only on the first pass. With the unwrap above,
            // at most eleven layers are removed, so a deeper chain comes back still wrapped.
            while (i < 10) {
                if (runtimeException == null) {
                    boolean diagnosticFlag = ServiceProvider.get(ContextService.class).getDiagnosticFlag();
                    runtimeException = new RuntimeException(ByteDecoder.decode(new byte[]{}, 183) + context.getClass().getName() + StringDecoder.decode(new byte[]{}, 134) + diagnosticFlag);
                    ServiceProvider.get(ErrorCollectService.class).gatherException(runtimeException);
                }
                context = unwrapDelegate(context);
                if (!isResContext(context)) {
                    break;
                }
                i++;
            }
        }
        return context;
    }

    public static Context wrapContextIfNeed(Context context) {
        return Wrapper.wrapContextIfNeed(context);
    }
}
