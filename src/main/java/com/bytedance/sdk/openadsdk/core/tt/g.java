package com.bytedance.sdk.openadsdk.core.tt;

import com.bytedance.sdk.component.utils.Logger2;

/** The event log's error record (core/tt/vf_2): a failed step's code, id and message go to the log. */
public class g {
    private static final g INSTANCE = new g();

    public static g vf() {
        return INSTANCE;
    }

    public void vf(int code, long id, String message) {
        Logger2.warn(String.valueOf(code), id + " " + message);
    }

    /** Runs a stats task and logs its entry under the label; a failed task is logged as an error. */
    public void s(com.bytedance.sdk.openadsdk.n.vf.vf task, String label) {
        try {
            com.bytedance.sdk.openadsdk.core.tt.vf.vf data = task.vf();
            if (data != null) {
                Logger2.debug(label, data.vf());
            }
        } catch (Exception e) {
            Logger2.logError(label, e);
        }
    }
}
