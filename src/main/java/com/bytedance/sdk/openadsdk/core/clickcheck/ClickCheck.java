/*
 * Defines the shared state for a click check: callers fill config, context, ad and view, then call
 * check with a stats map and a listener, and each subclass returns an int result code.
 */
package com.bytedance.sdk.openadsdk.core.clickcheck;

import com.bytedance.sdk.openadsdk.core.click.AdClickListener;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.ClickConfig;

import java.util.Map;

public abstract class ClickCheck {
    public ClickConfig config;
    public Context context;
    public AdInfo4 ad;

    public View view;

    public ClickCheck() {
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setConfig(ClickConfig config) {
        this.config = config;
    }

    public abstract int check(Map<String, Object> stats, AdClickListener condition);
}
