package com.ss.android.socialbase.appdownloader;

import android.content.Context;
import com.ss.android.socialbase.downloader.qv.bj;
import com.ss.android.socialbase.downloader.uv.m;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** The app downloader: the downloads it knows of and the host's install-intent handler. */
public class qv_2 {
    private static final qv_2 INSTANCE = new qv_2();
    private final List<m> downloads = new CopyOnWriteArrayList<>();
    private volatile bj installHandler;

    public static qv_2 fc() {
        return INSTANCE;
    }

    /** Installs the finished download with this id: false here, where no download runs. */
    public static boolean vf(Context context, int id) {
        for (m info : INSTANCE.downloads) {
            if (info.uv() == id && INSTANCE.installHandler != null) {
                return INSTANCE.installHandler.vf(new android.content.Intent(android.content.Intent.ACTION_VIEW));
            }
        }
        return false;
    }

    public void vf(bj handler) {
        installHandler = handler;
    }

    /** The downloads known to the app downloader. */
    public List<m> s(Context context) {
        return downloads;
    }
}
