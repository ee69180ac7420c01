/*
 * Starts an Intent from any Context and reports the result both as a boolean and, when a
 * ResultListener is given, through its callbacks on the calling thread. The two shorter
 * startActivity overloads fill in a null listener or newTask false and hand off to the
 * four-argument one; getActivity separately finds the Activity behind a View.
 */
package com.bytedance.sdk.component.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;

/** Starts activities for the SDK (deep links, landing pages) and tells the caller how it went. */
public final class ActivityStarter {
    private ActivityStarter() {
    }

    public interface ResultListener {
        void onSuccess();

        void onFailure(Throwable error);
    }

    public static Activity getActivity(View view) {
        if (view == null) {
            return null;
        }
        Context context = view.getContext();
        // Unwraps ContextWrapper layers until an Activity turns up; a chain that ends in a plain
        // Context, such as the application, yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean startActivity(Context context, Intent intent, boolean newTask) {
        return startActivity(context, intent, null, newTask);
    }

    public static boolean startActivity(Context context, Intent intent, ResultListener listener) {
        return startActivity(context, intent, listener, false);
    }

    /** newTask: start in a new task (always so from a context that is not an Activity). */
    public static boolean startActivity(Context context, Intent intent, ResultListener listener, boolean newTask) {
        if (context == null || intent == null) {
            if (listener != null) {
                listener.onFailure(new IllegalArgumentException("no context or intent"));
            }
            return false;
        }
        try {
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context; the flag is added to the caller's own Intent object.
            if (newTask || !(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            if (listener != null) {
                listener.onSuccess();
            }
            return true;
        } catch (Throwable t) {
            Logger2.logThrowable(t);
            if (listener != null) {
                listener.onFailure(t);
            }
            return false;
        }
    }

}
