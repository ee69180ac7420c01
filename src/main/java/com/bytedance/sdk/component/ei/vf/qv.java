package com.bytedance.sdk.component.ei.vf;

import android.content.Context;
import android.os.Looper;
import com.bytedance.sdk.component.ei.s.m_2;
import com.bytedance.sdk.component.ei.vf.vf.s;
import java.util.concurrent.Executor;
import org.json.JSONObject;

/** The event log's host settings: executors, looper, switches, the uploader and the request factory (core/tt/v implements it). */
public interface qv {
    boolean b();

    boolean cy();

    boolean d();

    int ei();

    String fc();

    ei g();

    boolean m();

    s n();

    m_2 p();

    String qv();

    Looper s();

    String s(String p0);

    Executor uv();

    boolean v();

    boolean vf();

    boolean vf(Context p0);

    String vf(String p0);

    com.bytedance.sdk.component.ei.vf.s vf(JSONObject p0);

    void vf(JSONObject p0, JSONObject p1);

    Executor x();
}
