// Stand-in for the ad SDK's bundled downloader library, which no registry serves: only the members the code calls.
package com.ss.android.vf.vf.s;

import android.app.Activity;
import android.content.Context;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** Asks for runtime permissions on the download library's behalf. */
public interface b {
    void vf(Activity activity, String[] permissions, if_ listener);

    boolean vf(Context context, String permission);

    void vf(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
