package com.ss.android.downloadlib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** The download manager: hands out the configurator, keeps the download listeners, opens deep links. */
public class b {
    private static volatile b instance;
    private final Context context;
    private final List<com.ss.android.vf.vf.m.vf.vf> listeners = new CopyOnWriteArrayList<>();
    private final Settings settings = new Settings();
    private final Opener opener = new Opener();

    private b(Context context) {
        this.context = context;
    }

    public static b vf(Context context) {
        if (instance == null) {
            synchronized (b.class) {
                if (instance == null) {
                    instance = new b(context != null ? context.getApplicationContext() : null);
                }
            }
        }
        return instance;
    }

    /** A configurator for the library. */
    public com.ss.android.vf.vf.vf_2 vf() {
        return new com.ss.android.vf.vf.vf_2();
    }

    /** A configurator under the given key (the same here). */
    public com.ss.android.vf.vf.vf_2 vf(String key) {
        return vf();
    }

    public Settings qv() {
        return settings;
    }

    public void vf(com.ss.android.vf.vf.m.vf.vf listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public List<com.ss.android.vf.vf.m.vf.vf> listeners() {
        return listeners;
    }

    public Opener cy() {
        return opener;
    }

    /** Re-reads the download folder: nothing is cached here. */
    public void uv() {
    }

    /** The manager's switches. */
    public static class Settings {
        public volatile int mode;

        public void vf(int mode) {
            this.mode = mode;
        }
    }

    /** Opens a deep link of an ad. */
    public class Opener {
        public boolean vf(Context ctx, Uri uri, com.ss.android.vf.vf.m.m model, com.ss.android.vf.vf.m.s eventConfig,
                com.ss.android.vf.vf.m.vf_2 controllerConfig, com.ss.android.vf.vf.s.kk callback) {
            return vf(ctx, uri, model, eventConfig, controllerConfig);
        }

        /** Starts the uri's activity; false when nothing handles it. */
        public boolean vf(Context ctx, Uri uri, com.ss.android.vf.vf.m.m model, com.ss.android.vf.vf.m.s eventConfig,
                com.ss.android.vf.vf.m.vf_2 controllerConfig) {
            Context c = ctx != null ? ctx : context;
            if (c == null || uri == null) {
                return false;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                c.startActivity(intent);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }
}
