/*
 * Sends report items to URLs on the config's executor and keeps pending items in a database helper
 * until they succeed or run out of attempts. The public vf(String, List, ...) wraps each value in
 * a new item and queues one task per item. vf(String) queues a task that loads every stored item
 * from the helper and queues a send task for each. Each send task validates the URL and fills in
 * its placeholders. It then issues the request, deletes the item or decrements its remaining
 * count, and hands a JSON summary to the config.
 */
package com.bytedance.sdk.component.ei.s.x;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.text.strings.cipher.StringCipher;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class m implements s {

    private final Context vf;
    private final cy s;
    /**
     * Adapter that supplies the config, executor and context. The inner task reads it through the
     * static accessor s(m).
     */
    private com.bytedance.sdk.component.ei.vf.cy m_4;

    public m(cy dbHelper, com.bytedance.sdk.component.ei.vf.cy adapter) {
        this.vf = adapter.getContext();
        this.s = dbHelper;
        this.m_4 = adapter;
    }

    public static com.bytedance.sdk.component.ei.vf.cy s(m reporter) {
        return reporter.m_4;
    }

    public static cy vf(m reporter) {
        return reporter.s;
    }

    /**
     * The context is captured from the adapter at construction, and the method asks the adapter
     * again only if that captured value was null.
     */
    public Context getContext() {
        return this.vf == null ? this.m_4.getContext() : this.vf;
    }

    // strongest SecureRandom where the platform offers one
    private static Random s() {
        // getInstanceStrong exists from API 26. If it throws, for example when no strong algorithm
        // is available, a default SecureRandom is used instead.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                return SecureRandom.getInstanceStrong();
            } catch (Throwable unused) {
                return new SecureRandom();
            }
        }
        return new SecureRandom();
    }

    /**
     * Entry point the send task uses to get a fresh random source for each placeholder
     * substitution.
     */
    public static Random vf() {
        return s();
    }

    public static void vf(m reporter, List list, String str) {
        reporter.vf(list, str);
    }

    @Override
    public void vf(String str, List<String> list, boolean flag, Map<String, String> map, JSONObject jSONObject) {
        vf reportTask;
        com.bytedance.sdk.component.ei.vf.qv config = this.m_4.qv();
        if (config != null && this.m_4.getContext() != null && config.x() != null) {
            if (config.cy()) {
                if (list == null || list.size() == 0) {
                    return;
                }
                for (String value : list) {
                    // Each item's id is a random UUID, a separator and the current millisecond
                    // time. 5 is passed as the fourth argument, and run() inserts an item into
                    // storage when its cy() equals 5.
                    qv reportItem = new qv(UUID.randomUUID().toString() + StringCipher.decode(new byte[]{}, 69) + System.currentTimeMillis(), value, flag, 5, jSONObject, 1);
                    reportTask = new vf(reportItem, str, map);
                    config.x().execute(reportTask);
                }
            }
        }
    }

    @Override
    public void vf(final String str) {
        com.bytedance.sdk.component.ei.vf.qv config = this.m_4.qv();
        if (config != null && this.m_4.getContext() != null) {
            if (config.cy()) {
                // The list is read from storage when the task runs, not when it is queued, so the
                // task sees items stored in the meantime.
                com.bytedance.sdk.component.ei.s.cy.s priorityTask = new com.bytedance.sdk.component.ei.s.cy.s(StringDecoder.decode(new byte[]{}, 95)) {
                    @Override
                    public void run() {
                        m.vf(m.this, m.vf(m.this).vf(), str);
                    }
                };
                priorityTask.vf(1);
                // The task is built before the executor is checked, and it is dropped without
                // running if no executor exists.
                if (config.x() != null) {
                    config.x().execute(priorityTask);
                }
            }
        }
    }

    /**
     * Requeues each stored item with no extra header map. The config is read once, but the
     * executor is checked again for each item.
     */
    private void vf(List<qv> list, String str) {
        if (list == null || list.size() == 0) {
            return;
        }
        com.bytedance.sdk.component.ei.vf.qv config = this.m_4.qv();
        for (qv reportItem : list) {
            if (config != null && config.x() != null) {
                config.x().execute(new vf(reportItem, str, null));
            }
        }
    }

    @SuppressLint({"StaticFieldLeak"})
    public class vf extends com.bytedance.sdk.component.ei.s.cy.s {
        private final qv s;
        private final String m_5;
        private final Map<String, String> qv;

        // Replaces two timestamp placeholders with one shared millisecond value, so both carry the
        // same time. It also replaces two other placeholders with m_5, but only when m_5 is
        // non-empty. Empty or null input is returned unchanged.
        private String m(String str) {
            if (!TextUtils.isEmpty(str)) {
                if (str.contains(StringCipher.decode(new byte[]{}, 109)) || str.contains(StringCipher.decode(new byte[]{}, 73))) {
                    long currentTimeMillis = System.currentTimeMillis();
                    str = str.replace(StringCipher.decode(new byte[]{}, 239), String.valueOf(currentTimeMillis)).replace(StringDecoder.decode(new byte[]{}, 242), String.valueOf(currentTimeMillis));
                }
                if ((str.contains(StringCipher.decode(new byte[]{}, 149)) || str.contains(StringCipher.decode(new byte[]{}, 197))) && !TextUtils.isEmpty(m_5)) {
                    str = str.replace(StringDecoder.decode(new byte[]{}, 144), m_5).replace(StringCipher.decode(new byte[]{}, 225), m_5);
                }
            }
            return str;
        }

        @Override
        public void run() {
            com.bytedance.sdk.component.ei.vf.qv config = m.s(m.this).qv();
            if (config == null || m.s(m.this).getContext() == null) {
                return;
            }
            if (config.cy()) {
                // A rejected URL leaves storage untouched and reports with no response.
                if (!vf(this.s.m())) {
                    vf(null, config, this.s, this.s.m(), StringCipher.decode(new byte[]{}, 145));
                } else if (this.s.cy() == 0) {
                    m.vf(m.this).delete(this.s);
                    vf(null, config, this.s, this.s.m(), StringCipher.decode(new byte[]{}, 8));
                } else {
                    try {
                        // A fresh item is persisted first, so it survives if the send below fails
                        // or the process ends.
                        if (this.s.cy() == 5) {
                            m.vf(m.this).insert(this.s);
                        }
                        // When the config's check fails, the task returns after reporting, and a
                        // just-inserted item stays stored for a later retry.
                        if (!config.vf(m.this.getContext())) {
                            vf(null, config, this.s, this.s.m(), StringCipher.decode(new byte[]{}, 197));
                            return;
                        }
                        com.bytedance.sdk.component.ei.vf.vf.cy reportResponse = null;
                        System.currentTimeMillis();
                        String target = this.s.m();
                        // Placeholder substitution happens only when config.ei() is 0, and random
                        // substitution only when the item's qv() is also true.
                        if (config.ei() == 0) {
                            target = m(this.s.m());
                            if (this.s.qv()) {
                                target = s(target);
                            }
                        }
                        com.bytedance.sdk.component.ei.vf.vf.s request = config.n();
                        if (request == null) {
                            vf(null, this.s, target, StringDecoder.decode(new byte[]{}, 255));
                            return;
                        }
                        // Headers are set before the URL and before the send. The header map, when
                        // present, is flattened into one JSON string.
                        request.vf(StringDecoder.decode(new byte[]{}, 249), config.fc());
                        request.vf(StringDecoder.decode(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 126));
                        if (this.qv != null) {
                            JSONObject jSONObject = new JSONObject();
                            for (Map.Entry<String, String> entry : this.qv.entrySet()) {
                                jSONObject.put(entry.getKey(), entry.getValue());
                            }
                            request.vf(StringDecoder.decode(new byte[]{}, 127), jSONObject.toString());
                        }
                        request.vf(target);
                        try {
                            // A thrown exception leaves the response null, which the code below
                            // treats as a failed attempt.
                            reportResponse = request.vf();
                        } catch (Throwable ignored) {

                        }
                        if (reportResponse != null && reportResponse.vf()) {
                            m.vf(m.this).delete(this.s);
                            m.s(m.this);
                            System.currentTimeMillis();
                        } else {
                            // Status 8848 deletes the stored item even though attempts may remain.
                            if (reportResponse != null && reportResponse.m() == 8848) {
                                reportResponse.qv();
                                m.vf(m.this).delete(this.s);
                            }
                            m.s(m.this);
                            // one attempt used; the item is removed once none are left
                            this.s.vf(this.s.cy() - 1);
                            // Example: a new item with 5 drops to 4 on its first failure and is
                            // updated in storage. On its fifth failure it reaches 0 and is
                            // deleted.
                            if (this.s.cy() == 0) {
                                m.vf(m.this).delete(this.s);
                                m.s(m.this);
                            } else {
                                m.vf(m.this).update(this.s);
                            }
                            if (reportResponse != null) {
                                reportResponse.qv();
                                System.currentTimeMillis();
                            } else {
                                System.currentTimeMillis();
                            }
                        }
                        // Every path that reaches this line reports the final target URL with no
                        // error text.
                        vf(reportResponse, config, this.s, target, null);
                    } catch (Throwable unused) {

                    }
                }
            }
        }

        // Replaces one placeholder with a random long and another with the current millisecond
        // time. An exception is logged and returns whatever replacement had been done so far.
        public String s(String str) {
            if (!TextUtils.isEmpty(str)) {
                try {
                    String valueOf = String.valueOf(m.vf().nextLong());
                    str = str.replace(StringCipher.decode(new byte[]{}, 211), valueOf);
                    str = str.replace(StringDecoder.decode(new byte[]{}, 91), String.valueOf(System.currentTimeMillis()));
                } catch (Exception e) {
                    Logger2.logException(e);
                }
            }
            return str;
        }

        // True only for a non-empty string that starts with one of the two accepted prefixes.
        public boolean vf(String str) {
            return !TextUtils.isEmpty(str) && (str.startsWith(StringCipher.decode(new byte[]{}, 220)) || str.startsWith(StringCipher.decode(new byte[]{}, 158)));
        }

        private vf(qv reportItem, String str, Map<String, String> map) {
            super(StringDecoder.decode(new byte[]{}, 41));
            this.s = reportItem;
            this.m_5 = str;
            this.qv = map;
        }

        // Passes the item's own JSON and the built summary to the config. Any exception from the
        // callback is logged, not thrown.
        private void vf(com.bytedance.sdk.component.ei.vf.vf.cy reportResponse, com.bytedance.sdk.component.ei.vf.qv config, qv reportItem, String str, String str2) {
            try {
                JSONObject jSONObject = vf(reportResponse, reportItem, str, str2);
                config.vf(this.s.vf(), jSONObject);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }

        // Builds the summary. Example: an item whose cy() is 3 records 5 − 3 = 2 attempts used. A
        // null item yields an empty object, and a JSONException stops filling but still returns
        // the fields put so far.
        private JSONObject vf(com.bytedance.sdk.component.ei.vf.vf.cy reportResponse, qv reportItem, String str, String str2) {
            JSONObject jSONObject = new JSONObject();
            if (reportItem == null) {
                return jSONObject;
            }
            try {
                jSONObject.put(StringCipher.decode(new byte[]{60, 89, 47, 80, 33, 64, 49, -11, -96, -94, -28}, 119), 5 - reportItem.cy());
                JSONObject extraJson = reportItem.vf();
                if (extraJson != null) {
                    jSONObject.put(StringDecoder.decode(new byte[]{}, 131), extraJson.optString(StringCipher.decode(new byte[]{}, 239), ""));
                }
                jSONObject.put(StringCipher.decode(new byte[]{}, 227), str);
                jSONObject.put(StringCipher.decode(new byte[]{}, 151), System.currentTimeMillis());
                jSONObject.put(StringCipher.decode(new byte[]{}, 252), str2);
                if (reportResponse != null) {
                    jSONObject.put(StringDecoder.decode(new byte[]{}, 98), reportResponse.m());
                    String body = reportResponse.s();
                    if (!TextUtils.isEmpty(body)) {
                        // Bodies longer than 5000 characters are cut to their first 5000.
                        if (body.length() > 5000) {
                            body = body.substring(0, 5000);
                        }
                        jSONObject.put(StringDecoder.decode(new byte[]{}, 0), body);
                    }
                    jSONObject.put(StringDecoder.decode(new byte[]{}, 31), reportResponse.vf() ? 1 : 0);
                }
            } catch (JSONException unused) {

            }
            return jSONObject;
        }
    }
}
