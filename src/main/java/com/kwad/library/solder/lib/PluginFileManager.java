/*
 * Installs plugin files into a private app directory laid out as
 * root/pluginId/version/installFileName, and creates cache files for them. install moves or copies
 * a source file into that layout after checking the MD5 against the plugin's expected value.
 * isValid and install share checkVersion, which deletes any file whose hash does not match. The
 * root and cache directories are fixed when the manager is built, and every path is derived from
 * them.
 */
package com.kwad.library.solder.lib;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.textguard.strings.util.StringDecoder;
import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.library.solder.lib.plugin.PluginStorage;
import com.kwad.library.solder.lib.util.HashUtils;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.ext.PluginConfig;
import com.kwad.sdk.utils.FileHashUtils;
import com.kwad.sdk.utils.FileStreamUtils;

import java.io.File;
import java.io.IOException;

import shield.runtime.text.codec.impl.TextDecoder;

/**
 * Plugin file manager
 */
public final class PluginFileManager implements PluginStorage {

    private final Context mContext;
    private final File pluginDir;
    private final File cacheDir;
    private final PluginConfig pluginConfig;

    public PluginFileManager(Context context, PluginConfig config) {
        // The application context is kept so the manager does not hold on to a shorter-lived
        // context.
        mContext = context.getApplicationContext();
        pluginConfig = config;
        // getDir creates the root directory if needed, so later paths are always under an existing
        // directory.
        pluginDir = mContext.getDir(pluginConfig.getRootDirName(), Context.MODE_PRIVATE);
        cacheDir = mContext.getCacheDir();
    }

    /**
     * Version directory without the install file name, for example base/a/1 for id "a" and version
     * "1"; deleteVersion removes it whole.
     */
    private String buildPath(String pluginId, String pluginVersion) {
        return getBaseDir() + File.separator + pluginId + File.separator + pluginVersion;
    }

    @Nullable
    private String resolvePath(Plugin2 p) {
        return getPath(p.getId(), p.getVersion());
    }

    /**
     * Returns false when the file is missing. An empty expected hash skips hashing and accepts any
     * existing file. On a hash mismatch the file is deleted, so callers lose that copy.
     */
    private boolean checkVersion(String filePath, String expectedVersion, boolean compareActualWithExpected) {
        if (!FileStreamUtils.isFileExist(filePath)) {
            return false;
        }
        if (TextUtils.isEmpty(expectedVersion)) {
            return true;
        }
        if (!TextUtils.equals(expectedVersion, FileHashUtils.getFileMd5(filePath))) {
            new StringBuilder(StringDecoder.decode(new byte[]{}, 155)).append(expectedVersion)
                    .append(StringDecoder.decode(new byte[]{}, 11))
                    .append(filePath);
            delete(filePath);
            return false;
        }
        return true;
    }

    private static void delete(String filePath) {
        FileStreamUtils.delete(filePath);
    }

    @Override
    public String install(Plugin2 p) throws PluginError.InstallError {
        // For id "a" and version "1" this is base/a/1/installFileName.
        String installedPath = resolvePath(p);
        if (TextUtils.isEmpty(installedPath)) {
            throw new PluginError.InstallError(StringDecoder.decode(new byte[]{}, 19), 3006);
        }
        new StringBuilder(StringDecoder.decode(new byte[]{}, 167)).append(p.getId())
                .append(StringDecoder.decode(new byte[]{}, 119)).append(installedPath);
        File installedFile = new File(installedPath);
        // With force-reinstall set, an existing file is never reused and is always replaced from
        // the source.
        if(installedFile.exists() && !pluginConfig.isForceReinstall() && checkVersion(installedFile.getAbsolutePath(), p.getMd5(), true)) {
            // An existing file whose hash matches counts as installed
            return installedPath;
        }

        String srcFilePath = p.getSourcePath();
        new StringBuilder(StringDecoder.decode(new byte[]{}, 53)).append(p.getId())
                .append(StringDecoder.decode(new byte[]{}, 166)).append(srcFilePath);
        File file = new File(srcFilePath);
        // Error codes identify the stage that failed: 3006 no path, 3001 missing source, 3003 hash
        // mismatch, 3005 low space, 3004 copy failure.
        if (!file.exists()) {
            throw new PluginError.InstallError(StringDecoder.decode(new byte[]{}, 151), 3001);
        }

        new StringBuilder(TextDecoder.decode(new byte[]{}, 220))
                .append(p.getId());
        // A mismatched source is deleted inside checkVersion before this error is thrown.
        if (!checkVersion(srcFilePath, p.getMd5(), true)) {
            new StringBuilder(StringDecoder.decode(new byte[]{}, 41)).append(p.getMd5())
                    .append(TextDecoder.decode(new byte[]{}, 174)).append(srcFilePath);
            throw new PluginError.InstallError(TextDecoder.decode(new byte[]{}, 16)
                    + p.getMd5() + StringDecoder.decode(new byte[]{}, 229) + srcFilePath, 3003);
        }

        // A rename is tried first because it avoids copying. It can fail, for example across file
        // systems, and then the copy below is used.
        if (file.renameTo(installedFile)) {
            new StringBuilder(TextDecoder.decode(new byte[]{}, 163)).append(p.getId());
            return installedPath;
        }

        try {
            // Free space is checked only on the copy path, since a rename needs no extra room.
            checkFreeSpace();
        } catch (Throwable e) {
            PluginLogger.e(TextDecoder.decode(new byte[]{}, 18), e);
            throw new PluginError.InstallError(e, 3005);
        }

        try {
            FileStreamUtils.copyFile(file, installedFile);
            // The source is removed only after a successful copy, which leaves the same end state
            // as a rename.
            FileStreamUtils.deleteRecursively(file);
        } catch (Throwable e) {
            PluginLogger.e(StringDecoder.decode(new byte[]{}, 16), e);
            throw new PluginError.InstallError(e, 3004);
        }
        return installedPath;
    }

