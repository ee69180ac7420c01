package com.ss.android.vf.vf.cy;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** The host app's info handed to the library: name, id, version name and code. */
public class vf {
    public final String appId;
    public final String appName;
    public final String versionName;
    public final String versionCode;

    vf(vf_2 b) {
        appId = b.appId;
        appName = b.appName;
        versionName = b.versionName;
        versionCode = b.versionCode;
    }

    public static class vf_2 {
        String appId;
        String appName;
        String versionName;
        String versionCode;

        public vf_2 vf(String id) { appId = id; return this; }
        public vf_2 s(String name) { appName = name; return this; }
        public vf_2 m(String name) { versionName = name; return this; }
        public vf_2 qv(String code) { versionCode = code; return this; }
        public vf vf() { return new vf(this); }
    }
}
