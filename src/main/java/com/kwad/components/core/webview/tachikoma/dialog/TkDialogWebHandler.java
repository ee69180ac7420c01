package com.kwad.components.core.webview.tachikoma.dialog;

import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.components.core.webview.tachikoma.TkContainer;
import com.kwad.sdk.components.JsHandlerRegistry;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.handler.model.TemplateRequest;

/** The bridge of a TK dialog's template: it makes the view the template draws in and registers the template's handlers. */
public abstract class TkDialogWebHandler {
    protected TkDialogPresenter dialogPresenter;
    private Context context;

    final void attach(Context context, TkDialogPresenter dialogPresenter) {
        this.context = context;
        this.dialogPresenter = dialogPresenter;
    }

    public final Context getContext() {
        return context;
    }

    public abstract TkContainer createWebPresenter();

    /** The template asked for its data. */
    public void onInit(@Nullable TemplateRequest data) {
    }

    public void registerHandlers(JsHandlerRegistry registry, JsBridgeContext context) {
    }
}
