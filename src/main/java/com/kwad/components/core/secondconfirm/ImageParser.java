package com.kwad.components.core.secondconfirm;

import com.kwad.components.core.dialog.secondconfirm.DialogStateListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps count of the SDK's confirm dialogs on screen, and tells its listeners as one shows or goes. */
public final class ImageParser {
    private static final ImageParser INSTANCE = new ImageParser();
    private final List<DialogStateListener> listeners = new CopyOnWriteArrayList<>();
    private int showingDialogs;

    private ImageParser() {
    }

    public static ImageParser getInstance() {
        return INSTANCE;
    }

    public void addListener(DialogStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DialogStateListener listener) {
        listeners.remove(listener);
    }

    public void onDialogShow() {
        synchronized (this) {
            showingDialogs++;
        }
        for (DialogStateListener listener : listeners) {
            listener.show();
        }
    }

    public void onDialogDismiss() {
        synchronized (this) {
            if (showingDialogs > 0) {
                showingDialogs--;
            }
        }
        for (DialogStateListener listener : listeners) {
            listener.dismiss();
        }
    }
}
