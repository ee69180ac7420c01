/*
 * Keeps one process-wide registry of objects per SDK type: a RequestGuard, a ReportScheduler and
 * an Entry holding the host's SchedulerConfig and ConfigListener, plus an AccountConfig per
 * account id. Each getter creates its object on first request and returns the same one afterwards.
 * It uses putIfAbsent followed by a second get, so concurrent first calls all receive whichever
 * instance won the insert. An AccountConfig's Storage writes string values into the app's
 * SharedPreferences file named sdk_report_ followed by the account id.
 */
package com.bytedance.sdk.component.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;

import com.bytedance.sdk.openadsdk.TTAppContextHolder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The settings and stats reporting of each SDK type (its RequestGuard and ReportScheduler) and the
 * storage of each account.
 */
public final class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final ConcurrentHashMap<Integer, RequestGuard> guards = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, ReportScheduler> schedulers = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, AccountConfig> accounts = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<Integer, Entry> entries = new ConcurrentHashMap<>();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public RequestGuard forSdk(int sdkType) {
        RequestGuard guard = guards.get(sdkType);
        if (guard == null) {
            // A losing thread's new RequestGuard is discarded and the re-read returns the stored
            // one, so construction can run twice for one type.
            guards.putIfAbsent(sdkType, new RequestGuard(sdkType));
            guard = guards.get(sdkType);
        }
        return guard;
    }

    public ReportScheduler getScheduler(int sdkType, Context context) {
        ReportScheduler scheduler = schedulers.get(sdkType);
        if (scheduler == null) {
            // Only the context of the call that creates the scheduler is used; later calls'
            // contexts are ignored for an existing type.
            schedulers.putIfAbsent(sdkType, new ReportScheduler(context, sdkType));
            scheduler = schedulers.get(sdkType);
        }
        return scheduler;
    }

    /** What the host set for an SDK type's settings reporting (nothing until it sets it). */
    public Entry getEntry(int sdkType) {
        Entry entry = entries.get(sdkType);
        if (entry == null) {
            entries.putIfAbsent(sdkType, new Entry());
            entry = entries.get(sdkType);
        }
        return entry;
    }

    public static final class Entry {
        /**
         * Volatile, so a config set on one thread is seen by readers on other threads without
         * locking.
         */
        private volatile SchedulerConfig config;
        private volatile ConfigListener listener;

        public SchedulerConfig getConfig() {
            return config;
        }

        public void setConfig(SchedulerConfig config) {
            this.config = config;
        }

        public ConfigListener getListener() {
            return listener;
        }

        public void setListener(ConfigListener listener) {
            this.listener = listener;
        }
    }

    /** The host's data for the settings request: server URLs (tried in order) and request parameters. */
    public interface SchedulerConfig {
        String[] getUrls();

        Address getLocation(Context context);

        int getAppId();

        String getPlatform();

        String getChannel();

        int getVersionCode();

        String getDeviceId();
    }

    public AccountConfig getConfig(int accountId) {
        AccountConfig config = accounts.get(accountId);
        if (config == null) {
            accounts.putIfAbsent(accountId, new AccountConfig(accountId));
            config = accounts.get(accountId);
        }
        return config;
    }

    /** The settings of one account; its storage keeps report values in the app's preferences. */
    public static final class AccountConfig {
        private final Storage storage;

        AccountConfig(int accountId) {
            // Account 7, for example, stores into preferences named sdk_report_7.
            this.storage = new Storage("sdk_report_" + accountId);
        }

        public Storage getStorage() {
            return storage;
        }
    }

    public static final class Storage {
        private final String prefsName;

        Storage(String prefsName) {
            this.prefsName = prefsName;
        }

        private SharedPreferences prefs(Context context) {
            // A null context falls back to the application context from TTAppContextHolder.
            Context c = context != null ? context : TTAppContextHolder.getContext();
            return c.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }

        public void save(Context context, Map<String, String> values) {
            SharedPreferences.Editor editor = prefs(context).edit();
            for (Map.Entry<String, String> entry : values.entrySet()) {
                editor.putString(entry.getKey(), entry.getValue());
            }
            // apply writes to disk asynchronously, but later reads of the same preferences see the
            // values at once.
            editor.apply();
        }

        public Object get(Context context, String key, Object defaultValue) {
            // getAll returns each value as the type it was stored with, so values written by save
            // come back as String; a missing key or a null value yields defaultValue.
            Object value = prefs(context).getAll().get(key);
            return value != null ? value : defaultValue;
        }
    }
}
