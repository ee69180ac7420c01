/*
 * Keeps a key-value store in memory and persists it to a file on a shared background thread pool.
 * The constructor picks the file, then queues a background load that fills loadedValues, sets
 * loaded, wakes threads blocked in awaitLoaded and runs callbacks queued by runWhenLoaded. Writes
 * go into pendingValues and bump version. apply hands the pending edits to a pool task that merges
 * them into loadedValues through takeChanges and saves the merged map. Reads prefer a pending
 * value over a loaded one. In synchronous mode, reads block until the load finishes; otherwise
 * they read whatever is present at the time.
 */
package com.bytedance.sdk.component.cache.file;

import android.content.SharedPreferences;

import com.bytedance.sdk.component.cache.CacheReader;
import com.bytedance.sdk.component.cache.CacheWriter;
import com.bytedance.sdk.component.report.ReportService;
import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.component.threadpool.NamedThreadFactory;
import com.bytedance.sdk.component.executor.FallbackThreadPool;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.strings.codec.text.TextDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import app.text.crypto.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class FileSharedPreferences implements KeyValueStore {
    /**
     * Used as both the core and the maximum thread count of the shared pool, so it is read only
     * the first time getExecutor builds it.
     */
    private static int poolSize = 3;
    /**
     * A single static pool shared by every instance; loads and saves from all stores queue on it.
     */
    private static ThreadPoolExecutor executor;
    private final File backingFile;
    private final File backupFile;
    /**
     * Monitor for the load handshake: loadData sets loaded and calls notifyAll on it, and
     * awaitLoaded waits on it.
     */
    private final Object lock = new Object();
    /**
     * Values as last loaded or merged by takeChanges. A ConcurrentHashMap accepts no null keys or
     * values, which is why loadData skips null values and maps a null key to "".
     */
    private final Map<String, Object> loadedValues = new ConcurrentHashMap();
    private final boolean synchronous;
    private final CacheReader writer;
    /**
     * Edits not yet merged; a null value marks a removal. takeChanges swaps in a new map instead
     * of clearing this one, so it keeps the old map to itself.
     */
    private Map<String, Object> pendingValues = new HashMap();
    /**
     * Volatile so the unsynchronized checks in clear, getAll and apply see the loader thread's
     * write.
     */
    private volatile boolean loaded = false;
    /**
     * Callbacks waiting for the load; loadData runs and clears them after setting loaded.
     */
    private final List<Runnable> pendingTasks = new ArrayList();
    /**
     * Counts edits; apply compares it with syncedVersion to decide whether a save is needed.
     */
    private long version;
    /**
     * The version captured by the most recent takeChanges; equal to version means no edits since
     * then.
     */
    private long syncedVersion;
    /**
     * Stops more than one apply task from being queued or running for this store at a time.
     */
    private AtomicBoolean syncing = new AtomicBoolean(false);

    /**
     * Sets every field before scheduleLoad, because the background load reads backingFile and
     * backupFile.
     */
    public FileSharedPreferences(File file, CacheWriter cacheWriter, CacheReader cacheReader, boolean z) {
        this.synchronous = z;
        // A non-empty sibling file takes precedence over the given file
        File file2 = new File(file.getParent(), file.getName() + StringDecoder.decode(new byte[]{}, 227));
        // An empty sibling file is ignored, and so is a missing one; the given file and loader are
        // then kept.
        if (file2.exists() && file2.length() > 0) {
            file = file2;
            // The loader passed in is swapped for a FallbackFileStore whenever the sibling file is
            // used.
            cacheWriter = new FallbackFileStore(null);
        }
        this.backingFile = file;
        // loadData restores the backing file from this file when it exists, before loading.
        this.backupFile = new File(this.backingFile.getPath() + StringDecoder.decode(new byte[]{}, 255));
        this.loaded = false;
        // Null collaborators become a FallbackFileStore, so later load and save calls never hit
        // null.
        if (cacheWriter == null) {
            cacheWriter = new FallbackFileStore(null);
        }
        if (cacheReader == null) {
            this.writer = new FallbackFileStore(null);
        } else {
            this.writer = cacheReader;
        }
        scheduleLoad(cacheWriter);
    }

    /**
     * Waits for the load through newEditor before it returns.
     */
    @Override // com.bytedance.sdk.component.service.storage.KeyValueStore
    public android.content.SharedPreferences.Editor edit() {
        return newEditor();
    }

    /**
     * Empties both maps and bumps version. The next takeChanges then sees both maps empty and
     * returns an empty map, so apply saves an empty store.
     */
    @Override // com.bytedance.sdk.component.service.storage.KeyValueStore
    public void clear() {
        if (this.loaded) {
            this.loadedValues.clear();
            synchronized (StringDecoder.decode(new byte[]{}, 38)) {
                this.pendingValues.clear();
                this.version++;
            }
            return;
        }
        // Before loading ends, the clear is deferred; clearing earlier would be undone when
        // loadData copies the file's values in.
        runWhenLoaded(new Runnable() {
            public void run() {
                FileSharedPreferences.this.loadedValues.clear();
                synchronized (StringDecoder.decode(new byte[]{}, 87)) {
                    FileSharedPreferences.this.pendingValues.clear();
                    FileSharedPreferences.this.version++;
                }
            }
        });
    }

    /**
     * Blocks until loaded and checks only loadedValues, so a key put but not yet merged by apply
     * reports false.
     */
    @Override // com.bytedance.sdk.component.service.storage.KeyValueStore
    public boolean contains(String str) {
        if (str == null) {
            str = "";
        }
        synchronized (this.lock) {
            awaitLoaded();
            return this.loadedValues.containsKey(str);
        }
    }

    /**
     * Waits for the load before returning the editor; awaitLoaded needs the lock held because it
     * calls wait.
     */
    public EditorImpl newEditor() {
        synchronized (this.lock) {
            awaitLoaded();
        }
        return new EditorImpl();
    }

    /**
     * In non-synchronous mode the snapshot can be taken before loading ends and then holds only
     * pending edits.
     */
    @Override
    public Map<String, ?> getAll() {
        if (!this.synchronous) {
            return snapshotAll();
        }
        synchronized (this.lock) {
            awaitLoaded();
            return snapshotAll();
        }
    }

    /**
     * Hands over the live loadedValues map rather than a copy, and pending edits are not included.
     * The callback runs on the caller's thread if loading is done, otherwise on the loader thread.
     */
    @Override // com.bytedance.sdk.component.service.storage.KeyValueStore
    public void getAll(KeyValueStore.Callback<Map<String, ?>> callback) {
        if (this.loaded) {
            callback.onResult(this.loadedValues);
        } else {
            runWhenLoaded(new Runnable() {
                public void run() {
                    callback.onResult(FileSharedPreferences.this.loadedValues);
                }
            });
        }
    }

    @Override // com.bytedance.sdk.component.service.storage.KeyValueStore
    public int readInt(String str, int i) {
        return getInt(str, i);
    }

    @Override // com.bytedance.sdk.component.service.storage.KeyValueStore
    public void putInt(String str, int i) {
        putValue(str, Integer.valueOf(i));
    }

    @Override // com.bytedance.sdk.component.service.storage.KeyValueStore
    public long readLong(String str, long j) {
        return getLong(str, j);
    }

    @Override // com.bytedance.sdk.component.service.storage.KeyValueStore
    public void putLong(String str, long j) {
        putValue(str, Long.valueOf(j));
    }

    @Override // com.bytedance.sdk.component.service.storage.KeyValueStore
    public float readFloat(String str, float f) {
        return getFloat(str, f);
    }

    @Override // com.bytedance.sdk.component.service.storage.KeyValueStore
    public void putFloat(String str, float f) {
        putValue(str, Float.valueOf(f));
    }

    @Override // com.bytedance.sdk.component.service.storage.KeyValueStore
    public boolean readBoolean(String str, boolean z) {
        return getBoolean(str, z);
    }

    @Override // com.bytedance.sdk.component.service.storage.KeyValueStore
    public void putBoolean(String str, boolean z) {
        putValue(str, Boolean.valueOf(z));
    }

    @Override // com.bytedance.sdk.component.service.storage.KeyValueStore
    public String readString(String str, String str2) {
        return getString(str, str2);
    }

    @Override // com.bytedance.sdk.component.service.storage.KeyValueStore
    public void putString(String str, String str2) {
        putValue(str, str2);
    }

    @Override // com.bytedance.sdk.component.service.storage.KeyValueStore
    public Set<String> readStringSet(String str, Set<String> set) {
        return getStringSet(str, set);
    }

    @Override // com.bytedance.sdk.component.service.storage.KeyValueStore
    public void putStringSet(String str, Set<String> set) {
        putValue(str, set);
    }

    /**
     * Records a removal as a null pending value. Unlike putValue, the key is not normalized, so a
     * null key stays null in the HashMap.
     */
    @Override // com.bytedance.sdk.component.service.storage.KeyValueStore
    public void remove(String str) {
        synchronized (TextDecoder.decode(new byte[]{}, 38)) {
            this.pendingValues.put(str, null);
            this.version++;
        }
    }

    /**
     * When loading is not done, schedules one deferred retry. When loaded and edits exist, queues
     * one save task. The task clears syncing and calls apply again, so edits made during a save
     * get their own round. Example: version 6 and syncedVersion 4 make the task save and set
     * syncedVersion to 6. A put during the save makes version 7, so the re-run saves again.
     */
    @Override // com.bytedance.sdk.component.service.storage.KeyValueStore
    public void apply() {
        if (!this.loaded) {
            if (this.syncing.compareAndSet(false, true)) {
                runWhenLoaded(new Runnable() {
                    public void run() {
                        FileSharedPreferences.this.syncing.set(false);
                        FileSharedPreferences.this.apply();
                    }
                });
            }
        } else if (this.syncedVersion == this.version) {
        } else {
            // If a task is already queued or running, this call does nothing; that task's own
            // re-run of apply picks up the new edits.
            if (this.syncing.compareAndSet(false, true)) {
                getExecutor().execute(new Runnable() {
                    public void run() {
                        try {
                            // A null result means every pending edit matched the stored value, so
                            // nothing is written.
                            Map map = FileSharedPreferences.this.takeChanges();
                            if (map != null) {
                                FileSharedPreferences.this.writer.save(map, FileSharedPreferences.this.backingFile);
                            }
                            FileSharedPreferences.this.syncing.set(false);
                            FileSharedPreferences.this.apply();
                        } catch (Exception e) {
                            FileSharedPreferences.this.reportError(TextDecoder.decode(new byte[]{}, 252), e);
                        }
                    }
                });
            }
        }
    }

    /**
     * Converts any stored type to text, so an Integer 5 read here returns "5".
     */
    private String getStringValue(String str, String str2) {
        try {
            Object obj2 = this.pendingValues.get(str);
            if (obj2 == null) {
                obj2 = this.loadedValues.get(str);
            }
            if (obj2 != null) {
                return String.valueOf(obj2);
            }
            return str2;
        } catch (Exception e) {
            reportError(TextDecoder.decode(new byte[]{}, 197).concat(String.valueOf(str)), e);
            return str2;
        }
    }

    private boolean getBooleanValue(String str, boolean z) {
        try {
            // A value stored as another type throws ClassCastException here; that is reported and
            // the default returned.
            Boolean bool = (Boolean) this.pendingValues.get(str);
            if (bool == null) {
                bool = (Boolean) this.loadedValues.get(str);
            }
            if (bool != null) {
                return bool.booleanValue();
            }
            return z;
        } catch (Exception e) {
            reportError(StringDecoder.decode(new byte[]{}, 150).concat(String.valueOf(str)), e);
            return z;
        }
    }

    private Set<String> getStringSetValue(String str, Set<String> set) {
        try {
            Set set2 = (Set) this.pendingValues.get(str);
            if (set2 == null) {
                set2 = (Set) this.loadedValues.get(str);
            }
            if (set2 != null) {
                return set2;
            }
            return set;
        } catch (Exception e) {
            reportError(StringDecoder.decode(new byte[]{}, 34).concat(String.valueOf(str)), e);
            return set;
        }
    }

    /**
     * Stored Floats are truncated toward zero, so 2.9f reads as 2. Any other type fails the
     * Integer cast, which is reported, and the default comes back.
     */
    private int getIntValue(String str, int i) {
        try {
            Object obj = this.pendingValues.get(str);
            if (obj == null) {
                obj = this.loadedValues.get(str);
            }
            if (obj instanceof Integer) {
                return ((Integer) obj).intValue();
            }
            if (obj instanceof Float) {
                return ((Float) obj).intValue();
            }
            if (obj != null) {
                return ((Integer) obj).intValue();
            }
            return i;
        } catch (Exception e) {
            reportError(StringDecoder.decode(new byte[]{}, 122).concat(String.valueOf(str)), e);
            return i;
        }
    }

    /**
     * No widening: a key holding an Integer fails the Long cast and yields the default after a
     * report.
     */
    private long getLongValue(String str, long j) {
        try {
            Long l = (Long) this.pendingValues.get(str);
            if (l == null) {
                l = (Long) this.loadedValues.get(str);
            }
            if (l != null) {
                return l.longValue();
            }
            return j;
        } catch (Exception e) {
            reportError(StringDecoder.decode(new byte[]{}, 14).concat(String.valueOf(str)), e);
            return j;
        }
    }

    /**
     * Integers widen to float, so 3 reads as 3.0f; other non-Float types fall to the cast and its
     * reported failure.
     */
    private float getFloatValue(String str, float f) {
        try {
            Object obj = this.pendingValues.get(str);
            if (obj == null) {
                obj = this.loadedValues.get(str);
            }
            if (obj instanceof Integer) {
                return (float) ((Integer) obj).intValue();
            }
            if (obj instanceof Float) {
                return ((Float) obj).floatValue();
            }
            if (obj != null) {
                return ((Float) obj).floatValue();
            }
            return f;
        } catch (Exception e) {
            reportError(StringDecoder.decode(new byte[]{}, 207).concat(String.valueOf(str)), e);
            return f;
        }
    }

    /**
     * All six typed getters follow this pattern: a null key becomes "", then in synchronous mode
     * the read waits for loading under the lock.
     */
    @Override
    public String getString(String str, String str2) {
        if (str == null) {
            str = "";
        }
        if (this.synchronous) {
            synchronized (this.lock) {
                awaitLoaded();
                str2 = getStringValue(str, str2);
            }
            return str2;
        }
        // The non-synchronous path can return the default for a stored key if the load has not
        // finished.
        return getStringValue(str, str2);
    }

    @Override
    public Set<String> getStringSet(String str, Set<String> set) {
        if (str == null) {
            str = "";
        }
        if (this.synchronous) {
            synchronized (this.lock) {
                awaitLoaded();
                set = getStringSetValue(str, set);
            }
            return set;
        }
        return getStringSetValue(str, set);
    }

    @Override
    public int getInt(String str, int i) {
        if (str == null) {
            str = "";
        }
        if (this.synchronous) {
            synchronized (this.lock) {
                awaitLoaded();
                i = getIntValue(str, i);
            }
            return i;
        }
        return getIntValue(str, i);
    }

    @Override
    public long getLong(String str, long j) {
        if (str == null) {
            str = "";
        }
        if (this.synchronous) {
            synchronized (this.lock) {
                awaitLoaded();
                j = getLongValue(str, j);
            }
            return j;
        }
        return getLongValue(str, j);
    }

    @Override
    public float getFloat(String str, float f) {
        if (str == null) {
            str = "";
        }
        if (this.synchronous) {
            synchronized (this.lock) {
                awaitLoaded();
                f = getFloatValue(str, f);
            }
            return f;
        }
        return getFloatValue(str, f);
    }

    @Override
    public boolean getBoolean(String str, boolean z) {
        if (str == null) {
            str = "";
        }
        if (this.synchronous) {
            synchronized (this.lock) {
                awaitLoaded();
                z = getBooleanValue(str, z);
            }
            return z;
        }
        return getBooleanValue(str, z);
    }

    /**
     * Forwards each call to the outer store, so edits land in the shared pendingValues at once
     * rather than being staged per editor.
     */
    public final class EditorImpl implements SharedPreferences.Editor {

        public EditorImpl() {
        }

        @Override
        public SharedPreferences.Editor putString(String str, String str2) {
            FileSharedPreferences.this.putValue(str, str2);
            return this;
        }

        @Override
        public SharedPreferences.Editor putStringSet(String str, Set<String> set) {
            FileSharedPreferences.this.putValue(str, set);
            return this;
        }

        @Override
        public SharedPreferences.Editor putInt(String str, int i) {
            FileSharedPreferences.this.putValue(str, Integer.valueOf(i));
            return this;
        }

        @Override
        public SharedPreferences.Editor putLong(String str, long j) {
            FileSharedPreferences.this.putValue(str, Long.valueOf(j));
            return this;
        }

        @Override
        public SharedPreferences.Editor putFloat(String str, float f) {
            FileSharedPreferences.this.putValue(str, Float.valueOf(f));
            return this;
        }

        @Override
        public SharedPreferences.Editor putBoolean(String str, boolean z) {
            FileSharedPreferences.this.putValue(str, Boolean.valueOf(z));
            return this;
        }

        @Override
        public SharedPreferences.Editor remove(String str) {
            FileSharedPreferences.this.remove(str);
            return this;
        }

        /**
         * Unlike the outer clear, this drops only pending edits and leaves loadedValues intact, so
         * loaded keys survive the next apply.
         */
        @Override
        public SharedPreferences.Editor clear() {
            try {
                FileSharedPreferences.this.version++;
                FileSharedPreferences.this.pendingValues.clear();
            } catch (Exception unused) {
            }
            return this;
        }

        /**
         * Writes nothing itself; only apply moves edits toward the file.
         */
        @Override
        public boolean commit() {
            return true;
        }

        @Override
        public void apply() {
            FileSharedPreferences.this.apply();
        }
    }

    /**
     * Each put bumps version even when the value is unchanged. apply then runs takeChanges, which
     * finds no difference and returns null, so no save happens.
     */
    private <T> void putValue(String str, T t) {
        if (str == null) {
            str = "";
        }
        synchronized (StringDecoder.decode(new byte[]{}, 114)) {
            this.pendingValues.put(str, t);
            this.version++;
        }
    }

    /**
     * Pending entries override loaded ones, and a pending removal appears as a key mapped to null.
     */
    private Map<String, ?> snapshotAll() {
        Map<String, Object> map = new HashMap<>(this.loadedValues);
        map.putAll(this.pendingValues);
        return map;
    }

    // Applies the pending edits to the loaded values and returns a copy of them; null means nothing changed.
    private Map<String, Object> takeChanges() {
        Map<String, Object> map;
        synchronized (StringDecoder.decode(new byte[]{}, 134)) {
            // Swapping the map and capturing version together means edits made after this point
            // stay for the next round.
            map = this.pendingValues;
            this.pendingValues = new HashMap();
            this.syncedVersion = this.version;
        }
        Map<String, Object> map2 = new HashMap<>(this.loadedValues);
        // With both maps empty, an empty map is returned rather than null, so the caller still
        // saves it.
        if (map.isEmpty() && map2.isEmpty()) {
            return map2;
        }
        int i = 0;
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            Object obj2 = map2.get(key);
            // A removal counts as a change only if the key exists; removing an absent key leaves
            // the counter unchanged.
            if (value == null) {
                if (obj2 == null) {
                    continue;
                }
                map2.remove(key);
                this.loadedValues.remove(key);
            } else {
                if (value.equals(obj2)) {
                    continue;
                }
                map2.put(key, value);
                this.loadedValues.put(key, value);
            }
            // Example: loaded {a=1} with pending {a=1, b=null, c=2} skips a and b, counts c once,
            // and returns {a=1, c=2}.
            i++;
        }
        if (i > 0) {
            return map2;
        }
        return null;
    }

    /**
     * Reads the file outside the lock so the lock is not held during file I/O. The loaded flag is
     * rechecked first so a repeated call does nothing.
     */
    private void loadData(CacheWriter cacheWriter) {
        Map<String, Object> map;
        synchronized (this.lock) {
            if (this.loaded) {
                return;
            }
            // A leftover backup file replaces the backing file before reading.
            if (this.backupFile.exists()) {
                this.backingFile.delete();
                this.backupFile.renameTo(this.backingFile);
            }
            map = null;
        }
        try {
            map = cacheWriter.load(this.backingFile);
        } catch (Throwable th) {
            reportError(TextDecoder.decode(new byte[]{}, 189), th);
        }
        synchronized (this.lock) {
            try {
                // Set before copying values, so a failure during the copy still lets waiters
                // proceed; the catch below wakes them and rethrows.
                this.loaded = true;
                if (map != null) {
                    for (Map.Entry<String, Object> entry : map.entrySet()) {
                        Object value = entry.getValue();
                        if (value != null) {
                            String key = entry.getKey();
                            if (key == null) {
                                key = "";
                            }
                            this.loadedValues.put(key, value);
                        }
                    }
                }
                // Wakes every thread parked in awaitLoaded.
                this.lock.notifyAll();
            } catch (Throwable th2) {
                this.lock.notifyAll();
                throw th2;
            }
        }
        // Runs queued callbacks on this loader thread while holding pendingTasks. runWhenLoaded
        // takes the same monitor, so no callback is both queued and missed.
        synchronized (this.pendingTasks) {
            for (Runnable runnable : this.pendingTasks) {
                runnable.run();
            }
            this.pendingTasks.clear();
        }
    }

    /**
     * Marks the store unloaded before queuing the load, so readers block until the background task
     * completes.
     */
    private void scheduleLoad(final CacheWriter cacheWriter) {
        synchronized (this.lock) {
            this.loaded = false;
        }
        getExecutor().execute(new Runnable() {
            public void run() {
                FileSharedPreferences.this.loadData(cacheWriter);
            }
        });
    }

    /**
     * Checking loaded under the pendingTasks monitor means a callback is either run now or queued
     * before loadData drains the list.
     */
    private void runWhenLoaded(Runnable runnable) {
        synchronized (this.pendingTasks) {
            if (this.loaded) {
                runnable.run();
            } else {
                this.pendingTasks.add(runnable);
            }
        }
    }

    /**
     * Does nothing when no ReportService is available. The JSON carries the file path and message;
     * a JSONException while building it is ignored, and the report is still sent.
     */
    private void reportError(String str, Throwable th) {
        ReportService reportService = AutoService.get(ReportService.class);
        if (reportService != null) {
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put(TextDecoder.decode(new byte[]{}, 154), this.backingFile.getAbsolutePath());
                jSONObject.put(TextDecoder.decode(new byte[]{}, 114), str);
                jSONObject.put(TextDecoder.decode(new byte[]{}, 77), StringDecoder.decode(new byte[]{}, 50));
            } catch (JSONException unused) {
            }
            reportService.report(TextDecoder.decode(new byte[]{}, 182), jSONObject, th);
        }
    }

    /**
     * Lazily builds the pool with a check outside the class lock and a second check inside it, so
     * concurrent first calls create one pool.
     */
    private static ThreadPoolExecutor getExecutor() {
        ThreadPoolExecutor threadPoolExecutor = executor;
        if (threadPoolExecutor != null) {
            return threadPoolExecutor;
        }
        synchronized (FileSharedPreferences.class) {
            ThreadPoolExecutor threadPoolExecutor2 = executor;
            if (threadPoolExecutor2 != null) {
                return threadPoolExecutor2;
            }
            int i = poolSize;
            // Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait in
            // the queue rather than adding threads.
            ThreadPoolExecutor fallbackThreadPool = new FallbackThreadPool(i, i, 1000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new NamedThreadFactory(StringDecoder.decode(new byte[]{}, 136)));
            executor = fallbackThreadPool;
            return fallbackThreadPool;
        }
    }

    /**
     * Listeners are not stored, so no change callbacks are ever delivered.
     */
    @Override // com.bytedance.sdk.component.service.storage.KeyValueStore
    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
    }

    @Override // com.bytedance.sdk.component.service.storage.KeyValueStore
    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {
    }

    /**
     * Must be called with lock held, since wait needs the monitor. The loop handles spurious
     * wakeups, and interrupts are swallowed so waiting continues until loaded is true.
     */
    private void awaitLoaded() {
        while (!this.loaded) {
            try {
                this.lock.wait();
            } catch (InterruptedException unused) {
            }
        }
    }
}
