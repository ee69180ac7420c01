package com.kwad.library.solder.lib.core;

import com.kwad.library.solder.lib.model.PluginRequirement;
import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.sdk.utils.FileHashUtils;

/**
 * A plugin package as the installer ({@link com.kwad.library.solder.lib.PluginInstaller}) handles it: its name and
 * version, the file it is at, and whether it is loaded; {@link com.kwad.library.solder.lib.plugin.PluginStorage}
 * installs it as a {@link Plugin2}.
 */
public abstract class Plugin extends BasePlugin implements Plugin2 {
    private String pluginName;
    private String version;
    private String filePath;
    private String sourcePath;
    protected volatile boolean loaded;

    public Plugin(String id) {
        super(id);
    }

    @Override
    public Plugin prepare(PluginRequirement requirement) {
        super.prepare(requirement);
        return this;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    @Override
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFilePath() {
        return filePath;
    }

    /** The package's file; the first one set is also where the storage copies it from. */
    public void setFilePath(String filePath) {
        if (sourcePath == null) {
            sourcePath = filePath;
        }
        this.filePath = filePath;
    }

    @Override
    public String getSourcePath() {
        return sourcePath;
    }

    @Override
    public String getMd5() {
        return filePath == null ? null : FileHashUtils.getFileHash(new java.io.File(filePath));
    }
}
