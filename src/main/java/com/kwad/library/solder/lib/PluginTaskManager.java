/*
 * Runs plugin tasks on the settings executor and acts as the PluginCenter that each task calls
 * back into for the installer, downloader, version store, settings and listener. submitTask
 * cancels any running task with the same name, attaches this center, submits runStep to the
 * executor and records a TaskHandle under the task name. runStep applies a TaskStep, which hands
 * the task either to the installer or to the downloader. taskMap is created lazily and is touched
 * only inside the synchronized getTask and putTask.
 */
package com.kwad.library.solder.lib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.library.solder.lib.core.PluginCenter;
import com.kwad.library.solder.lib.core.PluginDownloader;
import com.kwad.library.solder.lib.core.PluginInstallerApi;
import com.kwad.library.solder.lib.core.PluginTask;
import com.kwad.library.solder.lib.ext.PluginConfig;
import com.kwad.library.solder.lib.ext.PluginListener2;
import com.kwad.library.solder.lib.plugin.PluginStorage;
import com.text.codec.util.TextDecoder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import app.text.crypto.codec.StringDecoder;

public final class PluginTaskManager implements PluginCenter {
    private final PluginInstallerApi config;
    private final PluginDownloader downloader;
    private final PluginStorage versionStore;
    private final PluginConfig settings;

    private final PluginListener2 listener;

    /**
     * Task name to the handle of its latest submission; null until first use, and a name canceled
     * through cancelTask maps to null.
     */
    private Map<String, TaskHandle> taskMap;

    /**
     * Pairs a task with its executor future so both can be stopped together.
     */
    public static final class TaskHandle {
        private final Future<PluginTask> future;
        private final PluginTask task;

        public TaskHandle(PluginTask pluginTask, Future<PluginTask> future) {
            this.task = pluginTask;
            this.future = future;
        }

        public final void cancel() {
            // Marks the task canceled first, which startInstall checks, then cancels the future
            // with interruption; a task that is already running still sees the flag at its next
            // check.
            this.task.cancel();
            this.future.cancel(true);
        }
    }

    public static abstract class TaskStep {
        public final PluginCenter manager;

        public TaskStep(PluginCenter pluginCenter) {
            this.manager = pluginCenter;
        }

        public abstract void apply(PluginTask pluginTask);

        /**
         * Type 1 gives DownloadStep; every other value gives InstallStep.
         */
        public static TaskStep create(PluginCenter pluginCenter, int type) {
            return type != 1 ? new InstallStep(pluginCenter) : new DownloadStep(pluginCenter);
        }

        public static final class InstallStep extends TaskStep {
            public InstallStep(PluginCenter pluginCenter) {
                super(pluginCenter);
            }

            @Override // com.kwad.library.solder.lib.PluginTaskManager.TaskStep
            public final void apply(PluginTask pluginTask) {
                this.manager.getConfig().startInstall(pluginTask);
            }
        }

        public static final class DownloadStep extends TaskStep {
            public DownloadStep(PluginCenter pluginCenter) {
                super(pluginCenter);
            }

            @Override // com.kwad.library.solder.lib.PluginTaskManager.TaskStep
            public final void apply(PluginTask pluginTask) {
                this.manager.getDownloader().download(pluginTask);
            }
        }
    }

    public PluginTaskManager(PluginInstallerApi pluginInstallerApi, PluginDownloader pluginDownloader, PluginStorage pluginStorage, PluginConfig pluginConfig, PluginListener2 pluginListener2) {
        this.config = pluginInstallerApi;
        this.downloader = pluginDownloader;
        this.versionStore = pluginStorage;
        this.settings = pluginConfig;
        this.listener = pluginListener2;
    }

    private static Map<String, TaskHandle> ensureMap(Map<String, TaskHandle> map) {
        // A null map or the shared immutable empty map is swapped for a new HashMap, since put on
        // Collections.emptyMap() throws.
        return (map == null || map == Collections.<String, TaskHandle>emptyMap()) ? new HashMap() : map;
    }

    /**
     * Returns null for a null or unknown name, and also for a name cleared by cancelTask.
     */
    @Nullable
    private synchronized TaskHandle getTask(String name) {
        Map<String, TaskHandle> ensureMap = ensureMap(this.taskMap);
        this.taskMap = ensureMap;
        if (name == null) {
            return null;
        }
        return ensureMap.get(name);
    }

    /**
     * A null name is ignored; a null handle is stored, which HashMap allows.
     */
    private synchronized void putTask(String name, TaskHandle taskHandle) {
        Map<String, TaskHandle> ensureMap = ensureMap(this.taskMap);
        this.taskMap = ensureMap;
        if (name == null) {
            return;
        }
        ensureMap.put(name, taskHandle);
    }

    /**
     * Starts a new run for the task's name, replacing any earlier one, and returns the handle; the
     * center is set before submission so the step already sees it.
     */
    private TaskHandle submitTask(@NonNull final PluginTask pluginTask, @NonNull final TaskStep taskStep) {
        TaskHandle task = getTask(pluginTask.getName());
        if (task != null) {
            task.cancel();
        }
        pluginTask.setCenter(this);
        Future<PluginTask> submit = this.settings.getExecutor().submit(new Callable<PluginTask>() {
            @Override
            public final PluginTask call() {
                return PluginTaskManager.this.runStep(pluginTask, taskStep);
            }
        });
        TaskHandle taskHandle = new TaskHandle(pluginTask, submit);
        putTask(pluginTask.getName(), taskHandle);
        return taskHandle;
    }

    /**
     * Sets the center only when it is missing, so a direct call that bypasses submitTask still
     * works; returns the same task object after the step.
     */
    public final PluginTask runStep(@NonNull PluginTask pluginTask, @NonNull TaskStep taskStep) {
        if (pluginTask.getCenter() == null) {
            pluginTask.setCenter(this);
        }
        // Log message is built but never emitted
        new StringBuilder(StringDecoder.decode(new byte[]{}, 200)).append(pluginTask.getName())
                .append(TextDecoder.decode(new byte[]{}, 19)).append(pluginTask.getSource());
        taskStep.apply(pluginTask);
        return pluginTask;
    }

    /**
     * Cancels the latest handle for the name and then stores null for it, so later lookups find
     * nothing.
     */
    public final void cancelTask(@NonNull PluginTask pluginTask) {
        TaskHandle task = getTask(pluginTask.getName());
        if (task != null) {
            task.cancel();
        }
        putTask(pluginTask.getName(), null);
    }

    @Override // com.kwad.library.solder.lib.core.PluginCenter
    public final PluginInstallerApi getConfig() {
        return this.config;
    }

    @Override // com.kwad.library.solder.lib.core.PluginCenter
    public final PluginDownloader getDownloader() {
        return this.downloader;
    }

    @Override // com.kwad.library.solder.lib.core.PluginCenter
    public final PluginListener2 getListener() {
        return this.listener;
    }

    @Override // com.kwad.library.solder.lib.core.PluginCenter
    public final PluginConfig getSettings() {
        return this.settings;
    }

    @Override // com.kwad.library.solder.lib.core.PluginCenter
    public final PluginStorage getVersionStore() {
        return this.versionStore;
    }

    /**
     * Submits the task through submitTask with the step that TaskStep.create returns for 16, which
     * is an InstallStep.
     */
    public final TaskHandle startWithStep(@NonNull PluginTask pluginTask, @NonNull int stepType) {
        return submitTask(pluginTask, TaskStep.create(this, 16));
    }
}
