/*
 * Base for cache cleaners that prune the directory containing a given file. cleanAsync schedules a
 * CleanTask on TaskExecutor. When the task runs, it calls runClean and then cleanDirectory, which
 * touches the given file, lists the files in its parent directory and hands that list to the
 * subclass's clean. Subclasses decide through isCountAllowed and isWithinTrimLimit when pruning is
 * needed and when it can stop.
 */
package com.bytedance.sdk.openadsdk.core.cache;

import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.PriorityFutureTask;
import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.FileUtils;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class AbstractFileCleaner {
    /**
     * The argument is a file inside the directory to clean, not the directory itself; its parent
     * is what gets listed. Any failure from touch is swallowed so that the cleanup still runs.
     */
    private void cleanDirectory(File srcDirectory) throws IOException {
        try {
            FileUtils.touch(srcDirectory);
        } catch (Throwable ignoredError) {
        }
        List<File> files = FileUtils.listFiles(srcDirectory.getParentFile());
        Logger2.info(app.text.crypto.StringDecoder.decode(new byte[]{}, 6), new StringBuilder(com.text.codec.strings.ByteStringDecoder.decode(new byte[]{}, 25)).append(files.size()).toString());
        clean(files);
    }

    public abstract boolean isCountAllowed(long size, int count);

    public abstract boolean isWithinTrimLimit(File file, long size, int count);

    public static void runClean(AbstractFileCleaner cleaner, File srcDirectory) throws IOException {
        cleaner.cleanDirectory(srcDirectory);
    }

    public void cleanAsync(File srcDirectory) throws IOException {
        // The clean runs on the executor's thread rather than the caller's, and the runnable is
        // given the same priority as the wrapped task.
        PriorityFutureTask<Void> callable = new PriorityFutureTask<>(new CleanTask(srcDirectory), 1, 2);
        TaskExecutor.execute(new NamedRunnable(app.text.crypto.StringDecoder.decode(new byte[]{}, 220), callable.getPriority()) {
            @Override
            public void run() {
                callable.run();
            }
        });
    }

    /**
     * Sums File.length over the list; an empty list gives 0.
     */
    public long totalSize(List<File> files) {
        long size = 0L;
        for (File file : files) {
            size += file.length();
        }
        return size;
    }

    public abstract void clean(List<File> files);

    public class CleanTask implements Callable<Void> {
        private final File file;

        private CleanTask(File file) {
            this.file = file;
        }

        @Override
        public Void call() throws Exception {
            runClean(AbstractFileCleaner.this, this.file);
            return null;
        }
    }
}
