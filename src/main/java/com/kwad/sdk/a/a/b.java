/*
 * Keeps a persistent stack of ad templates whose apk has been downloaded. The singleton from Cd
 * holds the stack in aqk and mirrors it, by Java serialization, to a file in the app cache
 * directory that Cc returns. aU and aV add or remove a template on a TaskExecutor task, and each
 * change rewrites the whole file. a(listener) runs once: it loads the file, drops entries whose
 * apk is gone or older than seven days, writes the result back and reports through the listener.
 * Ce then picks the newest entry that is still usable.
 */
package com.kwad.sdk.a.a;

import android.content.Context;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.core.config.SdkConfigs;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.utils.AppUtils;
import com.kwad.sdk.utils.FileStreamUtils;
import com.kwad.sdk.utils.Task;
import com.kwad.sdk.utils.TaskExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

import app.text.crypto.codec.strings.StringDecoder;
import com.guard.strings.codec.TextDecoder;

public class b {
    /**
     * The singleton instance, created lazily by Cd with double-checked locking; volatile so other
     * threads see a fully built object.
     */
    private static volatile b aqm;
    /**
     * Cached handle to the backing file; Cc sets it and aS writes to it directly.
     */
    private File aql;
    /**
     * Makes a(listener) one-shot: later calls return without scheduling anything.
     */
    private boolean mHasInit;
    /**
     * Templates in insertion order; the top, which is the last element, is the most recently
     * added.
     */
    private Stack<AdTemplate> aqk = new Stack<>();

    /**
     * Callbacks for a(listener): Cf on a read or write failure, gO after the file was written
     * back.
     */
    public interface a {
        void Cf();

        void gO();
    }

    private b() {
    }

