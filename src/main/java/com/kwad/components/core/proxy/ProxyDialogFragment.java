package com.kwad.components.core.proxy;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/** The SDK's dialogs: a platform dialog fragment whose content each dialog builds in {@link #onCreateContentView}. */
public abstract class ProxyDialogFragment extends DialogFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater, container);
    }

    public abstract View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container);
}
