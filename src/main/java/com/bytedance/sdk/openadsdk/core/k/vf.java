package com.bytedance.sdk.openadsdk.core.k;

/** Keeps the splash's report callback until the splash is done (null clears it). */
public class vf {
    /** Told of the splash's two later steps. */
    public interface s {
        void s();

        void vf();
    }

    private s callback;

    public void s(s callback) {
        this.callback = callback;
    }
}
