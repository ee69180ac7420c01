package com.kwad.components.core.dialog.queue;

/**
 * Told when the SDK's showing dialog is dismissed.
 */
public interface DialogDismissListener {
    void onDismiss();
}
