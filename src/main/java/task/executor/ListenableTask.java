package task.executor;

/** A unit of background work for {@link TaskExecutor}: {@link #doWork()} runs on a worker thread. */
public abstract class ListenableTask implements Runnable {

    public abstract void doWork();

    @Override
    public void run() {
        try {
            doWork();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
