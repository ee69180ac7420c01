package com.kwad.library.solder.lib.core;

import com.kwad.library.solder.lib.PluginManager;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.model.PluginRequirement;
import com.kwad.library.solder.lib.model.PluginVersion;

import java.util.List;

/** One request to the plugin framework for a plugin: its stage, and the manager that runs it. */
public abstract class PluginTask {
    /** Stages: 0 new, 1 downloading, 2 installing, 3 loading, 4 done. */
    private volatile int state;
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public PluginManager getManager() {
        return PluginManager.getInstance();
    }

    // what the task center (PluginTaskManager) and its steps (PluginUpdater, PluginInstaller) read and set
    private PluginCenter center;
    private PluginRequirement requirement;
    private String name;
    private String version;
    private String source;
    private String path;
    private String sourcePath;
    private String tag;
    private String message;
    private String assetPath;
    private String expectedHash;
    private boolean clearPlugin;
    private volatile boolean canceled;
    private int retryCount;
    private Plugin plugin;
    private PluginError error;
    private List<PluginVersion> localVersions;

    public PluginCenter getCenter() {
        return center;
    }

    public void setCenter(PluginCenter center) {
        this.center = center;
    }

    public PluginRequirement getRequirement() {
        return requirement;
    }

    /** Takes the plugin asked for: its name, version and download, from the requirement. */
    public void setRequirement(PluginRequirement requirement) {
        this.requirement = requirement;
        if (requirement != null) {
            name = requirement.pluginName != null ? requirement.pluginName : requirement.pluginId;
            version = requirement.version;
        }
    }

    public String getName() {
        return name;
    }

    public String getPluginId() {
        return requirement == null || requirement.pluginId == null ? name : requirement.pluginId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isForceUpdate() {
        return requirement != null && requirement.forceUpdate;
    }

    public String getDownloadUrl() {
        return requirement == null ? null : requirement.downloadUrl;
    }

    /** Where the task's package comes from: its asset, else its download URL. */
    public String getSource() {
        return source != null ? source : isFromAssets() ? assetPath : getDownloadUrl();
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isFromAssets() {
        return assetPath != null;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public String getExpectedHash() {
        return expectedHash;
    }

    public void setExpectedHash(String expectedHash) {
        this.expectedHash = expectedHash;
    }

    /** The package file the task got (downloaded, copied or installed before). */
    public String getPath() {
        return path;
    }

    public void setFilePath(String filePath) {
        this.path = filePath;
    }

    public void setTargetPath(String targetPath) {
        this.path = targetPath;
    }

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    /** The plugin object for the package at that path (a class-loading plugin). */
    public Plugin getPluginForPath(String path) {
        return new com.kwad.library.solder.lib.PluginLoader(getPluginId());
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public void setPlugin(Plugin plugin) {
        this.plugin = plugin;
    }

    public List<PluginVersion> getLocalVersions() {
        return localVersions;
    }

    public void setLocalVersions(List<PluginVersion> localVersions) {
        this.localVersions = localVersions;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public boolean shouldClearPlugin() {
        return clearPlugin;
    }

    public void setClearPlugin(boolean clearPlugin) {
        this.clearPlugin = clearPlugin;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void cancel() {
        canceled = true;
    }

    public PluginError getError() {
        return error;
    }

    public void setError(PluginError error) {
        this.error = error;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
