package com.ss.android.downloadlib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** The download manager: hands out the configurator, keeps the download listeners, opens deep links. */
public class b {
    private static volatile b instance;
    private final Context context;
    private final List<com.ss.android.vf.vf.m.vf.vf> listeners = new CopyOnWriteArrayList<>();
    private final Settings settings = new Settings();
    private final Opener opener = new Opener();
    private final Map<Integer, com.ss.android.vf.vf.m.m> boundModels = new ConcurrentHashMap<>();
    private final Map<String, Boolean> packageSwitches = new ConcurrentHashMap<>();
    private final Map<Long, Integer> actions = new ConcurrentHashMap<>();
    private final Map<Long, com.ss.android.vf.vf.s.yq> stateListeners = new ConcurrentHashMap<>();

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

    /** The models bound to the manager, by model id. */
    public Map<Integer, com.ss.android.vf.vf.m.m> x() {
        return boundModels;
    }

    /** Binds a model (its view's id) to the manager. */
    public void vf(Context ctx, int modelId, com.ss.android.vf.vf.m.qv options, com.ss.android.vf.vf.m.m model) {
        if (model != null) {
            boundModels.put(modelId, model);
        }
    }

    /** Unbinds the model. */
    public void vf(String packageName, int modelId) {
        boundModels.remove(modelId);
    }

    /** Turns the package's download on or off. */
    public void vf(String packageName, boolean enabled) {
        if (packageName != null) {
            packageSwitches.put(packageName, enabled);
        }
    }

    /** Takes an action (its type) on the download with this id. */
    public void vf(String packageName, long id, int type, com.ss.android.vf.vf.m.s eventConfig, com.ss.android.vf.vf.m.vf_2 controllerConfig) {
        actions.put(id, type);
    }

    public void vf(String packageName, long id, int type, com.ss.android.vf.vf.m.s eventConfig, com.ss.android.vf.vf.m.vf_2 controllerConfig,
            com.ss.android.vf.vf.s.yq listener, com.ss.android.vf.vf.s.kk callback) {
        if (listener != null) {
            stateListeners.put(id, listener);
        }
        vf(packageName, id, type, eventConfig, controllerConfig);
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

    /** Opens a deep link of an ad, or the ad's app or download page on a click. */
    public class Opener {
        /** A click on the ad's download button: a direct one opens the model's download url. */
        public void vf(Context ctx, String action, boolean direct, com.ss.android.vf.vf.m.m model, com.ss.android.vf.vf.m.s eventConfig,
                com.ss.android.vf.vf.m.vf_2 controllerConfig, com.ss.android.vf.vf.m.qv options, int modelId, com.ss.android.vf.vf.s.kk callback) {
            vf(ctx, action, direct, model, eventConfig, controllerConfig, options, modelId);
        }

        public void vf(Context ctx, String action, boolean direct, com.ss.android.vf.vf.m.m model, com.ss.android.vf.vf.m.s eventConfig,
                com.ss.android.vf.vf.m.vf_2 controllerConfig, com.ss.android.vf.vf.m.qv options, int modelId) {
            if (model == null) {
                return;
            }
            actions.put(model.qv(), modelId);
            if (direct && model.i() != null) {
                vf(ctx, Uri.parse(model.i()), model, eventConfig, controllerConfig);
            }
        }

        /** Opens the installed app of the bound model; false when it is not installed. */
        public boolean vf(Context ctx, long id, String source, Object extra, int modelId) {
            com.ss.android.vf.vf.m.m model = boundModels.get(modelId);
            Context c = ctx != null ? ctx : context;
            if (c == null || model == null || model.vf() == null) {
                return false;
            }
            Intent launch = c.getPackageManager().getLaunchIntentForPackage(model.vf());
            if (launch == null) {
                return false;
            }
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(launch);
            return true;
        }

        /** Drops the download with this id and unbinds the model; false when none was known. */
        public boolean vf(long id, int modelId) {
            boundModels.remove(modelId);
            stateListeners.remove(id);
            return actions.remove(id) != null;
        }

        /** Whether a download with this id was started. */
        public boolean vf(long id) {
            return actions.containsKey(id);
        }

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
