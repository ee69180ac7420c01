package com.kwad.components.core.proxy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * The SDK's own dialogs: a platform dialog over the host's activity whose content each dialog builds (from
 * its layout, or in {@link #createContentView} when it has none), then binds its listeners to.
 */
public abstract class ProxyDialog extends Dialog {
    protected final Context mContext;

    public ProxyDialog(Activity activity) {
        super(activity);
        mContext = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        View content = getLayoutId() != 0
                ? LayoutInflater.from(mContext).inflate(getLayoutId(), null, false) : createContentView();
        setContentView(content);
        if (isFullScreen() && getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        bindListeners(content);
    }

    public abstract ViewGroup createContentView();

    public abstract void bindListeners(View contentView);

    public abstract int getLayoutId();

    public abstract boolean isFullScreen();
}
