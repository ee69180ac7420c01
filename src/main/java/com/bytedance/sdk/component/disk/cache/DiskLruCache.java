/*
 * Keeps a byte-bounded set of entries in one folder, each made of valueCount numbered files, and
 * evicts the least recently used entries once the total passes the maximum. open rebuilds the
 * in-memory index from the folder, and get hands out readers and marks the entry as used. edit
 * hands out an Editor whose writes go to .tmp files until commit renames them into place or abort
 * deletes them. Every index change happens under the cache's monitor. Trimming runs on the
 * executor when one is given, otherwise inline.
 */
package com.bytedance.sdk.component.disk.cache;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * A size-bounded cache of files in one folder: each key holds {@code valueCount} files
 * ({@code <key>.<index>}); an edit writes to {@code .tmp} files that a commit renames. The least recently
 * used entries are deleted on the given executor once the folder holds more than the maximum size. The
 * order of use survives a restart through the files' modification times.
 */
public final class DiskLruCache {
    /** What {@link Editor#newOutputStream} hands out when the file cannot be written. */
    public static final OutputStream UNSET_STREAM = new OutputStream() {
        // Discards every byte, so writes to a stream that could not be opened are lost without an
        // error and leave no .tmp file behind.
        @Override
        public void write(int b) {
        }
    };
    /**
     * Suffix of files written by an unfinished edit; open deletes any it finds, since no editor
     * survives a restart to commit them.
     */
    private static final String TMP = ".tmp";

    private final File directory;
    private final int valueCount;
    private final ExecutorService executor;
    /**
     * The map is access-ordered, so iteration runs from least to most recently used, and both get
     * and put move a key to the end. Each value is the summed length of that key's clean files.
     */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(0, 0.75f, true);
    /**
     * Keys with an edit in progress; such a key gets no second editor and is skipped by trimming.
     */
    private final Map<String, Editor> editors = new LinkedHashMap<>();
    private long maxSize;
    /**
     * Bytes counted in the folder, compared with maxSize to decide when to evict.
     */
    private long size;

    /**
     * Takes the cache's monitor itself because the executor runs it apart from the synchronized
     * call that scheduled it.
     */
    private final Runnable cleanup = new Runnable() {
        @Override
        public void run() {
            synchronized (DiskLruCache.this) {
                trimToSize();
            }
        }
    };

