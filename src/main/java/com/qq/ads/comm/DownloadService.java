/*
 * Runs as an Android service that hands its lifecycle callbacks to an SVSD delegate, which it gets
 * from the manager returned by a.b() once that manager's d() check passes. A bind creates the
 * delegate at once on the calling thread. A start command instead creates it on the a.g executor,
 * and pendingCommands holds each start until the main thread replays them into the new delegate.
 * Until delegate is set, the forwarding callbacks do nothing, and onUnbind falls back to the base
 * Service.
 */
package com.qq.ads.comm;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import app.text.crypto.StringDecoder;
import com.qq.e.comm.managers.a;
import com.qq.e.comm.pi.SVSD;
import com.qq.e.comm.util.GDTLogger;

import java.util.LinkedList;

public class DownloadService extends Service {

    /**
     * Stays null until a delegate has been created, so every callback checks it before forwarding.
     */
    public SVSD delegate;
    /**
     * Set once a background creation is submitted, so later start commands never submit a second
     * one.
     */
    public boolean initScheduled = false;
    /**
     * Holds start commands that arrive before the background delegate is ready, in arrival order.
     */
    public LinkedList<PendingStart> pendingCommands = new LinkedList<PendingStart>();

    /**
     * Builds an explicit intent to this service, adds the string from a.b().a() as an extra and
     * sets a fixed action, then starts the service; a null context is only logged.
     */
    public static void enterAPPDownloadListPage(Context context) {
        if (context == null) {
            GDTLogger.e(com.text.codec.util.StringDecoder.decode(new byte[]{}, 31));
            return;
        }
        Intent intent = new Intent(context, DownloadService.class);
        String ua = a.b().a();

        intent.putExtra(StringDecoder.decode(new byte[]{}, 255), ua);
        intent.setAction(StringDecoder.decode(new byte[]{}, 71));

        context.startService(intent);

    }

    public DownloadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (delegate != null) {
            return delegate.onBind(intent);
        }
        String intentName = intent.getStringExtra(StringDecoder.decode(new byte[]{}, 143));
        new StringBuilder().append(StringDecoder.decode(new byte[]{}, 63)).append(intentName);
        // Binding needs this extra; without it null is returned, so the client gets no binder.
        if (!TextUtils.isEmpty(intentName)) {
            // Blocking creation is used because onBind must return a binder immediately.
            if (initDelegate(true)) {
                return delegate.onBind(intent);
            }
        }
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (delegate != null) {
            delegate.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (delegate != null) {
            delegate.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        if (delegate != null) {
            delegate.onLowMemory();
        }
    }

    @Override
    public void onRebind(Intent intent) {
        if (delegate != null) {
            delegate.onRebind(intent);
        }
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // The system passes a null intent when it restarts a service, so only that start id is
        // stopped.
        if (intent == null) {
            stopSelf(startId);
            return Service.START_NOT_STICKY;
        }
        String intentName = intent.getStringExtra(com.text.codec.util.StringDecoder.decode(new byte[]{}, 186));
        if (TextUtils.isEmpty(intentName)) {
            GDTLogger.w(StringDecoder.decode(new byte[]{}, 216));
            return Service.START_NOT_STICKY;
        }
        // A false result means the start was queued for replay, so START_NOT_STICKY is returned
        // for now.
        if (initDelegate(false)) {
            return delegate.onStartCommand(intent, flags, startId);
        } else {
            pendingCommands.add(new PendingStart(intent, flags, startId));
            return Service.START_NOT_STICKY;
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        if (delegate != null) {
            delegate.onTaskRemoved(rootIntent);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        if (delegate != null) {
            delegate.onTrimMemory(level);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        if (delegate != null) {
            return delegate.onUnbind(intent);
        }
        return super.onUnbind(intent);
    }

    /**
     * Returns true only when the delegate already exists or was just created synchronously; the
     * non-blocking path always returns false.
     */
    public final boolean initDelegate(boolean blocking) {
        if (delegate != null) {
            return true;
        }
        final a manager = a.b();
        // When the manager is not ready, nothing is scheduled and initScheduled stays false, so a
        // later call can try again.
        if (!manager.d()) {
            return false;
        }
        if (blocking) {
            try {
                delegate = manager.c().getPOFactory().getAPKDownloadServiceDelegate(this);
                delegate.onCreate();
                return true;
            } catch (Throwable t) {
                GDTLogger.w(StringDecoder.decode(new byte[]{}, 52), t);
                return false;
            }
        } else {
            // For example, with two starts before readiness, the first schedules creation and the
            // second returns here; the caller queues both, and they are replayed in that order.
            if (initScheduled) {
                return false;
            }
            initScheduled = true;
            a.g.submit(new Runnable() {
                public void run() {
                    try {
                        final SVSD d = manager.c().getPOFactory().getAPKDownloadServiceDelegate(DownloadService.this);
                        if (d == null) {
                            GDTLogger.w(com.text.codec.util.StringDecoder.decode(new byte[]{}, 49));
                            return;
                        }
                        // Posting to the main looper runs onCreate and the replays on the same
                        // thread as the other callbacks.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                d.onCreate();
                                PendingStart p;
                                while ((p = pendingCommands.poll()) != null) {
                                    d.onStartCommand(p.intent,
                                            p.flags, p.startId);
                                }
                                // Assigned only after the queue is drained, so queued starts reach
                                // d before any start forwarded directly.
                                delegate = d;
                            }
                        });
                    } catch (Throwable t1) {
                        GDTLogger.w(StringDecoder.decode(new byte[]{}, 225), t1);
                    }
                }
            });
            return false;
        }
    }

    /**
     * Keeps the arguments of a deferred onStartCommand so they can be replayed unchanged.
     */
    public static class PendingStart {
        public final Intent intent;
        public final int flags;
        public final int startId;

        public PendingStart(Intent intent, int flags, int startId) {
            this.intent = intent;
            this.flags = flags;
            this.startId = startId;
        }
    }

}