    @Override
    public String getPath(String pluginId, String version) {
        return getBaseDir() + File.separator + pluginId +
                File.separator + version + File.separator + pluginConfig.getInstallFileName();
    }

    /**
     * delete all files under {@code pluginName}
     *
     * @param pluginName name of plugin
     */
    @Override
    public void deletePlugin(String pluginName) {
        // Removes every version of the plugin. A missing directory is a no-op.
        File pluginFile = new File(getPluginDir(pluginName));
        if (!pluginFile.exists()) {
            return;
        }
        FileStreamUtils.deleteRecursively(pluginFile);
    }

    /**
     * delete file of {@code pluginName} whose version is {@code pluginVersion}
     *
     * @param pluginName    name of plugin
     * @param pluginVersion version of plugin
     */
    @Override
    public void deleteVersion(String pluginName, String pluginVersion) {
        File pluginVersionFile = new File(buildPath(pluginName, pluginVersion));
        if (!pluginVersionFile.exists()) {
            return;
        }

        FileStreamUtils.deleteRecursively(pluginVersionFile);
    }

    /**
     * get plugin directory base path
     *
     * @return base path
     */
    private String getBaseDir() {
        return pluginDir.getAbsolutePath();
    }

    @Override
    public String getPluginDir(@NonNull String pluginName) {
        return getBaseDir() + File.separator + pluginName;
    }

    @Override
    public File createCacheFile(String key, boolean keepExtension) throws IOException {
        if (key == null) {
            return null;
        }
        // The MD5 of the key gives a fixed-length file name that is valid on the file system.
        String hashCode = HashUtils.getMD5(key);
        if (hashCode == null) {
            return null;
        }
        // With keepExtension, the same key always maps to the same file, and an existing file is
        // reused. Otherwise each call gets a new unique temp file whose prefix includes the
        // current time. A null suffix there makes createTempFile use ".tmp".
        if (keepExtension) {
            StringBuilder buf = new StringBuilder();
            buf.append(hashCode);
            if (pluginConfig.getFileSuffix() != null) {
                buf.append(pluginConfig.getFileSuffix());
            }
            File path = new File(cacheDir, buf.toString());
            if (path.exists() || path.createNewFile()) {
                return path;
            }
        } else {
            return File.createTempFile(hashCode + System.currentTimeMillis(),
                    pluginConfig.getFileSuffix(),
                    cacheDir
            );
        }
        // Reached only when the stable file neither existed nor could be created.
        return null;
    }

    @Override
    public void checkFreeSpace() throws IOException {
        long freeSpace = pluginDir.getFreeSpace();
        // getFreeSpace reports bytes, so installs need at least 10,000,000 bytes free on the
        // plugin volume.
        if (freeSpace < 10000000L) {
            throw new IOException(StringDecoder.decode(new byte[]{}, 220));
        }
    }

    @Override
    public boolean isValid(String pluginId, String version, String md5) {
        // Force-reinstall makes every installed copy count as invalid.
        if (pluginConfig.isForceReinstall()) {
            return false;
        }
        // Checking a stale file deletes it as a side effect.
        return checkVersion(getPath(pluginId, version), md5, true);
    }
}