    private DiskLruCache(File directory, int valueCount, long maxSize, ExecutorService executor) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
        this.executor = executor;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize,
                                    ExecutorService executor) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be > 0");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize, executor);
        // The index is filled before the cache is returned, so the first get already sees entries
        // left by an earlier run.
        cache.readEntries();
        return cache;
    }

    private void readEntries() {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        // Files are added oldest first, so each access-ordered put lands after the older ones, and
        // the key with the most recently modified file ends up most recently used.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : files) {
            String name = file.getName();
            // Leftovers of unfinished edits are deleted and never counted.
            if (name.endsWith(TMP)) {
                file.delete();
                continue;
            }
            int dot = name.lastIndexOf('.');
            // Names with no dot, or with only a leading dot, are skipped.
            if (dot <= 0) {
                continue;
            }
            String key = name.substring(0, dot);
            Long length = entries.get(key);
            // Lengths of a key's files add up: for example, a.0 of 10 bytes and a.1 of 5 bytes
            // give a=15 and add 15 to size.
            entries.put(key, (length == null ? 0 : length) + file.length());
            size += file.length();
        }
        // Entries missing one of their files are dropped.
        Iterator<String> keys = new ArrayList<>(entries.keySet()).iterator();
        // Walks a copy of the keys, since removeEntry changes entries inside this loop.
        while (keys.hasNext()) {
            String key = keys.next();
            for (int i = 0; i < valueCount; i++) {
                if (!cleanFile(key, i).exists()) {
                    removeEntry(key);
                    break;
                }
            }
        }
    }

    private File cleanFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private File dirtyFile(String key, int index) {
        return new File(directory, key + "." + index + TMP);
    }

    /** The entry's files to read, or null when there is none (or it is being written the first time). */
    public synchronized Snapshot get(String key) throws IOException {
        if (entries.get(key) == null) {
            return null;
        }
        // One stream per index; the caller owns the returned Snapshot and must close it to release
        // them.
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                File file = cleanFile(key, i);
                ins[i] = new FileInputStream(file);
                // Touching the file keeps its modification time in step with the in-memory order,
                // so readEntries restores that order after a restart.
                file.setLastModified(System.currentTimeMillis());
            }
        } catch (FileNotFoundException e) {
            // If a file vanished under the index, the streams opened so far are closed
            // (closeQuietly skips null slots) and the read reports no entry.
            for (InputStream in : ins) {
                closeQuietly(in);
            }
            return null;
        }
        return new Snapshot(ins);
    }

    /** An editor of the entry, or null while another edit of it is open. */
    public synchronized Editor edit(String key) throws IOException {
        // Only one edit per key runs at a time; a second caller gets null until the first commits
        // or aborts.
        if (editors.containsKey(key)) {
            return null;
        }
        Editor editor = new Editor(key);
        editors.put(key, editor);
        return editor;
    }

    private void removeEntry(String key) {
        for (int i = 0; i < valueCount; i++) {
            File file = cleanFile(key, i);
            // The length is read before the delete, since a deleted file reports 0.
            size -= file.length();
            file.delete();
        }
        entries.remove(key);
    }

    /** A new maximum; entries over it are deleted in the background. */
    public synchronized void resize(long maxSize) {
        this.maxSize = maxSize;
        // Eviction follows only when the new maximum is below the current size.
        scheduleCleanup();
    }

    public synchronized void flush() throws IOException {
        // Trims on the calling thread, even when an executor is set.
        trimToSize();
    }

    private void trimToSize() {
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        List<String> evict = new ArrayList<>();
        long remaining = size;
        // For example, with maxSize 100, size 130 and entries a=20, b=15, c=40 in that order: a
        // leaves 110, b leaves 95, the loop stops, and a and b are evicted.
        while (remaining > maxSize && it.hasNext()) {
            Map.Entry<String, Long> entry = it.next();
            // Entries being edited are kept however old they are, so trimming can stop above
            // maxSize when only they remain.
            if (!editors.containsKey(entry.getKey())) {
                evict.add(entry.getKey());
                remaining -= entry.getValue();
            }
        }
        // Deletion waits until iteration ends, because removeEntry changes the map the iterator
        // walks.
        for (String key : evict) {
            removeEntry(key);
        }
    }

    private void scheduleCleanup() {
        if (size > maxSize) {
            // Without an executor, trimming happens at once under the caller's lock.
            if (executor != null) {
                executor.execute(cleanup);
            } else {
                trimToSize();
            }
        }
    }

    private synchronized void completeEdit(Editor editor, boolean success) {
        String key = editor.key;
        // The key is freed first, so a new edit can start whatever the outcome.
        editors.remove(key);
        if (success) {
            for (int i = 0; i < valueCount; i++) {
                // Each index needs a new .tmp file or an existing clean one, so an edit of an
                // existing entry may rewrite only some of its files.
                if (!dirtyFile(key, i).exists() && !cleanFile(key, i).exists()) {
                    success = false;
                }
            }
        }
        if (!success) {
            // A failed or aborted edit leaves an earlier committed version of the entry in place.
            for (int i = 0; i < valueCount; i++) {
                dirtyFile(key, i).delete();
            }
            return;
        }
        long length = 0;
        for (int i = 0; i < valueCount; i++) {
            File dirty = dirtyFile(key, i);
            File clean = cleanFile(key, i);
            if (dirty.exists()) {
                // Swaps the old file's bytes out of size and the new file's bytes in: for example,
                // replacing 10 bytes with 30 raises size by 20.
                size -= clean.length();
                clean.delete();
                dirty.renameTo(clean);
                size += clean.length();
            }
            // Counts unchanged files too, so the stored length covers the whole entry.
            length += clean.length();
        }
        entries.put(key, length);
        scheduleCleanup();
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The files of one entry, open for reading. */
    public static final class Snapshot implements Closeable {
        private final InputStream[] ins;

        private Snapshot(InputStream[] ins) {
            this.ins = ins;
        }

        public InputStream getInputStream(int index) {
            return ins[index];
        }

        @Override
        public void close() {
            for (InputStream in : ins) {
                closeQuietly(in);
            }
        }
    }

    /** Writes the files of one entry; {@link #commit} makes them visible, {@link #abort} drops them. */
    public final class Editor {
        private final String key;
        private boolean done;

        private Editor(String key) {
            this.key = key;
        }

        public OutputStream newOutputStream(int index) {
            synchronized (DiskLruCache.this) {
                // After commit or abort, or for an index outside 0..valueCount-1, writes go
                // nowhere.
                if (done || index < 0 || index >= valueCount) {
                    return UNSET_STREAM;
                }
                try {
                    return new FileOutputStream(dirtyFile(key, index));
                } catch (FileNotFoundException e) {
                    return UNSET_STREAM;
                }
            }
        }

        public void commit() throws IOException {
            finish(true);
        }

        public void abort() throws IOException {
            finish(false);
        }

        private void finish(boolean success) throws IOException {
            // A second commit or abort throws instead of completing the edit twice.
            if (done) {
                throw new IOException("edit already finished");
            }
            // Set before completeEdit, so newOutputStream hands out only the discard stream from
            // this point on.
            done = true;
            completeEdit(this, success);
        }
    }
}
