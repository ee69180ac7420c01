/*
 * Installs and loads plugins for a PluginTask and reports each stage to the center's listener.
 * startInstall runs the task: it stops early on cancel or on an already loaded cached plugin,
 * picks a matching local version or downloads one, checks the resulting task state and path, then
 * calls installPlugin. installPlugin prepares the plugin from the task's path, reuses a cached or
 * stored copy when that copy still qualifies, otherwise installs a copy through the version store,
 * and loads it. Loaded plugins are kept in pluginCache keyed by plugin name, which both install
 * paths and getLoadedPlugin share.
 */
package com.kwad.library.solder.lib;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.library.solder.lib.core.Plugin;
import com.kwad.library.solder.lib.core.PluginCenter;
import com.kwad.library.solder.lib.core.PluginInstallerApi;
import com.kwad.library.solder.lib.core.PluginTask;
import com.kwad.library.solder.lib.model.PluginRequirement;
import com.kwad.library.solder.lib.model.PluginVersion;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.sdk.utils.FileStreamUtils;
import com.kwad.sdk.utils.NetworkUtils;
import com.text.codec.util.TextDecoder;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.text.crypto.codec.StringDecoder;

public final class PluginInstaller implements PluginInstallerApi {
    /**
     * Application context only, set in the constructor; used for Wi-Fi checks and as the context
     * each plugin is loaded with.
     */
    private final Context mContext;
    /**
     * Plugin name to plugin; only plugins reporting isLoaded are put here, and readers recheck
     * isLoaded before using an entry.
     */
    private final ConcurrentHashMap<String, Plugin> pluginCache = new ConcurrentHashMap<>();

    public PluginInstaller(Context context) {
        // Holding the application context rather than the caller's keeps a short-lived context
        // such as an Activity from being retained by the installer.
        this.mContext = context.getApplicationContext();
    }

    /**
     * Skips null or unloaded plugins, so a plugin whose load did not take effect is never cached;
     * a later success for the same name replaces the entry.
     */
    private synchronized void cachePlugin(String name, Plugin plugin) {
        if (plugin != null && plugin.isLoaded()) {
            this.pluginCache.put(name, plugin);
        }
    }

    private static void markChecking(PluginTask pluginTask) {
        // Log messages are built but never emitted
        new StringBuilder(TextDecoder.decode(new byte[]{}, 118)).append(pluginTask.getState());
        // Unlike the other mark methods this one leaves the task state unchanged and only notifies
        // the listener.
        pluginTask.getCenter().getListener().onChecking(pluginTask);
    }

    /**
     * Called first in installPlugin, so listeners get the downloading callback even when the
     * plugin is then served from cache or from the version store.
     */
    private static void markDownloading(PluginTask pluginTask) {
        new StringBuilder(StringDecoder.decode(new byte[]{}, 189)).append(pluginTask.getState());
        pluginTask.setState(7);
        pluginTask.getCenter().getListener().onDownloading(pluginTask);
    }

    /**
     * Sets state 8; installPlugin calls it on each of its three successful returns, before
     * startInstall moves the task on to state 5 through markLoaded.
     */
    private static void markInstalled(PluginTask pluginTask) {
        new StringBuilder(StringDecoder.decode(new byte[]{}, 192)).append(pluginTask.getState());
        pluginTask.setState(8);
        pluginTask.getCenter().getListener().onInstalled(pluginTask);
    }

