/*
 * Provides the environment for the session that s_2 builds: executors and a looper from the shared
 * thread utilities, on/off flags from if__2.s(), a network check, and string encoding through
 * StringCodec. vf(JSONObject) turns a JSON object into a ready event stamped with s_2.vf_4, and
 * vf(JSONObject, JSONObject) forwards entries to m.vf unless they are filtered out. The remaining
 * overrides return fixed values.
 */
package com.bytedance.sdk.openadsdk.core.tt;

import android.content.Context;
import android.os.Looper;

import com.bytedance.sdk.component.threadpool.TaskExecutor;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.component.utils.StringCodec;
import com.bytedance.sdk.component.utils.ThreadManager;
import com.bytedance.sdk.component.ei.vf.vf.s;
import com.bytedance.sdk.openadsdk.core.if__2;
import com.bytedance.sdk.openadsdk.core.device2.hs;
import com.bytedance.sdk.openadsdk.core.report.m;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import stringguard.runtime.codec.text.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class v implements com.bytedance.sdk.component.ei.vf.qv {
    @Override
    public boolean cy() {
        return com.bytedance.sdk.openadsdk.core.dj.v.vf();
    }

    @Override
    public String fc() {
        return hs.uv();
    }

    @Override
    public com.bytedance.sdk.component.ei.vf.ei g() {
        return vf_2.vf_4;
    }

    @Override
    public s n() {
        // A new b is built on each call from the current config value.
        return new b(com.bytedance.sdk.openadsdk.core.if_.cy.vf().s().m());
    }

    /**
     * x() returns this same executor, so both hooks share TaskExecutor's pool.
     */
    public ExecutorService q() {
        return TaskExecutor.getExecutor();
    }

    @Override
    public String qv() {
        return StringDecoder.decode(new byte[]{}, 134);
    }

    @Override
    public Looper s() {
        return ThreadManager.getHandlerThread().getLooper();
    }

    @Override
    public Executor uv() {
        return TaskExecutor.defaultExecutor();
    }

    @Override
    public boolean v() {
        return if__2.s().be();
    }

    @Override
    public boolean vf() {
        return if__2.s().bz();
    }

    @Override
    public Executor x() {
        return q();
    }

    @Override
    public String s(String value) {
        return StringCodec.decode(value);
    }

    @Override
    public com.bytedance.sdk.component.ei.vf.s vf(JSONObject object) {
        try {
            // Writes into the caller's object; a JSONException is only logged, and the event is
            // still built from whatever the object holds.
            object.put(StringDecoder.decode(new byte[]{}, 152), true);
            object.put(StringDecoder.decode(new byte[]{}, 217), s_2.vf_4);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        com.bytedance.sdk.openadsdk.core.tt.vf.s payload = com.bytedance.sdk.openadsdk.core.tt.vf.s.s()
                .vf(StringDecoder.decode(new byte[]{}, 169)).s(object.toString());
        // Each event gets a fresh random UUID as its id, and its three byte fields are set to 0, 2
        // and 1.
        com.bytedance.sdk.component.ei.s.qv.vf.vf event = new com.bytedance.sdk.component.ei.s.qv.vf.vf(UUID.randomUUID()
                .toString(), payload.vf());
        event.m((byte) 0);
        event.s((byte) 2);
        event.vf((byte) 1);
        return event;
    }

    @Override
    public boolean vf(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    @Override
    public String vf(String value) {
        return StringCodec.encode(value);
    }

    @Override
    public void vf(JSONObject object, JSONObject extra) {
        // E.g. with tb() on and extra carrying 1 under the flag key, the entry is not forwarded;
        // any other combination goes to m.vf.
        boolean skipMarked = if__2.s().tb();
        boolean marked = false;
        // optInt returns 0 for a missing key, so a null extra or one without the key counts as
        // unmarked.
        if (extra != null && extra.optInt(StringDecoder.decode(new byte[]{}, 217)) == 1) {
            marked = true;
        }
        // Marked entries are left out while tb() is on
        if (!marked || !skipMarked) {
            m.vf(object, extra);
        }
    }

    /**
     * This and the following overrides return constants: true, false, 0, false and null.
     */
    @Override
    public boolean b() {
        return true;
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public int ei() {
        return 0;
    }

    @Override
    public boolean m() {
        return false;
    }

    @Override
    public com.bytedance.sdk.component.ei.s.m_2 p() {
        return null;
    }
}
