package com.ss.android.downloadlib.uv;

import com.ss.android.downloadlib.addownload.s.uv;
import com.ss.android.downloadlib.addownload.s.x;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
public class v {
    /** The download info of the package, from the download records. */
    public static uv vf(String packageName) {
        return new uv(x.vf().vf(packageName));
    }
}
