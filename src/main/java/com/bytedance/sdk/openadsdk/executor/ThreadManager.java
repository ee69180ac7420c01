/*
 * Supplies shared execution resources: a Handler on a started background HandlerThread for posted
 * tasks, and a lazily built thread pool that callers can replace. When a pool is replaced, a task
 * runs on the new pool and waits until the old pool is idle before shutting it down. Work already
 * submitted to the old pool can therefore still finish.
 */
package com.bytedance.sdk.openadsdk.executor;

import android.os.Handler;
import android.os.HandlerThread;

import com.guard.text.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.api.ErrorReporter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.text.crypto.config.codec.core.TextDecoder;

public final class ThreadManager {
   private volatile ThreadPoolExecutor threadPool = null;
   private final Handler handler;
   private static volatile ThreadManager instance;

   private ThreadManager() {
      // The thread is started before its Looper is read, because getLooper on a thread that has
      // not started returns null.
      HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[] {}, 178));
      thread.start();
      this.handler = new Handler(thread.getLooper());
   }

   public static ThreadManager getInstance() {
      if (instance == null) {
         synchronized(ThreadManager.class) {
            instance = new ThreadManager();
         }
      }

      return instance;
   }

   public ExecutorService getExecutorService() {
      if (this.threadPool == null) {
         // Three core threads, no practical maximum, and a SynchronousQueue that holds no tasks.
         // Each submission either reuses an idle thread or creates a new one, and idle threads,
         // core ones included, end after 1000 ms.
         ThreadPoolExecutor pool = new ThreadPoolExecutor(3, Integer.MAX_VALUE, 1000L, TimeUnit.MILLISECONDS, new SynchronousQueue());
         pool.allowCoreThreadTimeOut(true);
         this.threadPool = pool;
      }

      return this.threadPool;
   }

   public Handler getHandler() {
      return this.handler;
   }

   /**
    * Null tasks are ignored, and failures from Handler.post go to ErrorReporter instead of being
    * thrown.
    */
   public void post(Runnable task) {
      if (task != null) {
         try {
            this.handler.post(task);
         } catch (Throwable e) {
            ErrorReporter.report(e);
         }
      }

   }

   /**
    * A null pool is ignored. If a pool already exists, a message is logged and the old pool is
    * drained on the new one before the field is swapped.
    */
   public void setThreadPool(ThreadPoolExecutor threadPool) {
      if (threadPool != null) {
         if (this.threadPool != null) {
            ErrorReporter.log(TextDecoder.decode(new byte[] {}, 6), TextDecoder.decode(new byte[] {}, 173));
            this.shutdownGracefully(threadPool, this.threadPool);
         }

         this.threadPool = threadPool;
      }

   }

   // Waits on the given executor until the old pool is idle, then shuts the old pool down.
   private void shutdownGracefully(ExecutorService shutdown, ThreadPoolExecutor pool) {
      shutdown.execute(new Runnable() {
         @Override
         public void run() {
            if (pool != null) {
               try {
                  // A 1 ms keep-alive with core timeout lets idle threads of the old pool exit
                  // right away while it drains.
                  pool.setKeepAliveTime(1L, TimeUnit.MILLISECONDS);
                  pool.allowCoreThreadTimeOut(true);

                  // Polls every 100 ms until the queue is empty and no thread is active;
                  // interrupts are ignored and polling goes on.
                  do {
                     try {
                        Thread.sleep(100L);
                     } catch (InterruptedException e) {
                     }
                  } while(pool.getQueue().size() != 0 || pool.getActiveCount() != 0);

                  pool.shutdown();
               } catch (Throwable e) {
               }
            }

         }
      });
   }
}
