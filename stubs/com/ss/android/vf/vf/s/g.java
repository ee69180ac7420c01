// Stand-in for the ad SDK's bundled downloader library, which no registry serves: only the members the code calls.
package com.ss.android.vf.vf.s;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** Makes the download library's dialogs and toasts. */
public interface g {
    Dialog s(com.ss.android.vf.vf.cy.m dialogModel);

    void vf(int type, Context context, com.ss.android.vf.vf.m.m model, String message, Drawable drawable, int flags);
}
