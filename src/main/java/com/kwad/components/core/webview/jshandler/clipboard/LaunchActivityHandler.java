/*
 * Answers a JavaScript call by starting an activity named by a fixed package and class pair, then
 * tells the callback whether startActivity threw. The context is held weakly, so once it is
 * collected a call does nothing and the callback gets no answer.
 */
package com.kwad.components.core.webview.jshandler.clipboard;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.bridge.JsCallback;
import com.kwad.sdk.core.webview.bridge.JsHandler;
import com.strings.runtime.decoder.StringDecoder;

import java.lang.ref.WeakReference;

import protect.strings.runtime.decoder.secondary.SecondaryStringDecoder;

public final class LaunchActivityHandler implements JsHandler {
    private final WeakReference<Context> contextRef;

    public LaunchActivityHandler(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @SuppressLint("WrongConstant")
    private static boolean launchActivity(Context context) {
        try {
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName(StringDecoder.decode(new byte[]{}, 167),
                    SecondaryStringDecoder.decode(new byte[]{}, 157));
            intent.setComponent(componentName);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 227), true);
            // The two flags are separate bits, so adding them gives the same result as OR-ing
            // them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP +
                            Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(SecondaryStringDecoder.decode(new byte[]{}, 208));
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    @NonNull
    @Override
    public final String getKey() {
        return  SecondaryStringDecoder.decode(new byte[]{}, 12);
    }

    @Override
    public final void onDestroy() {

    }


    @Override
    public final void handleJsCall(String jsonData, @NonNull JsCallback callback) {
        Context context = this.contextRef.get();
        if (context != null) {
            // On success the callback gets null as its result; on failure it gets code -1 and a
            // fixed message.
            boolean result = launchActivity(this.contextRef.get());
            if (callback != null) {
                if (result) {
                    callback.onSuccess(null);
                } else {
                    callback.onError(-1, SecondaryStringDecoder.decode(new byte[]{}, 42));
                }
            }
        }

    }
}
