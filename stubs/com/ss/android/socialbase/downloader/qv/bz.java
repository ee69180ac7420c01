package com.ss.android.socialbase.downloader.qv;

import android.net.Uri;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** Gives the uri of a downloaded file (authority or type, path). */
public interface bz {
    Uri vf(String first, String second);
}
