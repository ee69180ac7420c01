package com.ss.android.vf.vf.m;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
// The download model: the app's name, its download url, the folder and file name it is saved under, and its id.
public class m {
    private final long id;
    private final String name;
    private final String downloadUrl;
    private final String filePath;
    private final String fileName;

    public m(long id, String name, String downloadUrl, String filePath, String fileName) {
        this.id = id;
        this.name = name;
        this.downloadUrl = downloadUrl;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    public long qv() {
        return id;
    }

    public String yq() {
        return name;
    }

    public String i() {
        return downloadUrl;
    }

    public String ei() {
        return filePath;
    }

    public String f() {
        return fileName;
    }

    /** The package the download installs, once known. */
    public String packageName;
    /** Whether the download may start. */
    public boolean ready;

    public String vf() {
        return packageName;
    }

    public boolean hs() {
        return ready;
    }
}
