/*
 * Keeps one shared template cache. On first access it schedules a task that reads the saved
 * template tree from disk, enables loading, checks whether the tree's content is cached, and then
 * runs a load against the latest template the ad manager reports. doLoad is the update path: it
 * switches TemplateStore to the newer tree, fetches either the URL in its extra info or its
 * changed and new resources, saves the tree, and passes the changed resource list to
 * removeResourceFiles. The loading flag turns away overlapping calls, and calls made after a
 * download while a load runs are counted so refreshIfStale can load again. TemplateStore's static
 * field is the tree state shared with this class.
 */
package com.bytedance.sdk.component.adexpress.cache;

import android.text.TextUtils;

import com.secure.strings.text.StringDecoder;
import com.bytedance.sdk.component.adexpress.common.Scheduler2;
import com.bytedance.sdk.component.adexpress.model.TemplateNode;
import com.bytedance.sdk.component.adexpress.template.cache.CacheDirs;
import com.bytedance.sdk.component.adexpress.template.config.AdManagerHolder;
import com.bytedance.sdk.component.adexpress.webcache.WebViewPool;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.NetworkUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class TemplateCache extends TemplateResourceStore {
    /**
     * volatile so the double-checked locking in getInstance never publishes a half-built instance
     * to another thread.
     */
    private static volatile TemplateCache instance;
    /**
     * Resolved lazily by resolveCacheDir; if building it threw, it stays null and the next call
     * tries again.
     */
    private static File cacheDir;

    /**
     * Starts true so doLoad returns at once until the scheduled task has loaded the saved tree.
     */
    private AtomicBoolean loadDisabled = new AtomicBoolean(true);
    /**
     * True while doLoad runs; another call that sees it returns without starting a second load.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    private boolean cached = false;

    private AtomicBoolean pending = new AtomicBoolean(false);
    /**
     * Counts doLoad(true) calls that arrived during a running load; refreshIfStale reads and
     * resets it.
     */
    private AtomicInteger pendingRequests = new AtomicInteger(0);
    /**
     * Epoch millis of the last finished load or up-to-date check; it starts at 0, so the first
     * staleness test always passes the ten-minute limit.
     */
    private AtomicLong lastLoadTime = new AtomicLong();

    private TemplateCache() {
        // Construction only schedules the first load; loads stay disabled until that task runs.
        scheduleLoad();
    }

    private void scheduleLoad() {
        NamedRunnable r = new NamedRunnable(app.text.crypto.strings.codec.StringDecoder.decode(new byte[] { }, 159)) {
            @Override
            public void run() {
                // The saved tree must be in TemplateStore before loading is enabled, because
                // doLoad diffs the latest tree against it.
                TemplateStore.loadFromFile();
                // Cleared before loadAll, since doLoad returns immediately while this flag is set.
                loadDisabled.set(false);
                updateCached();
                loadAll();

                if (AdManagerHolder.getInstance().getAdManager() != null
                        && NetworkUtils.isNetworkAvailable(AdManagerHolder.getInstance().getAdManager().getContext())) {
                    AdManagerHolder.getInstance().getAdManager().getHandler()
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    if (AdManagerHolder.getInstance().getAdManager() != null) {
                                        AdManagerHolder.getInstance();
                                    }
                                }
                            });
                }
            }
        };

        Scheduler2.schedule(r, 10);
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists.
     */
    public static TemplateCache getInstance() {
        if (instance == null) {
            synchronized (TemplateCache.class) {
                if (instance == null) {
                    instance = new TemplateCache();
                }
            }
        }
        return instance;
    }

    public static AtomicBoolean getLoadDisabled(TemplateCache cache) {
        return cache.loadDisabled;
    }

    public TemplateNode getTemplate() {
        return TemplateStore.getCurrent();
    }

    /**
     * Does nothing when there is no valid current tree, so cached keeps its old value. Otherwise,
     * missing content deletes the saved file and clears the current tree.
     */
    public void updateCached() {
        TemplateNode node = TemplateStore.getCurrent();
        if (node != null && node.isValid()) {
            boolean cached = hasCachedContent(node);
            if (!cached) {
                TemplateStore.deleteFile();
            }

            this.cached = cached;
        }
    }

    public boolean isCached() {
        return cached;
    }

    public void loadAll() {
        doLoad(false);
    }

    // Loads again when requests came in during the last load and that load is over ten minutes old.
    private void refreshIfStale() {
        // getAndSet(0) clears the counter even when no reload follows. Example: 2 pending calls
        // and a last load 660000 ms ago gives 660000 > 600000, so loadAll runs.
        if (pendingRequests.getAndSet(0) > 0
                && (System.currentTimeMillis() - lastLoadTime.get()) > 600000L) {
            loadAll();
        }
    }

    /**
     * isCalledAfterDownload only decides whether a call turned away by a running load is counted
     * for a later refresh.
     */
    public void doLoad(boolean isCalledAfterDownload) {
        if (loadDisabled.get()) {
            return;
        }

        try {
            if (loading.get()) {
                if (isCalledAfterDownload) {
                    pendingRequests.getAndIncrement();
                }
                return;
            }
            loading.set(true);

            TemplateNode latest = AdManagerHolder.getInstance().getAdManager().getLatestTemplate();
            // Snapshot of the old tree, taken before setCurrent(latest), so both resource diffs
            // compare old against new.
            TemplateNode cached = TemplateStore.getCurrent();
            if (latest == null || !latest.isValid()) {
                loading.set(false);
                setProgress(109);
                return;
            }

            // Already up to date: records the time but skips refreshIfStale, so pending requests
            // stay counted.
            if (!TemplateStore.isUpdateNeeded(latest)) {
                loading.set(false);
                lastLoadTime.set((System.currentTimeMillis()));
                return;
            }

            // The WebView pool is cleared on the manager's handler thread before the tree changes.
            if (AdManagerHolder.getInstance().getAdManager() != null) {
                AdManagerHolder.getInstance().getAdManager().getHandler()
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                WebViewPool.getInstance().clearAll();
                            }
                        });
            }

            // Switched early, so getCurrent returns the new tree while downloads run.
            TemplateStore.setCurrent(latest);

            boolean ok1 = false;
            String url;
            // Extra info with a non-empty subtitle URL takes the downloadAndUnzip path, and ok1
            // records its result.
            if (latest.getExtra() != null) {
                url = latest.getExtra().getSubtitle();
                if (!TextUtils.isEmpty(url)) {
                    ok1 = downloadAndUnzip(url);
                }
            }

            List<TemplateNode.TemplateResource> updated = null;
            boolean ok;
            // With children, success means getUpdatedResources gave a non-null list; without
            // children it mirrors the download result.
            if (latest.getChildren().size() != 0) {
                updated = getUpdatedResources(latest, cached);
                ok = updated != null;
            } else {
                ok = ok1;
            }

            List<TemplateNode.TemplateResource> news = null;
            // If the download did not succeed, new resources are fetched, merged into the updated
            // list when both exist, and their result overrides ok.
            if (!ok1) {
                news = getNewResources(latest, cached);
                if (updated != null && news != null) {
                    updated.addAll(news);
                } else {
                    updated = news;
                }

                ok = news != null;

                if (news == null) {
                    loading.set(false);
                }
            }

            // The tree is only saved when fetching succeeded and its content is cached; otherwise
            // the next updateCached may delete the saved file.
            if (ok && hasCachedContent(latest)) {
                TemplateStore.setCurrent(latest);
                TemplateStore.saveToFile();
                removeResourceFiles(updated);
            }

            updateCached();

            loading.set(false);
            lastLoadTime.set(System.currentTimeMillis());

            refreshIfStale();
        } catch (Throwable e) {
        }
    }

    /**
     * True if any of three checks holds: all child resources present, the extra info complete, or
     * the node's own resources cached. A null node gives false.
     */
    public boolean hasCachedContent(TemplateNode current) {
        if (current == null) {
            return false;
        }

        return hasAllResources(current.getChildren())
                || isComplete(current.getExtra())
                || isCached(current.getResources());
    }

    @Override
    public File getCacheDir() {
        return resolveCacheDir();
    }

    /**
     * Builds a directory two levels under the root, creates it with mkdirs, and remembers it. If
     * this throws, it logs and returns the earlier value, which may be null.
     */
    public static File resolveCacheDir() {
        if (cacheDir == null) {
            try {
                File dir = new File(new File(CacheDirs.getRootDir(),
                        app.text.crypto.strings.codec.StringDecoder.decode(new byte[] { }, 218) ),
                        StringDecoder.decode(new byte[] { }, 131) );
                dir.mkdirs();
                cacheDir = dir;
            } catch (Throwable e) {
                Logger2.error(app.text.crypto.strings.codec.StringDecoder.decode(new byte[] { }, 29),
                        StringDecoder.decode(new byte[] { }, 254),
                        e);
            }
        }

        return cacheDir;
    }
}
