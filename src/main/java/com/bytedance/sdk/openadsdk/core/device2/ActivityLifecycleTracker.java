/*
 * Turns the application's activity lifecycle callbacks into app-level state: foreground and
 * background, the current resumed activity, session timing and work queued for each activity's
 * destruction. Every callback except create and save-state is posted to one lazily chosen handler
 * and handled there, in the order it arrives. Started activities are counted by their toString
 * names. When that list empties the app is marked background and listeners hear of it. The next
 * start after that reports foreground. Each handled callback is also forwarded to an optional
 * delegate. Session start and end times live in static fields that are shared with the reporting
 * code.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Window;

import com.bytedance.pangle.annotations.ForbidWrapParam;
import com.bytedance.sdk.component.storage.PreferenceService;
import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.component.report.ReportScheduler;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ThreadManager;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdSettings;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.MainHandler;
import com.bytedance.sdk.openadsdk.core.ResumeNotifier;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.bytedance.sdk.openadsdk.lifecycle.visibility.AppVisibilityMonitor;
import com.bytedance.sdk.openadsdk.tasks.SdkTaskRunner;
import com.strings.codec.runtime.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import textcodec.runtime.decode.support.impl.TextDecoder;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Set in the session-report task when the app stops, then sent to the reporter in whole
     * seconds.
     */
    public static long sessionEndTime;
    /**
     * Set on the first resume while no session is open, so later resumes in the same session keep
     * the earlier start.
     */
    public static long sessionStartTime;
    /**
     * Cleared by the session-report task so that the next resume opens a new session.
     */
    public static boolean sessionStarted;
    /**
     * Receives the forwarded lifecycle callbacks; null means nothing is forwarded.
     */
    private volatile Application.ActivityLifecycleCallbacks lifecycleDelegate;
    /**
     * The last activity to stop, held weakly; handleStarted compares it by identity to spot the
     * same activity starting again.
     */
    private volatile WeakReference<Activity> stoppedActivity;
    /**
     * Set to true when the last started activity stops, and to false when a new activity name is
     * added on start.
     */
    private final AtomicBoolean inBackground = new AtomicBoolean(false);
    /**
     * Hash codes of resumed activities, removed only on destroy, so an activity still counts as
     * resumed after pause until it is destroyed.
     */
    private final HashSet<Integer> resumedHashes = new HashSet<>();
    /**
     * Held weakly so the list does not keep listeners alive; cleared referents are skipped but
     * stay in the list.
     */
    private volatile CopyOnWriteArrayList<WeakReference<com.bytedance.sdk.component.adexpress.ExpressActivityListener>> expressViews = new CopyOnWriteArrayList<>();
    private volatile CopyOnWriteArrayList<ForegroundListener> foregroundListeners = new CopyOnWriteArrayList<>();
    /**
     * toString names of activities that have started and not yet stopped; an empty list marks the
     * app as background.
     */
    private final ArrayList<String> startedActivityNames = new ArrayList<>();
    /**
     * Runnables keyed by activity hashCode, run once when that activity is destroyed; guarded by
     * synchronizing on the array itself.
     */
    private SparseArray<Set<Runnable>> pendingRunnables = new SparseArray<>();
    /**
     * Picked once on first use by getMainHandler; later settings changes do not switch it.
     */
    private Handler mainHandler;
    private volatile ForegroundListener foregroundListener;
    /**
     * Replaced on every resume and cleared on destroy only if it still points to the destroyed
     * activity.
     */
    private volatile WeakReference<Activity> resumedActivity;
    private volatile ResumeListener resumeListener;

    public interface ForegroundListener {
        void onEnterBackground();

        void onEnterForeground();
    }

    public interface ResumeListener {
        void onResumeChanged();
    }

    /**
     * Runs on a background runner and reports the time since a stored timestamp, using two stored
     * strings. Example: with a stored time 5,000 ms ago, 5,000 is passed to the reporter. A stored
     * time in the future gives a negative gap and is skipped.
     */
    private void reportResumeDuration() {
        // In restricted mode nothing is read or reported.
        if (AdSdkManager.getInstance().isRestricted()) {
            return;
        }
        SdkTaskRunner.execute(new NamedRunnable(TextDecoder.decode(new byte[]{}, 99)) {
            @Override // java.lang.Runnable
            public void run() {
                long currentTimeMillis;
                KeyValueStore vf = AdSettings.getStore();
                long s = vf.getLong(TextDecoder.decode(new byte[]{}, 4), 0L);
                // Only report when the stored timestamp is within the last 24 hours
                if (s > 0 && (currentTimeMillis = System.currentTimeMillis() - s) < 86400000 && currentTimeMillis > 0) {
                    String s2 = vf.getString(StringDecoder.decode(new byte[]{}, 54), "");
                    String s3 = vf.getString(TextDecoder.decode(new byte[]{}, 214), "");
                    // If either string is missing, nothing is removed, so the stored entries
                    // remain for a later start.
                    if (TextUtils.isEmpty(s2) || TextUtils.isEmpty(s3)) {
                        return;
                    }
                    vf.remove(StringDecoder.decode(new byte[]{}, 154));
                    AdStatsReporter.reportLoaded(currentTimeMillis, s2, s3);
                }
            }
        });
    }

    /**
     * Task on the shared executor: it closes the session and sends start and end in seconds, using
     * integer division (1,700,500 ms becomes 1700). The last argument is 0 when
     * MainHandler.sessionFlag is set and 1 otherwise, and the flag is reset afterwards.
     */
    private void reportSessionTime() {
        if (AdSdkManager.getInstance().isRestricted()) {
            return;
        }
        if (isForeground()) {
            TaskExecutor.runTask(new NamedRunnable(TextDecoder.decode(new byte[]{}, 202)) {
                @Override // java.lang.Runnable
                public void run() {
                    ActivityLifecycleTracker.sessionStarted = false;
                    ActivityLifecycleTracker.sessionEndTime = System.currentTimeMillis();
                    EventReporter.getInstance().reportDuration(ActivityLifecycleTracker.sessionStartTime / 1000, ActivityLifecycleTracker.sessionEndTime / 1000, MainHandler.sessionFlag.get() ? 0 : 1);
                    MainHandler.sessionFlag.set(false);
                }
            });
        }
    }

    /**
     * The handler choice depends on a settings flag read only on the first call, so every later
     * post goes to that same handler.
     */
    private Handler getMainHandler() {
        if (this.mainHandler == null) {
            if (AppContext.getSettings().useAlternateHandler()) {
                this.mainHandler = ThreadManager.getAlternateHandler();
            } else {
                this.mainHandler = ThreadManager.getHandler();
            }
        }
        return this.mainHandler;
    }

    @Override
    // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(@ForbidWrapParam final Activity activity, final Bundle savedInstanceState) {
        ResumeListener resumeListener = this.resumeListener;
        if (this.lifecycleDelegate != null) {
            this.lifecycleDelegate.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(@ForbidWrapParam final Activity activity) {
        // Posting keeps all state changes on the handler's thread and in callback order, since the
        // collections here are not thread-safe apart from pendingRunnables.
        getMainHandler().post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ActivityLifecycleTracker.this.handleDestroyed(activity);
            }
        });
    }

    /**
     * Drops the resumed mark first, then forwards the callback, tells express listeners, clears
     * the resumed reference and runs queued work.
     */
    private void handleDestroyed(@ForbidWrapParam Activity activity) {
        if (activity != null) {
            this.resumedHashes.remove(Integer.valueOf(activity.hashCode()));
        }
        ResumeListener resumeListener = this.resumeListener;
        if (this.lifecycleDelegate != null) {
            this.lifecycleDelegate.onActivityDestroyed(activity);
        }
        if (this.expressViews != null && this.expressViews.size() > 0) {
            Iterator<WeakReference<com.bytedance.sdk.component.adexpress.ExpressActivityListener>> it = this.expressViews.iterator();
            while (it.hasNext()) {
                WeakReference<com.bytedance.sdk.component.adexpress.ExpressActivityListener> next = it.next();
                if (next != null && next.get() != null) {
                    try {
                        // A throw from one listener is logged, so the rest of the list is still
                        // notified.
                        next.get().onActivityDestroyed(activity);
                    } catch (Throwable th) {
                        Logger2.logThrowable(th);
                    }
                }
            }
        }
        // Compared by identity, so destroying some other activity leaves the current resumed
        // reference in place.
        if (this.resumedActivity != null && this.resumedActivity.get() == activity) {
            this.resumedActivity = null;
        }
        if (activity != null) {
            int hashCode = activity.hashCode();
            // Each queued runnable runs on this thread while the lock is held. The entry is then
            // removed, so a later activity with the same hash does not rerun it.
            synchronized (this.pendingRunnables) {
                Set<Runnable> set = this.pendingRunnables.get(hashCode);
                if (set != null) {
                    for (Runnable runnable : set) {
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                    this.pendingRunnables.remove(hashCode);
                }
            }
        }
    }

    @Override
    // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(@ForbidWrapParam final Activity activity) {
        getMainHandler().post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ActivityLifecycleTracker.this.handlePaused(activity);
            }
        });
    }

    /**
     * Stops the usage timing keyed by the activity's class name, which handleResumed started;
     * restricted mode skips timing.
     */
    private void handlePaused(@ForbidWrapParam Activity activity) {
        ResumeListener resumeListener = this.resumeListener;
        if (this.lifecycleDelegate != null) {
            this.lifecycleDelegate.onActivityPaused(activity);
        }
        if (!AdSdkManager.getInstance().isRestricted() && activity != null && activity.getComponentName() != null) {
            UsageTracker.getInstance().stopTiming(activity.getComponentName().getClassName());
        }
    }

    @Override
    // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(@ForbidWrapParam final Activity activity) {
        getMainHandler().post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ActivityLifecycleTracker.this.handleResumed(activity);
            }
        });
    }

    /**
     * Marks the activity resumed, notifies the resume listener and the delegate, opens a session
     * if none is open and starts usage timing and intent handling.
     */
    private void handleResumed(@ForbidWrapParam Activity activity) {
        if (activity != null) {
            this.resumedHashes.add(Integer.valueOf(activity.hashCode()));
        }
        if (this.resumeListener != null) {
            this.resumeListener.onResumeChanged();
        }
        if (this.lifecycleDelegate != null) {
            this.lifecycleDelegate.onActivityResumed(activity);
        }
        ReportScheduler.reportForContext(AppContext.getContext(), Integer.parseInt(TextDecoder.decode(new byte[]{}, 139)));
        if (!sessionStarted) {
            // Only the first resume of a session sets the start time; the flag is reset when
            // reportSessionTime's task runs.
            sessionStartTime = System.currentTimeMillis();
            sessionStarted = true;
        }
        ResumeNotifier.notifyResumed();
        // A null activity still produces a non-null reference whose referent is null.
        this.resumedActivity = new WeakReference<>(activity);
        // Restricted mode skips the usage timer and the intent check; the state updates above
        // still happen.
        if (!AdSdkManager.getInstance().isRestricted()) {
            if (activity != null && activity.getComponentName() != null) {
                UsageTracker.getInstance().startTiming(activity.getComponentName().getClassName());
            }
            if (activity != null && activity.getIntent() != null) {
                LaunchCounter.getInstance().handleIntent(activity.getIntent());
            }
        }
    }

    @Override
    // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(@ForbidWrapParam Activity activity, Bundle bundle) {
    }

    @Override
    // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(@ForbidWrapParam final Activity activity) {
        getMainHandler().post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ActivityLifecycleTracker.this.handleStarted(activity);
            }
        });
    }

    /**
     * The activity must be non-null because toString is called on it. Foreground is announced
     * before the name is added. Because inBackground starts false, the very first start announces
     * nothing.
     */
    private void handleStarted(@ForbidWrapParam Activity activity) {
        if (this.inBackground.get()) {
            notifyForegroundChanged(true);
        }
        // Duplicate names count once, so starting the same activity twice does not need two stops.
        if (!this.startedActivityNames.contains(activity.toString())) {
            this.startedActivityNames.add(activity.toString());
            this.inBackground.set(false);
            AppVisibilityMonitor.onAppForeground();
        }
        // Triggers the resume-duration report only when the activity now starting is the one that
        // stopped last, for example on returning to the same screen.
        if (this.stoppedActivity != null && this.stoppedActivity.get() != null && this.stoppedActivity.get() == activity) {
            reportResumeDuration();
        }
        ResumeListener resumeListener = this.resumeListener;
        if (this.lifecycleDelegate != null) {
            this.lifecycleDelegate.onActivityStarted(activity);
        }
        // Hands the activity to an asynchronous notch check.
        ScreenUtils2.detectNotchAsync(activity);
    }

    @Override
    // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(@ForbidWrapParam final Activity activity) {
        getMainHandler().post(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ActivityLifecycleTracker.this.handleStopped(activity);
            }
        });
    }

    /**
     * Removes the name; if that leaves no started activities, the app goes to background before
     * the delegate hears of the stop.
     */
    private void handleStopped(@ForbidWrapParam Activity activity) {
        if (this.startedActivityNames.contains(activity.toString())) {
            this.startedActivityNames.remove(activity.toString());
            if (this.startedActivityNames.size() == 0) {
                this.inBackground.set(true);
                AppVisibilityMonitor.onAppBackground();
                notifyForegroundChanged(false);
            }
        }
        // Recorded even when the name was not tracked, so handleStarted can match it later.
        this.stoppedActivity = new WeakReference<>(activity);
        ResumeListener resumeListener = this.resumeListener;
        if (this.lifecycleDelegate != null) {
            this.lifecycleDelegate.onActivityStopped(activity);
        }
        // Every stop tries the session report and flushes the preference service.
        reportSessionTime();
        AutoService.getService(PreferenceService.class).flush();
    }

    /**
     * May return null, or a reference whose activity has been collected.
     */
    public WeakReference<Activity> getResumedActivity() {
        return this.resumedActivity;
    }

    /**
     * A hash lookup, so it stays true from resume until destroy, and two activities with equal
     * hash codes share one mark.
     */
    public boolean isActivityResumed(@ForbidWrapParam Activity activity) {
        if (activity == null) {
            return false;
        }
        return this.resumedHashes.contains(Integer.valueOf(activity.hashCode()));
    }

    public void clearSessionRecord() {
        UsageTracker.getInstance().checkSingleActive();
    }

    public void setResumeListener(ResumeListener resumeListener) {
        this.resumeListener = resumeListener;
    }

    public void setLifecycleDelegate(Application.ActivityLifecycleCallbacks delegate) {
        this.lifecycleDelegate = delegate;
    }

    /**
     * The listener is held weakly; adding the same listener twice stores two entries.
     */
    public void addExpressView(com.bytedance.sdk.component.adexpress.ExpressActivityListener webView) {
        WeakReference<com.bytedance.sdk.component.adexpress.ExpressActivityListener> strongRef = new WeakReference<>(webView);
        this.expressViews.add(strongRef);
    }

    public boolean removeExpressView(com.bytedance.sdk.component.adexpress.ExpressActivityListener webView) {
        // WeakReference does not override equals, so match on the referent
        for (WeakReference<com.bytedance.sdk.component.adexpress.ExpressActivityListener> target : this.expressViews) {
            if (target != null && target.get() == webView) {
                return this.expressViews.remove(target);
            }
        }
        return false;
    }

    /**
     * This single listener is notified before the list members and replaces any earlier one.
     */
    public void setForegroundListener(ForegroundListener listener) {
        this.foregroundListener = listener;
    }

    /**
     * The contains check stops the same listener from being added twice.
     */
    public void addForegroundListener(ForegroundListener listener) {
        if (!this.foregroundListeners.contains(listener)) {
            this.foregroundListeners.add(listener);
        }
    }

    /**
     * Queues a task for handleDestroyed to run when this activity is destroyed. Returns false for
     * a null activity, or when the same runnable is already queued under that hash code.
     */
    public boolean postOnActivity(Activity activity, Runnable task) {
        if (activity == null) {
            return false;
        }
        int key = activity.hashCode();
        synchronized (this.pendingRunnables) {
            Set<Runnable> runnables = this.pendingRunnables.get(key);
            if (runnables == null) {
                runnables = new HashSet<>();
                this.pendingRunnables.put(key, runnables);
            }
            return runnables.add(task);
        }
    }

    /**
     * The single listener is called first, then the list in order; an Exception from any of them
     * stops the remaining calls silently.
     */
    private void notifyForegroundChanged(boolean inForeground) {
        try {
            if (inForeground) {
                if (this.foregroundListener != null) {
                    this.foregroundListener.onEnterForeground();
                }
                Iterator<ForegroundListener> it = this.foregroundListeners.iterator();
                while (it.hasNext()) {
                    ForegroundListener l = it.next();
                    if (l != null) {
                        l.onEnterForeground();
                    }
                }
                return;
            }
            if (this.foregroundListener != null) {
                this.foregroundListener.onEnterBackground();
            }
            Iterator<ForegroundListener> it2 = this.foregroundListeners.iterator();
            while (it2.hasNext()) {
                ForegroundListener l2 = it2.next();
                if (l2 != null) {
                    l2.onEnterBackground();
                }
            }
        } catch (Exception unused) {
        }
    }

    public void clearResumeListener() {
        if (this.resumeListener != null) {
            this.resumeListener = null;
        }
    }

    /**
     * If a bridge function is installed, it is asked with a type-2 request expecting a Boolean. A
     * null or false result gives false. Without the function, or if the call throws, the local
     * flag is returned.
     */
    private boolean checkForegroundOverride() {
        Function<SparseArray<Object>, Object> fn = AdSdkManager.getInstance().getBridgeFunction();
        if (fn != null) {
            try {
                Object res = fn.apply(AdRequestFactory.create().type(2).resultType(Boolean.class).build());
                return res != null && ((Boolean) res).booleanValue();
            } catch (Exception unused) {
            }
        }
        return this.inBackground.get();
    }

    public boolean isForeground() {
        return checkForegroundOverride();
    }

    /**
     * Returns defVal when there is no resumed reference, the activity was collected or its window
     * is null; otherwise it returns whether the decor view has window focus.
     */
    public boolean isWindowFocused(boolean defVal) {
        WeakReference<Activity> resumedActivity = this.resumedActivity;
        if (resumedActivity == null) {
            return defVal;
        }
        Activity currentResumedActivity = resumedActivity.get();
        if (currentResumedActivity == null) {
            return defVal;
        }
        Window window = currentResumedActivity.getWindow();
        if (window == null) {
            return defVal;
        }
        return window.getDecorView().hasWindowFocus();
    }
}
