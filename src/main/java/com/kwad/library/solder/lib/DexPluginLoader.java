/*
 * Loads a plugin archive by unpacking its entries into an install directory beside the archive,
 * checking the listed file hashes, then adding that directory as a library path on a class loader.
 * load runs the base existence check, creates the install directory, and calls prepareFiles.
 * prepareFiles either reuses files already in that directory or unzips into a temporary sibling
 * directory and copies entries across. verifyFileHashes then checks the result against the
 * requirement's name-to-hash map, and any verification failure deletes the archive before the
 * error is rethrown.
 */
package com.kwad.library.solder.lib;

import android.content.Context;
import android.text.TextUtils;

import com.codec.strings.util.StringDecoder;
import com.kwad.library.solder.lib.ext.LibraryPathInstaller;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.model.PluginRequirement;
import com.kwad.library.solder.lib.util.ZipUtils;
import com.kwad.sdk.utils.FileHashUtils;
import com.kwad.sdk.utils.FileStreamUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.text.crypto.codec.util.TextDecoder;

public class DexPluginLoader extends PluginLoader {
    public DexPluginLoader(String str) {
        super(str);
    }

    /**
     * Passes without checks when the requirement is null, its hash map is empty, or the set is
     * null, and skips entries whose expected hash is empty. For each remaining entry the set is
     * searched by file name, and the first name match decides the outcome: a differing hash gives
     * 4008, and no match at all gives 4001.
     */
    private void verifyFileHashes(Set<File> set) throws PluginError.LoadError {
        PluginRequirement pluginRequirement = this.requirement;
        if (pluginRequirement != null && pluginRequirement.fileHashes.size() > 0) {
            if (set != null) {
                for (Map.Entry<String, String> entry : this.requirement.fileHashes.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(value)) {
                        boolean found = false;
                        Iterator<File> it = set.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            File next = it.next();
                            String hash = FileHashUtils.getFileHash(next);
                            if (next.getName().equals(key)) {
                                found = true;
                                if (!TextUtils.equals(hash, value)) {
                                    // Clearing the prepared files matters because prepareFiles
                                    // reuses a non-empty install directory without extracting
                                    // again, so stale files would otherwise be picked up on the
                                    // next load.
                                    deleteFiles(set);
                                    throw new PluginError.LoadError(new Exception(next.getName() + TextDecoder.decode(new byte[]{}, 55) + hash + TextDecoder.decode(new byte[]{}, 90) + value), 4008);
                                }
                                break;
                            }
                        }
                        if (!found) {
                            throw new PluginError.LoadError(new Exception(key + TextDecoder.decode(new byte[]{}, 115)), 4001);
                        }
                    }
                }
            }
        }
    }

    private static void deleteFiles(Set<File> set) {
        for (File file : set) {
            FileStreamUtils.delete(file);
        }
    }

    @Override
    public void load(Context context, String str) throws PluginError.LoadError {
        // The base check throws 4001 for a missing archive before any directory is created.
        super.load(context, str);
        new StringBuilder(StringDecoder.decode(new byte[]{}, 47)).append(getId());
        File file = new File(str);
        File optimizedDir;
        try {
            // The directory is kept in installDir because the library path registration below
            // reads that field; failing to create it maps to 4003 and extraction errors map to
            // 4004.
            optimizedDir = installDir = createDexDir(file);
        } catch (IOException e) {
            throw new PluginError.LoadError(e, 4003);
        }
        Set<File> prepareFiles;
        try {
            prepareFiles = prepareFiles(context, file, optimizedDir);
        } catch (IOException e2) {
            throw new PluginError.LoadError(e2, 4004);
        }
        try {
            verifyFileHashes(prepareFiles);
        } catch (PluginError.LoadError e) {
            // Removing the archive means a later attempt cannot reuse an archive whose contents
            // failed verification.
            FileStreamUtils.delete(file);
            throw e;
        }
        PluginRequirement pluginRequirement = this.requirement;
        ClassLoader classLoader;
        // Uses this class's own loader when there is no requirement or it names no loader.
        if (pluginRequirement == null || (classLoader = pluginRequirement.classLoader) == null) {
            classLoader = getClass().getClassLoader();
        }
        // Registration is serialised with any other code locking the Runtime instance, and any
        // Throwable from it is reported as 4004.
        synchronized (Runtime.getRuntime()) {
            try {
                LibraryPathInstaller.install(classLoader, installDir);
            } catch (Throwable th) {
                throw new PluginError.LoadError(th, 4004);
            }
        }
    }

    /**
     * A non-empty install directory is returned as is, without opening the archive; for example, a
     * directory holding a.so and b.so yields a set of those two absolute files. Otherwise entries
     * are unzipped into a temporary directory, copied into the install directory, and only
     * non-null copies are kept.
     */
    private Set<File> prepareFiles(Context context, File file, File file2) throws IOException {
        StringBuilder sb = new StringBuilder(TextDecoder.decode(new byte[]{}, 89));
        sb.append(file2);
        HashSet hashSet = new HashSet();
        String[] list;
        if (file2.exists() && (list = file2.list()) != null && list.length > 0) {
            for (int i = 0; i < list.length; i++) {
                String str = list[i];
                hashSet.add(new File(file2.getAbsolutePath() + File.separator + str));
            }
        } else {
            File file3 = new File(file2.getParentFile(), settings.getTempDirName());
            FileStreamUtils.forceMkdir(file3);
            for (String str2 : ZipUtils.unzip(file, file3)) {
                new StringBuilder(StringDecoder.decode(new byte[]{}, 193)).append(str2);
                File extracted = ZipUtils.copyEntry(file3, str2, file2);
                if (extracted != null) {
                    hashSet.add(extracted);
                }
            }
            // The temporary directory is removed once every entry has been copied.
            FileStreamUtils.delete(file3);
        }
        return hashSet;
    }

    /**
     * The install directory sits next to the archive, so /x/p.zip gives /x/ followed by the
     * configured install directory name.
     */
    private File createDexDir(File file) throws IOException {
        File file2 = new File(file.getParentFile(), settings.getInstallDirName());
        FileStreamUtils.forceMkdir(file2);
        return file2;
    }
}
