/*
 * Counts how many times configured activities are created and stores each count in PrefStore under
 * a key taken from a class name. register installs a lifecycle listener only when the
 * FuncSwitchInfo holds at least one activity rule. On every activity creation, that listener calls
 * trackActivity with the same rule list. A rule matches either by exact class name or, when it
 * names a field, by class-name prefix; in the prefix case the key is the runtime class of the
 * object held in that field.
 */
package com.kwad.sdk.report2;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.lifecycle.ActivityLifecycleAdapter;
import com.kwad.sdk.core.lifecycle.AppStateHolder;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.utils.PrefStore;
import com.kwad.sdk.utils.ReflectUtils;

import java.util.List;

import app.text.crypto.strings.codec.StringDecoder;
import app.util5.LogFacade;

public final class ActivityTracker {

    /**
     * Log tag shared by the error logs and the per-key debug message below.
     */
    public static final String TAG = new StringBuilder(StringDecoder.decode(new byte[]{}, 51)).append(MetricCollector.class.getSimpleName()).toString();

    public static void register(@NonNull FuncSwitchInfo funcSwitchInfo) {
        final List<FuncSwitchInfo.AdLandingInfo> rules = funcSwitchInfo.activityRules;
        // With no rules, no listener is registered at all, so trackActivity is never reached
        // through this path.
        if (rules == null || rules.isEmpty()) {
            return;
        }
        AppStateHolder
                .registerListener(new ActivityLifecycleAdapter() {
                    @Override
                    public final void onCreated(Object obj, Bundle bundle) {
                        // Forwards to onActivityCreated, so both callback routes run the same
                        // counting.
                        onActivityCreated((Activity) obj, bundle);
                    }

                    @Override
                    public final void onActivityCreated(Activity activity, Bundle bundle) {
                        super.onActivityCreated(activity, bundle);
                        // Throwables from counting are caught and logged here, so a failing rule
                        // never propagates into the activity's creation callback.
                        try {
                            //记录页面打开次数
                            trackActivity(activity, rules);
                        } catch (Throwable throwable) {
                            LogManager.error(TAG, LogFacade.stackTraceToString(throwable));
                        }
                    }
                });
    }


    /**
     * Returns the class name of the value in the named field. It returns an empty string when the
     * field name is empty or the field reads as null, which makes trackActivity skip the rule.
     */
    private static String getFieldClassName(Object obj, String fieldName) {
        if (TextUtils.isEmpty(fieldName)) return "";
        Object fieldObj = ReflectUtils.getField(obj, fieldName);
        return fieldObj != null ? fieldObj.getClass().getName() : "";
    }

    /**
     * 记录 Activity 的打开次数
     */
    public static void trackActivity(Activity activity, @NonNull List<FuncSwitchInfo.AdLandingInfo> rules) {
        try {
            for (FuncSwitchInfo.AdLandingInfo rule : rules) {
                if (rule == null) {
                    continue;
                }

                String recordKey = "";
                // An exact match keys the count by the rule's className. The prefix branch applies
                // only with a field name: an activity com.a.HostImpl under rule className
                // com.a.Host is keyed by the class of its field value instead.
                if (TextUtils.equals(activity.getClass().getName(), rule.className)) {
                    recordKey = rule.className;
                } else if (!TextUtils.isEmpty(rule.fieldName)
                        && activity.getClass().getName().startsWith(rule.className)) {
                    recordKey = getFieldClassName(activity, rule.fieldName);
                }
                // Rules that matched neither way, or whose field gave no class, leave the key
                // empty and record nothing.
                if (TextUtils.isEmpty(recordKey)) continue;
                // The stored count is read with a default of 0, incremented and written back, one
                // write per matching rule.
                int count = PrefStore.getInt(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 184), recordKey, 0);
                count++;
                PrefStore.putInt(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 231), recordKey, count);
                LogManager.debug(TAG, new StringBuilder(StringDecoder.decode(new byte[]{}, 119)).append(recordKey).append(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 21)).append(count).toString());
            }
        } catch (Throwable throwable) {
            // The catch sits outside the loop, so an exception stops the remaining rules for this
            // activity.
            LogManager.error(TAG, new StringBuilder(com.textguard.runtime.codec.StringDecoder.decode(new byte[]{}, 140)).append(LogFacade.stackTraceToString(throwable)).toString());
        }
    }

}
