/*
 * Holds the track rules from a FuncSwitchInfo, keeps per-rule flags and counters in PrefStore, and
 * turns them into StatInfo reports. setRules must supply a list before start, reportAll or
 * clearAll run, since those read the rules field directly; the async matchers check it for null
 * instead. start records a shown flag for each rule whose required classes all load, and stores a
 * class name resolved through MetricCollector. matchClassNameAsync and matchStackAsync run on the
 * default thread pool and increment hit or stack counters for matching rules. reportAll sends one
 * StatInfo per flagged rule, or a single one for id -1 when none is flagged.
 */
package com.kwad.sdk.report2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.threads.GlobalThreadPools;
import com.kwad.sdk.report2.rule.TrackRule;
import com.kwad.sdk.report.model.StatInfo;
import com.kwad.sdk.utils.AssetParser;
import com.kwad.sdk.utils.PrefStore;

import java.util.List;

import app.text.crypto.strings.codec.StringDecoder;
import app.util5.LogFacade;

public class TrackRuleManager {

    public static final String TAG = new StringBuilder(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 220)).append(TrackRuleManager.class.getSimpleName()).toString();
    /**
     * Null until setRules receives a non-empty list; no code here sets it back to null or empty
     * afterwards.
     */
    private List<TrackRule> rules;

    /**
     * Every entry must be satisfied by at least one of its alternatives loading through
     * Class.forName. For example, with two entries where the first splits into X and Y, the result
     * is true only if X or Y loads and the second entry loads. A null or empty list yields false,
     * so a rule without required classes never gets a shown flag.
     */
    private boolean matchesAllClasses(List<String> classes) {
        if (classes == null || classes.isEmpty()) {
            return false;
        }

        boolean result = true;
        for (String className : classes) {
            String[] alternatives = splitClassNames(className);
            boolean matched = false;
            for (String cls : alternatives) {
                matched = classExists(cls);
                if (matched) break;
            }
            // The loop keeps checking later entries after a miss, but a single false makes the
            // result false.
            result &= matched;
        }
        return result;
    }

    public static TrackRuleManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Only a positive interval from AssetParser is stored; zero or negative leaves the stored
     * value as it was.
     */
    private void loadRefreshInterval() {
        long interval = AssetParser.getRefreshInterval();
        if (interval <= 0) return;
        saveTimestamp(interval);
    }

    private static void resetTimestamp() {
        PrefStore.putLong(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 12), StringDecoder.decode(new byte[]{}, 24), 0L);
    }

    /**
     * Static accessor the anonymous runnables use to read the rules field through the outer
     * instance.
     */
    public static List getRules(TrackRuleManager trackRuleManager) {
        return trackRuleManager.rules;
    }

    private static void saveTimestamp(long ttlMs) {
        PrefStore.putLong(StringDecoder.decode(new byte[]{}, 41), com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 21), ttlMs);
    }

    public static boolean matchesStack(StackTraceElement[] elements, List filters) {
        return stackMatchesAll(elements, filters);  // stack: 需所有
    }

    public static boolean matchesName(String className, List filters) {
        return containsAllOf(className, filters);  // name: 需全包含
    }

    /**
     * Writes 1, the exact value isRecorded compares against.
     */
    private static void recordShown(int id) {
        String suffix = new StringBuilder(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 51)).append(id).toString();
        PrefStore.putInt(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 120), new StringBuilder(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 182)).append(suffix).toString(), 1);
    }

    private static boolean isRecorded(int id) {
        String suffix = new StringBuilder(StringDecoder.decode(new byte[]{}, 204)).append(id).toString();
        // The default of -1 makes a rule that never passed the class check read as not recorded.
        return PrefStore.getInt(StringDecoder.decode(new byte[]{}, 117), new StringBuilder(StringDecoder.decode(new byte[]{}, 156)).append(suffix).toString(), -1) == 1;
    }

    /**
     * Gathers one rule's stored values into a StatInfo. Absent entries come back as defaults: an
     * empty name, zero counts and -1 for the two time values. reportAll passes -1 when no rule was
     * flagged.
     */
    private static StatInfo buildReportItem(int ruleId) {
        StatInfo statInfo = new StatInfo();
        String suffix = new StringBuilder(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 34)).append(ruleId).toString();
        statInfo.setRuleId(ruleId);
        statInfo.setResolvedName(PrefStore.getString(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 140), new StringBuilder(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 23)).append(suffix).toString(), ""));
        statInfo.setHitCount(PrefStore.getInt(StringDecoder.decode(new byte[]{}, 207), new StringBuilder(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 34)).append(suffix).toString(), 0));
        statInfo.setStackCount(PrefStore.getInt(StringDecoder.decode(new byte[]{}, 177), new StringBuilder(StringDecoder.decode(new byte[]{}, 65)).append(suffix).toString(), 0));
        statInfo.setInterval(PrefStore.getLong(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 146), StringDecoder.decode(new byte[]{}, 130), -1L));
        statInfo.setTimeRecord(PrefStore.getLong(StringDecoder.decode(new byte[]{}, 99), new StringBuilder(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 243)).append(suffix).toString(), -1L));

        return statInfo;
    }

    private static void clearHitFlag(int ruleId) {
        String suffix = new StringBuilder(StringDecoder.decode(new byte[]{}, 79)).append(ruleId).toString();
        PrefStore.putString(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 95), new StringBuilder(StringDecoder.decode(new byte[]{}, 28)).append(suffix).toString(), "");
    }

    /**
     * Called from the pool task of matchClassNameAsync once for each rule whose name filters all
     * match.
     */
    public static void incrementHitCount(int ruleId) {
        String suffix = new StringBuilder(StringDecoder.decode(new byte[]{}, 32)).append(ruleId).toString();
        int newCount = PrefStore.getInt(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 144), new StringBuilder(StringDecoder.decode(new byte[]{}, 150)).append(suffix).toString(), -1) + 1;
        PrefStore.putInt(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 93), new StringBuilder(StringDecoder.decode(new byte[]{}, 26)).append(suffix).toString(), newCount);

    }

    private static void resetHitCount(int ruleId) {
        String suffix = new StringBuilder(StringDecoder.decode(new byte[]{}, 17)).append(ruleId).toString();
        PrefStore.putInt(StringDecoder.decode(new byte[]{}, 146), new StringBuilder(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 110)).append(suffix).toString(), 0);
    }

    /**
     * Called from the pool task of matchStackAsync once for each rule whose stack filters all
     * appear.
     */
    public static void incrementStackCount(int ruleId) {
        String suffix = new StringBuilder(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 88)).append(ruleId).toString();
        int newCount = PrefStore.getInt(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 26), new StringBuilder(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 40)).append(suffix).toString(), -1) + 1;
        PrefStore.putInt(StringDecoder.decode(new byte[]{}, 231), new StringBuilder(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 183)).append(suffix).toString(), newCount);

    }

    private static void resetStackCount(int ruleId) {
        String suffix = new StringBuilder(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 1)).append(ruleId).toString();
        PrefStore.putInt(StringDecoder.decode(new byte[]{}, 168), new StringBuilder(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 1)).append(suffix).toString(), 0);
    }

    private static void resetTimeRecord(int ruleId) {
        String suffix = new StringBuilder(StringDecoder.decode(new byte[]{}, 62)).append(ruleId).toString();
        PrefStore.putLong(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 129), new StringBuilder(StringDecoder.decode(new byte[]{}, 209)).append(suffix).toString(), 0L);
    }

    /**
     * Any exception from Class.forName counts as the class being absent.
     */
    private static boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static String[] splitClassNames(String plainName) {
        // One alternative is returned unless the entry contains the marker string; otherwise it is
        // split with String.split, which treats its argument as a regular expression.
        if (plainName.contains(StringDecoder.decode(new byte[]{}, 167))) return plainName.split(StringDecoder.decode(new byte[]{}, 48));
        else return new String[]{plainName};
    }

    private static void saveResolvedName(int ruleId, String className) {
        String key = com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 129) + ruleId;
        String tag = StringDecoder.decode(new byte[]{}, 51) + key;
        PrefStore.putString(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 200), tag, className);
    }

    /**
     * Holder idiom: INSTANCE is created when this nested class is first initialised, which the JVM
     * performs once.
     */
    public static final class SingletonHolder {
        private static final TrackRuleManager INSTANCE = new TrackRuleManager();

        public static TrackRuleManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Reports each rule whose shown flag is set. When none is set, a single report for id -1 is
     * still sent, so every call produces at least one report.
     */
    public final void reportAll() {
        boolean success = false;
        for (int i = 0; i < rules.size(); i++) {
            TrackRule rule = rules.get(i);
            if (isRecorded(rule.ruleId)) {
                CommercialLogger.reportStat(buildReportItem(rule.ruleId));
                success = true;
            }
        }
        if (!success) {
            CommercialLogger.reportStat(buildReportItem(-1));
        }
    }

    /**
     * Resets stored values for indices 0 to size minus 1. resetTimestamp takes no index and is
     * written again on each pass.
     */
    public final void clearAll() {
        for (int i = 0; i < rules.size(); i++) {
            clearHitFlag(i);
            resetHitCount(i);
            resetStackCount(i);
            resetTimestamp();
            resetTimeRecord(i);
        }
    }

    public final void matchClassNameAsync(String className) {
        // A null or empty name returns at once without scheduling anything. The task reads the
        // rules list when it runs, not when it is scheduled.
        if (!TextUtils.isEmpty(className))
            GlobalThreadPools.getDefaultPool().execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        if (getRules(TrackRuleManager.this) != null && !getRules(TrackRuleManager.this).isEmpty()) {
                            for (TrackRule r : (List<TrackRule>) getRules(TrackRuleManager.this)) {
                                List<String> filters = r.nameFilters;
                                // A rule matches only if the class name contains every one of its
                                // name filters; a rule with no filters never matches.
                                boolean match = matchesName(className, filters);
                                if (match) incrementHitCount(r.ruleId);
                            }
                        }
                    } catch (Exception e) {
                        LogManager.warn(TAG, LogFacade.stackTraceToString(e));
                    }
                }
            });
    }

    public final void start() {
        // Runs even when rules is null, so the refresh interval is stored regardless of rule
        // state.
        loadRefreshInterval();

        if (rules == null) {
            LogManager.warn(TAG, com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 219));
            return;
        }

        for (TrackRule r : rules) {
            // 类可用性检查
            try {
                // The two try blocks are separate, so a failed class check still lets resolution
                // run for the same rule, and an error in one rule does not stop the next.
                if (matchesAllClasses(r.requiredClasses)) {
                    recordShown(r.ruleId);
                }
            } catch (Exception e) {
                LogManager.warn(TAG, LogFacade.stackTraceToString(e));
            }
            try {
                if (r.resolveTarget != null) {
                    resolveAndSave(r);
                }
            } catch (Exception e) {
                LogManager.warn(TAG, LogFacade.stackTraceToString(e));
            }
        }

    }


    private void resolveAndSave(TrackRule rule) {
        // A null or empty result stores nothing, leaving any previously saved name for this rule.
        String className = MetricCollector.getInstance().resolve(rule.resolveTarget);
        if (!TextUtils.isEmpty(className)) saveResolvedName(rule.ruleId, className);
    }

    public final void setRules(FuncSwitchInfo info) {
        // A null or empty list is ignored, keeping any rules set earlier.
        if (info.trackRules != null && !info.trackRules.isEmpty()) rules = info.trackRules;
    }

    //堆栈统计
    public final void matchStackAsync(StackTraceElement[] elements) {
        // Null or empty stacks are dropped before anything is scheduled on the pool.
        if (elements != null && elements.length != 0)
            GlobalThreadPools.getDefaultPool().execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        if (getRules(TrackRuleManager.this) != null && !getRules(TrackRuleManager.this).isEmpty()) {
                            for (TrackRule r : (List<TrackRule>) getRules(TrackRuleManager.this)) {
                                List<String> filters = r.stackFilters;
                                boolean match = matchesStack(elements, filters);
                                if (match) incrementStackCount(r.ruleId);
                            }
                        }
                    } catch (Exception e) {
                        LogManager.warn(TAG, LogFacade.stackTraceToString(e));
                    }
                }
            });
    }

    @Nullable
    private static boolean stackMatchesAll(StackTraceElement[] stack, List<String> expected) {
        if (expected != null && !expected.isEmpty()) {
            for (String name : expected) {
                boolean found = false;
                for (StackTraceElement element : stack) {
                    String string = AssetParser.formatStackElement(element);
                    if (string.contains(name)) {
                        found = true;
                        break;
                    }
                }
                if (!found) return false;
            }
            return true;
        } else return false;
    }

    /**
     * Substring test for every expected fragment. For example, className com.x.AdView with
     * fragments com.x and View is true, but with Banner it is false. A null or empty list gives
     * false.
     */
    private static boolean containsAllOf(String className, List<String> expected) {
        if (expected != null && !expected.isEmpty()) {
            for (String s : expected) {
                if (!className.contains(s)) return false;
            }
            return true;
        } else return false;
    }

}
