package app.stats;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.provider.Settings;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config.parse.RemoteConfig;
import app.config.parse.XmlKeyValueStore;
import app.data.callback.PairCallback;
import app.net.callback.TextCallback;
import app.util5.LogFacade;

/**
 * The host that the SDK layer (ads, pay, stats) runs in: the application, the activity in front, the
 * network state, and the listeners that wait for the host to start. {@link Registry} feeds it the
 * application's and activities' life.
 */
public final class SdkManager {
    private static final String TAG = "SdkManager";
    private static final SdkManager INSTANCE = new SdkManager();

    /** Told when the host starts and when the network comes or goes. */
    public interface StateListener {
        void onStateUpdate(NetworkState state, StatsEvent event);
    }

    private final List<StateListener> listeners = new CopyOnWriteArrayList<>();
    private Application application;
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private WeakReference<Activity> resumedActivity = new WeakReference<>(null);
    private final RemoteConfig configModel = new RemoteConfig();
    private final XmlKeyValueStore primaryInfo = new XmlKeyValueStore();
    private volatile boolean initialized;
    private volatile NetworkState networkState = NetworkState.OFFLINE;
    private boolean loggingEnabled;
    private boolean flagged;
    private final Map<String, List<PairCallback>> handlers = new HashMap<>();
    private final List<TextCallback> platformListeners = new CopyOnWriteArrayList<>();
    private volatile boolean started;

    private SdkManager() {
    }

    public static SdkManager sharedInstance() {
        return INSTANCE;
    }

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void applicationAttachBaseContext(Application application, Context base) {
        this.application = application;
    }

    public void applicationOnCreate(Application application) {
        this.application = application;
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return;
        networkState = isOnline(manager, manager.getActiveNetwork()) ? NetworkState.CONNECTED : NetworkState.OFFLINE;
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                update(NetworkState.ONLINE, StatsEvent.SYNC);
            }

            @Override
            public void onLost(Network network) {
                update(NetworkState.OFFLINE, StatsEvent.SYNC);
            }
        });
    }

    private static boolean isOnline(ConnectivityManager manager, Network network) {
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** The host has started: tells the listeners, with the network state it has. */
    public void init() {
        initialized = true;
        update(networkState == NetworkState.OFFLINE ? NetworkState.OFFLINE : NetworkState.CONNECTED, StatsEvent.STARTED);
    }

    private void update(NetworkState state, StatsEvent event) {
        networkState = state;
        for (StateListener listener : listeners) listener.onStateUpdate(state, event);
    }

    public void addStateListener(StateListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void attachStateListener(StateListener listener) {
        addStateListener(listener);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isReady() {
        return initialized && application != null;
    }

    public Context getContext() {
        return application;
    }

    public Application getApplication() {
        return application;
    }

    public void activityOnCreate(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public void activityOnResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        resumedActivity = new WeakReference<>(activity);
    }

    public void activityOnPause(Activity activity) {
        if (resumedActivity.get() == activity) resumedActivity = new WeakReference<>(null);
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public Activity getResumedActivity() {
        return resumedActivity.get();
    }

    public Activity getActivity() {
        return currentActivity.get();
    }

    public Activity getTopActivity() {
        Activity resumed = resumedActivity.get();
        return resumed != null ? resumed : currentActivity.get();
    }

    public RemoteConfig getConfigModel() {
        return configModel;
    }

    public XmlKeyValueStore getPrimaryInfo() {
        return primaryInfo;
    }

    public void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean isFlagged() {
        return flagged;
    }

    /** Reports a network event of the SDK layer (a host it reached, and the address it had). */
    public void reportEvent(String domain, String address, int code) {
        if (loggingEnabled) LogFacade.noticeMessage(TAG, domain + " " + address + " " + code);
    }

    /** Opens the system settings page of the app. */
    public void openSettings() {
        Context context = getTopActivity() != null ? getTopActivity() : application;
        if (context == null) return;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Registers a handler for the events named {@code event}: it is told each key and value they carry. */
    public void addHandler(String event, PairCallback handler) {
        synchronized (handlers) {
            List<PairCallback> list = handlers.get(event);
            if (list == null) handlers.put(event, list = new CopyOnWriteArrayList<>());
            list.add(handler);
        }
    }

    /** Hands each key and value of {@code data} to the handlers of {@code event}. */
    public void broadcast(String event, Map<String, String> data) {
        List<PairCallback> list;
        synchronized (handlers) {
            list = handlers.get(event);
        }
        if (list == null || data == null) return;
        for (PairCallback handler : list) {
            for (Map.Entry<String, String> entry : data.entrySet()) handler.onPair(entry.getKey(), entry.getValue());
        }
    }

    /**
     * A platform channel waits here until the analytics layer starts; it is then told the platform it is to
     * start (empty: no one platform is named, each starts). Added after the start, it is told at once.
     */
    public void addListener(TextCallback listener) {
        platformListeners.add(listener);
        if (started) listener.onResult("");
    }

    /** Starts the platform channels that wait (see {@link #addListener(TextCallback)}). */
    public void start() {
        if (started) return;
        started = true;
        for (TextCallback listener : platformListeners) listener.onResult("");
    }
}
