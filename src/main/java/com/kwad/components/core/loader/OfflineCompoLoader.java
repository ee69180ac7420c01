/*
 * Loads an offline component either from the host's own class loader or from a downloaded plugin,
 * then creates it by reflection and hands it to the subclass through onCompoReady. Subclasses
 * supply the plugin id, version, domain, download URL, extra parameter and component class name
 * through abstract getters. init must run first, because it sets the start time that every
 * reported duration is measured from. The plugin listener updates pluginName as the download and
 * load progress, and that shared value is attached to most reports. It also decides whether the
 * loaded component is flagged as coming from a plugin.
 */
package com.kwad.components.core.loader;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.kwad.components.core.CoreConfig;
import com.kwad.components.core.commercial.CommercialEventReporter;
import com.kwad.components.core.commercial.CommercialReporter;
import com.kwad.components.offline.api.IOfflineCompo;
import com.kwad.library.solder.lib.PluginManager;
import com.kwad.library.solder.lib.model.PluginRequirement;
import com.kwad.library.solder.lib.core.PluginTask;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.network.idc.IdcManager;
import com.text.cipher.util.StringCipher;

import app.text.crypto.strings.StringDecoder;

public abstract class OfflineCompoLoader<T extends IOfflineCompo<?>> {
    /**
     * Written by the listener during download and post-load and read by every report; it stays
     * empty if the local class-loader path is taken.
     */
    private String pluginName = "";
    /**
     * Set only in init when the loader is enabled; before that it is 0, so getDuration returns the
     * whole elapsedRealtime.
     */
    private long startTime;

