package com.kwad.components.core.webview.tachikoma.callback;

/** The opener of a TK dialog, which the dialog's template would call back (the TK engine is not in the build). */
public interface TachikomaCallback {
}
