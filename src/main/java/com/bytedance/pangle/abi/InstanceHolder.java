/*
 * Keeps one process-wide object, obtained by calling a static method on a class loaded by name,
 * and caches both the class and the result in static fields. getInstance does the lookup under a
 * class lock on first use. If that yields null on a worker thread, it posts a second static call
 * to the main thread and blocks for it. setInstance is how that main-thread task stores its
 * result.
 */
package com.bytedance.pangle.abi;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.MethodUtils;
import com.fog.text.crypto.StringFog;

import app.text.crypto.StringDecoder;

public class InstanceHolder {
    /**
     * Loaded once by name inside getInstance; getInstanceClass returns null until that has
     * happened.
     */
    private static Class instanceClass;
    /**
     * Stays null while every attempt fails, so each later getInstance call tries again.
     */
    private static Object instance;

    public static Class getInstanceClass() {
        return instanceClass;
    }

    public static Object setInstance(Object value) {
        // Returns the stored value; the task posted to the main thread in getInstance writes
        // through here.
        instance = value;
        return instance;
    }

    /**
     * Lazily obtains the instance through a reflective static call. Off the main thread it
     * falls back to asking the main thread and waits up to five seconds for the result.
     */
    public static final Object getInstance() {
        if (instance == null) {
            try {
                // Double-checked so only one thread loads the class and makes the first static
                // call; threads entering afterwards see the cached value.
                synchronized (InstanceHolder.class) {
                    if (instance == null) {
                        if (instanceClass == null) {
                            instanceClass = Class
                                    .forName(StringFog.decrypt(new byte[]{}, 164));
                        }
                        instance = MethodUtils.invokeStaticMethod(instanceClass,
                                StringDecoder.decode(new byte[]{}, 243));
                    }
                }
                if (instance == null) {
                    // On the main thread nothing more is tried and null is returned, because
                    // waiting here would block the thread that has to run the posted task.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        final Object lock = new Object();
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    setInstance(MethodUtils.invokeStaticMethod(
                                            getInstanceClass(),
                                            StringDecoder.decode(new byte[]{}, 13)));
                                } catch (Exception e) {
                                    ZeusLogger.errReport(StringFog.decrypt(new byte[]{}, 29),
                                            StringFog.decrypt(new byte[]{}, 206), e);
                                } finally {
                                    // Notifying in finally wakes the waiting caller whether the
                                    // static call succeeded or threw.
                                    synchronized (lock) {
                                        lock.notify();
                                    }
                                }
                            }
                        });
                        // Skips waiting if the posted task has already stored a result; otherwise
                        // waits at most 5000 ms and then returns whatever instance holds, which
                        // may still be null.
                        if (instance == null) {
                            synchronized (lock) {
                                try {
                                    lock.wait(5000);
                                } catch (InterruptedException e) {
                                    ZeusLogger.errReport(StringDecoder.decode(new byte[]{}, 134),
                                            StringFog.decrypt(new byte[]{}, 213), e);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Failures in class loading or in the first static call end here, and the method
                // returns the still-null instance.
                ZeusLogger.errReport(StringDecoder.decode(new byte[]{}, 227), StringDecoder.decode(new byte[]{}, 118), e);
            }
        }
        return instance;
    }
}
