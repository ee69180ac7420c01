package com.bytedance.sdk.openadsdk.core.fc.m.m;

/** A widget's download dialog. */
public class x {
    /** Whether a download dialog was opened from the splash (its card then waits for the dialog). */
    public static boolean vf;

    /** Runs the step once the dialog is done; no dialog is up in this build, so at once. */
    public void vf(com.bytedance.sdk.openadsdk.core.fc.m.vf.vf done) {
        done.vf();
    }
}