    /**
     * Control splits here: the local flag sends the component straight to loadCompo, and otherwise
     * the plugin installer drives the anonymous listener, whose handleLoaded finally calls
     * loadCompo.
     */
    private void startPluginLoad(final Context context) {
        // Load the component straight from the host class loader instead of a plugin.
        if (com.kwad.components.core.CoreConfig.loadLocalCompo) {
            LogManager.debug(getTag(), StringCipher.decrypt(new byte[]{}, 131));
            // Marked fromPlugin=false because the class comes from the loader that loaded this
            // class.
            loadCompo(context, false, getClass().getClassLoader());
            return;
        }

        // createConfig may already report missing fields, but the requirement is still passed on
        // to the installer.
        PluginRequirement requirement = createConfig();
        LogManager.debug(getTag(), new StringBuilder(StringDecoder.decode(new byte[]{}, 59)).append(requirement).toString());
        com.kwad.library.solder.entry.PluginInstaller.load(context, requirement, new com.kwad.library.solder.lib.ext.listener.PluginListenerAdapter() {
            // Per-listener download timer, set on download start and read on download success, so
            // elapsed download time depends on the start callback firing first.
            public long loadStartTime;

            // The generic callbacks forward to the typed handlers below.
            @Override
            public final void onPreLoad(PluginTask pluginTask) {
                handlePreLoad((com.kwad.library.solder.lib.task.PluginLoadTask) pluginTask);
            }

            @Override
            public final void onCanceled(PluginTask pluginTask) {
                handleCanceled((com.kwad.library.solder.lib.task.PluginLoadTask) pluginTask);
            }

            @Override
            public final void onPostLoad(PluginTask pluginTask) {
                handlePostLoad((com.kwad.library.solder.lib.task.PluginLoadTask) pluginTask);
            }

            @Override
            public final void onDownloadSuccess(PluginTask pluginTask) {
                handleDownloadSuccess((com.kwad.library.solder.lib.task.PluginLoadTask) pluginTask);
            }

            @Override
            public final void onDownloadStart(PluginTask pluginTask) {
                handleDownloadStart((com.kwad.library.solder.lib.task.PluginLoadTask) pluginTask);
            }

            private void handleCanceled(com.kwad.library.solder.lib.task.PluginLoadTask task) {
                super.onCanceled(task);
                LogManager.debug(OfflineCompoLoader.this.getTag(), StringCipher.decrypt(new byte[]{}, 94));
                CommercialReporter.reportTextEvent2(OfflineCompoLoader.this.getScene(), OfflineCompoLoader.this.getDuration(), OfflineCompoLoader.this.pluginName);
            }

            private void handlePreLoad(com.kwad.library.solder.lib.task.PluginLoadTask task) {
                super.onPreLoad(task);
                LogManager.debug(OfflineCompoLoader.this.getTag(), StringCipher.decrypt(new byte[]{}, 242));
                CommercialReporter.reportTextEvent3(OfflineCompoLoader.this.getScene(), OfflineCompoLoader.this.getDuration(), OfflineCompoLoader.this.pluginName);
            }

            private void handleDownloadStart(com.kwad.library.solder.lib.task.PluginLoadTask task) {
                super.onDownloadStart(task);
                this.loadStartTime = SystemClock.elapsedRealtime();
                // The name depends on whether the task is an upgrade; a later post-load overwrites
                // it, and handleLoaded reads whichever value is current.
                OfflineCompoLoader.this.pluginName = task.isUpgrade() ? StringCipher.decrypt(new byte[]{}, 200) : StringDecoder.decode(new byte[]{}, 137);
                LogManager.debug(OfflineCompoLoader.this.getTag(), StringCipher.decrypt(new byte[]{}, 144));
                CommercialEventReporter.reportTextEvent(OfflineCompoLoader.this.getScene(), OfflineCompoLoader.this.getDuration(), OfflineCompoLoader.this.pluginName);
            }

            private void handlePostLoad(com.kwad.library.solder.lib.task.PluginLoadTask task) {
                super.onPostLoad(task);
                LogManager.debug(OfflineCompoLoader.this.getTag(), StringCipher.decrypt(new byte[]{}, 239));
                OfflineCompoLoader.this.pluginName = StringDecoder.decode(new byte[]{}, 113);
                // Unlike the other callbacks, this report carries the plugin manager's config
                // version code instead of pluginName.
                CommercialReporter.reportIntEvent(OfflineCompoLoader.this.getScene(), OfflineCompoLoader.this.getDuration(), task.getManager().getConfig().getVersionCode());
            }

            @Override
            public final void onLoaded(PluginTask pluginTask, com.kwad.library.solder.lib.core.BasePlugin plugin) {
                handleLoaded((com.kwad.library.solder.lib.task.PluginLoadTask) pluginTask, (com.kwad.library.plugin.PluginLoader) plugin);
            }

            @Override
            public final void onFailed(PluginTask pluginTask, PluginError errorHandler) {
                handleFailed((com.kwad.library.solder.lib.task.PluginLoadTask) pluginTask, errorHandler);
            }

            private void handleLoaded(com.kwad.library.solder.lib.task.PluginLoadTask task, com.kwad.library.plugin.PluginLoader pluginLoader) {
                super.onLoaded(task, pluginLoader);
                LogManager.debug(OfflineCompoLoader.this.getTag(), StringDecoder.decode(new byte[]{}, 203));
                CommercialReporter.reportTextEvent(OfflineCompoLoader.this.getScene(), OfflineCompoLoader.this.getDuration(), OfflineCompoLoader.this.pluginName);
                // fromPlugin is true unless pluginName equals one decoded constant, so the flag
                // follows the last name set by the download or post-load callbacks.
                OfflineCompoLoader.this.loadCompo(context, !StringCipher.decrypt(new byte[]{}, 102).equals(OfflineCompoLoader.this.pluginName), pluginLoader.getPluginClassLoader());
            }

            private void handleDownloadSuccess(com.kwad.library.solder.lib.task.PluginLoadTask task) {
                super.onDownloadSuccess(task);
                LogManager.debug(OfflineCompoLoader.this.getTag(), StringDecoder.decode(new byte[]{}, 241));
                // Measures download time alone, separate from getDuration, which counts from init.
                long elapsed = SystemClock.elapsedRealtime() - this.loadStartTime;
                CommercialEventReporter.reportTimedEvent(OfflineCompoLoader.this.getScene(), OfflineCompoLoader.this.getDuration(), elapsed, OfflineCompoLoader.this.pluginName);
            }

            private void handleFailed(com.kwad.library.solder.lib.task.PluginLoadTask task, PluginError errorHandler) {
                super.onFailed(task, errorHandler);
                // The detailed report, with code, name and message, is sent only when the task
                // state equals 1; the full event on the next line is sent for every failure.
                if (task.getState() == 1) {
                    CommercialEventReporter.reportDetailedEvent(OfflineCompoLoader.this.getScene(), OfflineCompoLoader.this.getDuration(), errorHandler.getCode(), OfflineCompoLoader.this.pluginName, errorHandler.getMessage());
                }
                CommercialReporter.reportFullEvent(OfflineCompoLoader.this.getScene(), OfflineCompoLoader.this.getDuration(), errorHandler.getCode(), new StringBuilder(StringCipher.decrypt(new byte[]{}, 216)).append(errorHandler.getMessage()).toString(), OfflineCompoLoader.this.pluginName);
                LogManager.debug(OfflineCompoLoader.this.getTag(), new StringBuilder(StringDecoder.decode(new byte[]{}, 67)).append(errorHandler).toString());
            }
        });
    }

    /**
     * Milliseconds since init; for example, a startTime of 1000 and a current elapsedRealtime of
     * 1450 gives 450.
     */
    private long getDuration() {
        return SystemClock.elapsedRealtime() - this.startTime;
    }

    /**
     * Called with the freshly created component; fromPlugin tells the subclass which class loader
     * produced it.
     */
    public abstract void onCompoReady(Context context, boolean fromPlugin, T t);

