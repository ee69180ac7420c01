package com.kwad.components.core.dialog.secondconfirm;

/** Hears the SDK's confirm dialogs over a page: one shows, goes, or the user asks to close the page. */
public interface DialogStateListener {
    void show();

    void dismiss();

    void onCloseRequested();
}
