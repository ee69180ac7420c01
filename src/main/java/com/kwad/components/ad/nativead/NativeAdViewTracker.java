/*
 * Keeps one process-wide registry of ad views and callbacks driven by two device sensors. A
 * ShakeDetector's events go to a single well-placed registered view, and a RotateMonitor's events
 * go to a registered rotate callback. Each monitor is created lazily by the first register call of
 * its kind and then shared by all later registrations; the first scroll registration fixes the
 * shake threshold and the screen height. Entries live in copy-on-write lists, so sensor callbacks
 * can iterate while views register and unregister. A static tryAcquire throttle is also exposed
 * for callers.
 */
package com.kwad.components.ad.nativead;

import android.content.Context;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

import com.kwad.sdk.display.DisplayUtils;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.sensor.RotateMonitor;
import com.kwad.sdk.core.sensor.SensorCallback;
import com.kwad.sdk.core.sensor.ShakeDetector;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.ThreadUtils;
import com.kwad.sdk.utils.ViewVisibilityUtils;
import com.shield.strings.util.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import textguard.runtime.strings.codec.core.TextDecoder;

public final class NativeAdViewTracker {
    /**
     * Elapsed-realtime timestamp of the last successful tryAcquire. Starting at 0 means the first
     * call succeeds once the device has been up for more than 500 ms.
     */
    private static long lastAcquireTime = 0;
    /**
     * Entries for shake-driven scroll callbacks. The sensor callback reads this list while
     * register and unregister change it.
     */
    private CopyOnWriteArrayList<ExposureEntry> exposureList = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<RotateEntry> rotateList = new CopyOnWriteArrayList<>();
    private ShakeDetector scrollMonitor;
    private RotateMonitor rotateMonitor;
    /**
     * Captured once, from the context of the first registered view. Half of this value is the
     * reference line in notifyMostVisible.
     */
    private int screenHeight;

    public interface ScrollCallback {
        void onScroll(double value);
    }

    public interface RotateCallback {
        void onRotate(String value);
    }

