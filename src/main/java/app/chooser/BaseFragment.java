package app.chooser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;

/** What every navigation request carries: its id, context, arguments and the hooks of its dispatch. */
public class BaseFragment<T> extends BundleBuilder<T> {
    public String requestId;
    public Context context;
    public Bundle args = extras;
    /** How long a tracked target may hold the result back, in ms. */
    public long delay;
    public Task.Callback2 doneCallback;
    public ActivityResultLauncher<Intent> launcher;

    public String getRequestId() {
        return requestId;
    }

    public String getName() {
        return requestId;
    }

    public Context getContext() {
        return context;
    }

    public Bundle getArgs() {
        return args;
    }
}
