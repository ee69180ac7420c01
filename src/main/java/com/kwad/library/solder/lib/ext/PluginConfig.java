package com.kwad.library.solder.lib.ext;

/** The plugin loader's settings: the names of the directories and files a plugin package goes to. */
public class PluginConfig {
    public String getTempDirName() {
        return "temp";
    }

    public String getInstallDirName() {
        return "lib";
    }

    public String getDexDirName() {
        return "dex";
    }

    public String getRootDirName() {
        return "plugins";
    }

    public String getInstallFileName() {
        return "base.apk";
    }

    public String getFileSuffix() {
        return ".apk";
    }

    /** Whether an installed package is replaced even when its MD5 matches. */
    public boolean isForceReinstall() {
        return false;
    }

    /** The version of the plugin framework, reported with each component load. */
    public int getVersionCode() {
        return 1;
    }

    /** The number of threads the framework downloads and installs plugins with. */
    public int getThreadPoolCoreSize() {
        return 1;
    }

    private static final java.util.concurrent.ExecutorService EXECUTOR =
            java.util.concurrent.Executors.newSingleThreadExecutor();

    /** The threads the task center runs its tasks on ({@link #getThreadPoolCoreSize()} of them). */
    public java.util.concurrent.ExecutorService getExecutor() {
        return EXECUTOR;
    }

    /** The suffix of a package still being downloaded (deleted once installed). */
    public String getTempSuffix() {
        return ".tmp";
    }

    /** Whether a downloaded package is kept in the download cache under its URL. */
    public boolean isCacheEnabled() {
        return true;
    }
}
