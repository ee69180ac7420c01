/*
 * One lazily made, process-wide cached thread pool; post and execute both hand tasks straight to
 * it, so tasks may run concurrently and in any order.
 */
package task.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's shared background executor. */
public class TaskExecutor {
    private static volatile TaskExecutor instance;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                // Checked again under the lock so two racing first callers still make only one
                // pool.
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    public void post(Runnable task) {
        executor.execute(task);
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