    private PluginRequirement createConfig() {
        PluginRequirement pluginRequirement = new PluginRequirement();
        pluginRequirement.pluginId = getPluginId();
        pluginRequirement.enable = true;
        pluginRequirement.forceUpdate = false;
        // The subclass domain is passed through IdcManager, so the requirement holds the resolved
        // value rather than the raw one.
        pluginRequirement.domain = IdcManager.getInstance().resolve(getDomain());
        pluginRequirement.version = getPluginVersion();
        pluginRequirement.downloadUrl = getDownloadUrl();
        // The extra parameter and its hasExtraParam flag are set only under this global switch;
        // otherwise they stay at their defaults.
        if (CoreConfig.useExtraParam) {
            pluginRequirement.extraParam = getExtraParam();
            pluginRequirement.hasExtraParam = true;
        }
        // Any empty required field is reported with code 6001, but loading still proceeds; the
        // getters are called a second time here, so they should return stable values.
        if (TextUtils.isEmpty(getDownloadUrl()) || TextUtils.isEmpty(getPluginId()) || TextUtils.isEmpty(getPluginVersion()) || TextUtils.isEmpty(getDomain())) {
            CommercialReporter.reportFullEvent(getScene(), getDuration(), 6001, StringDecoder.decode(new byte[]{}, 43), this.pluginName);
        }
        return pluginRequirement;
    }

    /**
     * Every exception on the enabled path is caught and reported, so init never throws to its
     * caller.
     */
    public final void init(Context context) {
        try {
            // If isEnabled itself throws, the catch returns early and the uninstall branch below
            // is skipped.
            if (isEnabled()) {
                this.startTime = SystemClock.elapsedRealtime();
                CommercialReporter.reportEvent(getScene(), getDuration());
                LogManager.debug(getTag(), StringCipher.decrypt(new byte[]{}, 208));
                startPluginLoad(context);
                return;
            }
        } catch (Throwable th) {
            com.kwad.sdk.service.ServiceProvider.reportSdkCaughtException(th);
            return;
        }
        try {
            LogManager.debug(getTag(), StringDecoder.decode(new byte[]{}, 147));
            // A disabled loader removes any installed copy of the plugin; failures here are
            // silently ignored.
            com.kwad.library.solder.entry.PluginInstaller.uninstall(context, getPluginId());
        } catch (Throwable ignored) {
        }
    }

    private void loadCompo(Context context, boolean fromPlugin, ClassLoader classLoader) {
        reportLoadStart();
        String compoClassName = getCompoClassName();
        try {
            // Needs a public no-argument constructor; the cast to T is unchecked, so a wrong
            // generic type surfaces only when the subclass uses the object.
            IOfflineCompo compo = (IOfflineCompo) classLoader.loadClass(compoClassName).newInstance();
            LogManager.debug(getTag(), new StringBuilder(StringCipher.decrypt(new byte[]{}, 144)).append(compo.getClass().getName()).append(StringCipher.decrypt(new byte[]{}, 40)).append(fromPlugin).append(StringCipher.decrypt(new byte[]{}, 12)).append(classLoader).toString());
            // Exceptions thrown inside onCompoReady are caught below too and reported as the same
            // 4005 load failure.
            onCompoReady(context, fromPlugin, (T) compo);
        } catch (Throwable th) {
            CommercialReporter.reportFullEvent(getScene(), getDuration(), 4005, StringDecoder.decode(new byte[]{}, 77), this.pluginName);
            LogManager.errorWith(getTag(), new StringBuilder(StringCipher.decrypt(new byte[]{}, 67)).append(compoClassName).toString(), th);
        }
    }

    private void reportLoadStart() {
        LogManager.debug(getTag(), new StringBuilder(StringDecoder.decode(new byte[]{}, 211)).append(getDuration()).toString());
        CommercialReporter.reportTypedEvent(getScene(), getDuration());
    }

    public abstract String getCompoClassName();

    public abstract String getDomain();

    public abstract String getDownloadUrl();

    /**
     * Public hook for subclasses to report a failure after onCompoReady; the given code is
     * appended to the message under fixed code 5001.
     */
    public final void reportLoadError(int i) {
        LogManager.debug(getTag(), new StringBuilder(StringCipher.decrypt(new byte[]{}, 246)).append(getDuration()).toString());
        CommercialReporter.reportFullEvent(getScene(), getDuration(), 5001, new StringBuilder(StringCipher.decrypt(new byte[]{}, 43)).append(i).toString(), this.pluginName);
    }

    /**
     * Reports the version code from the global PluginManager config, which on the local path may
     * not describe the class actually loaded.
     */
    public final void reportLoadSuccess() {
        LogManager.debug(getTag(), new StringBuilder(StringCipher.decrypt(new byte[]{}, 222)).append(getDuration()).toString());
        CommercialReporter.reportIntEvent2(getScene(), getDuration(), PluginManager.getInstance().getConfig().getVersionCode());
    }

    public abstract String getExtraParam();

    public abstract String getPluginId();

    public abstract String getPluginVersion();

    public abstract String getScene();

    public abstract String getTag();

    /**
     * Checked once per init call and decides between loading and uninstalling.
     */
    public abstract boolean isEnabled();
}
