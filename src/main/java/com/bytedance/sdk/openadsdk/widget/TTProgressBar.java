/*
 * A ProgressBar subclass that adds only a constructor passing its context to ProgressBar.
 */
package com.bytedance.sdk.openadsdk.widget;

import android.content.Context;
import android.widget.ProgressBar;

public class TTProgressBar extends ProgressBar {
    public TTProgressBar(Context context) {
        super(context);
    }
}
