/*
 * Sets up and feeds an event-reporting session held by ComponentManager. vf(Context, boolean)
 * builds the session through s(Context, boolean), using frequency limits read from if__2.s() and a
 * v instance as the environment provider, then starts it on the main handler after a delay. Each
 * sending method first rebuilds the session when ComponentManager reports it incomplete, then
 * passes events, URL lists or messages on. The flag m records that setup has run once, and the set
 * cy lists the labels that ad events may still use while if__2.s().hl() is on.
 */
package com.bytedance.sdk.openadsdk.core.tt;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.component.event.impl.model.limit.FrequencyLimit;
import com.bytedance.sdk.component.session.ComponentManager;
import com.bytedance.sdk.component.storage.sqlite.SqliteHolder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ThreadManager;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.b_2;
import com.bytedance.sdk.openadsdk.core.if__2;
import com.bytedance.sdk.openadsdk.core.device2.be;
import com.bytedance.sdk.openadsdk.core.multipro.ProcessUtils;
import com.bytedance.sdk.openadsdk.core.tt.m.vf;
import com.stringguard.runtime.text.EncodedStrings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import stringguard.runtime.codec.text.strings.StringDecoder;

import org.json.JSONObject;

public class s_2 {
    /**
     * Random UUID fixed once per class load; v.vf(JSONObject) writes it into every payload it
     * builds.
     */
    public static final String vf_4 = UUID.randomUUID().toString();
    public static AtomicInteger s = new AtomicInteger(0);
    private static String qv = EncodedStrings.decode(new byte[]{}, 234);
    /**
     * Set to true by the first vf(Context, boolean) call, so later calls set up again only when
     * the session is incomplete.
     */
    public static final AtomicBoolean m = new AtomicBoolean(false);
    // Labels that are still reported while if__2.s().hl() restricts reporting
    private static final Set<String> cy = new HashSet<>();

    static {
        cy.add(EncodedStrings.decode(new byte[]{}, 102));
        cy.add(EncodedStrings.decode(new byte[]{}, 249));
        cy.add(StringDecoder.decode(new byte[]{}, 255));
        cy.add(StringDecoder.decode(new byte[]{}, 231));
        cy.add(StringDecoder.decode(new byte[]{}, 46));
        cy.add(StringDecoder.decode(new byte[]{}, 51));
    }

    public static vf m() {
        return p.vf;
    }

    /**
     * A failure to stop is logged under the tag qv and never reaches the caller.
     */
    public static void qv() {
        try {
            ComponentManager.stopSession(EncodedStrings.decode(new byte[]{}, 152));
        } catch (Exception e) {
            Logger2.e(qv, e.getMessage());
        }
    }

    private static void s(Context context, boolean processFlag) {
        if (context == null) {
            return;
        }
        // A maximum of zero or below, or Integer.MAX_VALUE, is treated as unset, e.g. j()
        // returning 0 gives maxCount 100.
        int maxCount = if__2.s().j();
        if (maxCount <= 0 || maxCount == Integer.MAX_VALUE) {
            maxCount = 100;
        }
        int minCount = if__2.s().f();
        // FrequencyLimit needs min <= max; e.g. f() 200 against maxCount 100 replaces both with
        // the fixed pair 5 and 10.
        if (minCount > maxCount) {
            minCount = 5;
            maxCount = 10;
        }
        boolean enabled = if__2.s().dj();
        // The first limit uses minCount..maxCount and the other two use 1..maxCount; v supplies
        // executors, network checks and encoding, and SqliteHolder.instance supplies storage.
        ComponentManager.getOrCreateSession(new com.bytedance.sdk.component.ei.vf.vf_2.vf()
                .m(FrequencyLimit.create(minCount, maxCount))
                .vf(FrequencyLimit.create(1, maxCount))
                .s(FrequencyLimit.create(1, maxCount)).s(processFlag)
                .vf(EncodedStrings.decode(new byte[]{}, 74)).vf(context).vf(new v()).vf(SqliteHolder.instance).vf(enabled).vf());
    }