    /**
     * Returns a loaded plugin or throws, with LoadError 3001 when the prepared file is missing.
     * The checks run in order: a cached loaded plugin, then a stored version that still qualifies,
     * then a fresh install into the version store.
     */
    private Plugin installPlugin(PluginTask pluginTask) throws PluginError.InstallError, PluginError.LoadError {
        markDownloading(pluginTask);
        String path = pluginTask.getPath();
        // The task path selects the plugin implementation, and prepare, given the requirement,
        // returns the plugin object used for the rest of this method.
        Plugin prepare = pluginTask.getPluginForPath(path).prepare(pluginTask.getRequirement());
        String filePath = prepare.getFilePath();
        File file = new File(filePath);
        new StringBuilder(StringDecoder.decode(new byte[]{}, 166)).append(pluginTask.getName())
                .append(StringDecoder.decode(new byte[]{}, 178))
                .append(filePath);
        PluginCenter center = pluginTask.getCenter();
        if (!file.exists()) {
            throw new PluginError.LoadError(StringDecoder.decode(new byte[]{}, 26), 3001);
        }
        String name = pluginTask.getName();
        String version = pluginTask.getVersion();
        // A plugin loaded by an earlier task wins over the newly prepared file, and the prepared
        // file is not touched in that case.
        Plugin loadedPlugin = getLoadedPlugin(name);
        if (loadedPlugin != null) {
            new StringBuilder(StringDecoder.decode(new byte[]{}, 138)).append(version);
            markInstalled(pluginTask);
            return loadedPlugin;
        }
        prepare.setPluginName(name);
        prepare.setVersion(version);
        // Reuse needs all of these: no forced update, the store accepting this name, version and
        // md5, and a valid file at the stored path. Failing any of them falls through to a fresh
        // install.
        if (!pluginTask.isForceUpdate() && center.getVersionStore().isValid(name, version, prepare.getMd5())) {
            String versionPath = center.getVersionStore().getPath(name, version);
            if (FileStreamUtils.isValidFile(versionPath)) {
                new StringBuilder(StringDecoder.decode(new byte[]{}, 13)).append(name);
                prepare.setFilePath(versionPath);
                // Load happens before cachePlugin, which only caches once isLoaded is true.
                prepare.load(this.mContext, versionPath);
                cachePlugin(name, prepare);
                markInstalled(pluginTask);
                return prepare;
            }
        }
        new StringBuilder(TextDecoder.decode(new byte[]{}, 125)).append(name);
        // install returns the path of the stored copy, and the plugin is repointed and loaded from
        // there instead of from the prepared file.
        String copyPlugin = center.getVersionStore().install(prepare);
        prepare.setFilePath(copyPlugin);
        prepare.load(this.mContext, copyPlugin);
        cachePlugin(name, prepare);
        // Only a source ending in the configured temporary suffix is deleted, after the copy has
        // loaded; other source files are kept.
        if (filePath.endsWith(center.getSettings().getTempSuffix())) {
            FileStreamUtils.delete(filePath);
        }
        markInstalled(pluginTask);
        return prepare;
    }

    @Override // com.kwad.library.solder.lib.core.PluginInstallerApi
    public final synchronized Plugin getLoadedPlugin(String name) {
        Plugin plugin;
        plugin = this.pluginCache.get(name);
        if (plugin != null && !plugin.isLoaded()) {
            plugin = null;
        }
        return plugin;
    }

    private static void markCanceled(PluginTask pluginTask) {
        new StringBuilder(TextDecoder.decode(new byte[]{}, 138)).append(pluginTask.getState());
        // State 0 marks the cancel; startInstall checks isCanceled before the cache lookup and
        // again just before installPlugin.
        pluginTask.setState(0);
        pluginTask.getCenter().getListener().onCanceled(pluginTask);
    }

    private static void markFailed(PluginTask pluginTask, PluginError pluginError) {
        new StringBuilder(TextDecoder.decode(new byte[]{}, 61)).append(pluginTask.getState());
        // State 6 with the error stored on the task, so the listener and later readers of the task
        // see the same PluginError.
        pluginTask.setState(6);
        pluginTask.setError(pluginError);
        pluginTask.getCenter().getListener().onFailed(pluginTask, pluginError);
    }

    private static void markLoaded(PluginTask pluginTask, Plugin plugin) {
        new StringBuilder(TextDecoder.decode(new byte[]{}, 69)).append(pluginTask.getState());
        // State 5 is set after installPlugin's state 8, or directly on a cache hit.
        pluginTask.setState(5);
        pluginTask.getCenter().getListener().onLoaded(pluginTask, plugin);
    }

