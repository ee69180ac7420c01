package com.kwad.sdk.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Puts text on the system clipboard. */
public final class ClipboardUtils {
    private ClipboardUtils() {
    }

    /** Returns false where there is no clipboard service or it refuses the text. */
    public static boolean copyText(Context context, String label, String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null) {
                return false;
            }
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
