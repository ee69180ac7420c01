package app.chooser;

import android.content.Intent;

/** Told the outcome of a navigation request. */
public interface ResultCallback {
    void onResult(NavigationRequest request);

    /** A callback that also takes the result of the activity the request started. */
    abstract class Adapter implements ResultCallback {
        public abstract void onActivityResult(int resultCode, Intent data);
    }
}