    /**
     * Resolves the file lazily under the instance lock, creating the cache directory and an empty
     * file if they are missing. A failed createNewFile is only printed, and the File is still
     * returned.
     */
    private synchronized File Cc() {
        if (this.aql != null) {
            return this.aql;
        }
        String dirPath = ServiceProvider.getContext().getCacheDir().getAbsolutePath();
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdir();
        }
        this.aql = new File(dirPath + File.separator + TextDecoder.decode(new byte[0], 199));
        if (!this.aql.exists()) {
            try {
                this.aql.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this.aql;
    }

    public static b Cd() {
        if (aqm == null) {
            synchronized (b.class) {
                if (aqm == null) {
                    aqm = new b();
                }
            }
        }
        return aqm;
    }

    private static File aW(AdTemplate adTemplate) {
        // Returns the download file only when FileStreamUtils.isValidFile accepts it; otherwise
        // returns null.
        String path = AdInfoHelper.getDownloadFilePath(AdTemplateHelper.getAdInfo(adTemplate));
        File file = new File(path);
        if (FileStreamUtils.isValidFile(file)) {
            return file;
        }
        return null;
    }

    public static File aX(AdTemplate adTemplate) {
        return aW(adTemplate);
    }

    /**
     * Returns the newest template whose apk file exists, is younger than seven days
     * and for which {@link AppUtils#isAppInstalled} returns false.
     */
    public final synchronized AdTemplate Ce() {
        AdTemplate result = null;
        // Works on a clone so that popping during the scan leaves aqk unchanged; pops start at the
        // newest entry.
        Stack<AdTemplate> stack = (Stack<AdTemplate>) this.aqk.clone();
        while (!stack.isEmpty()) {
            AdTemplate candidate = stack.pop();
            if (candidate == null) {
                continue;
            }
            String appPackageName = AdTemplateHelper.getAdInfo(candidate).adBaseInfo.appPackageName;
            Context context = ServiceProvider.getContext();
            File file = aW(candidate);
            // 604800000 ms is 7 × 24 × 3600 × 1000. A file modified eight days ago therefore
            // fails, and the loop moves on to the next older entry; null comes back when no entry
            // passes.
            if (file != null && file.exists() && file.lastModified() + 604800000L > System.currentTimeMillis()
                    && !AppUtils.isAppInstalled(context, appPackageName)) {
                result = candidate;
                break;
            }
        }
        return result;
    }

    /**
     * Schedules aT on TaskExecutor; a null template is ignored.
     */
    public final void aU(final AdTemplate adTemplate) {
        if (adTemplate == null) {
            return;
        }
        TaskExecutor.execute(new Task() {
            @Override // com.kwad.sdk.utils.bg
            public final void doTask() {
                b.this.aT(adTemplate);
            }
        });
    }

    /**
     * Schedules aS on TaskExecutor; a null template is ignored.
     */
    public final void aV(final AdTemplate adTemplate) {
        if (adTemplate == null) {
            return;
        }
        TaskExecutor.execute(new Task() {
            @Override // com.kwad.sdk.utils.bg
            public final void doTask() {
                b.this.aS(adTemplate);
            }
        });
    }

    public final synchronized void a(final a listener) {
        if (this.mHasInit) {
            return;
        }
        // The flag is set before the task runs, so a failed load is not retried by a later call.
        this.mHasInit = true;
        TaskExecutor.execute(new Task() {
            @Override // com.kwad.sdk.utils.bg
            public final void doTask() {
                try {
                    // When the config allows zero notices, or a.b.de() returns more than zero, the
                    // task ends without touching the file or calling the listener.
                    if (SdkConfigs.installActivateReminderConfig.getValue().noticeTotalCount == 0) {
                        return;
                    }
                    if (com.kwad.sdk.a.a.a.b.de() > 0) {
                        return;
                    }
                    // ids of templates whose apk is missing or older than seven days
                    Map<String, Boolean> expired = new HashMap<>();
                    File file = b.this.Cc();
                    ObjectInputStream objectInputStream = null;
                    try {
                        if (!file.exists()) {
                            LogManager.debug(TextDecoder.decode(new byte[0], 174), TextDecoder.decode(new byte[0], 80));
                        }
                        // A newly created empty file makes the ObjectInputStream constructor throw
                        // EOFException, which lands in the catch below with aqk already cleared.
                        b.this.aqk.clear();
                        objectInputStream = new ObjectInputStream(new FileInputStream(file));
                        // The deserialized stack replaces aqk wholesale, then is filtered by Ce's
                        // seven-day file rule without the installed-app check.
                        b.this.aqk = (Stack<AdTemplate>) objectInputStream.readObject();
                        if (!b.this.aqk.isEmpty()) {
                            Stack<AdTemplate> valid = new Stack<>();
                            while (!b.this.aqk.isEmpty()) {
                                AdTemplate template = b.this.aqk.pop();
                                if (template != null) {
                                    String id = String.valueOf(AdInfoHelper.getCreativeId(AdTemplateHelper.getAdInfo(template)));
                                    File apkFile = aX(template);
                                    if (apkFile != null && apkFile.exists()
                                            && apkFile.lastModified() + 604800000L > System.currentTimeMillis()) {
                                        valid.push(template);
                                        continue;
                                    }
                                    expired.put(id, Boolean.TRUE);
                                }
                            }
                            // restore the original order
                            while (!valid.isEmpty()) {
                                // Popping into valid reverses the order, and popping back restores
                                // it. [A, B, C] with C on top enters valid as C, B, A, leaving A
                                // on top, and returns as A, B, C with C on top again.
                                b.this.aqk.push(valid.pop());
                            }
                        }
                    } catch (Exception e) {
                        LogManager.debug(StringDecoder.decode(new byte[0], 230),
                                new StringBuilder(TextDecoder.decode(new byte[0], 1)).append(e).toString());
                        // With a listener, the task reports Cf and stops. Without one, it
                        // continues and writes aqk, which is empty after the clear if the read
                        // failed.
                        if (listener != null) {
                            listener.Cf();
                            return;
                        }
                    } finally {
                        IoUtils.closeQuietly(objectInputStream);
                    }
                    ObjectOutputStream objectOutputStream = null;
                    try {
                        // Writing the filtered stack back removes the dropped entries from the
                        // file as well.
                        objectOutputStream = new ObjectOutputStream(new FileOutputStream(file));
                        objectOutputStream.writeObject(b.this.aqk);
                    } catch (Exception e) {
                        LogManager.printStackTrace(e);
                        if (listener != null) {
                            listener.Cf();
                        }
                        return;
                    } finally {
                        IoUtils.closeQuietly(objectOutputStream);
                    }
                    // gO is reached only after the write succeeded and, when a listener is set,
                    // after the read succeeded too.
                    if (listener != null) {
                        listener.gO();
                    }
                } catch (Throwable th) {
                    // Any other throwable is reported and swallowed, and the listener gets no
                    // call.
                    ServiceProvider.reportSdkCaughtException(th);
                }
            }
        });
    }

    private synchronized void aT(AdTemplate adTemplate) {
        // Appends to the top, allowing duplicates, and rewrites the whole stack. A write failure
        // is only logged, and the in-memory entry stays.
        this.aqk.add(adTemplate);
        ObjectOutputStream objectOutputStream = null;
        try {
            try {
                objectOutputStream = new ObjectOutputStream(new FileOutputStream(Cc()));
                objectOutputStream.writeObject(this.aqk);
            } catch (Exception e) {
                LogManager.printStackTrace(e);
            }
        } finally {
            IoUtils.closeQuietly(objectOutputStream);
        }
    }

    private synchronized void aS(AdTemplate adTemplate) {
        Iterator<AdTemplate> iterator = this.aqk.iterator();
        boolean removed = false;
        while (iterator.hasNext()) {
            // Removes every entry that shares the creative id, so duplicates added by aT all go at
            // once.
            if (AdInfoHelper.getCreativeId(AdTemplateHelper.getAdInfo(iterator.next())) == AdInfoHelper.getCreativeId(AdTemplateHelper.getAdInfo(adTemplate))) {
                iterator.remove();
                removed = true;
            }
        }
        // When nothing matched, the file is left untouched.
        if (!removed) {
            return;
        }
        ObjectOutputStream objectOutputStream = null;
        try {
            try {
                // Writes to aql as Cc resolved it earlier, rather than calling Cc again.
                objectOutputStream = new ObjectOutputStream(new FileOutputStream(this.aql));
                objectOutputStream.writeObject(this.aqk);
            } catch (Exception e) {
                LogManager.debug(StringDecoder.decode(new byte[0], 61), new StringBuilder(StringDecoder.decode(new byte[0], 117)).append(e).toString());
            }
        } finally {
            IoUtils.closeQuietly(objectOutputStream);
        }
    }

    /**
     * Static accessors that give code outside the instance access to Cc, aqk and the private add
     * and remove methods.
     */
    public static File a(b cache) {
        return cache.Cc();
    }

    public static Stack b(b cache) {
        return cache.aqk;
    }

    public static Stack a(b cache, Stack stack) {
        cache.aqk = stack;
        return stack;
    }

    public static void b(b cache, AdTemplate adTemplate) {
        cache.aS(adTemplate);
    }

    public static void a(b cache, AdTemplate adTemplate) {
        cache.aT(adTemplate);
    }
}
