/*
 * A single shared counter of confirm dialogs on screen, changed only under the instance lock.
 */
package com.kwad.components.core.secondconfirm;

/** Keeps count of the SDK's confirm dialogs on screen. */
public final class ImageParser {
    private static final ImageParser INSTANCE = new ImageParser();
    private int showingDialogs;

    private ImageParser() {
    }

    public static ImageParser getInstance() {
        return INSTANCE;
    }

    public synchronized void onDialogShow() {
        showingDialogs++;
    }

    public synchronized void onDialogDismiss() {
        // An unmatched dismiss leaves the count at zero instead of making it negative.
        if (showingDialogs > 0) {
            showingDialogs--;
        }
    }
}
