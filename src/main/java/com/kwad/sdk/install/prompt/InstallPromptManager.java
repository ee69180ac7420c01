package com.kwad.sdk.install.prompt;

import android.app.Dialog;

import java.lang.ref.WeakReference;

/**
 * The prompt that asks to install a downloaded app. Another SDK window (the ad dialog) takes its place:
 * it dismisses the prompt that shows. No code of this tree shows one yet.
 */
public final class InstallPromptManager {
    private static final InstallPromptManager INSTANCE = new InstallPromptManager();
    private WeakReference<Dialog> prompt = new WeakReference<>(null);

    private InstallPromptManager() {
    }

    public static InstallPromptManager getInstance() {
        return INSTANCE;
    }

    public void dismiss() {
        Dialog shown = prompt.get();
        if (shown != null && shown.isShowing()) {
            shown.dismiss();
        }
        prompt.clear();
    }
}
