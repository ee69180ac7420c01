package com.bytedance.sdk.openadsdk.n.vf;

/** A stats task of the event log (core/tt/g.s): builds the entry's data when it runs. */
public abstract class vf {
    public abstract com.bytedance.sdk.openadsdk.core.tt.vf.vf vf() throws Exception;
}
