// Stand-in for the ad SDK's bundled downloader library, which no registry serves: only the members the code calls.
package com.ss.android.socialbase.downloader.v;

import java.io.IOException;
import java.util.List;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** Opens a download connection (a request with its headers). */
public interface b {
    v vf(int type, String url, List<com.ss.android.socialbase.downloader.uv.cy> headers) throws IOException;
}
