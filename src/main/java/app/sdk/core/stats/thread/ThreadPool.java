package app.sdk.core.stats.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util2.AppLog2;

/** The stats reporter's one worker thread: event writes and uploads run on it in order; a failed task is logged. */
public class ThreadPool {
    private static ThreadPool instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized ThreadPool getInstance() {
        if (instance == null) {
            instance = new ThreadPool();
        }
        return instance;
    }

    public void execute2(final Runnable task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable th) {
                    AppLog2.logDebugText(ThreadPool.class.getSimpleName(), String.valueOf(th));
                }
            }
        });
    }
}
