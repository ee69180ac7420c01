package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runnable utilities
 */
public class Threads {

  public static final android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());

  public static ExecutorService backgroundExecutor = new ExceptionAwareExecutor(0, Integer.MAX_VALUE,
      60L, TimeUnit.SECONDS,
      new SynchronousQueue<Runnable>());

  /**
   * Runs the runnable on the main thread (1), in the background (2) or directly (any other value).
   */
  public static void execute(int tid, Runnable runnable) {
    switch (tid) {
      case 1:
        runOnMain(runnable);
        break;
      case 2:
        runInBackground(runnable);
        break;
      default:
        runnable.run();
    }
  }

  /**
   * Runs the runnable directly when already on the main thread without delay, otherwise posts it to the main thread.
   *
   * @param runnable the runnable to post
   * @param delay the delay time
   */
  public static void postToMain(Runnable runnable, long delay) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread() && delay == 0) {
      runnable.run();
      return;
    }
    mainHandler.postDelayed(runnable, delay);
  }

  /**
   * Runs the runnable directly, or submits it to the background executor when called from the main thread
   * or from a matching thread.
   *
   * @param runnable the runnable to run
   */
  public static void runInBackground(Runnable runnable) {
    if (Thread.currentThread() == Looper.getMainLooper().getThread()
        || Thread.currentThread().getName().contains(crypto.StringDecoder.decode(new byte[]{}, 25))) {
      backgroundExecutor.submit(runnable);
      return;
    }
    runnable.run();
  }

  /**
   * Runs this on the UI thread, directly when already on it.
   *
   * @param runnable obtains a runnable
   */
  public static void runOnMain(Runnable runnable) {
    postToMain(runnable, 0);
  }

  /**
   * Submits a runnable in the background thread
   *
   * @param runnable the runnable to submit
   */
  public static void submitBackground(Runnable runnable) {
    backgroundExecutor.submit(runnable);
  }

  public static class ExceptionAwareExecutor extends ThreadPoolExecutor {

    /**
     * Creates a new instance
     *
     * @param corePoolSize the core pool size
     * @param maximumPoolSize the maximum pool size
     * @param keepAliveTime the keep alive time
     * @param unit the unit
     * @param workQueue the work queue
     */
    public ExceptionAwareExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime,
        TimeUnit unit, BlockingQueue<Runnable> workQueue) {
      super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {
      super.afterExecute(r, t);
      if (t == null && r instanceof Future<?>) {
        if (((Future) r).isDone()) {
          try {
            ((Future) r).get();
          } catch (ExecutionException e) {
            t = e.getCause();
          } catch (InterruptedException ie) {
            // ignore
          }
        }
      }
      if (t != null) {
        throw new RuntimeException(t);
      }
    }
  }
}
