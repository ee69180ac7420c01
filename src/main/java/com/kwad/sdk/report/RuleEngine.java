/*
 * A process-wide sampler that decides which reports get recorded. init stores the environment and
 * reporter, parses the rule configuration, and replays reports that were queued before
 * initialization. report builds a ReportEvent and then dispatches it, queues it before init, or
 * drops it when paused or after a failed init. Dispatch runs on the single RuleUtils worker: it
 * picks the first rule whose device and page filters pass and whose probability covers a
 * per-process random value, and hands the event to ActionCache. tryFlush asks ActionCache to
 * upload once the engine is initialized with a config.
 */
package com.kwad.sdk.report;

import android.text.TextUtils;

import com.strings.cipher.util.StringCipher;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class RuleEngine {
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    private final AtomicBoolean paused = new AtomicBoolean(false);
    private Environment2 environment;
    private Reporter reporter;
    private RuleConfig ruleConfig;
    private List<ReportEvent> pendingEvents;
    /**
     * Static, so once an init attempt throws, report stops queueing events. init itself checks
     * only initialized, so it can still be attempted again.
     */
    private static final AtomicBoolean initFailed = new AtomicBoolean(false);

    /**
     * Drawn once per process, so every rule comparison uses the same number. For example, 0.42
     * passes a rule with probability 0.5 and fails one with 0.3 on every event of this process.
     */
    private static final float randomValue = new Random().nextFloat();

    public static RuleEngine getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Holder idiom: INSTANCE is created when SingletonHolder is first loaded, which the JVM does
     * once and thread-safely.
     */
    public static final class SingletonHolder {
        private static final RuleEngine INSTANCE = new RuleEngine();

        public static RuleEngine getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Only report checks this flag. Events that are already queued or submitted to the worker
     * still go through.
     */
    public final synchronized void pause() {
        this.paused.set(true);
    }

    public final synchronized void resume() {
        this.paused.set(false);
    }

    private RuleEngine() {
    }

    /**
     * Runs after initialized has been set, so each queued event goes through dispatchEvent. The
     * list is then nulled so that later reports skip the queue.
     */
    private void flushPendingEvents() {
        if (pendingEvents == null) {
            return;
        }
        for (ReportEvent event : pendingEvents) {
            dispatchEvent(event);
        }
        pendingEvents.clear();
        pendingEvents = null;
    }

    public final void init(final String configStr, final Environment2 environment,
                           final Reporter reporter) {
        // After a successful init, later calls stop here. After a failed one initialized stays
        // false, so the whole sequence can run again.
        if (initialized.get()) {
            return;
        }
        try {
            new StringBuilder(StringCipher.decode(new byte[]{}, 226))
                    .append(randomValue);
            RuleUtils.onDebug();
            this.environment = environment;
            this.reporter = reporter;
            // parseConfig returns null for an empty or unparsable string. The engine is still
            // marked initialized, and dispatchEvent then drops every event.
            this.ruleConfig = parseConfig(configStr);
            this.initialized.set(true);
            flushPendingEvents();
        } catch (Throwable e) {
            // Any throwable, including one thrown while flushing, sets the static failure flag, so
            // later reports made before a successful init are discarded instead of queued.
            initFailed.set(true);
            RuleUtils.onError();
        }
    }

    public final Environment2 getEnvironment() {
        return environment;
    }

    public final Reporter getReporter() {
        return reporter;
    }

    public final long getIntervalTime() {
        return ruleConfig.getIntervalTime();
    }

    private static RuleConfig parseConfig(String configStr) {
        try {
            if (!TextUtils.isEmpty(configStr)) {
                JSONObject config = new JSONObject(configStr);
                RuleConfig configObj = new RuleConfig();
                configObj.parseJson(config);
                return configObj;
            }
        } catch (Throwable e) {
            RuleUtils.onError();
        }
        return null;
    }

    public final void report(String appId, String scene, String pageUrl) {
        try {
            // All three strings must be non-empty. Page URL matching later calls contains on it.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(scene) || TextUtils.isEmpty(pageUrl)) {
                return;
            }
            if (paused.get()) {
                RuleUtils.onDebug();
                return;
            }
            ReportEvent event = ReportEvent.create()
                    .setAppId(appId)
                    .setScene(scene)
                    .setPageUrl(pageUrl);
            // Three outcomes: initialized means dispatch now; not initialized and no failure means
            // queue the event for flushPendingEvents; a failed init means the event is dropped
            // silently.
            if (initialized.get()) {
                dispatchEvent(event);
            } else if (!initFailed.get()) {
                RuleUtils.onDebug();
                enqueue(event);
            }
        } catch (Throwable e) {
            RuleUtils.onError();
        }
    }

    public final void tryFlush() {
        // Uploads are requested only when init completed and produced a config.
        if (initialized.get() && this.ruleConfig != null) {
            RuleUtils.onDebug();
            ActionCache.uploadIfDue();
        }
    }

    private void enqueue(ReportEvent event) {
        if (pendingEvents == null) {
            pendingEvents = new CopyOnWriteArrayList<>();
        }
        pendingEvents.add(event);
    }

    private void dispatchEvent(final ReportEvent event) {
        // The event is dropped unless there is a config with at least one rule and both
        // environment and reporter are set. Matching runs on the single RuleUtils worker, so rule
        // checks and ActionCache.addAction calls happen one at a time, in submission order.
        if (this.ruleConfig != null && !RuleUtils.isListEmpty(this.ruleConfig.rules)
                && this.environment != null && this.reporter != null) {
            RuleUtils.execute(new Task() {

                @Override
                public final void doTask() {
                    // The field is read when the task runs on the worker thread, not when it was
                    // submitted.
                    final RuleConfig cfg = ruleConfig;
                    final RuleItem rule = findRule(cfg, event);
                    if (rule == null) {
                        return;
                    }
                    double probability = rule.probability;
                    event.setProbability(probability);
                    // True only for rules whose priority is exactly 2. RuleItem defaults priority
                    // to 1, so a rule must set 2 explicitly.
                    ActionCache.addAction(event, rule.priority == 2);
                }
            });
        }
    }

    /**
     * First match wins in config order, even when a later rule has a higher probability. For
     * example, with randomValue 0.6 and two rules that pass the filters, probabilities 0.5 then
     * 0.8, the first fails (0.6 > 0.5) and the second is returned. null means no rule matched.
     */
    private RuleItem findRule(final RuleConfig config, final ReportEvent event) {
        final List<RuleItem> rules = config.rules;
        if (RuleUtils.isListEmpty(rules)) {
            return null;
        }

        RuleItem result = null;
        for (RuleItem rule : rules) {
            if (!isDeviceFilterPassed(rule.deviceFilter)) {
                continue;
            }
            boolean pageFilterPassed = checkPageFilter(rule.pageFilter, event);
            if (pageFilterPassed) {
                double probability = rule.probability;
                if (probability > 0.0 && randomValue <= probability) {
                    result = rule;
                    break;
                }
            }
        }
        return result;
    }

    private boolean isDeviceFilterPassed(RuleItem.DeviceFilter filter) {
        // The device result depends only on the environment, not on the event, so after the first
        // evaluation it is cached in filter.state and reused for every later event.
        if (filter.state != RuleItem.DeviceFilter.STATE_UNDECIDED) {
            return filter.isEnabled();
        }
        // In each of the three lists, an empty or missing list places no restriction on that
        // field.
        boolean passed = matchAppId(filter) && matchSdkVersion(filter) && matchDeviceIds(filter);
        filter.setEnabled(passed);
        return filter.isEnabled();
    }

    private boolean matchAppId(RuleItem.DeviceFilter filter) {
        List<String> ids = filter.appIds;
        if (RuleUtils.isListEmpty(ids)) {
            return true;
        }
        for (String id : ids) {
            if (TextUtils.equals(environment.getAppId(), id)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchSdkVersion(RuleItem.DeviceFilter filter) {
        List<String> sdkVersions = filter.sdkVersions;
        if (RuleUtils.isListEmpty(sdkVersions)) {
            return true;
        }
        for (String item : sdkVersions) {
            if (TextUtils.equals(environment.getSdkVersion(), item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Passes when any configured id equals any one of the four identifiers reported by the
     * environment.
     */
    private boolean matchDeviceIds(RuleItem.DeviceFilter filter) {
        final String androidId = environment.getAndroidId();
        final String deviceId = environment.getDeviceId();
        final String imei = environment.getImei();
        final String oaid = environment.getOaid();
        final List<String> devices = filter.deviceIds;
        if (RuleUtils.isListEmpty(devices)) {
            return true;
        }
        for (String id : devices) {
            if (TextUtils.equals(id, androidId)) {
                return true;
            }
            if (TextUtils.equals(id, deviceId)) {
                return true;
            }
            if (TextUtils.equals(id, imei)) {
                return true;
            }
            if (TextUtils.equals(id, oaid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Evaluated for every event and never cached, unlike the device filter. All three checks must
     * pass.
     */
    private boolean checkPageFilter(RuleItem.PageFilter pageFilter, ReportEvent event) {
        boolean passed = matchAppIdFilter(pageFilter, event.appId)
                && matchScene(pageFilter, event.scene) && matchPageUrl(pageFilter, event.pageUrl);
        return passed;
    }

    private static boolean matchAppIdFilter(RuleItem.PageFilter pageFilter, String appId) {
        List<String> appIds = pageFilter.appIds;
        if (RuleUtils.isListEmpty(appIds)) {
            return true;
        }
        for (String value : appIds) {
            if (TextUtils.equals(appId, value)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchScene(RuleItem.PageFilter pageFilter, String scene) {
        List<String> scenes = pageFilter.scenes;
        if (RuleUtils.isListEmpty(scenes)) {
            return true;
        }
        for (String value : scenes) {
            if (TextUtils.equals(scene, value)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchPageUrl(RuleItem.PageFilter pageFilter, String pageUrl) {
        List<String> pageUrls = pageFilter.pageUrls;
        if (RuleUtils.isListEmpty(pageUrls)) {
            return true;
        }
        for (String value : pageUrls) {
            // A substring test, unlike the exact app id and scene checks: a configured "detail"
            // matches any page URL that contains "detail".
            if (pageUrl.contains(value)) {
                return true;
            }
        }
        return false;
    }
}
