/*
 * Base for ad loaders of type T that validate input, start a request, and deliver either a created
 * ad or a numeric error code. requestAd runs only when a.b().d() is true, and startLoad then
 * checks the manifest. It looks up the POFactory on the executor a.g and posts to the main thread,
 * where the subclass's createAd builds the object and onAdLoaded receives it. Errors go through
 * dispatchError, so onError always runs on the main thread. A static flag shared by all instances
 * lets the first checkLoaded call start a timer, and reportDuration stores the elapsed time on a
 * successful load.
 */
package com.qq.e.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.app.text.codec.TextDecoder;
import com.qq.ads.comm.ManifestChecker;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.atomic.AtomicBoolean;

import app.text.crypto.StringDecoder;

public abstract class AbstractAD<T> {

    /**
     * Static, so shared by all instances: only the first checkLoaded call that finds no ad loaded
     * records startTime.
     */
    public static final AtomicBoolean firstLoad = new AtomicBoolean(true);
    /**
     * Set true by every outcome of the background load, errors included, so it marks a finished
     * attempt rather than an available ad.
     */
    public volatile boolean adLoaded = false;
    /**
     * Set in startLoad once the manifest check passes; nothing in this class resets it.
     */
    public volatile boolean loading = false;

    public T adObject;
    public volatile boolean loadRequested;
    /**
     * -1 means unset; reportDuration skips unless checkLoaded stored a positive elapsedRealtime
     * value.
     */
    public volatile long startTime = -1L;

    public final void loadAd(Context context, String posId) {
        if (context == null || TextUtils.isEmpty(posId)) {
            GDTLogger.e(TextDecoder.decode(new byte[]{}, 73));
            dispatchError(2001);
            return;
        }
        // Arguments shift through requestAd: this posId reaches startLoad as posId, "" as traceId,
        // and a.b().a() as appId.
        requestAd(context, posId, "");
    }


    public final void loadAdWithPosId(Context context, String appId, String posId) {
        if (context == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            GDTLogger.e(StringDecoder.decode(new byte[]{}, 23));
            dispatchError(2001);
            return;
        }
        // Through requestAd this appId reaches startLoad as posId and this posId as traceId.
        requestAd(context, appId, posId);
    }

    public final void requestAd(Context context, String appId, String posId) {
        // Set before the a.b().d() check, so isReady's first condition holds even when the request
        // ends with 2003.
        loadRequested = true;
        if (com.qq.e.comm.managers.a.b().d()) {
            startLoad(context, com.qq.e.comm.managers.a.b().a(), appId, posId);
        } else {
            dispatchError(2003);
        }
    }

    public final void startLoad(final Context context, final String appId, final String posId, final String traceId) {
        if (!ManifestChecker.checkAdComponents(context)) {
            GDTLogger.e(StringDecoder.decode(new byte[]{}, 142));
            // Fails before loading is set, so isReady stays false after this error.
            dispatchError(4002);
            return;
        }
        loading = true;
        com.qq.e.comm.managers.a.g.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final POFactory poFactory = com.qq.e.comm.managers.a.b().c().getPOFactory();
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A null factory gives 200102, a null createAd result gives
                                // 200103, and a throw gives 2001.
                                if (poFactory != null) {
                                    adObject = createAd(context, poFactory, appId, posId, traceId);
                                    adLoaded = true;
                                    if (adObject == null) {
                                        dispatchError(200103);
                                    } else {
                                        // Duration is stored before onAdLoaded and only for a
                                        // non-null ad.
                                        reportDuration();
                                        onAdLoaded(adObject);
                                    }
                                } else {
                                    adLoaded = true;
                                    dispatchError(200102);
                                }
                            } catch (Throwable e) {

                                GDTLogger.e(TextDecoder.decode(new byte[]{}, 83), e);
                                adLoaded = true;
                                dispatchError(2001);
                            }
                        }
                    });
                } catch (Throwable e) {
                    GDTLogger.e(StringDecoder.decode(new byte[]{}, 134), e);
                    adLoaded = true;
                    dispatchError(200102);
                }
            }
        });
    }

    /**
     * Stores the milliseconds since the first checkLoaded call, for example startTime 5000 and now
     * 6200 gives 1200; a settings failure is swallowed.
     */
    public final void reportDuration() {
        if (startTime > 0) {
            try {
                GlobalSetting.getSettings().putOpt(StringDecoder.decode(new byte[]{}, 98), SystemClock.elapsedRealtime() - startTime);
            } catch (Throwable e) {
            }
        }
    }

    public final void dispatchError(final int error) {
        final Looper looper = Looper.getMainLooper();
        // On the main thread onError runs at once, otherwise it is posted, so subclasses always
        // receive it there.
        if (Thread.currentThread() == looper.getThread()) {
            onError(error);
        } else {
            getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    onError(error);
                }
            });
        }
    }

    public abstract void onError(int error);

    public abstract void onAdLoaded(T ad);

    public abstract T createAd(Context context, POFactory poFactory, String appId, String posId, String traceId);

    /**
     * True once a request was made and passed the manifest check; it does not show whether
     * adObject exists.
     */
    public final boolean isReady() {
        return loadRequested && loading;
    }

    // Records the time of the first check made before any ad has loaded.
    public final boolean checkLoaded() {
        if (!adLoaded) {
            // compareAndSet makes the capture atomic across threads and instances; later calls
            // leave startTime unchanged.
            if (firstLoad.compareAndSet(true, false)) {
                startTime = SystemClock.elapsedRealtime();
            }
        }
        return adLoaded;
    }

    public final void logError(String message) {
        GDTLogger.e(getClass().getSimpleName() + TextDecoder.decode(new byte[]{}, 40) + message + TextDecoder.decode(new byte[]{}, 218));
    }

    /**
     * Built from getMainLooper, so it can be created on any thread and always posts to the main
     * thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Handler getMainHandler() {
        return mainHandler;
    }
}
