/*
 * Measures TCP connect latency to an IP by opening several non-blocking connections from a
 * dedicated selector thread and timing how long each takes to complete. testIp creates a
 * ProbeThread, hands it one ProbeTask per attempt, sleeps for the timeout plus a grace period,
 * then stops and joins the thread and folds each task's outcome into an IpResult. ProbeTask
 * records start and end times and any error. ProbeThread owns the Selector and drains a
 * lock-guarded queue that startConnect fills from the caller's thread. A main-looper Handler
 * closes each opened channel once its task's timeout elapses.
 */
package com.kwad.sdk.ip.direct;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.utils.ThreadUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.LinkedList;

import app.text.crypto.codec.impl.StringDecoder;
import com.strings.codec.runtime.TextDecoder;

public final class IpNodeFactory {
  public static int defaultPort = 80;
  /**
   * Read by each ProbeTask constructor, so a change applies only to tasks created afterward.
   */
  public static int port = 80;
  /**
   * Main-looper handler that startConnect uses to close each channel after its task's timeout.
   */
  private static Handler mainHandler = new Handler(Looper.getMainLooper());

  public static Handler getMainHandler() {
    return mainHandler;
  }

  // calls are blocking
  public static IpResult testIp(String ip, long timeout) {
    // Blocks the caller for the timeout plus a fifth of it. With timeout 1000 the grace is 200, so
    // each task gets 1200 ms and the thread sleeps 1200 ms before collecting results.
    IpNodeFactory.ProbeThread thread;
    // extra wait on top of the timeout
    long grace = timeout / 5L;

    LogManager.debug(StringDecoder.decode(new byte[]{}, 17), TextDecoder.decode(new byte[]{}, 182) + ip);
    // Returned as is on any early failure, so it keeps success false and rtt -1.
    IpResult result = new IpResult(ip);
    try {
      thread = new IpNodeFactory.ProbeThread();
    } catch (Throwable e) {
      e.printStackTrace();
      return result;
    }
    try {
      thread.start();
    } catch (Throwable e) {
      e.printStackTrace();
      return result;
    }

    LinkedList<IpNodeFactory.ProbeTask> tasks = new LinkedList<>();
    // One task per attempt, three by IpResult's constructor. Anything thrown out of startConnect
    // is logged and the loop goes on to the next attempt.
    for (int i = 0; i < result.getAttemptCount(); i++) {
      IpNodeFactory.ProbeTask task = new IpNodeFactory.ProbeTask(ip);
      task.timeoutMs = timeout + grace;
      tasks.add(task);
      try {
        thread.startConnect(task);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
    try {
      // Waits the full window rather than returning early once every connect has finished.
      Thread.sleep(timeout + grace);
    } catch (Throwable e) {
      e.printStackTrace();
      return result;
    }
    try {
      // shutdown wakes the selector so the run loop sees the stop flag. join then makes the end
      // times and errors written on the probe thread visible here.
      thread.shutdown();
      thread.join();
    } catch (Throwable e) {
      e.printStackTrace();
      return result;
    }

    float total = 0.0f;
    boolean b = true;
    for (IpNodeFactory.ProbeTask task : tasks) {
      task.report();
      // Success accumulates as a logical AND, so the result ends successful only if every attempt
      // connected. One failure keeps it false for the rest of the loop.
      b &= IpNodeFactory.ProbeTask.isSuccess(task);
      result.setSuccess(b);
      total += IpNodeFactory.ProbeTask.getRtt(task);
    }

    LogManager.debug(TextDecoder.decode(new byte[]{}, 241),
        TextDecoder.decode(new byte[]{}, 177) + total + StringDecoder.decode(new byte[]{}, 176) + tasks.size());
    // The divisor is the task count, three by default, so it is not zero here.
    result.setRtt(total / tasks.size());

    return result;
  }

  /**
   * One connection attempt: the target address, its channel, timing in elapsedRealtime
   * milliseconds, and the error recorded for it.
   */
  public static final class ProbeTask {
    public InetSocketAddress address;
    public Throwable error;
    public SocketChannel channel;
    public long startTime;
    public long endTime;
    public boolean reported;
    public long timeoutMs;
    private boolean success;
    private float rttMs;

    public ProbeTask(String ip) {
      endTime = 0;
      reported = false;
      try {
        // getByName may resolve a host name. On failure the address stays null and the error is
        // kept for report.
        address = new InetSocketAddress(InetAddress.getByName(ip), port);
      } catch (Throwable t) {
        error = t;
      }
    }

    public static boolean isSuccess(ProbeTask task) {
      return task.success;
    }

    public static float getRtt(ProbeTask task) {
      return task.rttMs;
    }

    /**
     * Checks the outcome in order, and a nonzero end time wins even if an error was also set. For
     * example, start 500 and end 540 gives 40 ms. Otherwise the error is logged, and failing that
     * a fixed message.
     */
    public final void report() {
      String msg;
      if (endTime != 0) {
        msg = Long.toString(endTime - startTime) + StringDecoder.decode(new byte[]{}, 109);
        rttMs = endTime - startTime;
        success = true;
      } else if (error != null) {
        msg = error.toString();
        success = false;
      } else {
        msg = StringDecoder.decode(new byte[]{}, 88);
        success = false;
      }
      LogManager.debug(TextDecoder.decode(new byte[]{}, 226), address + TextDecoder.decode(new byte[]{}, 60) + msg);
      reported = true;
    }
  }

  public static final class ProbeThread extends Thread {
    public Selector selector;
    /**
     * Tasks awaiting registration. The list is guarded by its own monitor because startConnect
     * adds from the caller's thread while run drains it on this thread.
     */
    public LinkedList pendingTasks;
    public volatile boolean stopped;

    public ProbeThread() throws IOException {
      pendingTasks = new LinkedList();
      stopped = false;
      selector = Selector.open();
      setName(TextDecoder.decode(new byte[]{}, 9));
    }

    /**
     * Must run on this probe thread between selects. register blocks while another thread is
     * inside select, which is why startConnect only queues tasks and wakes the selector.
     */
    private void registerPending() throws IOException {
      synchronized (pendingTasks) {
        while (pendingTasks.size() > 0) {
          ProbeTask task = (ProbeTask) pendingTasks.removeFirst();
          try {
            // 8 is SelectionKey.OP_CONNECT, and the task is attached so handleConnectReady can
            // recover it from the key. A failed registration closes the channel and records the
            // error.
            task.channel.register(selector, 8, task);
          } catch (Throwable e) {
            task.channel.close();
            task.error = e;
          }
        }
      }
    }

    private void handleConnectReady() {
      Iterator keys = selector.selectedKeys().iterator();
      while (keys.hasNext()) {
        SelectionKey key = (SelectionKey) keys.next();
        // Removed so the same key is not handled again after the next select.
        keys.remove();
        ProbeTask task = (ProbeTask) key.attachment();
        SocketChannel channel = (SocketChannel) key.channel();
        try {
          // false means the connect is still in progress. The key stays registered and is retried
          // on the next ready event.
          boolean b = channel.finishConnect();
          if (b) {
            key.cancel();
            task.endTime = SystemClock.elapsedRealtime();
            channel.close();
          }
        } catch (Throwable e) {
          ThreadUtils.closeQuietly(channel);
          task.error = e;
        }
      }
    }

    public final void startConnect(final ProbeTask task) {
      SocketChannel channel = null;
      try {
        channel = SocketChannel.open();
        channel.configureBlocking(false);
        // A non-blocking connect may finish at once and return true. In that case the round trip
        // is recorded as 0 and nothing is queued.
        boolean b = channel.connect(task.address);
        task.channel = channel;
        task.startTime = SystemClock.elapsedRealtime();
        if (b) {
          task.endTime = task.startTime;
          ThreadUtils.closeQuietly(channel);
          return;
        }
        synchronized (pendingTasks) {
          pendingTasks.add(task);
        }
        if (selector != null) {
          try {
            // Breaks the probe thread out of select so registerPending picks up the new task.
            selector.wakeup();
          } catch (Throwable e) {
          }
        }
      } catch (Throwable e) {
        ThreadUtils.closeQuietly(channel);
        task.error = e;
      } finally {
        // Runs on every path, including the immediate-connect and error ones. Closing an already
        // closed channel has no effect, and closing one still registered cancels its key.
        final SocketChannel openedChannel = channel;
        try {
          getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
              ThreadUtils.closeQuietly(openedChannel);
            }
          }, task.timeoutMs);
        } catch (Throwable e) {
        }
      }
    }

    @Override
    public final void run() {
      // The outer loop restarts the select cycle after any exception. Only a normal stop reaches
      // the return.
      while (true) {
        try {
          do {
            // select blocks until a connect is ready or startConnect or shutdown calls wakeup.
            if (selector.select() > 0) {
              handleConnectReady();
            }
            registerPending();
          } while (!stopped);
          if (selector != null) {
            try {
              selector.close();
            } catch (IOException e) {
            }
          }
          return;
        } catch (Throwable e) {
          e.printStackTrace();
        }
      }
    }

    public final void shutdown() {
      // The flag is volatile so the probe thread sees it once wakeup returns it from select.
      stopped = true;
      if (selector != null) {
        try {
          selector.wakeup();
        } catch (Throwable e) {
        }
      }
    }
  }
}
