package com.kwad.components.core.dialog.queue;

import com.kwad.components.core.dialog.AdDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's dialogs one after another: whether one shows now (the ad dialog), and who waits for its end.
 */
public final class DialogQueueManager {
    private static final DialogQueueManager INSTANCE = new DialogQueueManager();
    private final List<DialogDismissListener> dismissListeners = new CopyOnWriteArrayList<>();

    public static DialogQueueManager getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        return AdDialog.isDialogShowing();
    }

    public void addDismissListener(DialogDismissListener listener) {
        dismissListeners.add(listener);
    }

    public void removeDismissListener(DialogDismissListener listener) {
        dismissListeners.remove(listener);
    }

    /** The showing dialog went: the waiting ones are told. */
    public void onDismiss() {
        for (DialogDismissListener listener : dismissListeners) {
            listener.onDismiss();
        }
    }
}
