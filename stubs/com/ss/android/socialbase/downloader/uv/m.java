package com.ss.android.socialbase.downloader.uv;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
// A download's info: its id and the md5 of the file.
public class m {
    private final int id;
    private final String md5;
    /** The package the download installs, once known. */
    public String packageName;

    public m(int id, String md5) {
        this.id = id;
        this.md5 = md5;
    }

    public int uv() {
        return id;
    }

    public String g() {
        return md5;
    }

    public String b() {
        return packageName;
    }
}
