/*
 * onLoaded receives two flags and a list of ads and ignores them all.
 */
package com.bytedance.sdk.openadsdk.core.load;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import java.util.List;

public class AdLoadListener {
    public void onLoaded(boolean p0, List<AdInfo4> p1, boolean p2) {
    }
}
