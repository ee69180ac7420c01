package app.sdk.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.callback.PairCallback;
import app.data.callback.ResultCallback;

/**
 * The analytics hub behind analytics.api.Analytics: channels add handlers for named events and get each
 * pair of an event that is broadcast under that name; start listeners are told once the hub has started
 * (at once when they come later).
 */
public final class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    private final Map<String, List<PairCallback>> handlers = new HashMap<>();
    private final List<ResultCallback> listeners = new ArrayList<>();
    private boolean started;

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addHandler(String event, PairCallback callback) {
        List<PairCallback> list = handlers.get(event);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(event, list);
        }
        list.add(callback);
    }

    public void broadcast(String event, HashMap<String, String> data) {
        List<PairCallback> targets;
        synchronized (this) {
            List<PairCallback> list = handlers.get(event);
            if (list == null || data == null) return;
            targets = new ArrayList<>(list);
        }
        for (Map.Entry<String, String> pair : data.entrySet()) {
            for (PairCallback callback : targets) {
                callback.onPair(pair.getKey(), pair.getValue());
            }
        }
    }

    public void addListener(ResultCallback callback) {
        boolean now;
        synchronized (this) {
            listeners.add(callback);
            now = started;
        }
        if (now) callback.onResult("");
    }

    /** Starts the hub: every start listener is told, with no platform named (each takes its default). */
    public void start() {
        List<ResultCallback> targets;
        synchronized (this) {
            if (started) return;
            started = true;
            targets = new ArrayList<>(listeners);
        }
        for (ResultCallback callback : targets) {
            callback.onResult("");
        }
    }
}
