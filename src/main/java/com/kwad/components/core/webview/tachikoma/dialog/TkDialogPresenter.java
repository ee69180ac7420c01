package com.kwad.components.core.webview.tachikoma.dialog;

/** What a TK dialog's parts share: how long (ms) its template is to show. */
public class TkDialogPresenter {
    public long duration;
}