    /**
     * Drives one task to a final callback. Each path ends in markLoaded, markFailed or
     * markCanceled, except when the downloader returns false, where the method returns without a
     * further callback here.
     */
    @Override // com.kwad.library.solder.lib.core.PluginInstallerApi
    public final void startInstall(@NonNull PluginTask pluginTask) {
        Plugin createPlugin;
        new StringBuilder(TextDecoder.decode(new byte[]{}, 119)).append(pluginTask.getName());
        pluginTask.setTag(StringDecoder.decode(new byte[]{}, 153));
        markChecking(pluginTask);
        if (pluginTask.isCanceled()) {
            markCanceled(pluginTask);
            return;
        }
        // Read without the installer lock because the map is concurrent; an entry that is no
        // longer loaded is skipped and the task goes on to the normal install path.
        Plugin cachedPlugin = this.pluginCache.get(pluginTask.getName());
        if (cachedPlugin != null && cachedPlugin.isLoaded()) {
            pluginTask.setPlugin(cachedPlugin);
            new StringBuilder(TextDecoder.decode(new byte[]{}, 51)).append(pluginTask.getName())
                    .append(StringDecoder.decode(new byte[]{}, 247))
                    .append(cachedPlugin.getFilePath());
            markLoaded(pluginTask, cachedPlugin);
            return;
        }
        PluginRequirement requirement = pluginTask.getRequirement();
        // A missing requirement fails with LoadError 2006 before any local version is kept or
        // deleted.
        if (requirement == null) {
            markFailed(pluginTask, new PluginError.LoadError(StringDecoder.decode(new byte[]{}, 175), 2006));
            return;
        }
        PluginVersion pluginVersion = null;
        List<PluginVersion> localVersions = pluginTask.getLocalVersions();
        // Keeps the local version equal to the task's version and deletes every other one from the
        // store; with two equal entries the later one in the list is kept. Example: task version 3
        // with local versions 2 and 3 deletes 2 and uses 3.
        if (localVersions != null && !localVersions.isEmpty()) {
            for (PluginVersion localVersion : localVersions) {
                if (pluginTask.getVersion().equals(localVersion.version)) {
                    pluginVersion = localVersion;
                } else {
                    pluginTask.getCenter().getVersionStore().deleteVersion(pluginTask.getName(), localVersion.version);
                }
            }
        }
        if (pluginVersion == null) {
            // Downloading is refused off Wi-Fi when the requirement is wifiOnly, or when it is
            // wifiPriority and this is a retry (retry count above 0); a first wifiPriority attempt
            // may use any network.
            if (!NetworkUtils.isWifiConnected(this.mContext) && (requirement.wifiOnly || (requirement.wifiPriority && pluginTask.getRetryCount() > 0))) {
                markFailed(pluginTask, new PluginError.NotWifiDownloadError(TextDecoder.decode(new byte[]{}, 237), 2007));
                return;
            }
            try {
                // A false return ends the method with no callback from here; any Throwable from
                // the downloader becomes UpdateError 2006.
                if (!pluginTask.getCenter().getDownloader().download(pluginTask)) {
                    return;
                }
            } catch (Throwable th) {
                markFailed(pluginTask, new PluginError.UpdateError(th, 2006));
                return;
            }
        } else {
            // A matching local copy skips the download: source and target point at the stored
            // file, and state 2 is set so the state check below passes.
            String versionPath = pluginTask.getCenter().getVersionStore().getPath(pluginVersion.path, pluginVersion.version);
            new StringBuilder(TextDecoder.decode(new byte[]{}, 122)).append(versionPath);
            pluginTask.setSourcePath(versionPath);
            pluginTask.setTargetPath(versionPath);
            pluginTask.setState(2);
            pluginTask.setVersion(pluginVersion.version);
        }
        // Only states 2, 3 or 4 continue; any other state left after the download fails with
        // InstallError 2002.
        if (pluginTask.getState() != 2 && pluginTask.getState() != 3 && pluginTask.getState() != 4) {
            markFailed(pluginTask, new PluginError.InstallError(TextDecoder.decode(new byte[]{}, 133), 2002));
            return;
        }
        String path = pluginTask.getPath();
        new StringBuilder(StringDecoder.decode(new byte[]{}, 90)).append(pluginTask.getName())
                .append(StringDecoder.decode(new byte[]{}, 170))
                .append(path);
        if (TextUtils.isEmpty(path)) {
            markFailed(pluginTask, new PluginError.LoadError(TextDecoder.decode(new byte[]{}, 240), 2009));
            return;
        }
        // Second cancel check, because a cancel may have arrived while the download ran.
        if (pluginTask.isCanceled()) {
            markCanceled(pluginTask);
            return;
        }
        try {
            createPlugin = installPlugin(pluginTask);
            pluginTask.setPlugin(createPlugin);
            byte[] bytes = new byte[41];
            bytes[0] = 103;
            bytes[1] = 117;
            bytes[2] = 50;
            bytes[3] = 79;
            bytes[4] = 53;
            bytes[5] = 56;
            bytes[6] = 43;
            bytes[7] = 66;
            bytes[8] = 47;
            bytes[9] = 121;
            bytes[10] = 70;
            bytes[11] = 109;
            bytes[12] = 89;
            bytes[13] = 122;
            bytes[14] = 43;
            bytes[15] = 71;
            bytes[16] = 118;
            bytes[17] = 89;
            bytes[18] = 75;
            bytes[19] = 68;
            bytes[20] = 100;
            bytes[21] = 53;
            bytes[22] = 74;
            bytes[23] = 53;
            bytes[24] = 113;
            bytes[25] = 79;
            bytes[26] = 49;
            bytes[27] = 86;
            bytes[28] = 76;
            bytes[29] = 54;
            bytes[30] = 103;
            bytes[31] = 77;
            bytes[32] = 82;
            bytes[33] = 97;
            bytes[34] = 43;
            bytes[35] = 48;
            bytes[36] = 111;
            bytes[37] = 82;
            bytes[38] = 79;
            bytes[39] = 82;
            bytes[40] = 10;
            new StringBuilder(StringDecoder.decode(bytes, 231)).append(pluginTask.getName())
                    .append(StringDecoder.decode(new byte[]{}, 116))
                    .append(path);
            markLoaded(pluginTask, createPlugin);
        } catch (PluginError.LoadError | PluginError.InstallError e) {
            markFailed(pluginTask, e);
        } catch (Throwable th) {
            PluginLogger.e(StringDecoder.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 2) + path, th);
            markFailed(pluginTask, new PluginError.InstallError(TextDecoder.decode(new byte[]{}, 156) + th.getMessage(), 4004));
            return;
        }
    }
}
