/*
 * Holds the SDK's background tasks, currently a single SessionTask. runAll executes each one in
 * turn and isolates their failures from each other.
 */
package com.bytedance.vf.task;

import android.content.Context;
import android.os.Handler;

import com.encoded.strings.util.StringDecoder;
import com.bytedance.device.info.ErrorLog;

import java.util.ArrayList;
import java.util.List;

public final class TaskRunner {
    private List<Task> tasks = new ArrayList<>(3);

    private TaskRunner(Handler handler, Context context) {
        // Zero delay and a 15,000 ms period, which is 15 seconds.
        tasks.add(new SessionTask(handler, 0, 15 * 1000));
    }

    public static TaskRunner create(Handler handler, Context context) {
        return new TaskRunner(handler, context);
    }

    /**
     * Logs how many tasks there are, then executes each one. Any throwable is swallowed, so one
     * failing task does not stop the rest.
     */
    public void runAll() {
        ErrorLog.logDebug(StringDecoder.decode(new byte[]{}, 42) + tasks.size());
        for (Task task : tasks) {
            try {
                task.execute();
            } catch (Throwable ignored) {
            }
        }
    }
}
