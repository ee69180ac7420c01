/*
 * Keeps one process-wide listener that refreshes the SDK manager's download path on a background
 * executor each time the app comes to the foreground. The instance registers itself with the
 * lifecycle tracker in its constructor, so the first call to getInstance is what starts the
 * listening.
 */
package com.bytedance.sdk.openadsdk.core.render;

import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;

import app.text.crypto.strings.codec.StringCipher;

public class AdConfigManager implements ActivityLifecycleTracker.ForegroundListener {
    /**
     * Lazy-holder singleton: INSTANCE is built once, when Holder is first initialized, under the
     * JVM's class-initialization guarantees.
     */
    public static class Holder {
        private static AdConfigManager INSTANCE = new AdConfigManager();

        public static AdConfigManager get() {
            return INSTANCE;
        }
    }

    public static AdConfigManager getInstance() {
        return Holder.get();
    }

    @Override // com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker.ForegroundListener
    public void onEnterBackground() {
    }

    @Override // com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker.ForegroundListener
    public void onEnterForeground() {
        // The path lookup and update run on TaskExecutor rather than on the thread delivering the
        // lifecycle event.
        TaskExecutor.execute(new NamedRunnable(StringCipher.decode(new byte[]{}, 236)) {
            @Override // java.lang.Runnable
            public void run() {
                AdSdkManager.getInstance().setDownloadPath(AdDownloadHelper.getDownloadPath());
            }
        });
    }

    private AdConfigManager() {
        ActivityLifecycleTracker lifecycleTracker = AdSdkManager.getInstance().getLifecycleTracker();
        // Registration is attempted only here, so if the tracker is null at construction this
        // instance never receives foreground events.
        if (lifecycleTracker != null) {
            lifecycleTracker.addForegroundListener(this);
        }
    }
}
