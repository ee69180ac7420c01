/*
 * Has two constructors, one taking a Context, a yr, a string and an int, and one taking nothing,
 * and keeps none of the arguments; vf(View, fc) returns without acting.
 */
package com.bytedance.sdk.openadsdk.core.s;

import android.content.Context;
import android.view.View;
import com.bytedance.sdk.openadsdk.core.model.fc;
import com.bytedance.sdk.openadsdk.core.model.yr;

public class vf_2 {
    public vf_2(Context p0, yr p1, String p2, int p3) {
    }

    public vf_2() {
    }

    public void vf(View p0, fc p1) {
    }
}
