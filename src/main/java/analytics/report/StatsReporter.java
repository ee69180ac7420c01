package analytics.report;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.ads.listener.SuccessListener;
import app.cache.db.DataCacheManager;
import app.sdk.core.stats.thread.ConfigCache;
import app.util2.PrefsUtil;
import app.util2.StringTable;
import app.util2.TimeTracker;
import hidden.strings.Placeholder;

/**
 * The app's own stats reporter (the analytics plug-in behind AnalyticsBridge): events, levels and pages go into
 * DataCacheManager's event store and are uploaded by it to the stats server; real-time events are sent at once,
 * crash events are kept for the next upload. Events tracked before {@link #setup} wait in ConfigCache.
 * The event keys are hidden like the app's other strings (placeholders of their names).
 */
public class StatsReporter {
    private static StatsReporter instance;
    public Context context;
    public long sessionStartTime;
    private SuccessListener initCallback;
    private boolean initialized;

    public static synchronized StatsReporter getInstance() {
        if (instance == null) {
            instance = new StatsReporter();
        }
        return instance;
    }

    public void attachBaseContext(Application application) {
        context = application;
    }

    public void setup(Context ctx) {
        context = ctx.getApplicationContext();
        DataCacheManager.getInstance().init(context);
        ConfigCache cache = ConfigCache.getInstance();
        cache.loadConfigMap();
        cache.loadDataMap();
        cache.flushPendingEvents();
        initialized = true;
        if (initCallback != null) {
            initCallback.onSuccess();
        }
    }

    public void setInitCallback(SuccessListener callback) {
        initCallback = callback;
        if (initialized && callback != null) {
            callback.onSuccess();
        }
    }

    public void onAppCreate() {
        sessionStartTime = TimeTracker.getInstance().getNow().getTime();
        ConfigCache.getInstance().updateLastTime();
        if (initialized) {
            DataCacheManager.getInstance().uploadOffline();
            DataCacheManager.getInstance().uploadRecords();
        }
    }

    public void onActivityCreate(Activity activity) {
        if (context == null) {
            context = activity.getApplicationContext();
        }
    }

    public void onActivityResume(Activity activity) {
        if (sessionStartTime == 0) {
            sessionStartTime = TimeTracker.getInstance().getNow().getTime();
        }
        ConfigCache.getInstance().updateLastTime();
        if (initialized) {
            DataCacheManager.getInstance().uploadPending();
        }
    }

    public void onActivityPause(Activity activity) {
        ConfigCache.getInstance().updateLastTime();
        if (initialized) {
            DataCacheManager.getInstance().uploadPending();
        }
    }

    public void onActivityDestroy() {
        ConfigCache.getInstance().saveDataMap();
        ConfigCache.getInstance().saveConfigMap();
    }

    public void recordLevelResult(int status, String levelName, String info) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(key("level"), levelName);
        params.put(key("status"), status);
        params.put(key("info"), info);
        trackEvent(key("levelEvent"), params);
    }

    public void pageEnd(String pageEvent, String pageName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(key("page"), pageName);
        trackEvent(pageEvent, params);
    }

    public void setAccountId(String accountId) {
        PrefsUtil.putString2(StringTable.KEY_ACCOUNT_ID, accountId);
    }

    public void setCustomParameter(String value) {
        ConfigCache.getInstance().dataMap.put(key("custom"), value);
        ConfigCache.getInstance().saveDataMap();
    }

    public void setCommonParameters(Map<String, Object> params) {
        ConfigCache.getInstance().replaceDataMap(params);
    }

    public void report(String eventName, Map<String, ?> params) {
        trackEvent(eventName, params);
    }

    public void onEvent(String eventName, Map<String, ?> params) {
        trackEvent(eventName, params);
    }

    /** Queues the event in the store and starts an upload; before setup the event waits in ConfigCache. */
    public void trackEvent(String eventName, Map<String, ?> params) {
        HashMap<String, Object> event = buildEvent(eventName, params);
        if (!initialized) {
            ConfigCache.getInstance().saveEvent(eventName, event);
            return;
        }
        DataCacheManager.getInstance().insertRecord(eventName, new JSONObject(event).toString());
        DataCacheManager.getInstance().uploadPending();
    }

    /** Sends the event at once; the store keeps it when the server does not take it. */
    public void uploadRealTime(String eventName, Map<String, ?> params) {
        DataCacheManager.getInstance().recordEvent(eventName, buildEvent(eventName, params));
    }

    /** Keeps a crash event in the offline store, which the next start uploads. */
    public void uploadCrash(String eventName, Map<String, ?> params) {
        DataCacheManager.getInstance().insertPair(eventName, new JSONObject(buildEvent(eventName, params)).toString());
    }

    private HashMap<String, Object> buildEvent(String eventName, Map<String, ?> params) {
        HashMap<String, Object> event = new HashMap<>(ConfigCache.getInstance().dataMap);
        if (params != null) {
            event.putAll(params);
        }
        event.put(key("event"), eventName);
        event.put(key("account"), PrefsUtil.getString3(StringTable.KEY_ACCOUNT_ID, ""));
        event.put(key("createdAt"), SystemClock.elapsedRealtime());
        event.put(key("session"), sessionStartTime);
        return event;
    }

    private static String key(String name) {
        return Placeholder.of("StatsReporter." + name, 0);
    }
}
