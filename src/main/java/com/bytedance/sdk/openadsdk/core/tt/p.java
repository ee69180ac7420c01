package com.bytedance.sdk.openadsdk.core.tt;

import com.bytedance.sdk.openadsdk.core.tt.m.vf;

/** Holds the event log's one tt.m.vf (s_2.m() hands it out). */
public class p {
    public static final vf vf = new vf();
}
