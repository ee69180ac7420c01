/*
 * Builds a DFA delegate from a POFactory in the background and queues load requests made before
 * the delegate exists. After checking the app id, context and manifest, initDelegate fetches the
 * factory on a background executor and posts delegate creation to the main thread. Until dfaReady
 * is set, loadGDTApk only counts requests in pendingLoads. After that, queued requests are
 * replayed and new calls go to the delegate; startInstall also uses the delegate when one exists.
 */
package com.qq.e.ads.dfa;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.app.text.codec.ByteDecoder;
import com.qq.ads.comm.ManifestChecker;
import com.qq.e.comm.pi.DFA;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.atomic.AtomicInteger;

import app.text.crypto.StringDecoder;

public class GDTApkManager {

    public DFA dfa;
    public Context context;
    public boolean initialized = false;
    public boolean dfaReady = false;
    // Loads requested before the delegate is ready; replayed once it is.
    public AtomicInteger pendingLoads = new AtomicInteger(0);

    public GDTApkManager(Context context, IGDTApkListener listener) {
        // Setup only runs when d() returns true; otherwise initialized stays false and every
        // loadGDTApk call returns without doing anything.
        if (com.qq.e.comm.managers.a.b().d()) {
            initDelegate(context, com.qq.e.comm.managers.a.b().a(), listener);
        }
    }

    public final void initDelegate(final Context context, String appId, final IGDTApkListener listener) {
        if (TextUtils.isEmpty(appId) || context == null) {
            GDTLogger.e(StringDecoder.decode(new byte[]{}, 127));
            return;
        }
        if (!ManifestChecker.checkAdComponents(context)) {
            GDTLogger.e(StringDecoder.decode(new byte[]{}, 250));
            return;
        }
        // This is set before the background work starts, so loads requested from now on are
        // counted instead of dropped.
        initialized = true;
        this.context = context;
        com.qq.e.comm.managers.a.g.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final POFactory poFactory = com.qq.e.comm.managers.a.b().c().getPOFactory();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (poFactory != null) {
                                    dfa = com.qq.e.comm.managers.a.b().c().getPOFactory().getGDTApkDelegate(listener);
                                    dfaReady = true;
                                    // Replays each queued load: with pendingLoads at 2,
                                    // getAndDecrement returns 2 and then 1, so two loads run
                                    // before it returns 0. Because dfaReady is already true, each
                                    // replayed load goes straight to the delegate.
                                    while (pendingLoads.getAndDecrement() > 0) {
                                        loadGDTApk();
                                    }
                                }
                            } catch (Throwable e) {
                                GDTLogger.e(ByteDecoder.decode(new byte[]{}, 247), e);
                            } finally {
                                // This is also set when creation throws or the factory is null, so
                                // later loads stop queueing and reach the null-delegate branch
                                // instead.
                                dfaReady = true;
                            }
                        }
                    });
                } catch (Throwable e) {
                    GDTLogger.e(StringDecoder.decode(new byte[]{}, 177), e);
                }
            }
        });
    }

    public final void loadGDTApk() {
        if (!initialized) {
            return;
        }
        if (!dfaReady) {
            pendingLoads.incrementAndGet();
        } else {
            if (dfa != null) {
                dfa.loadGDTApk();
            } else {
                GDTLogger.e(ByteDecoder.decode(new byte[]{}, 243));
            }
        }
    }

    public final void startInstall(GDTApk gdtApk) {
        if (dfa != null) {
            dfa.startInstall(context, gdtApk);
        }
    }

}
