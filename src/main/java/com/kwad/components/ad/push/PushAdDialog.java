package com.kwad.components.ad.push;

import android.content.Context;

import com.kwad.components.ad.base.listener.AdShowListener;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * The push ad's dialog: it renders the ad's push TK template. The TK engine is a plugin that is not in
 * the tree, so the template never renders here and the dialog is never ready to show.
 */
public final class PushAdDialog {
    private final Context context;
    private final AdTemplate adTemplate;
    private boolean rendered;

    public PushAdDialog(Context context, AdTemplate adTemplate) {
        this.context = context;
        this.adTemplate = adTemplate;
    }

    public boolean isReady() {
        return rendered;
    }

    public void show(AdShowListener listener) {
        if (!rendered) {
            return;
        }
        listener.onAdShow();
    }
}
