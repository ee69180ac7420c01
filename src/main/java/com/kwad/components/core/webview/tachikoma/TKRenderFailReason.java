package com.kwad.components.core.webview.tachikoma;

/** Why a TK template was not drawn: its switch is off in the config, or its template (or the engine) did not load. */
public enum TKRenderFailReason {
    SWITCH_CLOSE,
    TK_FILE_LOAD_ERROR
}
