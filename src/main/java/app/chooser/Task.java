/*
 * A unit of work run against a BaseFragment, plus a completion callback.
 */
package app.chooser;

import androidx.annotation.NonNull;

public interface Task {
    void run(@NonNull BaseFragment context);

    interface Callback2 {
        void onDone();
    }
}
