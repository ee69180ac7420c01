package com.kwad.components.core.webview.jshandler.clipboard;

/** Closes what a page's script asks {@link DismissHandler} to dismiss. */
public interface DismissListener {
    void onDismiss();
}
