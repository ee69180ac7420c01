/*
 * Calls RequestDispatcher.scheduleRetry five times with a 1000 ms interval and checks when each
 * message reaches a main-looper handler. The expected delays are 1000, 2000, 3000, 4000, then 1000
 * again, so the wait grows by one interval per retry and starts over after the fourth. retryCount
 * must reach 5.
 */
package com.bytedance.sdk.component.ei.dispatch;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bytedance.sdk.component.event.impl.dispatch.TaskScheduler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A failed upload is retried later, each retry waiting one more interval, up to four, then round again. */
@RunWith(RobolectricTestRunner.class)
public class RequestDispatcherTest {

    @Test
    public void retryDelayGrowsByTheIntervalAndWrapsAfterFour() {
        final List<Integer> fired = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                fired.add(msg.what);
            }
        };
        RequestDispatcher dispatcher = new RequestDispatcher(null, new TaskScheduler(null));

        // The fifth entry returns to 1000, which pins the cycle at four steps rather than letting
        // the delay keep growing.
        long[] expected = {1000, 2000, 3000, 4000, 1000};
        for (long delay : expected) {
            dispatcher.scheduleRetry(3, 1000, handler);
            // Running the looper to one millisecond short of the delay must fire nothing, and the
            // next millisecond must fire exactly one message, so each delay is checked to the
            // millisecond.
            ShadowLooper.idleMainLooper(delay - 1, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertEquals(0, fired.size());
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertEquals(1, fired.size());
            // Clearing after each round means the next round counts only its own message.
            fired.clear();
        }
        assertEquals(5, dispatcher.retryCount.get());
    }
}
