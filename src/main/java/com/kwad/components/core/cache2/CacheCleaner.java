/*
 * Removes old files from one subdirectory of the app's data directory. scheduleCleanup records the
 * current time and, ten seconds later on TaskExecutor, calls clearStale, which passes that time to
 * deleteStale as the cutoff. The newest matching file is never deleted. The single instance comes
 * from a lazily initialised holder class.
 */
package com.kwad.components.core.cache2;

import android.content.Context;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.utils.TaskExecutor;

import java.io.File;
import java.io.FileFilter;
import java.util.concurrent.TimeUnit;

import shield.strings.runtime.text.codec.TextDecoder;

public final class CacheCleaner {

    private CacheCleaner() {
    }

    public static CacheCleaner getInstance() {
        return InstanceHolder.getInstance();
    }

    public final void scheduleCleanup(final Context context) {
        // Taken when the cleanup is scheduled, so files written during the ten-second delay or
        // later are newer than the cutoff and are kept.
        final long startTime = System.currentTimeMillis();
        TaskExecutor.schedule(new Runnable() {
            @Override
            public final void run() {
                try {
                    CacheCleaner.clearStale(CacheCleaner.this, context, startTime);
                } catch (Throwable e) {
                    // Any Throwable from the background cleanup is only logged and never reaches
                    // the caller.
                    LogManager.printStackTraceOnly(e);
                }
            }
        }, 10, TimeUnit.SECONDS);
    }

    private static File getDataDir(Context context) {
        return new File(context.getApplicationInfo().dataDir, StringDecoder.decode(new byte[]{}, 89));
    }

    // Deletes matching files older than both the cutoff and the newest matching file.
    private void deleteStale(Context context, long cutoffTime) {
        File cacheDir = getDataDir(context);
        File[] staleFiles = cacheDir.listFiles(new FileFilter() {
            @Override
            public final boolean accept(File pathname) {
                String name = pathname.getName();
                return name.startsWith(TextDecoder.decode(new byte[]{}, 57))
                        && name.endsWith(StringDecoder.decode(new byte[]{}, 186));
            }
        });
        // listFiles returns null when the directory is missing or cannot be read; that case and an
        // empty match both do nothing.
        if (staleFiles != null && staleFiles.length > 0) {
            long maxModified = 0;
            for (File f : staleFiles) {
                maxModified = Math.max(maxModified, f.lastModified());
            }
            // Example: a cutoff of 1000 and files at 400, 800 and 1200 give limit 1000, so 400 and
            // 800 are deleted. With only 400 and 800, the limit is 800, so only 400 is deleted.
            long limit = Math.min(cutoffTime, maxModified);
            for (File f : staleFiles) {
                // exists() is checked again because a file may vanish between listing and
                // deletion; the result of delete() is ignored.
                if (f.exists() && f.lastModified() < limit) {
                    f.delete();
                }
            }
        }
    }

    public static void clearStale(CacheCleaner clearStale, Context context, long cutoffTime) {
        clearStale.deleteStale(context, cutoffTime);
    }

    public static final class InstanceHolder {
        /**
         * The JVM initialises INSTANCE only when this holder is first used, and class
         * initialisation is thread-safe, so every caller gets the same object.
         */
        private static final CacheCleaner INSTANCE = new CacheCleaner();

        public static CacheCleaner getInstance() {
            return INSTANCE;
        }
    }
}
