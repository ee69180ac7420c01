/*
 * Runs a fragment's delayed action once its configured delay has passed. A lazily created
 * HandlerThread times the wait, then the work is handed to a background thread that calls
 * DelayedActions.runDelayed.
 */
package app.chooser;

import android.os.Handler;
import android.os.HandlerThread;

import app.security.strings.codec.impl.StringCodec;
import app.util.Logger2;
import app.util.Threads;

import com.obfuscator.strings.runtime.StringDecoder;

public class DelayedTaskRunner {
    public static Handler handler;

    /**
     * Creates the shared handler thread on first use; the second null check inside the lock stops
     * two racing callers from each starting a thread.
     */
    public static void ensureHandler() {
        if (handler == null) {
            synchronized (DelayedTaskRunner.class) {
                if (handler == null) {
                    HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, 74));
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
    }

    public static void schedule(BaseFragment fragment, NavigationRequest decorator)  {
        long delay = fragment.delay;
        // A zero or negative delay schedules nothing.
        if (delay <= 0) return;

        ensureHandler();

        Logger2.getInstance().debug(StringCodec.decode(new byte[]{}, 99), fragment.getName(), delay);

        handler.postDelayed(() -> {
            Threads.submitBackground(() -> {
                DelayedActions.runDelayed(fragment, StringCodec.decode(new byte[]{}, 87));
            });
        }, delay);

    }
}
