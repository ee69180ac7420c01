/*
 * Its only method takes a view, an int and an ad request and does nothing with them.
 */
package com.bytedance.sdk.component.adexpress.timer;

import android.view.View;
import com.bytedance.sdk.openadsdk.core.model.AdRequest;

public class DynamicClickCallback {
    public void onDynamicClick(View p0, int p1, AdRequest p2) {
    }
}
