// Stand-in for the ad SDK's bundled downloader library, which no registry serves: only the members the code calls.
package com.ss.android.socialbase.downloader.v;

import java.io.IOException;
import java.io.InputStream;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** An open download connection: its body, its status code, its headers; closed by m(), cancelled by qv(). */
public interface v {
    InputStream vf() throws IOException;

    int s() throws IOException;

    String vf(String headerName);

    void m();

    void qv();
}
