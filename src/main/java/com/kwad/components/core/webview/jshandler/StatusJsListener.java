package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.ResponseModel;

/** Hears a state that a page's script observes change. */
public interface StatusJsListener {
    void onStatusChanged(ResponseModel state);
}