    public static void vf(Context context, boolean processFlag) {
        // Set up on the first call, or again when the component still needs it
        if (m.compareAndSet(false, true)
                || ComponentManager.isSessionIncomplete(EncodedStrings.decode(new byte[]{}, 57))) {
            s(context, processFlag);
            // Setup runs right away, but the session starts only after 20 s when b_2.kk().uv() is
            // true, otherwise after 30 s.
            boolean shortDelay = b_2.kk().uv();
            ThreadManager.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ComponentManager.startSession(EncodedStrings.decode(new byte[]{}, 196));
                }
            }, shortDelay ? 20000L : 30000L);
        }
    }

    /**
     * Switches the component off through setEnabled(false, ...); nothing here switches it back on.
     */
    public static void vf() {
        ComponentManager.setEnabled(false, StringDecoder.decode(new byte[]{}, 161));
    }

    public static void vf(com.bytedance.sdk.component.ei.s.qv.vf.vf event, String label, int code) {
        if (ComponentManager.isSessionIncomplete(EncodedStrings.decode(new byte[]{}, 77))) {
            vf(if__2.getContext(), ProcessUtils.isMultiProcess());
        }
        // Unlike the ad-event overload, a restricted state drops this event whatever the label is;
        // the session may already have been rebuilt before this check.
        if (if__2.s().hl()) {
            return;
        }
        ComponentManager.sendEvent(event, EncodedStrings.decode(new byte[]{}, 101));
    }

    private static void vf(String value, com.bytedance.sdk.component.ei.s.qv.vf.vf event) {
        // Adds the converted value to the event only when bz() is on; a conversion failure is
        // logged and the event is still sent.
        if (if__2.s().bz()) {
            try {
                event.m(com.bytedance.sdk.component.ei.s.m.vf.s(value));
            } catch (Exception e) {
                Logger2.error(e.getMessage());
            }
        }
    }

    public static void vf(com.bytedance.sdk.openadsdk.core.p.vf adEvent, String label) {
        // While hl() is on, only labels in cy get through; otherwise every label is reported.
        if (if__2.s().hl() && !cy.contains(label)) {
            return;
        }
        com.bytedance.sdk.component.ei.s.qv.vf.vf event = new com.bytedance.sdk.component.ei.s.qv.vf.vf(adEvent.qv(), adEvent);
        // The flag byte is 1 when adEvent.x() is true and 2 otherwise; the second byte is always 0
        // for ad events.
        event.s(adEvent.x() ? (byte) 1 : (byte) 2);
        event.vf((byte) 0);
        // Runs before sendEvent so the attached value travels with the event.
        vf(adEvent.m(), event);
        if (ComponentManager.isSessionIncomplete(StringDecoder.decode(new byte[]{}, 120))) {
            vf(if__2.getContext(), ProcessUtils.isMultiProcess());
        }
        ComponentManager.sendEvent(event, StringDecoder.decode(new byte[]{}, 225));
        // After sending, any registered m_2 service also gets the label and event; with none
        // registered the lookup gives null and this step is skipped.
        com.bytedance.sdk.openadsdk.core.yq.m_2 service = AutoService.vf(com.bytedance.sdk.openadsdk.core.yq.m_2.class);
        if (service != null) {
            service.vf(label, event);
        }
    }

    public static void s() {
        // Installs SqliteHolder.instance as the session's policy.
        ComponentManager.setPolicy(SqliteHolder.instance, StringDecoder.decode(new byte[]{}, 88));
    }

    public static void vf(String tag, List<String> list, boolean sendFlag, Map<String, String> map, JSONObject extra) {
        // A null or empty list sends nothing and does not rebuild the session.
        if (list != null && list.size() != 0) {
            list.size();
            if (ComponentManager.isSessionIncomplete(EncodedStrings.decode(new byte[]{}, 75))) {
                vf(if__2.getContext(), ProcessUtils.isMultiProcess());
            }
            // The placeholders are filled with be.vf(false) before the list is handed to
            // sendRequest.
            List<String> replaced = vf(list, be.vf(false));
            ComponentManager.sendRequest(StringDecoder.decode(new byte[]{}, 175), tag, replaced,
                    sendFlag, map, extra);
        }
    }

    // Returns a copy with the placeholders replaced by value; empty entries are dropped
    public static List<String> vf(List<String> list, String value) {
        // A null or empty list, or an empty value, returns the caller's list itself unchanged.
        // Otherwise a new list is built in which empty entries are dropped and entries holding
        // either marker have both targets replaced; e.g. a list holding an empty string and a
        // marked entry, given a non-empty value, yields one replaced entry.
        if (list != null && list.size() != 0 && !TextUtils.isEmpty(value)) {
            // The copy lets the method rebuild list without touching the caller's list.
            List source = new ArrayList<>(list);
            list = new ArrayList<>();
            for (int i = 0; i < source.size(); i++) {
                String item = (String) source.get(i);
                if (!TextUtils.isEmpty(item)) {
                    if (item.contains(EncodedStrings.decode(new byte[]{}, 116))
                            || item.contains(StringDecoder.decode(new byte[]{}, 78))) {
                        item = item.replace(EncodedStrings.decode(new byte[]{}, 161), value)
                                .replace(EncodedStrings.decode(new byte[]{}, 38), value);
                    }
                    list.add(item);
                }
            }
        }
        return list;
    }

    public static void vf(String message) {
        if (ComponentManager.isSessionIncomplete(EncodedStrings.decode(new byte[]{}, 149))) {
            vf(if__2.getContext(), ProcessUtils.isMultiProcess());
        }
        // Rebuilds the session if needed, then passes the message through sendMessage.
        ComponentManager.sendMessage(EncodedStrings.decode(new byte[]{}, 255), message);
    }
}