    /**
     * Returns true at most once every 500 ms.
     */
    public static synchronized boolean tryAcquire() {
        boolean acquired;
        synchronized (NativeAdViewTracker.class) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The window uses elapsedRealtime, so wall-clock changes do not shift it. For example,
            // after a success at 1000, a call at 1500 fails and one at 1501 succeeds.
            if (elapsedRealtime - lastAcquireTime > 500) {
                lastAcquireTime = elapsedRealtime;
                acquired = true;
            } else {
                acquired = false;
            }
        }
        return acquired;
    }

    public static NativeAdViewTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The JVM initializes the single instance once, on first use of this class, under its
     * class-initialization lock.
     */
    public static final class InstanceHolder {
        private static final NativeAdViewTracker instance = new NativeAdViewTracker();

        public static NativeAdViewTracker getInstance() {
            return instance;
        }
    }

    /**
     * Null views and views without a context are ignored. The threshold and screen height take
     * effect only on the first registration, which creates the shake monitor.
     */
    public final void register(float threshold, View view, ScrollCallback scrollCallback) {
        if (view == null || view.getContext() == null) {
            return;
        }
        if (this.scrollMonitor == null) {
            this.screenHeight = DisplayUtils.getRealScreenHeight(view.getContext());
            initScrollMonitor(threshold, view.getContext());
        }
        ExposureEntry exposureEntry = new ExposureEntry(scrollCallback, view);
        this.exposureList.add(exposureEntry);
    }

    private void initScrollMonitor(float threshold, Context context) {
        // On each shake, only the best-placed visible view's callback is notified. The detector is
        // then reset after a 500 ms delay on the UI thread.
        this.scrollMonitor = new ShakeDetector(threshold);
        this.exposureList = new CopyOnWriteArrayList<>();
        this.scrollMonitor.setListener(new SensorCallback() {
            @Override
            public final void onShake(final double value) {
                if (NativeAdViewTracker.this.exposureList != null) {
                    NativeAdViewTracker.this.notifyMostVisible(value);
                    ThreadUtils.runOnUiThreadDelay(new Task() {
                        @Override
                        public final void doTask() {
                            LogManager.debug(StringDecoder.decode(new byte[]{}, 99), TextDecoder.decode(new byte[]{}, 139));
                            NativeAdViewTracker.this.scrollMonitor.reset();
                        }
                    }, null, 500L);
                }
            }

            @Override
            public final void onSensorFailed() {
            }
        });
        this.scrollMonitor.setThreshold(threshold);
        this.scrollMonitor.start(context);
    }

    /**
     * Matches by callback identity, not equals, and removes every such entry. Removing during
     * iteration works because the copy-on-write iterator walks a snapshot.
     */
    public final void unregister(ScrollCallback scrollCallback) {
        Iterator<ExposureEntry> it = this.exposureList.iterator();
        while (it.hasNext()) {
            ExposureEntry next = it.next();
            if (next.listener == scrollCallback) {
                this.exposureList.remove(next);
            }
        }
        LogManager.debug(TextDecoder.decode(new byte[]{}, 242), StringDecoder.decode(new byte[]{}, 121) + this.exposureList.size());
    }

    /**
     * Notifies the visible entry whose edge is closest to the vertical screen center;
     * on a tie, the lower of the two views is preferred.
     */
    private void notifyMostVisible(double value) {
        CopyOnWriteArrayList<ExposureEntry> entries = this.exposureList;
        // The minimum visible ratio from config is converted to a whole percent. For example, 0.5
        // becomes 50, and each view must pass this check along with having a global visible rect.
        int visiblePercent = (int) (AppConfigManager.getMinVisibleRatio() * 100.0f);
        if (!entries.isEmpty()) {
            int minDistance = Integer.MAX_VALUE;
            ExposureEntry closestEntry = null;
            ExposureEntry tiedEntry = null;
            Iterator<ExposureEntry> it = entries.iterator();
            while (it.hasNext()) {
                ExposureEntry next = it.next();
                WeakReference weakReference = next.viewRef;
                if (weakReference != null) {
                    Rect rect = new Rect();
                    if (((View) weakReference.get()).getGlobalVisibleRect(rect) && ViewVisibilityUtils.isVisible((View) weakReference.get(), visiblePercent)) {
                        int centerY = this.screenHeight / 2;
                        // The distance is taken from whichever edge, top or bottom, lies nearer
                        // the screen center. For example, with height 2000 (center 1000), a view
                        // spanning 900 to 1300 scores 100.
                        int distance = Math.min(Math.abs(rect.top - centerY), Math.abs(rect.bottom - centerY));
                        if (distance < minDistance) {
                            closestEntry = next;
                            minDistance = distance;
                        } else if (distance == minDistance) {
                            // A later entry at the same distance is remembered as the tie
                            // candidate. The first closest entry keeps its place unless the check
                            // below swaps it.
                            tiedEntry = next;
                        }
                    }
                }
            }
            if (closestEntry != null) {
                if (tiedEntry != null) {
                    Rect closestRect = new Rect();
                    ((View) closestEntry.viewRef.get()).getGlobalVisibleRect(closestRect);
                    Rect tiedRect = new Rect();
                    ((View) tiedEntry.viewRef.get()).getGlobalVisibleRect(tiedRect);
                    // Screen y grows downward, so a larger top means the view sits lower.
                    if (closestRect.top < tiedRect.top) {
                        closestEntry = tiedEntry;
                    }
                }
                // Only one callback receives each shake event, even when several views qualify.
                closestEntry.listener.onScroll(value);
            }
        }
    }

    /**
     * Later registrations reuse the running monitor but replace its rotate info with the one
     * passed here.
     */
    public final void registerRotate(AdMatrixInfo.RotateInfo rotateInfo, Context context, RotateCallback rotateCallback) {
        if (this.rotateMonitor == null) {
            initRotateMonitor(rotateInfo, context);
        } else {
            this.rotateMonitor.updateRotateInfo(rotateInfo);
        }
        this.rotateList.add(new RotateEntry(rotateCallback, context));
    }

    private void initRotateMonitor(AdMatrixInfo.RotateInfo rotateInfo, Context context) {
        RotateMonitor rotateMonitor = new RotateMonitor(rotateInfo);
        this.rotateMonitor = rotateMonitor;
        rotateMonitor.setListener(new com.kwad.sdk.core.sensor.RotateCallback() {
            @Override
            public final void onRotate(String value) {
                if (NativeAdViewTracker.this.rotateList != null) {
                    // Each rotate event goes only to the first entry with a non-null listener, in
                    // registration order; the return ends the loop after that call.
                    Iterator it = NativeAdViewTracker.this.rotateList.iterator();
                    while (it.hasNext()) {
                        RotateEntry rotateEntry = (RotateEntry) it.next();
                        if (rotateEntry != null && rotateEntry.listener != null) {
                            rotateEntry.listener.onRotate(value);
                            return;
                        }
                    }
                }
            }

            @Override
            public final void onRotateFailed() {
            }
        });
        this.rotateMonitor.start(context);
    }

    /**
     * Removes entries by callback identity and skips null entries. The log records how many
     * remain.
     */
    public final void unregisterRotate(RotateCallback rotateCallback) {
        Iterator<RotateEntry> it = this.rotateList.iterator();
        while (it.hasNext()) {
            RotateEntry next = it.next();
            if (next != null && next.listener == rotateCallback) {
                this.rotateList.remove(next);
            }
        }
        LogManager.debug(TextDecoder.decode(new byte[]{}, 191), TextDecoder.decode(new byte[]{}, 114) + this.rotateList.size());
    }

    /**
     * Restarts the existing monitor if there is one and never creates a new one. Any failure is
     * reported to the SDK's exception service instead of being thrown.
     */
    public final void resumeRotate(Context context) {
        try {
            if (this.rotateMonitor != null) {
                this.rotateMonitor.start(context);
            }
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    /**
     * Stops the monitor but keeps it and the registered entries, so resumeRotate can start the
     * same monitor again.
     */
    public final void pauseRotate(Context context) {
        try {
            if (this.rotateMonitor != null) {
                this.rotateMonitor.stop(context);
            }
        } catch (Throwable th) {
            ServiceProvider.reportSdkCaughtException(th);
        }
    }

    /**
     * The view is held weakly, so registration alone does not keep it alive. The callback stays
     * strongly referenced until it is unregistered.
     */
    public static final class ExposureEntry {
        private final ScrollCallback listener;
        private final WeakReference<View> viewRef;

        public ExposureEntry(ScrollCallback scrollCallback, View view) {
            this.viewRef = new WeakReference<>(view);
            this.listener = scrollCallback;
        }
    }

    /**
     * Pairs a rotate callback with its registration context. Removal matches on the callback only.
     */
    public static final class RotateEntry {
        private Context context;
        private RotateCallback listener;

        public RotateEntry(RotateCallback rotateCallback, Context context) {
            this.listener = rotateCallback;
            this.context = context;
        }
    }
}
