/*
 * Runs a Runnable on the main thread: inline when the caller is already there, otherwise posted
 * through MainHandler.
 */
package app.util2;

import android.os.Looper;

public class MainThreadRunner {
    public static void runOnMain(Runnable run) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            MainHandler.post2(run);
        }
    }
}
