package com.ss.android.socialbase.downloader.uv;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** A request header: name and value. */
public class cy {
    public final String name;
    public final String value;

    public cy(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
