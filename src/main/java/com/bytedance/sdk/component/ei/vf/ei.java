package com.bytedance.sdk.component.ei.vf;

import com.bytedance.sdk.component.ei.vf.vf.x;
import java.util.List;
import org.json.JSONObject;

/** The event log's uploader: urls, batch and payload building, encryption by payload version (core/tt/vf_2 implements it). */
public interface ei {
    int b();

    x cy();

    boolean ei();

    long m();

    int qv();

    String s();

    byte[] s(JSONObject p0, int p1);

    String uv();

    JSONObject v();

    boolean vf();

    JSONObject vf(List<s> p0, boolean p1);

    JSONObject vf(JSONObject p0);

    byte[] vf(JSONObject p0, int p1);

    String x();
}
