package com.kwad.components.core.webview.tachikoma.listener;

/** Hears how a TK template's render ended: its times (ms), or the reason it failed. */
public interface TkRenderListener {
    void onRenderSuccess(String templateId, long startTime, long renderTime, long endTime);

    void onRenderFailed(String reason);
}
